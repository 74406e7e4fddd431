/*
 * Consumer pair for the account check of RecoveryArchiveActivity: kind 0 passes the checked
 * Account to onAccountChecked, and any other kind passes the Throwable to onAccountCheckFailed.
 * Putting a kind in the wrong success or error slot throws ClassCastException.
 */
package com.evtedor.app.editor.pluginhost;

import com.evtedor.app.contract.AccountService;

public final class RecoveryArchiveConsumer implements io.reactivex.functions.Consumer {
    public RecoveryArchiveConsumer(RecoveryArchiveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(final Object arg0) {
        switch (this.kind) {
            case 0:
                RecoveryArchiveActivity.onAccountChecked(activity, (AccountService.Account) arg0);
                return;
            default:
                RecoveryArchiveActivity.onAccountCheckFailed(activity, (Throwable) arg0);
                return;
        }
    }

    public final int kind;
    public final RecoveryArchiveActivity activity;
}
