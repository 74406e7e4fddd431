/*
 * Answers the page's level-tip bridge message by sending anonymous users to login and others to an
 * upgrade dialog. The host has to be injected through setWebPluginHost first, because onVisible
 * registers this handler under "level-tip" on the host web view's bridge. buildResult reads the
 * account and activity from the host and tracks analytics events around showing the dialog.
 * requestLevelTip claims VIP time from the user API, and onClaimResult reports the outcome on the
 * main thread.
 */
package com.evtedor.app.editor.webview.handler

import abtest.AbConfigGroup
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import androidx.annotation.Keep
import app.network.api.UserApi
import com.google.gson.JsonObject
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.webview.NativeBridge
import com.evtedor.app.editor.R
import com.evtedor.app.facade.net.NetBooleanResponse
import com.evtedor.app.facade.net.RedDotBiz
import com.evtedor.setting.profile.ProActivity2
import app.dialog2.ConfirmDialog
import app.locator.ServiceLocator
import app.editor.plugin.WebPlugin
import app.editor.plugin.WebPluginHost
import app.analytics2.TraceReporter
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast

open class LevelTipHandler : NativeBridge.AsyncBridgeHandler<LevelTipHandler.LevelTipMessage>(), WebPlugin {

    /**
     * Set by setWebPluginHost; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var webPluginHost: WebPluginHost

    /**
     * 注册 level-tip 消息处理
     */
    override fun onVisible() {
        (webPluginHost.webView!!.nativeBridge as com.evtedor.app.facade.web.NativeBridge).registerHandler("level-tip", this)
    }

    @Keep
    inner class LevelTipMessage {
        @JvmField
        var message: String? = null
        @JvmField
        var source: String? = null // 触发升级的来源
    }

    /**
     * Always returns null. Its work is the side effects below, which run only when an account
     * exists and the host activity is alive.
     */
    override fun buildResult(data: LevelTipMessage?): JsonObject? {
        val levelTipMessage = data as LevelTipHandler.LevelTipMessage
        val message = levelTipMessage.message
        val source = levelTipMessage.source
        Log.i(TAG, "postMessage: message = $message source=$source")

        val account = webPluginHost.getService(AccountService::class.java).account
        val hostActivity = webPluginHost.activity2
        // Returns without any UI when there is no account or when the activity is missing,
        // destroyed or finishing, since the dialog and toasts need a live activity.
        if (account == null ||
                hostActivity == null ||
                hostActivity.isDestroyed ||
                hostActivity.isFinishing) {
            Log.e(TAG, "account is null or activity is not active", null)
            return null
        }

        if (account.isAnonymUser) {

            // 匿名盘需要先登录
            val navigation =
                webPluginHost.getService(RouteService::class.java).build("/login/activity")
            // The login route is started with NEW_TASK, and a toast tells the user to sign up or
            // log in first.
            navigation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            navigation.navigation()
            CustomToast.showPlain(
                hostActivity,
                hostActivity.getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst)
            )
        } else {
            // 已登录并且是正常盘，弹出升级弹窗
            val params: MutableMap<String, Any?> = HashMap()
            // The same params map, with the raw message as the reason, is sent with both the
            // trigger event and the show event.
            params["reason"] = message
            webPluginHost.getService(StatisticsService::class.java).trackEvent("client_trigger_upgrade_dialog", params)
            // A null message shows as empty dialog text but reaches the action listener unchanged.
            val upgradeDialog = ConfirmDialog(hostActivity, message.orEmpty(),
                LevelTipActionListener(this, message, source))

            // Only the cloze_deletion source in the cloze_deletion_activity_B group queries the
            // paywall red dot. That result arrives asynchronously on the main thread, so the
            // dialog below is shown without waiting for it.
            if ("cloze_deletion" == source) {
                if (AbConfigGroup.isInGroup("cloze_deletion_activity_B")) {
                    ServiceLocator.get(EnvironmentProvider::class.java)
                            .createService(UserApi::class.java)
                            .findRedDot(RedDotBiz(RedDotBiz.BIZ_CLOZE_DELETION_PAYWALL))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                    BooleanResponseCallback(upgradeDialog, 0),
                                    LevelTipIgnoreErrorSubscriber(this, hostActivity)
                            )
                }
            }

            Log.i(TAG, "show upgradeToVipDialog account level " + account.level)
            upgradeDialog.show()
            webPluginHost.getService(StatisticsService::class.java).trackEvent("client_upgrade_dialog_show", params)
        }

        return null
    }

    /**
     * Requests VIP time on an IO thread and hands the response to onClaimResult on the main
     * thread. The cloze_activity_click scene is reported right away, without waiting for the
     * response.
     */
    fun requestLevelTip() {
        ServiceLocator.get(EnvironmentProvider::class.java)
                .createService(UserApi::class.java)
                .gainVip()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        { onClaimResult(it) },
                        LevelTipNoopErrorSubscriber(this, webPluginHost.activity2)
                )
        TraceReporter.reportScene("cloze_activity_click")
    }

    fun onClaimResult(result: NetBooleanResponse?) {
        // A null response or false data shows the failure toast for 3000 ms and returns before any
        // account sync.
        if (result == null || !result.data) {
            CustomToast.showSuccess(webPluginHost.activity2, "领取失败", 3000)
            return
        }
        // The account is refreshed on success before the dialog is built.
        ServiceLocator.get(AccountService::class.java).syncUserInfo()
        val builder = CommonAlertDialog.Builder(webPluginHost.activity2)
        builder.setTitle("你已获得 3 天会员")
        builder.setMessage("分享使用体验，还能再得一个月会员")
        builder.setRightText("了解活动")
        builder.setLeftText("我一定参与")
        // Only the right button gets a listener, OpenHelpDocAction; the left button gets text
        // only.
        builder.setRightListener(OpenHelpDocAction.INSTANCE)
        builder.setMessageGravity(Gravity.CENTER)
        builder.setCancelable(true)
        builder.create().show()
    }

    /**
     * Opens ProActivity2 with from as its extra. A null activity2 or a failed start is rethrown
     * wrapped in RuntimeException.
     */
    fun jumpToUpgrade(source: String?, from: String?) {
        Log.i(TAG, "jumpToUpgrade")
        try {
            val activity: Context = webPluginHost.activity2!!
            val navigation = Intent(activity, ProActivity2::class.java)
            navigation.putExtra("from", from)
            activity.startActivity(navigation)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    override fun setWebPluginHost(webPluginHost: WebPluginHost) {
        this.webPluginHost = webPluginHost
    }

    /**
     * Defers to the WebPlugin interface's default behaviour.
     */
    override fun onBackPressed(): Boolean {
        return super<WebPlugin>.onBackPressed()
    }

    override fun onDestroy() {
    }

    companion object {
        private const val TAG = "LevelTipHandler"
    }
}
