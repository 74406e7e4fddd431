/*
 * Handles loss of the WebView renderer for NewEditorDocumentHostActivity by logging or reporting
 * it and then recreating the whole activity.
 */
package com.evtedor.app.editor.pluginhost;

import android.os.Build;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.evtedor.app.util.LogUtil;

/**
 * WebViewClient for NewEditorDocumentHostActivity.
 */
class NewEditorWebViewClient extends WebViewClient {
    final NewEditorDocumentHostActivity activity;
    NewEditorWebViewClient(NewEditorDocumentHostActivity activity) { this.activity = activity; }
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // didCrash false means the system killed the renderer, which is only logged; true means a
        // crash, which is also reported with a RuntimeException.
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
        activity.recreate();
        // True tells WebView the loss was handled, so the app process does not end with the
        // renderer.
        return true;
    }
}
