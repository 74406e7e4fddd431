/*
 * Ties the loading layout's back action and the native bridge's RN dependency to one host
 * activity: going back finishes that activity, and each request for the RN bridge service reads it
 * from the activity.
 */
package com.evtedor.app.tutorial;

import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.editor.pluginhost.loading.LoadingLayout;

public final class TutorialGoBackListener implements LoadingLayout.GoBackListener, NativeBridge.RNBridgeProvider {

    private final TutorialDocumentHostActivity activity;

    public TutorialGoBackListener(TutorialDocumentHostActivity host) {
        this.activity = host;
    }

    @Override
    public RNBridgeService getRNBridgeService() {
        // Reads the field on each call, so it returns whatever onBeforeCreate has set by then.
        return TutorialDocumentHostActivity.getRnBridgeService(activity);
    }

    @Override
    public void onGoBack() {
        this.activity.finish();
    }
}
