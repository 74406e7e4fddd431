/*
 * Keeps the drawer lock mode and the editor view model's sidebar flag in step with the drawer of
 * EditorDocumentHostActivity.
 */
package com.evtedor.app.editor.pluginhost;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

class DrawerLockListener implements DrawerLayout.DrawerListener {
    final EditorDocumentHostActivity activity;
    DrawerLockListener(EditorDocumentHostActivity activity) { this.activity = activity; }
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        activity.getEditorViewModel().setSidebarOpen(true);
    }
    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        // Locking the drawer closed means a swipe cannot open it again, so it reopens only from
        // code. The side bar manager is then cancelled, and analytics is told the sidebar was left
        // with source unknown.
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activity.getEditorViewModel().setSidebarOpen(false);
        activity.sideBarManager.cancel();
        activity.sideBarAnalytic.exitSidebarInEditorTree("unknown");
    }
    @Override public void onDrawerStateChanged(int newState) { }
    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) { }
}
