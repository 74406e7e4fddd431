/*
 * Forwards one result value to LockActivity's logout success or logout error handler, chosen by
 * the id set at construction.
 */
package com.evtedor.setting.lock;

import functional.Consumer2;

public final class LockActivityResultConsumer implements Consumer2 {
    // Selects which LockActivity handler this consumer forwards to.
    public final int id;
    public final LockActivity activity;

    public LockActivityResultConsumer(LockActivity lockActivity, int id) {
        this.id = id;
        this.activity = lockActivity;
    }

    @Override // functional.Consumer2
    public final void accept(Object obj) {
        // The cast follows the id. An id 0 consumer fed a Throwable, or any other id fed a
        // Boolean, throws ClassCastException.
        switch (this.id) {
            case 0:
                LockActivity.onLogoutSuccess(this.activity, (Boolean) obj);
                return;
            default:
                LockActivity.onLogoutError(this.activity, (Throwable) obj);
                return;
        }
    }
}
