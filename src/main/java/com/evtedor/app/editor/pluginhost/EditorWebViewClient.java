/*
 * Recovers EditorDocumentHostActivity when the WebView renderer process goes away, on Android O
 * and later.
 */
package com.evtedor.app.editor.pluginhost;

import android.os.Build;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.evtedor.app.util.LogUtil;

class EditorWebViewClient extends WebViewClient {
    final EditorDocumentHostActivity activity;
    EditorWebViewClient(EditorDocumentHostActivity activity) { this.activity = activity; }
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // A kill by the system is only logged, while a crash is also reported as an exception. In
        // both cases one more line is logged and the page is reloaded.
        if (!detail.didCrash()) {
            // Renderer was killed by the system rather than crashing.
            int logLevel = LogUtil.logLevel;
            Log.e("editor->EditorDocumentActivity", "System killed the WebView======= not crashed", null);
        } else {
            LogUtil.reportException("System killed the WebView======= crashed",
                    new RuntimeException("WebView RenderProcess is crashed"), "");
        }
        int logLevel = LogUtil.logLevel;
        Log.e("EditorDocumentHostActivity", "System killed the WebView", null);
        activity.reloadPage();
        // Returning true tells WebView the loss was handled; returning false would make the system
        // end the app process.
        return true;
    }
}
