/*
 * File tree callback for the drawer of EditorDocumentHostActivity. A trash click opens the trash
 * list route and a document click opens that document in a new editor page; both then call
 * closeDrawerWithDelay with false and 500L.
 */
package com.evtedor.app.editor.pluginhost;

import android.os.Bundle;

import com.evtedor.app.contract.RouteService;

import org.jetbrains.annotations.NotNull;

import com.evtedor.app.contract.document.OpenEditorService;
import com.evtedor.app.filetree.FileTreeEventListener;

class SideBarListener implements FileTreeEventListener {
    final EditorDocumentHostActivity activity;
    SideBarListener(EditorDocumentHostActivity activity) { this.activity = activity; }
    @Override public void onTrashClick() {
        activity.getService(RouteService.class).build("/list/trash/activity").navigation();
        activity.closeDrawerWithDelay(false, 500L);
    }
    @Override public void onDocumentClick(@NotNull String docUid, @NotNull String docName, boolean isTrash) {
        // isActive goes false before the new page opens, and the mode extra is trash only for a
        // trashed document; for example, isTrash false gives normal.
        activity.isActive = false;
        Bundle extras = new Bundle();
        extras.putString("id", docUid);
        extras.putString("mode", isTrash ? "trash" : "normal");
        extras.putString("name", docName);
        extras.putString("openSource", "sideBar");
        activity.getService(OpenEditorService.class).openEditorPage(extras);
        activity.closeDrawerWithDelay(false, 500L);
    }
    /**
     * The side bar tree shows no guide of its own, so nothing is left to finish here.
     */
    @Override public void completeTreeViewGuide() { }
}
