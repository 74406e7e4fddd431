/*
 * Toolbar LiveData observer for the toggle state. Mode 0 sets the toggle button's activated state,
 * taking a null value as false. Any other mode passes the raw value, which may be null, to
 * ToolbarSwipeListener.onToggleStateChanged.
 */
package com.evtedor.app.editor.plugin.toolbar;

import androidx.lifecycle.Observer;

public final class ToolbarStateObserver implements Observer {
    public final int mode;
    public final ToolbarSwipeListener presenter;

    public ToolbarStateObserver(ToolbarSwipeListener presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object obj) {
        ToolbarSwipeListener toolbarSwipeListener;
        Boolean bool;
        switch (mode) {
            case 0:
                toolbarSwipeListener = this.presenter;
                Boolean bool2 = (Boolean) obj;
                // LiveData can hold null before a value is set, so this check avoids unboxing
                // null.
                if (bool2 == null) {
                    bool = Boolean.FALSE;
                } else {
                    bool = bool2;
                }

                toolbarSwipeListener.toggleButton.setActivated(bool.booleanValue());
                return;
            default:
                ToolbarSwipeListener.onToggleStateChanged(this.presenter, (Boolean) obj);
                return;
        }
    }
}
