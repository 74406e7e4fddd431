/*
 * Clears the stored account through the bridge's account service when the RN side sends this
 * result; the JSParam itself is not read.
 */
package app.rn.callback;

import com.evtedor.app.contract.rnbridge.JSParam;
import com.evtedor.app.contract.rnbridge.RNBridgeService;

class CloseCallback extends RNBridgeService.ResultCallback<JSParam> {
    final AccountBridge bridge;

    CloseCallback(AccountBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void accept(JSParam jsParam) {
        bridge.accountService.clearAccount();
    }
}
