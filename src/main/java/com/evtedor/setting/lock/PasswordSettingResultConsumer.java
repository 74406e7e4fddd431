/*
 * Forwards a single result object to PasswordSettingActivity's logout success or failure handler.
 * The id set at construction decides which handler runs and what the object is cast to.
 */
package com.evtedor.setting.lock;

import functional.Consumer2;

public final class PasswordSettingResultConsumer implements Consumer2 {
    // Selects which PasswordSettingActivity handler this consumer forwards to.
    public final int id;
    public final PasswordSettingActivity activity;

    public PasswordSettingResultConsumer(PasswordSettingActivity passwordSettingActivity, int id) {
        this.id = id;
        this.activity = passwordSettingActivity;
    }

    @Override // functional.Consumer2
    public final void accept(Object obj) {
        // With id 0 the value must be a Boolean, and with any other id it must be a Throwable, or
        // the cast throws ClassCastException.
        switch (this.id) {
            case 0:
                PasswordSettingActivity.onLogoutSuccess(this.activity, (Boolean) obj);
                return;
            default:
                PasswordSettingActivity.onLogoutFailed(this.activity, (Throwable) obj);
                return;
        }
    }
}
