/*
 * Routes AccountService login status changes to one of four listeners. Each constructor fixes a
 * kind code with its target, and onStatusChanged forwards the account and status to that target's
 * static handler. Kind 0 goes to ListServiceImpl, 1 to BaseAnalyticService and 2 to
 * DocumentLocalBackupManager.
 */
package app.account;

import com.evtedor.app.contract.AccountService;
import com.evtedor.common_app_lib.serviceimpl.document.db.DocumentLocalBackupManager;

import analytics2.BaseAnalyticService;
import app.rn.callback.RNBridgeServiceImpl;

public final class LoginStatusObserver implements AccountService.LoginStatusChangeObserver {
    public final int kind;
    public final Object target;

    public LoginStatusObserver(DocumentLocalBackupManager target) {
        this.kind = 2;
        this.target = target;
    }

    public LoginStatusObserver(ListServiceImpl target) {
        this.kind = 0;
        this.target = target;
    }

    public LoginStatusObserver(BaseAnalyticService target) {
        this.kind = 1;
        this.target = target;
    }

    public LoginStatusObserver(RNBridgeServiceImpl target) {
        this.kind = 3;
        this.target = target;
    }

    @Override
    public final void onStatusChanged(AccountService.Account account, int status) {
        switch(this.kind) {
        case 0:
            ListServiceImpl.onLoginStatusChanged((ListServiceImpl)this.target, account, status);
            break;
        case 1:
            BaseAnalyticService.onLoginStatusChanged((BaseAnalyticService)this.target, account, status);
            break;
        case 2:
            DocumentLocalBackupManager.onAccountStateChanged((DocumentLocalBackupManager)this.target, account, status);
            break;
        // Kind 3 (RNBridgeServiceImpl) lands here. Since kind is final and set only by the four
        // constructors, no other value can reach this branch.
        default:
            RNBridgeServiceImpl.handleAccountChange((RNBridgeServiceImpl)this.target, account, status);
        }
    }
}
