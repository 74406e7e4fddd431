package com.evtedor.app.editor.pluginhost;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.editor.bean.DocumentData;
import com.evtedor.app.facade.mvp.MvpView;

/**
 * 编辑文档主 View 接口
 *
 */
public interface IEditDocumentHostView extends MvpView {

    /** 显示加载中 */
    void showLoading();

    /** 隐藏加载中 */
    void hideLoading();

    /**
     * 获取文档数据成功
     *  @param document 文档数据
     */
    void onSetDocumentDataSucceed(DocumentData document);

    /**
     * 获取文档数据失败
     */
    void onSetDocumentDataFailed();

    /**
     * 获取用户信息成功
     * @param account 用户信息
     */
    void onGetAccountSucceed(AccountService.Account account);

    /**
     * 设置新的 WebView，并添加到布局中
     * @param webView 设置 WebView
     */
    void attachWebView(AbstractBridgeWebView webView);

    /** 展示加载失败页面 */
    void showLoadError();

    /**
     * @return 当前文档宿主中的 WebView
     */
    AbstractBridgeWebView getWebView();
}
