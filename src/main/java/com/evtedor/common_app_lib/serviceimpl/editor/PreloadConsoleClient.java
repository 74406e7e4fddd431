/*
 * A Chrome client for preloaded WebViews that forwards only error-level JavaScript console
 * messages to the app log.
 */
package com.evtedor.common_app_lib.serviceimpl.editor;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.evtedor.app.util.LogUtil;

class PreloadConsoleClient extends WebChromeClient {
    PreloadConsoleClient(PreloadWebViewProvider preloadWebViewProvider) {
        super();
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            LogUtil.logConsoleMessage("PreloadWebViewProvider", consoleMessage);
        }
        // Returning false leaves the WebView's default console handling in place for every
        // message.
        return false;
    }
}
