/*
 * Handles cloze mask clicks coming from the web page. While AlroZaTracker allows masks, a click
 * toggles the node's mask through the web view bridge and is appended to a persisted
 * comma-separated list, which is reported and cleared once it holds ten entries. Each such click
 * also updates the tracker's daily count and first-click mark. Otherwise an upgrade ConfirmDialog
 * opens, and its ClozeUpgradeDialogListener can call fetchFreeTrial, whose claim result is shown
 * by onClaimResult.
 */
package com.evtedor.app.editor.webview.handler

import abtest.AbConfigGroup
import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import androidx.annotation.Keep
import app.network.api.UserApi
import app.alroza.AlroZaTracker
import com.google.gson.JsonObject
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.webview.BaseWebView
import com.evtedor.app.contract.webview.NativeBridge
import com.evtedor.app.facade.net.NetBooleanResponse
import com.evtedor.app.facade.net.RedDotBiz
import app.dialog2.ConfirmDialog
import app.locator.ServiceLocator
import app.settings.AppPreferences
import app.analytics2.TraceReporter
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast
import java.util.HashMap

/**
 * bridge may be null; the mask calls are then skipped, but click tracking still runs.
 */
open class MaskClickHandler constructor(val activity: Activity, private val bridge: BaseWebView?) : NativeBridge.AsyncBridgeHandler<MaskClickHandler.MaskClickData>() {

    @Keep
    class MaskClickData {
        @JvmField
        var nodeId: String? = null
        @JvmField
        var index = 0
        @JvmField
        var status = false
    }

    override fun buildResult(data: MaskClickData?): JsonObject? {
        val part = data
        // Clicks with no nodeId are dropped before any tracking or dialog.
        if (part == null || TextUtils.isEmpty(part.nodeId)) {
            return null
        }

        if (AlroZaTracker.canShowMask()) {
            // status true sends hideMask and false sends showMask, each with the node id and
            // index.
            if (part.status) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("nodeId", part.nodeId)
                jsonObject.addProperty("index", part.index)
                bridge?.callBridge(jsonObject,"hideMask")
            } else {
                val jsonObject = JsonObject()
                jsonObject.addProperty("nodeId", part.nodeId)
                jsonObject.addProperty("index", part.index)
                bridge?.callBridge(jsonObject,"showMask")
            }

            // Records 1 for a showMask click and 0 for a hideMask click.
            val status = if (!part.status) 1 else 0
            val key = "key_mask_trace_status_list"
            val manager = AppPreferences.settingsManager()
            val clickStatusString = manager.get(key, "")
            // Entries that fail toIntOrNull are dropped, so a corrupted stored value only shortens
            // the list.
            val intList =  if (!clickStatusString.isNullOrEmpty()) {
                clickStatusString.split(",").mapNotNull {
                    it.toIntOrNull()
                }.toMutableList()
            }else {
                mutableListOf()
            }
            intList.add(status)

            // Example: nine stored entries plus this click make ten, which are reported together
            // while the key is reset to empty. With fewer entries, the list is written back joined
            // by commas.
            if (intList.size >= 10) {
                val reportData = HashMap<String, Any>()
                reportData["click_record"] = intList
                TraceReporter.reportEvent("cloze_deletion_click", reportData)
                manager.put(key, "")
            } else {
                manager.put(key, intList.joinToString(","))
            }
            AlroZaTracker.incrementDailyCount()
            AlroZaTracker.markFirstClickToday()
        } else {
            // The dialog is shown at once; in the B group the red-dot lookup finishes later on the
            // main thread with index 1.
            val upgradeDialog = ConfirmDialog(activity, "免费用户每天最多点击 50 次挖空",
                ClozeUpgradeDialogListener(this)
            )
            if (AbConfigGroup.isInGroup("cloze_deletion_activity_B")) {
                ServiceLocator.get(EnvironmentProvider::class.java)
                        .createService(UserApi::class.java)
                        .findRedDot(RedDotBiz(RedDotBiz.BIZ_CLOZE_DELETION_PAYWALL))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(BooleanResponseCallback(upgradeDialog, 1), MaskClickIgnoreErrorSubscriber(this, activity))
            }
            upgradeDialog.show()
        }
        return null
    }

    fun fetchFreeTrial() {
        // Requests VIP time on an IO thread, handles the result on the main thread and reports the
        // scene immediately.
        ServiceLocator.get(EnvironmentProvider::class.java).createService(UserApi::class.java).gainVip().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ onClaimResult(it) }, MaskClickNoopErrorSubscriber(this, activity))
        TraceReporter.reportScene("cloze_activity_click")
    }

    fun onClaimResult(result: NetBooleanResponse?) {
        // A null response or false data shows the failure toast for 3000 ms. Success refreshes
        // account info before the dialog is built, and its right button uses OpenHelpDocAltAction.
        if (result == null || !result.data!!) {
            CustomToast.showSuccess(activity, "领取失败", 3000)
        } else {
            ServiceLocator.get(AccountService::class.java).syncUserInfo()
            val builder = CommonAlertDialog.Builder(activity)
            builder.setTitle("你已获得 3 天会员")
            builder.setMessage("分享使用体验，还能再得一个月会员")
            builder.setRightText("了解活动")
            builder.setLeftText("我一定参与")
            builder.setRightListener(OpenHelpDocAltAction.INSTANCE)
            builder.setMessageGravity(Gravity.CENTER)
            builder.setCancelable(true)
            builder.create().show()
        }
    }
}
