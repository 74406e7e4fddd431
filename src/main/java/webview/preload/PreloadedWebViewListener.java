/*
 * Receives a preloaded WebView, returning whether it took it, or a timeout.
 */
package webview.preload;

import com.evtedor.app.contract.webview.BaseWebView;

public interface PreloadedWebViewListener {
    boolean offerWebView(BaseWebView task);

    void onTimeout();
}
