/*
 * Adapts an AccountServiceImpl dispose hook to the Action interface. Kind 0 runs onSyncDispose,
 * and every other kind runs onSyncDisposeAlt on the owner given at construction.
 */
package app.account;

import functional.Action;

public final class ActionRunner implements Action {
    public final int kind;
    public final AccountServiceImpl owner;

    public ActionRunner(AccountServiceImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(this.kind) {
        case 0:
            AccountServiceImpl.onSyncDispose(this.owner);
            break;
        default:
            AccountServiceImpl.onSyncDisposeAlt(this.owner);
        }
    }
}
