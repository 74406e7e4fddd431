/*
 * WebChromeClient for the history preview WebView. It forwards only error-level console messages
 * to LogUtil and swallows every JavaScript prompt without showing a dialog.
 */
package com.evtedor.app.editor.ui.history;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evtedor.app.util.LogUtil;

class HistoryPreviewChromeClient extends WebChromeClient {

    private static final String TAG = "HistoryPreviewDocumentActivity";

    HistoryPreviewChromeClient(HistoryPreviewDocumentActivity activity) {

    }

    /**
     * Returning false leaves the platform's default console handling in place. Messages below
     * ERROR level are not forwarded to LogUtil.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            LogUtil.logConsoleMessage("editor->" + TAG, consoleMessage);
        }
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        Log.d("editor->" + TAG, "onJsPrompt: " + url + "; message " + message);
        // Returning true marks the prompt as handled, so no native prompt dialog is shown, and the
        // result is cancelled here.
        result.cancel();
        return true;
    }
}
