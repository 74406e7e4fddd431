/*
 * Callback for a finished WebView load, whose boolean tells whether the view was taken, or for a
 * load timeout.
 */
package com.evtedor.common_app_lib.serviceimpl.editor;

import com.evtedor.app.contract.webview.AbstractBridgeWebView;

public interface ILoadWebViewListener {
    /**
     * 返回是否webview已被消费
     */
    boolean loadWebViewFinish(AbstractBridgeWebView webView);

    void loadWebViewTimeout();
}
