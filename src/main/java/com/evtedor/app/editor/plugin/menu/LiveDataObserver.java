/*
 * LiveData observer for two Boolean streams of PopupMenuManager; type 0 shows or dismisses the
 * popup, and any other type handles the shortcut toggle.
 */
package com.evtedor.app.editor.plugin.menu;

import androidx.lifecycle.Observer;

public final class LiveDataObserver implements Observer {

    public final int type;
    public final PopupMenuManager owner;

    @Override
    public final void onChanged(Object value) {
        // The value is cast to Boolean for both types, so the observed LiveData must emit
        // Booleans.
        switch (type) {
            case 0:
                PopupMenuManager.Companion.showOrDismissPopup(owner, (Boolean) value);
                break;
            default:
                PopupMenuManager.Companion.onShortcutToggle(owner, (Boolean) value);
                break;
        }
    }

    public LiveDataObserver(PopupMenuManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
