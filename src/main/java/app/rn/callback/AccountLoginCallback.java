/*
 * Answers an account request from the RN bridge by saving the account through the bridge's account
 * service. When the Single finishes, AccountSaveConsumer kind 0 replies with the saved account and
 * kind 1 reports the failure.
 */
package app.rn.callback;

import io.reactivex.Single;
import android.annotation.SuppressLint;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.rnbridge.RNBridgeService;

import io.reactivex.internal.observers.ConsumerSingleObserver;

class AccountLoginCallback extends RNBridgeService.RequestHandler<AccountService.Account> {
    final AccountBridge bridge;

    AccountLoginCallback(AccountBridge bridge) {
        this.bridge = bridge;
    }

    @SuppressLint("CheckResult")
    @Override
    public void handle(AccountService.Account account, RNBridgeService.ResponseCallback callback) {
        Single<AccountService.Account> accountSingle = bridge.accountService.updateAccount(account);
        // 更新用户登录信息到本地
        accountSingle.subscribe(new ConsumerSingleObserver<>(new AccountSaveConsumer(callback, 0), new AccountSaveConsumer(callback, 1)));
    }
}
