/*
 * Dismiss listener for PopupMenuManager popups; type 0 restores the background, and any other type
 * runs the manager's dismiss handling.
 */
package com.evtedor.app.editor.plugin.menu;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final int type;
    public final PopupMenuManager owner;

    @Override
    public final void onDismiss() {
        switch (type) {
            case 0:
                PopupMenuManager.Companion.restoreBackground(owner);
                break;
            default:
                PopupMenuManager.Companion.onDismiss(owner);
                break;
        }
    }

    public PopupDismissListener(PopupMenuManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
