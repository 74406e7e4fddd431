package com.evtedor.app.editor.pluginhost;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Keeps the drawer lock mode in step with its state: swipeable while open, locked shut once
 * closed.
 */
class DrawerLockListener implements DrawerLayout.d_2 {
    final EditorDocumentHostActivity activity;
    DrawerLockListener(EditorDocumentHostActivity activity) { this.activity = activity; }
    @Override
    public void a(@NonNull View drawerView) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        activity.getViewModel().setDrawerOpened(true);
    }
    @Override
    public void b(@NonNull View drawerView) {
        // Locking closed on close stops a stray edge swipe from reopening the drawer; the view
        // model flag, sidebar and analytics follow.
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activity.getViewModel().setDrawerOpened(false);
        activity.sideBarManager.hide();
        // The close reason is not known here, so a fixed label is reported.
        activity.sideBarAnalytic.report("unknown");
    }
    @Override public void c(int newState) { }
    @Override
    public void d(@NonNull View drawerView, float slideOffset) { }
}
