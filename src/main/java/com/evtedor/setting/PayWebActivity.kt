/*
 * Hosts the paid-upgrade web page and turns product choices from the page's bridge into WeChat Pay
 * or Alipay payments. initViews registers the WeChat API and the bridge callback. onCreate
 * connects ProPayViewModel's LiveData to the companion handlers and subscribes to account changes.
 * Client payments report back through the WeChat pay callback or through messages on handler. When
 * a client app can't be used, startPay falls back to a subscription and polls by clearing the
 * account and reloading the page, until an account update arrives or the poll limit is reached;
 * onDestroy stops polling and drops the account listener.
 */
package com.evtedor.setting

import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics2.TraceReporter
import cn.reactnative.modules.wx.WeChatModule
import com.luck.picture.lib.utils.ToastUtils
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.setting.ProProduct
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.facade.web.CommonWebActivity
import com.evtedor.setting.profile.PayType
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import payback.dialog.QrCodeDialog
import app.payback.ProPayViewModel
import web.ProductCallback
import app.widgets.CommonAlertDialog

/**
 * The companion-object handlers take the activity as a parameter and read and write its private
 * fields directly, so the state below is shared between instance code and companion code.
 */
@AppSkinService.Skinable
class PayWebActivity : CommonWebActivity() {


    /**
     * Set in onCreate and null before that, so companion code reaches it with safe calls and skips
     * tracking or payment if it is missing.
     */
    private var payViewModel: ProPayViewModel? = null

    /**
     * Becomes true only when registerApp succeeds, so a failed registration is retried with a
     * fresh IWXAPI on the next initViews.
     */
    private var wxRegistered = false

    /**
     * Read once from the WX_APPID manifest meta-data and reused both for registration and for
     * ProPayViewModel.startPay.
     */
    private var wxAppId: String? = null
    private var wxApi: IWXAPI? = null  // 微信支付

    /**
     * The single progress dialog: handleLoadingVisible replaces it and dismissLoadingDialog closes
     * it.
     */
    private var loadingDialog: Dialog? = null

    /**
     * 延迟轮询账户状态
     */
    private var pollCount = 0
    private val maxPollCount = 20 // 最多轮询20次
    private val pollDelayMillis: Long = 5000 // 每5秒轮询一次
    /**
     * Each run clears the account and reloads the page, then reposts itself until pollCount
     * reaches maxPollCount. Example: startPay posts it with a 5000 ms delay, so refreshes happen
     * at 5 s, 10 s, … 100 s (20 runs). The run at 105 s sees pollCount 20 and stops without
     * reposting. handleAccountUpdated and onDestroy cancel it earlier.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            if (pollCount < maxPollCount) {
                refreshAccountAndReload()
                pollCount++
                handler.postDelayed(this, pollDelayMillis) // 继续轮询
            }
        }
    }

    /**
     * Created in init so the lambda captures this activity. The same instance is added in onCreate
     * and removed in onDestroy, so the removal matches the registration.
     */
    private var accountListener: AccountService.AccountCallback
    init {
        accountListener = AccountService.AccountCallback { account ->
            handleAccountUpdated(this, account)
        }
    }
    /**
     * Kept so an account update can tell whether the WeChat QR code is still on screen.
     */
    private var payDialog: QrCodeDialog? = null

    /**
     * Suffix for statistics keys such as success_web and fail_web, and the source passed to the
     * view model.
     */
    private val from = "web"

    override fun initViews(bundle: Bundle) {
        super.initViews(bundle)

        // A lookup of the app's own package is not expected to fail, so NameNotFoundException is
        // rethrown as an Error instead of continuing without an app id.
        if (wxAppId == null) {
            val applicationInfo: ApplicationInfo
            try {
                applicationInfo = packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
            } catch (e: PackageManager.NameNotFoundException) {
                throw Error(e)
            }
            wxAppId = "${applicationInfo.metaData["WX_APPID"]}"
        }
        if (!wxRegistered) {
            wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false)
            wxRegistered = wxApi?.registerApp(wxAppId) ?: false
        }

        // Registers a pay callback bound to this activity; WeChat results it receives go to
        // handleWxPayResponse.
        WeChatModule.setPayCallback { resp ->
            handleWxPayResponse(this, resp)
        }

