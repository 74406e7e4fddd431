package com.evtedor.app.contract.webview;

import io.reactivex.Single;

/**
 * Supplies BaseWebView instances through a Single.
 */
public interface WebViewProvider {

    /**
     * 获取 WebView
     */
    Single<BaseWebView> getWebViewProvider();

}
