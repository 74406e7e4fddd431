/*
 * Finishes an RN bridge account request once the save completes. Kind 0 passes the saved Account's
 * id to PushManager.setTimeout, notifies a login state, then returns the account via onSuccess;
 * any other kind ignores the value and reports a fixed message via onError.
 */
package app.rn.callback;

import app.bridge.PushManager;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.rnbridge.NativeResponse;
import com.evtedor.app.contract.rnbridge.RNBridgeService;

import functional.Consumer2;

public final class AccountSaveConsumer implements Consumer2<Object> {
    public final int kind;
    public final RNBridgeService.ResponseCallback callback;

    public AccountSaveConsumer(RNBridgeService.ResponseCallback callback, int kind) {
        super();
        this.kind=kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch(kind) {
        case 0: {
            // The push calls run before onSuccess, so the caller is answered only after both
            // return.
            PushManager.getInstance().setTimeout(((AccountService.Account) obj).id);
            PushManager.getInstance().notifyAppState("login");
            NativeResponse nativeResponse = new NativeResponse((AccountService.Account)obj);
            this.callback.onSuccess(nativeResponse);

            return;
       }
       default: this.callback.onError("save account data error"); return ;
        }
    }
}