        webView.setBridgeCallBack(object : ProductCallback {
            override fun onProductChosen(
                product: ProProduct,
                payTypeString: String
            ) {

                // Only the one literal maps to ALI_PAY; any other string from the page, including
                // unknown values, is treated as WX_PAY.
                val payType = when (payTypeString) {
                    "" -> PayType.ALI_PAY
                    else -> {
                        PayType.WX_PAY
                    }
                }

                startPay(this@PayWebActivity, product, payType)
            }

        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers use this activity as their lifecycle owner. Pay failure and VIP pay success
        // both only close the loading dialog, and only a false value also shows a toast.
        val payViewModel = ViewModelProvider(this).get(
            ProPayViewModel::class.java
        )

        this.payViewModel = payViewModel

        payViewModel.getSubscribeSuccess().observe(this, Observer {
            handlePaySuccess(this, it)
        })

        payViewModel.getPayFailed().observe(this, Observer {
            handlePayLoadFinished(this, it)
        })

        payViewModel.getVipPaySuccess().observe(this, Observer {
            handlePayLoadFinished(this, it)
        })

        payViewModel.getPopupVisible().observe(this, Observer {
            handleLoadingVisible(this, it)
        })

        // A non-empty QR URL opens a QrCodeDialog; null or empty URLs are ignored.
        payViewModel.getQrCodeUrl().observe(this, Observer {

            showWxPayDialog(this, it)
        })

        // Account changes end polling and, while the QR dialog is open, count as a completed
        // payment (see handleAccountUpdated).
        getService(AccountService::class.java).addAccountCallback(accountListener)
    }

    /**
     * Runs on the main looper, so payment results are handled on the UI thread. It is passed to
     * ProPayViewModel.startPay and also schedules pollRunnable.
     */
    private val handler: Handler = object: Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = msg.obj as Map<String, String>

                    val resultStatus = payResult["resultStatus"]

                    // Only resultStatus 9000 takes the success branch, which shows the dialog and
                    // refreshes the account and page. Any other value, including null, takes the
                    // failure branch and records the status plus memo.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showSuccessDialog()
                        refreshAccountAndReload()

                        payViewModel?.trackPurchaseSucceeded()


                    } else {
                        dismissLoadingDialog()

                        val params = HashMap<String, Any>()
                        params["fail_$from"] = 1

                        getService(StatisticsService::class.java).trackPage(
                            "client_member_pay_result",
                            params
                        )
                        Toast.makeText(this@PayWebActivity, "", Toast.LENGTH_SHORT).show()

                        payViewModel?.trackPurchaseFailed("$resultStatus ${payResult["memo"]}")

                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Skips dismissal once the activity is finishing or destroyed, so the dialog of a departing
     * window is not touched.
     */
    private fun dismissLoadingDialog() {
        if (!isDestroyed && !isFinishing) {
            loadingDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending polls so no reload runs against a destroyed activity, and unregisters
        // the listener added in onCreate.
        handler.removeCallbacks(pollRunnable)
        getService(AccountService::class.java).removeAccountCallback(accountListener)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Closes the loading dialog first, logs success_web, then shows the confirmation alert.
     */
    private fun showSuccessDialog() {

        dismissLoadingDialog()

        val params = HashMap<String, Any>()
        params["success_$from"] = 1

        getService(StatisticsService::class.java).trackPage(
            "client_member_pay_result",
            params
        )
        val builder = CommonAlertDialog.Builder(this)
        builder.setTitle("")
        builder.setMessage("您已成功开通高级版")
        builder.setMessageGravity(Gravity.CENTER_HORIZONTAL)
        builder.setRightText("")
        builder.create().show()
    }

    /**
     * Clears the cached account and reloads the web page; used by polling and by the Alipay
     * success branch.
     */
    private fun refreshAccountAndReload() {
        getService(AccountService::class.java).clearAccount()
        webView.reload()
    }

    companion object {

        /**
         * Serves as the WeChat success errCode and as the reset value for pollCount.
         */
        const val DEFAULT_INT = 0

        /**
         * Only true shows the success dialog; false is ignored.
         */
        private fun handlePaySuccess(activity: PayWebActivity, payInfoBean: Boolean) {

            if (payInfoBean) {
                activity.showSuccessDialog()
            }
        }

        private fun handlePayLoadFinished(activity: PayWebActivity, b: Boolean) {

            activity.dismissLoadingDialog()
            if (!b) {
                ToastUtils.showToast(activity, "")
            }
        }

        /**
         * When show is true, any visible dialog is dismissed before a new cancelable, transparent
         * progress dialog replaces it, so at most one is on screen. It is shown only while the
         * activity is alive. When show is false, the current dialog is dismissed.
         */
        private fun handleLoadingVisible(activity: PayWebActivity, show: Boolean) {
            if (show) {

                // 确保之前的对话框被正确地关闭
                if (activity.loadingDialog?.isShowing == true) {
                    activity.loadingDialog?.dismiss()
                }

                // 创建一个进度对话框并显示
                val builder =
                    AlertDialog.Builder(activity)
                val progressBar = ProgressBar(activity)
                builder.setView(progressBar)
                builder.setCancelable(true)
                activity.loadingDialog = builder.create()
                // 设置窗口背景为透明
                val window: Window? = activity.loadingDialog?.window

                window?.setBackgroundDrawableResource(R.color.space_kit_trans)

                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.loadingDialog?.show()
                }

            } else {
                activity.dismissLoadingDialog()
            }

        }

        /**
         * errCode 0 is treated as success and repeats the Alipay success steps. Any other code
         * closes the loading dialog, logs the fail key and records the code with the prepay id.
         */
        private fun handleWxPayResponse(
            activity: PayWebActivity,
            resp: PayResp
        ) {

            // 微信支付回调
            if (resp.errCode == DEFAULT_INT) {

                activity.showSuccessDialog()

                activity.getService(AccountService::class.java).clearAccount()
                activity.webView.reload()

                activity.payViewModel?.trackPurchaseSucceeded()


            } else {

                activity.dismissLoadingDialog()

                ToastUtils.showToast(activity, "")

                val params = HashMap<String, Any>()
                params["fail_${activity.from}"] = DEFAULT_INT

                activity.getService(StatisticsService::class.java).trackPage(
                    "client_member_pay_result",
                    params
                )

                activity.payViewModel?.trackPurchaseFailed("wxPay: ${resp.errCode} ${resp.prepayId}")

            }

        }

        private fun showWxPayDialog(
            activity: PayWebActivity,
            payUrl: String?
        ) {

            if (!payUrl.isNullOrEmpty()) {

                val dialog = QrCodeDialog(
                    activity,
                    PayType.WX_PAY,
                    payUrl
                )
                activity.payDialog = dialog

                dialog.show()
            }

        }

        /**
         * Any account update stops polling and resets the counter. It counts as a completed
         * payment only while the QR dialog is showing: the dialog is closed, success is shown and
         * the page reloaded. Exceptions are printed and swallowed, so they do not propagate to the
         * caller.
         */
        private fun handleAccountUpdated(
            activity: PayWebActivity,
            account: AccountService.Account
        ) {

            try {
                activity.handler.removeCallbacks(activity.pollRunnable)
                activity.pollCount = DEFAULT_INT
                if (activity.payDialog?.isShowing == true) {
                    activity.payDialog?.dismiss()
                    activity.showSuccessDialog()
                    activity.webView.reload()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * params is built before the null check so each report carries productId, payType and
         * from; a null payType returns without reporting.
         */
        private fun startPay(
            activity: PayWebActivity,
            good: ProProduct,
            payType: PayType?
        ) {

            val params = HashMap<String, Any>()
            params["productId"] = good.productId ?: ""
            params["payType"] = payType?.name ?: ""
            params["from"] = activity.from

            if (payType == null) {
                return
            }

            // WeChat counts as usable only when wxApi exists, the app is installed and its
            // supported API level reaches the threshold; a client that is too old also gets a
            // toast.
            if (payType == PayType.WX_PAY) {

                var supported = false
                activity.wxApi?.let { api ->
                    if (api.isWXAppInstalled) {
                        // 微信版本需支持支付接口
                        if (api.wxAppSupportAPI >= 553779201) {
                            supported = true
                        } else {
                            Toast.makeText(
                                activity,
                                "您的微信不支持第三方接口调用",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                // 无法调起客户端支付时，改走订阅并轮询账户状态
                if (!supported) {
                    // Fallback: reports a failed request, starts a subscription and restarts
                    // polling from zero. Removing the runnable before posting keeps a single
                    // pending poll even if the user picks again.
                    params["result"] = "fail"
                    params["message"] = ""

                    TraceReporter.reportEvent("cm_vip_purchase_request", params)

                    activity.payViewModel?.startSubscribe(
                        good,
                        payType, "", activity.from
                    )
                    activity.pollCount = DEFAULT_INT
                    activity.handler.removeCallbacks(activity.pollRunnable)
                    activity.handler.postDelayed(
                        activity.pollRunnable,
                        activity.pollDelayMillis
                    )
                    return
                }
            }

            // Alipay is usable only if its package can be looked up. Any exception leaves
            // supported false and takes the same subscription-and-poll fallback as WeChat.
            if (payType == PayType.ALI_PAY) {
                var supported = false
                try {
                    activity.packageManager.getPackageInfo("com.eg.android.AlipayGphone", 1)
                    supported = true
                } catch (e: Exception) {
                }

                if (!supported) {
                    params["result"] = "fail"
                    params["message"] = ""

                    TraceReporter.reportEvent("cm_vip_purchase_request", params)

                    activity.payViewModel?.startSubscribe(
                        good,
                        payType, "", activity.from
                    )
                    activity.pollCount = DEFAULT_INT
                    activity.handler.removeCallbacks(activity.pollRunnable)
                    activity.handler.postDelayed(
                        activity.pollRunnable,
                        activity.pollDelayMillis
                    )
                    return
                }
            }

            // Reached only when the chosen client is usable. The view model receives this
            // activity's handler, the WeChat api and app id, and a return URI.
            TraceReporter.reportEvent(
                "cm_vip_purchase_request", params
            )

            activity.payViewModel?.startPay(
                activity,
                activity.handler,
                good, payType, activity.wxApi, activity.wxAppId, true, activity.from,
                "mubu://pro/paybackWeb"
            )

        }

    }

}
