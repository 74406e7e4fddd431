/*
 * Wraps one of three AccountServiceImpl database steps as a DatabaseOperation, so the database
 * manager can run it against a realm handle. The int kind picks the step, and that step's result
 * becomes the operation's return value.
 */
package app.account;

import com.evtedor.app.contract.AccountService;

import app.database2.DatabaseManager;

import io.realm.t_2;

public final class AccountRealmTransaction implements DatabaseManager.DatabaseOperation {
    public final int kind;
    public final AccountServiceImpl owner;
    public final AccountService.Account account;

    public AccountRealmTransaction(AccountServiceImpl owner, AccountService.Account account, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.account = account;
    }

    @Override
    public final Object run2(t_2 realm) {
        switch(this.kind) {
        case 0:
            return AccountServiceImpl.isDifferentUser(this.owner, this.account, realm);
        case 1:
            // Kind 1 returns the same account it saved, so callers get back the object they passed
            // in.
            AccountServiceImpl.saveLoginUser(this.owner, this.account, realm);
            return this.account;
        // Any kind other than 0 or 1 lands here and updates the login user.
        default:
            return AccountServiceImpl.updateLoginUser(this.owner, this.account, realm);
        }
    }
}
