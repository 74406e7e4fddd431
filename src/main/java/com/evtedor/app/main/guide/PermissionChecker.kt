/*
 * Checks whether system notifications are enabled for the app and reports the on/off state as an
 * analytics event. When notifications are off, it shows a non-cancelable dialog offering to open
 * the notification settings. A flag kept in AppSettingsManager stops that dialog from being
 * offered more than once. Each dialog button reports the user's choice as a separate event.
 */
package com.evtedor.app.main.guide

import android.app.Activity
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.main.R
import com.evtedor.app.util.Log
import com.evtedor.app.util.SystemSettingUtils
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.widgets.CommonAlertDialog

class PermissionChecker(private val activity: Activity,
                        private val analyticService: AnalyticService,
                        private val infoProvideService: InfoProvideService) {

    companion object {
        /**
         * Settings key for the flag that records the notification dialog has already been offered.
         */
        private const val MK_NOTIFY_PERMIT_DIALOG_HAS_SHOW = "mk_notify_permit_dialog_has_show"
        private const val TAG = "PermissionGuide"
    }

    private val mAppSettingsManager = AppSettingsManager()

    /**
     * Entry point for the caller; for now it runs only the notification guide.
     */
    fun check() {
        checkNotificationPermissionGuide()
    }

    private fun checkNotificationPermissionGuide() {
        // When notifications are enabled, only the "On" state is reported and no dialog is
        // considered.
        if (SystemSettingUtils.areNotificationsEnabled(activity)) {
            reportNotificationPermissionStatus("On")
            return
        }
        reportNotificationPermissionStatus("Off")
        val mkNotifyDialogHasShow = mAppSettingsManager.get(
            MK_NOTIFY_PERMIT_DIALOG_HAS_SHOW, false)
        // Comparing with true means a null result counts as not yet shown.
        if (mkNotifyDialogHasShow == true) {
            Log.i(TAG, "notify permission tips dialog has show")
            return
        }
        // The flag is saved before the dialog is shown, so later checks return early whichever
        // button is pressed.
        mAppSettingsManager.put(MK_NOTIFY_PERMIT_DIALOG_HAS_SHOW, true)
        val builder = CommonAlertDialog.Builder(activity)
        builder
            .setNeedManage(true)
            .setCancelable(false)
            .setTitle(activity.getString(R.string.MubuNative_Message_OpenReminder))
            .setMessage(activity.getString(R.string.MubuNative_Message_TurnOnTips))
            .setLeftBtnText(activity.getString(R.string.MubuNative_Message_AlwaysOff))
            .setRightBtnText(activity.getString(R.string.MubuNative_Message_GoToSettings))
            .setNeedGuidePressButton(true)
            .setRightBtnListener {
                // Opens the system notification settings first, then reports the "setting" choice.
                SystemSettingUtils.openNotificationSetting(activity)
                reportGuideOpenNotifyPermission(true)
            }
            .setLeftBtnListener {
                // The left button leaves notifications off and only records the "still_off"
                // choice.
                reportGuideOpenNotifyPermission(false)
            }

        builder.build().show()
    }

    /**
     * 上报系统通知权限状态埋点
     *
     * @param switchStatus 开启状态
     */
    private fun reportNotificationPermissionStatus(switchStatus: String) {
        val map = HashMap<String, String>()
        map["Msg_System_All"] = switchStatus
        analyticService.trackEventExt("client_exec_open_push_system_status", map)
    }

    /**
     * Reports the button chosen in the notification dialog: target_name is "setting" when the user
     * goes to settings and "still_off" otherwise, always with source "notification_setting".
     */
    private fun reportGuideOpenNotifyPermission(isGotoSetting : Boolean){
        val map = HashMap<String, String>()
        map["target_name"] = if (isGotoSetting) "setting" else "still_off"
        map["source"] = "notification_setting"
        analyticService.trackEventExt("client_click_push_on_popup", map)
    }
}
