/*
 * Keeps the drawer lock mode and the sidebar flag in the view model of
 * NewEditorDocumentHostActivity in step with the drawer, reaching the activity's members through
 * its access$ methods.
 */
package com.evtedor.app.editor.pluginhost;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer state-change listener for NewEditorDocumentHostActivity.
 */
class NewDrawerLockListener implements DrawerLayout.DrawerListener {
    final NewEditorDocumentHostActivity activity;
    NewDrawerLockListener(NewEditorDocumentHostActivity activity) { this.activity = activity; }
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        NewEditorDocumentHostActivity.access$6700(activity).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        activity.getEditorViewModel().setSidebarOpen(true);
    }
    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        // On close the drawer is locked shut so a swipe cannot open it. The object from
        // access$6900 is cancelled, and the one from access$7000 records leaving the sidebar with
        // source unknown.
        NewEditorDocumentHostActivity.access$6700(activity).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activity.getEditorViewModel().setSidebarOpen(false);
        NewEditorDocumentHostActivity.access$6900(activity).cancel();
        NewEditorDocumentHostActivity.access$7000(activity).exitSidebarInEditorTree("unknown");
    }
    @Override public void onDrawerStateChanged(int newState) { }
    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) { }
}
