package com.evtedor.app.editor.pluginhost;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import consumer.ErrorConsumer;

/**
 * Handles errors from checkAppPromotion().
 */
class AppPromotionErrorHandler extends ErrorConsumer {
    /**
     * The activity is unused; the error is only logged.
     */
    AppPromotionErrorHandler(NewEditorDocumentHostActivity activity) { }
    @Override
    public void acceptError(Throwable error) {
        int logLevel = LogUtil.logLevel;
        Log.e("editor->EditorDocumentActivity", "checkAppPromotion acceptError()...", error);
    }
}
