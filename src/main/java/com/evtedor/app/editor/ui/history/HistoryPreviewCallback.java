/*
 * One adapter that lets the preview activity fill three listener roles. The loading layout's
 * go-back action finishes the activity, the web bridge gets the activity's RN bridge service from
 * it, and the dialog's onClick2 starts a restore. The constructor drops kind, so every instance
 * behaves the same.
 */
package com.evtedor.app.editor.ui.history;

import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.editor.pluginhost.loading.LoadingLayout;

import app.widgets.CommonAlertDialog;

public final class HistoryPreviewCallback implements LoadingLayout.GoBackListener,
    NativeBridge.RNBridgeProvider, CommonAlertDialog.ActionListener  {

    public final HistoryPreviewDocumentActivity activity;

    public HistoryPreviewCallback(final HistoryPreviewDocumentActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public RNBridgeService getRNBridgeService() {
        return HistoryPreviewDocumentActivity.getRnBridgeService(activity);
    }

    @Override
    public void onClick2() {
        HistoryPreviewDocumentActivity.recoverDocument(activity);
    }

    @Override
    public void onGoBack() {
        activity.finish();
    }
}
