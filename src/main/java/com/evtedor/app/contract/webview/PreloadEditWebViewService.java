package com.evtedor.app.contract.webview;

import io.reactivex.Single;

/**
 * 预加载编辑器 WebView
 *
 */
public interface PreloadEditWebViewService {
    /**
     * 获取准备好的 WebView 对象
     */
    Single<AbstractBridgeWebView> getReadyWebView();
}
