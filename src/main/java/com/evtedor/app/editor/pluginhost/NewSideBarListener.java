/*
 * Side bar callback for NewEditorDocumentHostActivity. clear navigates to the /list/trash/activity
 * route, and logEvent opens the given document in a new editor page; each then calls access$7300
 * with false and 500L.
 */
package com.evtedor.app.editor.pluginhost;

import android.os.Bundle;

import com.evtedor.app.contract.RouteService;

import org.jetbrains.annotations.NotNull;

import com.evtedor.app.contract.document.OpenEditorService;
import app.callback.ShortcutCallback;

class NewSideBarListener implements ShortcutCallback {
    final NewEditorDocumentHostActivity activity;
    NewSideBarListener(NewEditorDocumentHostActivity activity) { this.activity = activity; }
    @Override public void clear() {
        activity.getService(RouteService.class).build("/list/trash/activity").navigation();
        NewEditorDocumentHostActivity.access$7300(activity, false, 500L);
    }
    @Override public void logEvent(@NotNull String docUid, @NotNull String docName, boolean isTrash) {
        Bundle extras = new Bundle();
        extras.putString("id", docUid);
        // Documents from the trash open in trash mode and all others in normal mode; for example,
        // isTrash true gives mode trash.
        extras.putString("mode", isTrash ? "trash" : "normal");
        extras.putString("name", docName);
        extras.putString("openSource", "sideBar");
        activity.isRenderPending = false;
        activity.getService(OpenEditorService.class).openEditorPage(extras);
        NewEditorDocumentHostActivity.access$7300(activity, false, 500L);
    }
}
