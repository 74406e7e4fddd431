/*
 * WebChromeClient for EditorDocumentHostActivity that logs page console errors and JavaScript
 * prompts; the activity passed in is not kept.
 */
package com.evtedor.app.editor.pluginhost;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evtedor.app.util.LogUtil;

class EditorWebChromeClient extends WebChromeClient {
    EditorWebChromeClient(EditorDocumentHostActivity activity) { }
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only ERROR-level console messages are logged; warnings and other levels are dropped.
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            LogUtil.logConsoleMessage("editor->EditorDocumentActivity", consoleMessage);
        }
        // Returning false leaves WebView's default console handling in place.
        return false;
    }
    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
            String defaultValue, JsPromptResult result) {
        // Only the URL and the message go to the debug log; the default value is not used.
        String logMessage = "onJsPrompt: " + url + "; message " + message;
        int logLevel = LogUtil.logLevel;
        Log.d("editor->EditorDocumentActivity", logMessage);
        // Returning true claims the prompt; it is cancelled, so the page gets no answer
        // value.
        result.cancel();
        return true;
    }
}
