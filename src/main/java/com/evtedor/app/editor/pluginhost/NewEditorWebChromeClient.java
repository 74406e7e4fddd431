/*
 * Logs console errors and JavaScript prompts from the web editor of NewEditorDocumentHostActivity;
 * the activity argument is not kept.
 */
package com.evtedor.app.editor.pluginhost;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evtedor.app.util.LogUtil;

/**
 * WebChromeClient for NewEditorDocumentHostActivity.
 */
class NewEditorWebChromeClient extends WebChromeClient {
    NewEditorWebChromeClient(NewEditorDocumentHostActivity activity) { }
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Messages below ERROR level are not logged.
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            LogUtil.logConsoleMessage("editor->EditorDocumentActivity", consoleMessage);
        }
        // False keeps WebView's default console handling.
        return false;
    }
    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
            String defaultValue, JsPromptResult result) {
        String logMessage = "onJsPrompt: " + url + "; message " + message;
        int logLevel = LogUtil.logLevel;
        Log.d("editor->EditorDocumentActivity", logMessage);
        // The prompt is claimed and logged, then cancelled so the page gets an answer.
        result.cancel();
        // Returning true stops WebView from showing its own prompt dialog; after the cancel, the
        // page's prompt call receives null.
        return true;
    }
}
