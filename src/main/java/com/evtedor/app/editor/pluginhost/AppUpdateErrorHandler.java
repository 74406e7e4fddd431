/*
 * Network error consumer for the app update check that logs the throwable at error level and does
 * nothing more; the constructor's activity argument is not stored.
 */
package com.evtedor.app.editor.pluginhost;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import com.evtedor.app.facade.net.consumer.NetErrorConsumer;

/**
 * Handles errors from checkAppUpdate().
 */
class AppUpdateErrorHandler extends NetErrorConsumer {
    AppUpdateErrorHandler(NewEditorDocumentHostActivity activity) { }
    @Override
    public void acceptError(Throwable error) {
        int logLevel = LogUtil.logLevel;
        Log.e("editor->EditorDocumentActivity", "checkAppUpdate acceptError()...", error);
    }
}
