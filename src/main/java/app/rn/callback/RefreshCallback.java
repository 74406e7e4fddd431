/*
 * On this result from the RN side, subscribes to the account service's logout stream and requests
 * all of its items at once via RequestMax; the JSParam is not read.
 */
package app.rn.callback;

import com.evtedor.app.contract.rnbridge.JSParam;
import com.evtedor.app.contract.rnbridge.RNBridgeService;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import rxfunctions.Functions;

class RefreshCallback extends RNBridgeService.ResultCallback<JSParam> {
    final AccountBridge bridge;

    RefreshCallback(AccountBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void accept(JSParam jsParam) {
        bridge.accountService.logoutObservable()
                .subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION,
                        FlowableInternalHelper.RequestMax.INSTANCE);
    }
}
