/*
 * BaseSubscriber for MaskClickHandler streams whose empty handleError override drops errors
 * without calling the base handling.
 */
package com.evtedor.app.editor.webview.handler;

import android.content.Context;

import subscriber.BaseSubscriber;

class MaskClickIgnoreErrorSubscriber
extends BaseSubscriber {
    @Override
    public void handleError(Throwable throwable) {
    }

    MaskClickIgnoreErrorSubscriber(MaskClickHandler maskClickHandler, Context context) {
        super(context);
    }
}
