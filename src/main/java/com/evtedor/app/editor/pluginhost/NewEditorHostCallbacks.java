/*
 * Connects NewEditorDocumentHostActivity to seven listener and callback interfaces. Each callback
 * becomes a call on the activity, mostly through its static helpers with the activity passed
 * first, except refresh and go-back, which call instance methods.
 */
package com.evtedor.app.editor.pluginhost;

import android.view.ActionMode;

import cn.reactnative.modules.wx.WeChatModule;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.editor.pluginhost.loading.LoadingLayout;
import com.evtedor.app.editor.webmessage.handler.DocDataChangeHandler;
import com.tencent.mm.opensdk.modelpay.PayResp;

import functional.BiConsumer2;
import app.editor.refresh.RefreshDocNotify;

/**
 * Implements several editor-host callback interfaces at once. Only onPayResp() reads type; every other
 * method ignores it.
 */
public final class NewEditorHostCallbacks implements LoadingLayout.GoBackListener, BiConsumer2,
        RefreshDocNotify.RefreshDocListener, NativeBridge.RNBridgeProvider, WeChatModule.PayCallback,
        BaseWebView.ActionModeListener, DocDataChangeHandler.TitleChangeListener {

    /**
     * Selects the payment-response route: 4 goes to P1, and every other value goes to h2.
     */
    public final int type;

    public final NewEditorDocumentHostActivity activity;


    @Override
    public RNBridgeService getRNBridgeService() {
        RNBridgeService rNBridgeService = NewEditorDocumentHostActivity.N1(
                activity);
        return rNBridgeService;
    }

    /**
     * Both arguments are cast, so each must be of its expected type or null. They are then passed
     * together to j2.
     */
    @Override
    public void accept(Object account, Object throwable) {
        NewEditorDocumentHostActivity.j2(
                activity, (AccountService.Account) account,
                (Throwable) throwable);
    }

    @Override
    public void onRefreshDoc() {
        // Refresh uses the activity's public refreshDocument method rather than a static helper.
        activity.refreshDocument();
    }

    @Override
    public void onGoBack() {
        // Going back only finishes the activity.
        activity.finish();
    }

    @Override
    public void onPayResp(PayResp payResp) {
        switch (type) {
            case 4:
                NewEditorDocumentHostActivity.P1(
                        activity, payResp);
                break;
            default:
                NewEditorDocumentHostActivity.h2(activity, payResp);
        }
    }

    @Override
    public void onTitleChanged(String title) {
        NewEditorDocumentHostActivity.R1(activity, title);
    }

    @Override
    public void onActionModeStart(ActionMode actionMode) {
        NewEditorDocumentHostActivity.S1(
                activity, actionMode);
    }

    public NewEditorHostCallbacks(NewEditorDocumentHostActivity newEditorDocumentHostActivity,
                           int type) {
        this.type = type;
        // The switch has only a default branch, so the activity is stored for every type.
        switch (type) {
            default:
                this.activity = newEditorDocumentHostActivity;
        }
    }
}
