/*
 * Network error consumer for the app promotion check that only logs the throwable at error level;
 * the activity passed to the constructor is not kept.
 */
package com.evtedor.app.editor.pluginhost;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import com.evtedor.app.facade.net.consumer.NetErrorConsumer;

/**
 * Handles errors from checkAppPromotion().
 */
class AppPromotionErrorHandler extends NetErrorConsumer {
    AppPromotionErrorHandler(NewEditorDocumentHostActivity activity) { }
    @Override
    public void acceptError(Throwable error) {
        int logLevel = LogUtil.logLevel;
        Log.e("editor->EditorDocumentActivity", "checkAppPromotion acceptError()...", error);
    }
}
