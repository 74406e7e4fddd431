/*
 * Handles dialog buttons on PasswordSettingActivity and picks the action by actionId. Id 0 closes
 * the forgot-password dialog. Id 1 opens a logout confirmation whose confirm button reuses this
 * class with id 2. Any other id starts logout.
 */
package com.evtedor.setting.lock

import com.evtedor.setting.R
import app.widgets.CommonAlertDialog

class PasswordDialogClickListener(
    val activity: PasswordSettingActivity,
    val actionId: Int
) :
    CommonAlertDialog.ActionListener {
    override fun onClick2() {
        when (actionId) {
            0 -> activity.dismissForgetPasswordDialog()
            1 -> {
                CommonAlertDialog.Builder(activity).run {
                    setTitle(activity.getString(R.string.MubuNative_Setting_Logout))
                    setMessage(activity.getString(R.string.MubuNative_Setting_LogoutWarning))
                    setLeftText(activity.getString(R.string.MubuNative_Setting_Cancel))
                    setRightText(activity.getString(R.string.MubuNative_Setting_Confirm))
                    setRightListener(PasswordDialogClickListener(activity, 2))
                    create().show()
                }
            }
            else -> activity.startLogout()
        }
    }
}
