package com.evtedor.app.contract.webview;

import bj.t_2;

/**
 * Supplies BaseWebView instances through the t_2 wrapper.
 */
public interface WebViewProvider {

    /**
     * 获取 WebView
     */
    t_2<BaseWebView> getWebViewProvider();

}
