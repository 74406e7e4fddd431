/*
 * Handles web chrome events for the tutorial page: it logs console messages of error level only
 * and answers every JavaScript prompt by cancelling it.
 */
package com.evtedor.app.tutorial;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evtedor.app.util.LogUtil;

class TutorialWebChromeClient extends WebChromeClient {

    /**
     * The activity argument is accepted but not kept.
     */
    TutorialWebChromeClient(
            TutorialDocumentHostActivity activity) {
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Messages below error level are not logged here.
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            LogUtil.logConsoleMessage("editor->EditorDocumentActivity",
                    consoleMessage);
        }
        // Returning false leaves the message unhandled, so WebView's default console handling
        // still runs.
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        Log.d("editor->EditorDocumentActivity",
                "onJsPrompt: " + url + "; message " + message);
        // True claims the prompt; result is cancelled, so no value goes
        // back to the page.
        result.cancel();
        return true;
    }

}
