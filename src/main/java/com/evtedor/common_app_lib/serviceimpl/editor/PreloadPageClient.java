/*
 * Finishes a preload when its page loads: the first onPageFinished call lowers the provider's
 * in-flight count, hands the WebView to the provider's pool, reports the load time and cancels the
 * pending timeout.
 */
package com.evtedor.common_app_lib.serviceimpl.editor;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtedor.app.facade.web.BridgeWebView;
import com.evtedor.app.util.ThreadUtils;

class PreloadPageClient extends WebViewClient {
    final Runnable          timeoutTask;
    final PreloadWebViewProvider owner;
    final BridgeWebView     webView;
    final long              startTime;
    private boolean         finished;

    PreloadPageClient(PreloadWebViewProvider owner, BridgeWebView webView, long startTime, Runnable timeoutTask) {
        super();
        this.owner = owner;
        this.webView = webView;
        this.startTime = startTime;
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Later onPageFinished calls for the same client are ignored, so the count and the pool
        // are updated only once.
        if (finished) {
            return;
        }
        finished = true;
        Log.i("PreloadWebViewProvider", "getLoadWebSingle()... onPageFinished ");
        owner.loadingCount--;
        this.webView.setLocalWebViewClient(this);
        owner.returnToPool(this.webView);
        owner.loadStats.reportLoadWebStage(System.currentTimeMillis() - startTime);
        // Removing the timeout keeps recycleWebView from destroying a view that has now been
        // pooled.
        ThreadUtils.removeCallbacks(timeoutTask);
    }
}
