/*
 * Drives a settings screen with three push-message switches, coded 1 for article recommendation, 2
 * for event notification and 3 for template recommendation. attachView takes the server API and
 * the statistics tracker from the view, and both stay null until it runs, so the api?. calls send
 * nothing before then. Switch states load from the server, are cached in AppSettingsManager and
 * are shown only when system notifications are allowed. Turning a switch on first checks that
 * permission, and turning one off first asks for confirmation in a dialog. After a successful save
 * the states are fetched again, after a failed save the cached states are redrawn, and most user
 * choices are reported to the tracker.
 */
package app.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.bean.ResponseBaseData
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.app.util.SystemSettingUtils
import com.evtedor.setting.R
import com.evtedor.setting.settingpage.message.model.bean.PushSwitchData
import com.evtedor.setting.settingpage.message.model.bean.PushSwitchParam
import mvp.BasePresenter
import com.evtedor.app.facade.net.consumer.NetToastErrorConsumer
import com.evtedor.setting.settingpage.message.model.PushMessageServerApi
import com.evtedor.app.util.appconfig.AppSettingsManager
import app.widgets.CommonAlertDialog

private const val TAG = "PushMessagePresenter"

class PushMessagePresenter(private val activity: Activity?) : BasePresenter<PushMessageView>() {

    /**
     * Stays null until attachView, and every use goes through ?., so requests made before attach
     * are skipped.
     */
    private var api: PushMessageServerApi? = null
    private var tracker: StatisticsService? = null
    /**
     * Holds the last PushSwitchData from the server under the key mk_message_switch_status_data,
     * and showCachedStatus reads it back to restore the switches.
     */
    private val cache = AppSettingsManager()
    /**
     * Permission state seen by the previous checkAndRefreshStatus call. Because it starts at true,
     * the first call made with permission granted does not refetch.
     */
    private var notificationEnabled = true

    /**
     * Error consumer for status fetches. Its override only logs, so the switches keep whatever was
     * shown last.
     */
    private class PushMessageErrorCallback(context: Context?) : NetToastErrorConsumer(context) {
        override fun acceptError(e: Throwable?) {
            Log.e("", TAG, e)
        }
    }

    override fun attachView(view: PushMessageView) {
        super.attachView(view)
        api = this.view.getService(EnvironmentProvider::class.java).createService(PushMessageServerApi::class.java)
        tracker = this.view.getService(StatisticsService::class.java)
    }

    // 开关状态改变
    private fun onSwitchChanged(switchType: Int, isOpen: Boolean, result: ResponseBaseData) {
        Log.i(TAG, "switchType value: $switchType success")
        fetchSwitchStatus()
        val argsMap = HashMap<String, String>()
        argsMap["status"] = if (isOpen) "On" else "Off"
        when (switchType) {
            2 -> {
                argsMap["target_name"] = "Mubu_Operation_Event_Notification"
            }
            1 -> {
                argsMap["target_name"] = "Mubu_Explore_Exquisite_Article_Recommendation"
            }
            3 -> {
                argsMap["target_name"] = "Mubu_Operation_Exquisite_Template_Recommendation"
            }
        }
        tracker?.trackPage("client_click_push_setting_status", argsMap)
    }

    // 开关状态获取到了
    fun onSwitchDataLoaded(config: PushSwitchData) {
        Log.i(TAG, "getDataFromNetwork articleOpened: ${config.articleRecommendSwitchOpened()}," +
            " eventActiveOpened: ${config.eventActiveSwitchOpened()}," +
            " templateOpened: ${config.templateRecommendSwitchOpened()}")
        cache.putObject("mk_message_switch_status_data", config)
        if (SystemSettingUtils.areNotificationsEnabled(activity)) {
            view.showSwitchStates(config.articleRecommendSwitchOpened(), config.eventActiveSwitchOpened(), config.templateRecommendSwitchOpened())
        } else {
            view.showNoNotifyPermission()
        }
    }

