/*
 * Forwards switch toggles to static LockSettingActivity handlers, passing the activity, the button
 * and its new checked state. The id chosen at construction decides which switch logic runs, so
 * each switch needs its own instance.
 */
package com.evtedor.setting.lock;

import android.widget.CompoundButton;

public final class LockSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which LockSettingActivity handler this listener forwards to.
    public final int id;
    public final LockSettingActivity activity;

    public LockSettingCheckListener(LockSettingActivity lockSettingActivity, int id) {
        this.id = id;
        this.activity = lockSettingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Id 0 handles the lock switch; any other id is treated as the fingerprint switch.
        switch (this.id) {
            case 0:
                LockSettingActivity.onLockSwitchChanged(this.activity, compoundButton, isChecked);
                return;
            default:
                LockSettingActivity.onFingerprintSwitchChanged(this.activity, compoundButton, isChecked);
                return;
        }
    }
}
