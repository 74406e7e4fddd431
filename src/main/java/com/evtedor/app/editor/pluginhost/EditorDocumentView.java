/*
 * MVP view contract that a presenter calls to show, hide or refresh the document, attach the web
 * bridge, and report document readiness or errors. It also shows payment, loading, user tag and
 * account states, and closes the page.
 */
package com.evtedor.app.editor.pluginhost;

import androidx.annotation.Nullable;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.bean.DocumentData;
import com.evtedor.app.editor.bean.UserTagResponse;
import com.evtedor.setting.model.PayBackStyle;
import com.evtedor.setting.model.PayInterruptResponse;
import com.evtedor.setting.profile.PayType;

import mvp.MvpView;

public interface EditorDocumentView extends MvpView {
    void showDocument(DocumentData documentData);

    void hideDocument();

    void refreshDocument();

    void closePage();

    void setWebBridge(BaseWebView webView);

    /**
     * May return null, so callers must check before using the web view.
     */
    @Nullable
    BaseWebView getWebView();

    void onDocumentReady();

    void onDocumentError();

    void showPayInterrupt(PayInterruptResponse response);

    void showPayBack(String uid, PayBackStyle payBackStyle, PayType payType);

    void showLoading();

    void showUserTags(UserTagResponse response);

    void onAccountChanged(AccountService.Account account);

    void showAccountError();
}
