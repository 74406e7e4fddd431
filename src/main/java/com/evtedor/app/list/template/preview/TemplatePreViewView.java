/*
 * Callbacks the preview presenter uses to drive its screen: binding the web view, showing the
 * template, and reporting the outcome of creating a document or closing a filled one.
 */
package com.evtedor.app.list.template.preview;

import androidx.annotation.Nullable;

import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;
import com.evtedor.app.contract.webview.BaseWebView;

import mvp.MvpView;

public interface TemplatePreViewView extends MvpView {

    void onTemplateLoaded(@Nullable TemplatePreviewResponse template);

    void onCreateFailed();

    void onCreateSucceeded(String docId);

    void bindWebView(BaseWebView webView);

    void closeDocument(String docId);

}
