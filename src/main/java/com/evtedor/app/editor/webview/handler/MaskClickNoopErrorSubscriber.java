/*
 * BaseSubscriber for MaskClickHandler streams. Its handleError override is empty and does not call
 * super, so errors stop here.
 */
package com.evtedor.app.editor.webview.handler;

import android.content.Context;

import subscriber.BaseSubscriber;

class MaskClickNoopErrorSubscriber
extends BaseSubscriber {
    @Override
    public void handleError(Throwable throwable) {
    }

    MaskClickNoopErrorSubscriber(MaskClickHandler maskClickHandler, Context context) {
        super(context);
    }
}
