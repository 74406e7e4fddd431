/*
 * Receives values returned from JavaScript in the WebView and passes them, as strings, to a
 * PopupMenuManager count update chosen by type.
 */
package com.evtedor.app.editor.plugin.menu;

import android.webkit.ValueCallback;

public final class JsCallbackListener implements ValueCallback {

    public final int type;
    public final PopupMenuManager owner;

    @Override
    public final void onReceiveValue(Object value) {
        switch (type) {
            case 0:
                // Type 0 updates the word count and any other type the mask count; each value is
                // cast to String.
                PopupMenuManager.Companion.updateWordCount(owner, (String) value);
                break;
            default:
                PopupMenuManager.Companion.updateMaskCount(owner, (String) value);
                break;
        }
    }

    public JsCallbackListener(PopupMenuManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
