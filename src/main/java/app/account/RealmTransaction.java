/*
 * Database operation bound to an AccountServiceImpl owner. Kind 0 returns findUserFromDb's result
 * for the given realm, and any other kind returns the result of clearLocalUserData on that same
 * realm.
 */
package app.account;

import app.database2.DatabaseManager;

import io.realm.t_2;

public final class RealmTransaction implements DatabaseManager.DatabaseOperation {
    public final int kind;
    public final AccountServiceImpl owner;

    public RealmTransaction(AccountServiceImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object run2(t_2 realm) {
        switch(this.kind) {
        case 0:
            return AccountServiceImpl.findUserFromDb(this.owner, realm);
        default:
            return AccountServiceImpl.clearLocalUserData(this.owner, realm);
        }
    }
}
