/*
 * Shows an error sent from the RN side through ErrorNotifier, using the bridge's application as
 * context and the parameter's code and message.
 */
package app.rn.callback;

import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.facade.rn.notifybody.ErrorNotifyParam;

import error.ErrorNotifier;

class ErrorNotifyCallback extends RNBridgeService.ResultCallback<ErrorNotifyParam> {
    final AccountBridge bridge;

    ErrorNotifyCallback(AccountBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void accept(ErrorNotifyParam errorNotifyParam) {
        ErrorNotifier.show(bridge.application, errorNotifyParam.code, errorNotifyParam.message);
    }
}
