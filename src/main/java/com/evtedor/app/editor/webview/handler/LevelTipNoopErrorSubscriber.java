/*
 * BaseSubscriber for LevelTipHandler streams. Its handleError override is empty and does not call
 * super, so errors stop here.
 */
package com.evtedor.app.editor.webview.handler;

import android.content.Context;

import subscriber.BaseSubscriber;

class LevelTipNoopErrorSubscriber
extends BaseSubscriber {
    @Override
    public void handleError(Throwable throwable) {
    }

    LevelTipNoopErrorSubscriber(LevelTipHandler levelTipHandler, Context context) {
        super(context);
    }
}
