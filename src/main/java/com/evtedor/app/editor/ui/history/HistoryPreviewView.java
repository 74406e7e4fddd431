/*
 * MVP view contract for the history preview screen, declaring the UI operations for binding the
 * WebView, showing version details, the restore dialog and its success message, the loading
 * indicator, and closing the view or page.
 */
package com.evtedor.app.editor.ui.history;

import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.bean.HistoryVersionDetail;

import mvp.MvpView;

public interface HistoryPreviewView extends MvpView {
    void bindWebView(BaseWebView webView);

    void showVersionDetail(HistoryVersionDetail detail);

    void closeView();

    void closePage();

    void onPageReady();

    void hideVersionMenu();

    void showRestoreDialog();

    void showRestoreSuccess();

    void showLoading();

    void hideLoading();
}
