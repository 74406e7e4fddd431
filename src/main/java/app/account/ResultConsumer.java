/*
 * Forwards pipeline results and errors to AccountServiceImpl. Kinds 0 and 2 expect a Pair and
 * notify an account change or a user data update. Kind 1 and every other kind expect a Throwable
 * and go to logSyncError or onSyncError. A value of the wrong type fails its cast.
 */
package app.account;

import functional.Consumer2;

import lang.Pair;

public final class ResultConsumer implements Consumer2 {
    public final int kind;
    public final AccountServiceImpl owner;

    public ResultConsumer(AccountServiceImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch(this.kind) {
        case 0:
            AccountServiceImpl.notifyAccountChanged(this.owner, (Pair)value);
            break;
        case 1:
            AccountServiceImpl.logSyncError(this.owner, (Throwable)value);
            break;
        case 2:
            AccountServiceImpl.notifyUserDataUpdated(this.owner, (Pair)value);
            break;
        default:
            AccountServiceImpl.onSyncError(this.owner, (Throwable)value);
        }
    }
}
