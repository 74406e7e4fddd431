/*
 * Adapts CommonAlertDialog button clicks to static LockActivity handlers, so one class serves
 * three dialog actions. The id set at construction picks the handler, and the activity is passed
 * through unchanged.
 */
package com.evtedor.setting.lock;

import app.widgets.CommonAlertDialog;

public final class LockActivityActionCallback implements CommonAlertDialog.ActionListener {
    // Selects which LockActivity handler this callback forwards to.
    public final int id;
    public final LockActivity activity;

    public LockActivityActionCallback(LockActivity lockActivity, int id) {
        this.id = id;
        this.activity = lockActivity;
    }

    @Override // app.widgets.CommonAlertDialog.ActionListener
    public final void onClick2() {
        // Id 0 dismisses the forget dialog and 1 logs out from it. Any other value, not only 2,
        // confirms the logout.
        switch (this.id) {
            case 0:
                LockActivity.dismissForgetDialog(this.activity);
                return;
            case 1:
                LockActivity.logoutFromForgetDialog(this.activity);
                return;
            default:
                LockActivity.onLogoutConfirm(this.activity);
                return;
        }
    }
}
