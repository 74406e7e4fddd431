/*
 * Handles PIN entry on CloseLockActivity, which turns the app lock off. Each digit change records
 * the entered count and redraws the dots. A completed PIN that matches the stored password clears
 * the password and the fingerprint flag and closes the screen; any other PIN resets the pad to
 * zero digits and shows a failure toast.
 */
package com.evtedor.setting.lock

import android.text.TextUtils
import com.evtedor.setting.R
import com.andrognito.pinlockview.PinLockListener
import app.widgets.CustomToast

class CloseLockPinListener(private val activity: CloseLockActivity) : PinLockListener {

    override fun onPinChange(index: Int, value: String?) {
        CloseLockActivity.setCurrentIndex(activity, index)
        CloseLockActivity.refreshDots(activity)
    }

    override fun onComplete(pin: String?) {
        CloseLockActivity.setCurrentIndex(activity, 4)
        if (TextUtils.equals(CloseLockActivity.getPinPassword(activity), pin)) {
            // An empty stored password is what LockSettingActivity reads as the lock being off.
            CloseLockActivity.getSettingsManager(activity).put("key_lock_password", "")
            CloseLockActivity.getSettingsManager(activity).put("key_lock_fingerprint", false)
            activity.finish()
        } else {
            CloseLockActivity.getPinLockView(activity)!!.resetPinLockView()
            CloseLockActivity.setCurrentIndex(activity, 0)
            CustomToast.showFailed(activity, "密码错误")
        }
        CloseLockActivity.refreshDots(activity)
    }

    override fun onEmpty() {
        CloseLockActivity.setCurrentIndex(activity, 0)
        CloseLockActivity.getStatusTv(activity)?.setText(R.string.MubuNative_Setting_Input_Lock)
    }
}