    // 打开应用的通知设置界面
    private fun openNotificationSettings() {
        // When activity is null nothing opens, but the click is still tracked as going to settings
        // at the end.
        activity?.run {
            // From Android O the app's notification settings page is opened directly. If that
            // intent throws, and on older versions, it falls back to the app info page, and then
            // to system settings when toApplicationInfo returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent()
                //直接跳转到应用通知设置的代码
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", this.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", this.applicationInfo.uid)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Log.e("", "NotificationUtils", e)
                    if (!SystemSettingUtils.toApplicationInfo(this)) {
                        SystemSettingUtils.toSystemConfig(this)
                    }
                }
            } else {
                if (!SystemSettingUtils.toApplicationInfo(this)) {
                    SystemSettingUtils.toSystemConfig(this)
                }
            }
        }
        trackPushOnPopupClick(true)
    }

    // 设置通知弹窗的选择
    private fun onSettingPopupStay(switchType: Int) {
        trackSettingPopupClick(switchType, false)
        showCachedStatus()
    }

    // 权限被拒绝
    private fun onPermissionDenied() {
        view.showNoNotifyPermission()
        trackPushOnPopupClick(false)
    }

    // 其中一个消息开关关闭
    private fun onSwitchDisabled(switchType: Int) {
        trackSettingPopupClick(switchType, true)
        changeSwitch(switchType, false)
    }

    // 检测通知开关的权限是否开启
    private fun checkNotificationEnabled(): Boolean {
        if (!SystemSettingUtils.areNotificationsEnabled(activity)) {
            CommonAlertDialog.Builder(activity)
                .run {
                    setCancelable(false)
                    setTitle(activity?.getString(R.string.MubuNative_Message_OpenReminder))
                    setMessage(activity?.getString(R.string.MubuNative_Message_GoToOpenSettings))
                    setLeftText(activity?.getString(R.string.MubuNative_Message_AlwaysOff))
                    setRightText(activity?.getString(R.string.MubuNative_Message_GoToSettings))
                    setGuideMode(true)
                    setLeftListener { onPermissionDenied() }
                    setRightListener { openNotificationSettings() }
                    create().show()
                }
            Log.i(TAG, "notification is not enable")
            return false
        }
        return true
    }

    /**
     * Shows the cached states at once, then replaces them when the server answers.
     */
    fun refreshSwitchStatus() {
        showCachedStatus()
        fetchSwitchStatus()
    }

    // 开关类型：1 文章推荐，2 活动通知，3 模板推荐
    private fun changeSwitch(switchType: Int, isOpen: Boolean) {
        val request = PushSwitchParam()
        when (switchType) {
            2 -> {
                request.setActiveEventSwitch(isOpen)
            }
            1 -> {
                request.setArticleRecommendSwitch(isOpen)
            }
            3 -> {
                request.setTemplateRecommendSwitch(isOpen)
            }
        }
        addDisposable(
            api?.savePushMessageSwitchStatus(request)
                ?.compose(NetDataTransformer())
                ?.subscribe({ onSwitchChanged(switchType, isOpen, it) }, object : NetToastErrorConsumer(activity?.applicationContext) {

                    override fun acceptError(e: Throwable?) {
                        Log.e(TAG, "changeDocMessageSwitch fail ${e?.message}", null)
                        showCachedStatus()
                    }
                }
                )
        )
    }

    /**
     * Turning the switch on needs notification permission, while turning it off is not sent until
     * the user confirms in showSettingPopup. setArticleSwitch and setTemplateSwitch follow the
     * same path with types 1 and 3.
     */
    fun setEventSwitch(isOpen: Boolean) {
        if (isOpen && !checkNotificationEnabled()) {
            return
        }
        if (!isOpen) {
            showSettingPopup(2)
        } else {
            changeSwitch(2, isOpen)
        }
    }

    fun setArticleSwitch(isOpen: Boolean) {
        if (isOpen && !checkNotificationEnabled()) {
            return
        }
        if (!isOpen) {
            showSettingPopup(1)
        } else {
            changeSwitch(1, isOpen)
        }
    }

    fun setTemplateSwitch(isOpen: Boolean) {
        if (isOpen && !checkNotificationEnabled()) {
            return
        }
        if (!isOpen) {
            showSettingPopup(3)
        } else {
            changeSwitch(3, isOpen)
        }
    }

    /**
     * Does nothing when no object is cached yet, for example before the first successful fetch.
     */
    private fun showCachedStatus() {
        cache.getObject("mk_message_switch_status_data", PushSwitchData::class.java)?.run {
            view.showSwitchStates(this.articleRecommendSwitchOpened(), eventActiveSwitchOpened(), this.templateRecommendSwitchOpened())
        }
    }

    private fun fetchSwitchStatus() {
        Log.i(TAG, "getDataFromNetwork")
        addDisposable(
            api?.getPushMessageSwitchStatus()
                ?.compose(NetDataTransformer())
                ?.subscribe({ onSwitchDataLoaded(it) }, PushMessageErrorCallback(activity?.applicationContext))
        )
    }

    /**
     * The left button confirms turning the switch off and the right button keeps it on. The dialog
     * cannot be cancelled, so one of them always runs.
     */
    private fun showSettingPopup(switchType: Int) {
        CommonAlertDialog.Builder(activity)
            .run {
                setCancelable(false)
                setTitle(activity?.getString(R.string.MubuNative_Message_OpenReminder))
                setMessage(activity?.getString(R.string.MubuNative_Message_TurnOnTips))
                setLeftText(activity?.getString(R.string.MubuNative_Message_CloseNotification))
                setRightText(activity?.getString(R.string.MubuNative_Message_OpenNotification))
                setGuideMode(true)
                setLeftListener { onSwitchDisabled(switchType) }
                setRightListener { onSettingPopupStay(switchType) }
                create().show()
            }
    }

    /**
     * true records target setting and false records still_off, both with source
     * notification_setting.
     */
    private fun trackPushOnPopupClick(isGoToSettings: Boolean) {
        val eventMap = HashMap<String, String>()
        eventMap["target_name"] = if (isGoToSettings) "setting" else "still_off"
        eventMap["source"] = "notification_setting"
        tracker?.trackPage("client_click_push_on_popup", eventMap)
    }

    /**
     * isTurnOff true gives still_off and false gives stay_on. msg_tag uses the same name per type
     * as onSwitchChanged.
     */
    private fun trackSettingPopupClick(switchType: Int, isTurnOff: Boolean) {
        val eventMap = HashMap<String, String>()
        eventMap["target_name"] = if (isTurnOff) "still_off" else "stay_on"
        when (switchType) {
            2 -> {
                eventMap["msg_tag"] = "Mubu_Operation_Event_Notification"
            }
            1 -> {
                eventMap["msg_tag"] = "Mubu_Explore_Exquisite_Article_Recommendation"
            }
            3 -> {
                eventMap["msg_tag"] = "Mubu_Operation_Exquisite_Template_Recommendation"
            }
        }
        tracker?.trackPage("client_click_push_setting_popup", eventMap)
    }

    // 检查通知权限，权限从关闭变为开启时刷新开关状态
    fun checkAndRefreshStatus(): Boolean {
        val enable = if (!SystemSettingUtils.areNotificationsEnabled(activity)) {
            view.showNoNotifyPermission()
            false
        } else {
            if (!notificationEnabled) {
                showCachedStatus()
                fetchSwitchStatus()
            }
            true
        }
        notificationEnabled = enable
        return enable
    }
}
