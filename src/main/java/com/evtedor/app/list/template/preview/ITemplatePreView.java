/*
 * View contract for template preview: receives the web view, the preview response, and the outcome
 * of creating a document from the template.
 */
package com.evtedor.app.list.template.preview;

import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.facade.mvp.MvpView;

public interface ITemplatePreView extends MvpView {
    void attachWebView(AbstractBridgeWebView abstractWebView);

    void onPreView(TemplatePreviewResponse response);

    void onCreateDocSuccess(String uuid);

    void onCreateDocFailed();
}
