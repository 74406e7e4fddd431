/*
 * Backs a settings screen for three server-side push message switches: document, event and
 * template messages. Turning a switch on first needs the system notification permission and shows
 * a guide dialog without it; turning one off asks for confirmation first. A confirmed change is
 * sent to the server, and on success the full status is fetched again, cached in
 * AppSettingsManager and shown in the view; on failure the cached status is shown again.
 * attachView must run before anything else, because until then the API and analytics fields are
 * null and their safe calls do nothing.
 */
package com.evtedor.setting.settingpage.message

import android.app.Activity
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.NetService
import com.evtedor.app.facade.mvp.BaseMvpPresenter
import com.evtedor.app.facade.net.consumer.NetToastErrorConsumer
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.app.util.Log
import com.evtedor.app.util.SystemSettingUtils
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.widgets.CommonAlertDialog
import com.evtedor.setting.R
import com.evtedor.setting.settingpage.message.model.PushMessageServerApi
import com.evtedor.setting.settingpage.message.model.bean.PushSwitchData
import com.evtedor.setting.settingpage.message.model.bean.PushSwitchParam
import io.reactivex.functions.Consumer
import java.util.HashMap

class PushMessagePresenter(private val activity: Activity?) :
    BaseMvpPresenter<PushMessageView>() {

    /**
     * The switch type codes pick which PushSwitchParam setter is called and which analytics name
     * is reported, so the three values must stay distinct.
     */
    companion object {
        private const val TAG = "PushMessagePresenter"
        //文档消息开关
        private const val SWITCH_TYPE_DOC_MESSAGE = 1
        //活动推送消息开关
        private const val SWITCH_TYPE_EVENT_ACTIVE_MESSAGE = 2
        //模板推送消息开关
        private const val SWITCH_TYPE_TEMPLATE_MESSAGE = 3
        /**
         * Key for the last status returned by the server, read back by getDataFromLocalCache.
         */
        private const val MK_MESSAGE_SWITCH_STATUS_DATA = "mk_message_switch_status_data"
    }

    /**
     * Null until attachView, so network requests made before it are skipped.
     */
    private var mPushMessageServerApi: PushMessageServerApi? = null
    private var mAnalyticService: AnalyticService? = null
    private val mAppSettingsManager = AppSettingsManager()
    /**
     * Holds the result of the last checkPushMessagePermission call. It starts true so that a first
     * check with permission already granted does not reload the data.
     */
    private var mHasNotifyPermission = true

    /**
     * super.attachView runs first so that getView() returns the attached view when the services
     * are looked up.
     */
    override fun attachView(view: PushMessageView) {
        super.attachView(view)
        mPushMessageServerApi =
                getView().getService(NetService::class.java).createApi(PushMessageServerApi::class.java)
        mAnalyticService =
                getView().getService(AnalyticService::class.java)
    }

    /**
     * Turning on without notification permission only shows the guide dialog and saves nothing.
     * Turning off never saves directly; the save happens only when the user confirms in the close
     * dialog.
     */
    fun changeDocMessageSwitch(docMessageSwitchOpened: Boolean) {
        if (docMessageSwitchOpened) {
            if (!checkHasNotificationPermissionShowDialog()) {
                return
            }
        }
        if (!docMessageSwitchOpened) {
            showCloseTipsDialog(SWITCH_TYPE_DOC_MESSAGE)
        } else {
            doChangeSwitch(SWITCH_TYPE_DOC_MESSAGE, docMessageSwitchOpened)
        }
    }

    /**
     * Same flow as changeDocMessageSwitch, for the event switch.
     */
    fun changeActiveMessageSwitch(activeMessageSwitchOpened: Boolean) {
        if (activeMessageSwitchOpened) {
            if (!checkHasNotificationPermissionShowDialog()) {
                return
            }
        }
        if (!activeMessageSwitchOpened) {
            showCloseTipsDialog(SWITCH_TYPE_EVENT_ACTIVE_MESSAGE)
        } else {
            doChangeSwitch(SWITCH_TYPE_EVENT_ACTIVE_MESSAGE, activeMessageSwitchOpened)
        }
    }

    /**
     * Same flow as changeDocMessageSwitch, for the template switch.
     */
    fun changeTemplateMessageSwitch(templateSwitchOpened: Boolean) {
        if (templateSwitchOpened) {
            if (!checkHasNotificationPermissionShowDialog()) {
                return
            }
        }
        if (!templateSwitchOpened) {
            showCloseTipsDialog(SWITCH_TYPE_TEMPLATE_MESSAGE)
        } else {
            doChangeSwitch(SWITCH_TYPE_TEMPLATE_MESSAGE, templateSwitchOpened)
        }
    }

    private fun doChangeSwitch(switchType: Int, switchIsOpened: Boolean) {
        // Only the setter matching switchType is called. An unknown type sends the object with no
        // setter called.
        val paramObject = PushSwitchParam()
        when (switchType) {
            SWITCH_TYPE_DOC_MESSAGE -> {
                paramObject.setArticleRecommendSwitch(switchIsOpened)
            }
            SWITCH_TYPE_EVENT_ACTIVE_MESSAGE -> {
                paramObject.setActiveEventSwitch(switchIsOpened)
            }
            SWITCH_TYPE_TEMPLATE_MESSAGE -> {
                paramObject.setTemplateRecommendSwitch(switchIsOpened)
            }
        }

        // The subscription is passed to add, so it is held together with the presenter's other
        // subscriptions.
        mPushMessageServerApi?.savePushMessageSwitchStatus(paramObject)
                ?.compose(NetDataTransformer())
                ?.subscribe(Consumer {
                    doChangeSwitchSuccess(switchType, switchIsOpened)
                }, object : NetToastErrorConsumer(activity?.applicationContext) {
                    // Showing the cached status again moves the view's switch back to the last
                    // state the server confirmed.
                    public override fun acceptError(exception: Throwable?) {
                        Log.e(TAG, "changeDocMessageSwitch fail ${exception?.message}")
                        getDataFromLocalCache()
                    }
                }).let { add(it) }
    }

    /**
     * The full status is fetched again instead of trusting switchIsOpened, so the view shows what
     * the server actually stored.
     */
    private fun doChangeSwitchSuccess(switchType: Int, switchIsOpened: Boolean) {
        Log.i(TAG, "switchType value: $switchType success")
        getDataFromNetwork()
        reportSwitchStatusChange(switchType, switchIsOpened)
    }

    /**
     * The cached status is shown at once, and the network result overwrites it when it arrives.
     */
    fun getPushMessageSwitchStatus() {
        getDataFromLocalCache()
        getDataFromNetwork()
    }

    private fun getDataFromNetwork() {
        Log.i(TAG, "getDataFromNetwork")
        mPushMessageServerApi?.pushMessageSwitchStatus
                ?.compose(NetDataTransformer())
                ?.subscribe(Consumer { resultData ->
                    Log.i(
                            TAG, "getDataFromNetwork articleOpened: ${resultData.articleRecommendSwitchOpened()}" +
                            ", eventActiveOpened: ${resultData.eventActiveSwitchOpened()}, templateOpened: ${resultData.templateRecommendSwitchOpened()}"
                    )
                    // The result is cached even when notifications are disabled, so it is ready
                    // once permission is granted.
                    mAppSettingsManager.putObject(MK_MESSAGE_SWITCH_STATUS_DATA, resultData)
                    // Without permission, the view shows the no-permission state instead of the
                    // server's switch values.
                    if (SystemSettingUtils.areNotificationsEnabled(activity)) {
                        view.updateSwitchStatus(
                                resultData.articleRecommendSwitchOpened(),
                                resultData.eventActiveSwitchOpened(),
                                resultData.templateRecommendSwitchOpened()
                        )
                    } else {
                        view.showNoNotifyPermission()
                    }
                }, object : NetToastErrorConsumer(activity?.applicationContext) {
                    public override fun acceptError(exception: Throwable?) {
                        Log.e(TAG, exception)
                    }
                }).let { add(it) }
    }

    private fun getDataFromLocalCache() {
        // On a first run nothing is cached yet, so the view is left unchanged.
        mAppSettingsManager.getObject(MK_MESSAGE_SWITCH_STATUS_DATA, PushSwitchData::class.java).let {
            if (it == null) {
                return
            } else {
                view.updateSwitchStatus(
                        it.articleRecommendSwitchOpened(),
                        it.eventActiveSwitchOpened(),
                        it.templateRecommendSwitchOpened()
                )
            }
        }
    }

    /**
     * Returns whether notifications are enabled and reloads the data only on a change from
     * disabled to enabled. For example, the first call finds them disabled and sets the flag to
     * false. After the user enables them, the next call reloads once and sets the flag to true.
     * Later calls do not reload again.
     */
    fun checkPushMessagePermission(): Boolean {
        return if (!SystemSettingUtils.areNotificationsEnabled(activity)) {
            view.showNoNotifyPermission()
            mHasNotifyPermission = false
            false
        } else {
            if(!mHasNotifyPermission){
                getDataFromLocalCache()
                getDataFromNetwork()
            }
            mHasNotifyPermission = true
            true
        }
    }

    /**
     * The dialog is asynchronous, so false is returned at once and the switch change is dropped.
     * Even after "go to settings" the user must toggle the switch again.
     */
    private fun checkHasNotificationPermissionShowDialog(): Boolean {
        // Both buttons report the user's choice. Only the left button moves the view into the
        // no-permission state.
        if (!SystemSettingUtils.areNotificationsEnabled(activity)) {
            CommonAlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(activity?.getString(R.string.MubuNative_Message_OpenReminder))
                    .setMessage(activity?.getString(R.string.MubuNative_Message_GoToOpenSettings))
                    .setLeftBtnText(activity?.getString(R.string.MubuNative_Message_AlwaysOff))
                    .setRightBtnText(activity?.getString(R.string.MubuNative_Message_GoToSettings))
                    .setNeedGuidePressButton(true)
                    .setLeftBtnListener {
                        view.showNoNotifyPermission()
                        reportGuideOpenNotifyPermission(false)
                    }
                    .setRightBtnListener {
                        SystemSettingUtils.openNotificationSetting(activity)
                        reportGuideOpenNotifyPermission(true)
                    }
                    .build()
                    .show()
            Log.i(TAG, "notification is not enable")
            return false
        }
        return true
    }

    /**
     * switchType:
     * 文档消息 : 1, 活动推送消息 : 2, 模板推送消息 : 3
     */
    private fun showCloseTipsDialog(switchType: Int) {
        // The left button confirms closing and saves false. The right button keeps the switch on
        // by showing the cached status again, which moves the view's switch back.
        CommonAlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(activity?.getString(R.string.MubuNative_Message_OpenReminder))
                .setMessage(activity?.getString(R.string.MubuNative_Message_TurnOnTips))
                .setLeftBtnText(activity?.getString(R.string.MubuNative_Message_CloseNotification))
                .setRightBtnText(activity?.getString(R.string.MubuNative_Message_OpenNotification))
                .setNeedGuidePressButton(true)
                .setLeftBtnListener {
                    reportSwitchCloseChoiceAction(switchType, true)
                    doChangeSwitch(switchType, false)
                }
                .setRightBtnListener {
                    reportSwitchCloseChoiceAction(switchType, false)
                    getDataFromLocalCache()
                }
                .build()
                .show()
    }

    private fun reportSwitchStatusChange(switchType: Int, switchIsOpened: Boolean) {
        // The event always carries status; target_name is added only for the three known types.
        val statusValue = if (switchIsOpened) "On" else "Off"
        HashMap<String, String>().apply {
            put("status", statusValue)

            when (switchType) {
                SWITCH_TYPE_DOC_MESSAGE -> {
                    put("target_name", "Mubu_Explore_Exquisite_Article_Recommendation")
                }
                SWITCH_TYPE_EVENT_ACTIVE_MESSAGE -> {
                    put("target_name", "Mubu_Operation_Event_Notification")
                }
                SWITCH_TYPE_TEMPLATE_MESSAGE -> {
                    put("target_name", "Mubu_Operation_Exquisite_Template_Recommendation")
                }
            }
        }.let {
            mAnalyticService?.trackEventExt("client_click_push_setting_status", it)
        }
    }

    private fun reportSwitchCloseChoiceAction(switchType: Int, closed: Boolean) {
        // target_name is still_off when the user confirmed closing and stay_on when they kept the
        // switch on; msg_tag names the switch.
        HashMap<String, String>().apply {
            put("target_name", if (closed) "still_off" else "stay_on")

            when (switchType) {
                SWITCH_TYPE_DOC_MESSAGE -> {
                    put("msg_tag", "Mubu_Explore_Exquisite_Article_Recommendation")
                }
                SWITCH_TYPE_EVENT_ACTIVE_MESSAGE -> {
                    put("msg_tag", "Mubu_Operation_Event_Notification")
                }
                SWITCH_TYPE_TEMPLATE_MESSAGE -> {
                    put("msg_tag", "Mubu_Operation_Exquisite_Template_Recommendation")
                }
            }
        }.let {
            mAnalyticService?.trackEventExt("client_click_push_setting_popup", it)
        }
    }

    private fun reportGuideOpenNotifyPermission(isGotoSetting: Boolean) {
        HashMap<String, String>().apply {
            // target_name is setting when the user chose to open system settings and still_off
            // otherwise; source is always the same value.
            put("target_name", if (isGotoSetting) "setting" else "still_off")
            put("source", "notification_setting")
        }.let {
            mAnalyticService?.trackEventExt("client_click_push_on_popup", it)
        }
    }
}
