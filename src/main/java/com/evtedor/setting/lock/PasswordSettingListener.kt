/*
 * Drives a PIN-setting screen through the pin view's callbacks, keeping all state on the activity:
 * hasExistingPassword, isVerifyInProgress, currentPassword and enteredCount. Each completed PIN
 * goes through up to three stages. If a password already exists, the entry must match it first.
 * The first new entry is then stored, and a matching second entry is saved under
 * "key_lock_password", after which the activity finishes with RESULT_OK. Every callback ends with
 * renderDots, so the dots always reflect enteredCount.
 */
package com.evtedor.setting.lock

import android.app.Activity
import android.text.TextUtils

import com.evtedor.setting.R

import com.andrognito.pinlockview.PinLockListener

import app.widgets.CustomToast

class PasswordSettingListener(
        private val activity: PasswordSettingActivity
) : PinLockListener {

    override fun onPinChange(length: Int, password: String?) {
        // A null password counts as zero entered digits.
        activity.enteredCount = password?.length ?: 0
        activity.renderDots()
    }

    override fun onComplete(password: String?) {

        // Fills the count to 4 before branching; every failing or restarting branch sets it back
        // to 0 before renderDots runs.
        activity.enteredCount = 4

        val activityInstance = activity

        if (activityInstance.hasExistingPassword) {
            // The old password must match before a new one can be entered
            if (TextUtils.equals(activity.currentPassword, password)) {

                // Clearing this flag sends the next completed PIN into the first-new-entry branch,
                // because isVerifyInProgress is still false.
                activityInstance.hasExistingPassword = false
                activityInstance.enteredCount = 0

                activityInstance.pinLockView!!.resetPinLockView()
                activityInstance.statusText?.setText(R.string.MubuNative_Setting_Input_New_Lock)

            } else {

                activityInstance.enteredCount = 0
                activityInstance.pinLockView!!.resetPinLockView()

                CustomToast.showFailed(activity, "密码错误")
            }

        } else if (!activityInstance.isVerifyInProgress) {

            // First entry: remember it and ask for the same password again
            activityInstance.currentPassword = password ?: ""
            activityInstance.enteredCount = 0
            activityInstance.pinLockView!!.resetPinLockView()
            activityInstance.statusText?.setText(R.string.MubuNative_Setting_Input_Lock_Again)
            // With this set, the next completion is compared against currentPassword instead of
            // overwriting it.
            activityInstance.isVerifyInProgress = true
        } else {

            // Second entry: save the password only if both entries match
            if (TextUtils.equals(activity.currentPassword, password)) {

                CustomToast.showSuccess(activityInstance, activity.getString(R.string.MubuNative_Setting_Lock_Set_Success),
                                        3000)
                // At this point currentPassword equals the just-entered password, since
                // TextUtils.equals matched.
                activityInstance.preferences.put("key_lock_password", activityInstance.currentPassword)
                activityInstance.setResult(Activity.RESULT_OK)
                activityInstance.finish()
            } else {

                // isVerifyInProgress stays true and currentPassword is kept, so only the second
                // entry has to be retried.
                activityInstance.pinLockView!!.resetPinLockView()
                activityInstance.enteredCount = 0
                CustomToast.showFailed(activity, "两次输入密码不一致")
            }
        }

        activity.renderDots()
    }

    /**
     * Clearing the input empties all dots.
     */
    override fun onEmpty() {
        activity.enteredCount = 0
        activity.renderDots()
    }
}
