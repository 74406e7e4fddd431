/*
 * BaseSubscriber for LevelTipHandler streams whose empty handleError override drops errors without
 * calling the base handling.
 */
package com.evtedor.app.editor.webview.handler;

import android.content.Context;

import subscriber.BaseSubscriber;

class LevelTipIgnoreErrorSubscriber
extends BaseSubscriber {
    @Override
    public void handleError(Throwable throwable) {
    }

    LevelTipIgnoreErrorSubscriber(LevelTipHandler levelTipHandler, Context context) {
        super(context);
    }
}
