/*
 * Lists the callbacks the tutorial presenter drives: attaching the ready web view and switching
 * between the loading, hidden and error states.
 */
package com.evtedor.app.tutorial;

import com.evtedor.app.contract.webview.BaseWebView;
import mvp.MvpView;

public interface TutorialDocumentView extends MvpView {

    void attachWebView(BaseWebView webView);

    void showLoading();

    void closePage();

    void showError();

}
