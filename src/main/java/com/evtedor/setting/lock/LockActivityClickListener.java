/*
 * Routes view clicks to one of two static LockActivity handlers. The id set at construction picks
 * the handler, and both the activity and the clicked view are passed along.
 */
package com.evtedor.setting.lock;

import android.view.View;

public final class LockActivityClickListener implements View.OnClickListener {
    // Selects which LockActivity handler this listener forwards to.
    public final int id;
    public final LockActivity activity;

    public LockActivityClickListener(LockActivity lockActivity, int id) {
        this.id = id;
        this.activity = lockActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only id 0 reaches the fingerprint handler; every other id, negatives included, falls to
        // the forget handler.
        switch (this.id) {
            case 0:
                LockActivity.onFingerClick(this.activity, view);
                return;
            default:
                LockActivity.onForgetClick(this.activity, view);
                return;
        }
    }
}
