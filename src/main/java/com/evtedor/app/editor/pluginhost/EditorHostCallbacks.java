/*
 * One object implements five host interfaces for EditorDocumentHostActivity. It turns go-back,
 * document refresh, bridge lookup, title change and action-mode start into calls on that activity.
 */
package com.evtedor.app.editor.pluginhost;

import android.view.ActionMode;

import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.editor.pluginhost.loading.LoadingLayout;
import com.evtedor.app.editor.webmessage.handler.DocDataChangeHandler;

import app.editor.refresh.RefreshDocNotify;

public final class EditorHostCallbacks implements LoadingLayout.GoBackListener, RefreshDocNotify.RefreshDocListener,
        NativeBridge.RNBridgeProvider,
        DocDataChangeHandler.TitleChangeListener, BaseWebView.ActionModeListener {

    public final EditorDocumentHostActivity activity;

    @Override
    public RNBridgeService getRNBridgeService() {
        // Returns whatever service the activity's helper provides, with no caching here.
        RNBridgeService rNBridgeService = EditorDocumentHostActivity.getRnBridgeService(
                activity);
        return rNBridgeService;
    }

    @Override
    public void onRefreshDoc() {
        EditorDocumentHostActivity.onReloadRequested(activity);
    }

    @Override
    public void onGoBack() {
        // Going back only finishes the activity.
        activity.finish();
    }

    @Override
    public void onTitleChanged(String title) {
        // Each new document title is passed to the activity's updateDocumentState helper.
        EditorDocumentHostActivity.updateDocumentState(activity, title);
    }

    @Override
    public void onActionModeStart(ActionMode actionMode) {
        // Each new action mode gets its multi-select menu item from the activity.
        EditorDocumentHostActivity.addMultiSelectMenuItem(activity, actionMode);
    }

    public EditorHostCallbacks(EditorDocumentHostActivity editorDocumentHostActivity, int type) {
        this.activity = editorDocumentHostActivity;
    }
}
