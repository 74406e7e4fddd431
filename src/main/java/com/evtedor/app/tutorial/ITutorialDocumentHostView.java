/*
 * View contract for the tutorial document host: the presenter attaches and reads back its web view
 * and toggles loading and error states.
 */
package com.evtedor.app.tutorial;

import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.facade.mvp.MvpView;

public interface ITutorialDocumentHostView extends MvpView {

    void attachWebView(AbstractBridgeWebView webView);

    AbstractBridgeWebView getWebView();

    void showLoadError();

    void showLoading();

    void hideLoading();

}
