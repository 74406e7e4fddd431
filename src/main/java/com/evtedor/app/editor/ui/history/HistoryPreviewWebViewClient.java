/*
 * WebViewClient for the history preview whose only override handles loss of the render process.
 */
package com.evtedor.app.editor.ui.history;

import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

class HistoryPreviewWebViewClient extends WebViewClient {

    HistoryPreviewWebViewClient(HistoryPreviewDocumentActivity activity) {
    }

    /**
     * Returning true tells WebView the app has handled the renderer crash, so the app process is
     * not killed with it; the platform only calls this on API 26 and later.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return true;
    }
}
