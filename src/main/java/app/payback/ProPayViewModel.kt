/*
 * Runs in-app purchases of pro products through two payment channels and hands each outcome to the
 * UI as LiveData. startPay and startSubscribe ask AccountApi.commonPay for an order. The companion
 * handlers turn the response into an SDK request, a browser intent or a page or QR URL, and report
 * the outcome through trackPaySucceeded or trackPayFailed. Subscription orders start a Timer that
 * calls pollSubscribeStatus until onSubscribeResult sees a confirmed order and cancels it.
 * shouldShowPayBack decides on its own whether a retention dialog appears when the user leaves the
 * purchase page.
 */
package app.payback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.setting.ProProduct
import com.evtedor.app.contract.setting.ProProductListResponse
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.setting.account.model.CommonPayParams
import com.evtedor.setting.account.model.CommonPayResponse
import com.evtedor.setting.account.model.NewSubscribeResponse
import com.evtedor.setting.model.PayBackShowRecord
import com.evtedor.setting.model.PopListResponse
import com.evtedor.setting.profile.PayType
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.locator.ServiceLocator
import app.settings.AppPreferences
import app.analytics2.TraceReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.live.StickyLiveData
import app.setting.api.AccountApi
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random

/**
 * Holds the last started purchase in product, payType and fromSource, plus the polling timer. The
 * LiveData fields are private and reach observers only through the get accessors. Handlers called
 * on the main thread write them with setValue; the poll-limit branch, which can run on the timer
 * thread, uses postValue.
 */
@Suppress("IllegalIdentifier", "unused", "EXPERIMENTAL_API_USAGE")
class ProPayViewModel : ViewModel() {

    /**
     * The handlers take the view model as a parameter and write its private LiveData and timer
     * fields directly, which Kotlin allows from the companion.
     */
    companion object {
        /**
         * Builds a PayReq from the server order only when partnerId is non-empty, and passes it to
         * wxApi. A null wxApi skips the send but still reports success, because that report only
         * means the order was parsed. A missing response or empty partnerId sets payFailed and
         * reports the failure with a reason text.
         */
        private fun onWxPayResponse(
            appId: String?,
            wxApi: IWXAPI?,
            viewModel: ProPayViewModel,
            product: ProProduct,
            from: String,
            commonPayResponse: CommonPayResponse?
        ) {
            // An exception while building or sending the request is reported and counted in
            // statistics, but payFailed is not set.
            try {
                val response = commonPayResponse
                if (response != null && !TextUtils.isEmpty(response.partnerId)) {
                    val request = PayReq()
                    request.partnerId = response.partnerId
                    request.prepayId = response.prepayId
                    request.nonceStr = response.nonceStr
                    request.timeStamp = response.timeStamp
                    request.sign = response.sign
                    request.packageValue = response._package
                    // appId comes from the caller, not from the server response; the other fields
                    // are copied from the order.
                    request.appId = appId
                    wxApi?.sendReq(request)

                    viewModel.trackPaySucceeded(product.productId ?: "", PayType.WX_PAY, from)
                } else {
                    // Every failure path in this class sets payFailed to false, so the emission
                    // itself is the failure signal.
                    viewModel.payFailed.setValue(false)
                    // The statistics key contains the caller's source. For example, from = "home"
                    // gives the key "fail_home" with value 0.
                    ServiceLocator.get(StatisticsService::class.java).trackReport(
                        "client_member_pay_result",
                        hashMapOf("fail_$from" to 0)
                    )
                    viewModel.trackPayFailed(product.productId
                            ?: "", PayType.ALI_PAY, from, "response/partnerId is null ")
                }
            } catch (e: Exception) {
                e.printStackTrace()

                ServiceLocator.get(StatisticsService::class.java).trackReport(
                    "client_member_pay_result",
                    hashMapOf("fail_$from" to 0)
                )
                viewModel.trackPayFailed(product.productId
                        ?: "", PayType.ALI_PAY, from, e.message ?: "unknown")
            }
        }

        /**
         * A failed status request counts as not subscribed, both in hasSubscribed and in the
         * stored key_has_subscribe flag that shouldShowPayBack reads. The throwable itself is not
         * used.
         */
        private fun onSubscribeError(viewModel: ProPayViewModel, throwable: Throwable?) {
            viewModel.hasSubscribed.setValue(false)
            AppPreferences.store().put("key_has_subscribe", false)
        }

        /**
         * Handles subscription orders. With a non-empty pre_entrustweb_id it opens the signing
         * page, through a business webview request for WX_PAY or by viewing the id as a URI for
         * other pay types, and then starts polling. Without an id it sets payFailed and reports
         * the missing field.
         */
        private fun onPreEntrustResponse(
            payType: PayType,
            wxApi: IWXAPI?,
            activity: Activity,
            viewModel: ProPayViewModel,
            product: ProProduct,
            from: String,
            commonPayResponse: CommonPayResponse?
        ) {
            try {
                val response = commonPayResponse
                if (response != null && !TextUtils.isEmpty(response.pre_entrustweb_id)) {
                    if (payType == PayType.WX_PAY) {
                        val request = WXOpenBusinessWebview.Req()
                        request.businessType = 12
                        // The server id travels in queryInfo under the key pre_entrustweb_id.
                        val info = HashMap<String, String>()
                        info["pre_entrustweb_id"] = response.pre_entrustweb_id
                        request.queryInfo = info
                        wxApi?.sendReq(request)
                    } else {
                        // For non-WX pay types the id is used as a URL. If no app can handle the
                        // intent, startActivity throws, and the outer catch reports that failure.
                        val parse = Uri.parse(response.pre_entrustweb_id)
                        val intent = Intent(Intent.ACTION_VIEW, parse)
                        activity.startActivity(intent)
                    }
                    viewModel.trackPaySucceeded(product.productId ?: "", payType, from)
                    try {
                        // Any earlier timer is cancelled first, so only one polling loop runs per
                        // view model.
                        if (viewModel.pollTimer != null) {
                            viewModel.pollTimer!!.cancel()
                        }
                        // The first tick runs after 1 s and then every 5 s, at 1 s, 6 s, 11 s and
                        // so on. Each tick passes trackReport false, so ticks never raise
                        // vipPaySuccess or report cm_subscribe_success.
                        viewModel.pollTimer = Timer()
                        // Poll the subscription state until it is confirmed
                        viewModel.pollTimer!!.schedule(object : TimerTask() {
                            override fun run() {
                                viewModel.pollSubscribeStatus(false)
                            }
                        }, 1000L, 5000L)
                        // Returning here skips the failure path below; an error while scheduling
                        // is only printed.
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }
                // Reached only when the response or its pre_entrustweb_id is empty.
                viewModel.payFailed.setValue(false)

                viewModel.trackPayFailed(product.productId
                        ?: "", payType, from, "response/pre_entrustweb_id is null")
            } catch (e2: Exception) {
                e2.printStackTrace()

                ServiceLocator.get(StatisticsService::class.java).trackReport(
                    "client_member_pay_result",
                    hashMapOf("fail_$from" to 0)
                )
                viewModel.trackPayFailed(product.productId ?: "", payType, from, e2.message
                        ?: "unknown")
            }
        }

        /**
         * Treats the subscription as active only when the response has a product_id and
         * order_status equals "1". Anything else, including a null response, clears hasSubscribed
         * and the stored key_has_subscribe flag. The request is observed on the main thread, so
         * setValue is valid here even when a timer tick started it.
         */
        private fun onSubscribeResult(
            viewModel: ProPayViewModel,
            isInternal: Boolean,
            response: NewSubscribeResponse?
        ) {
            if (response == null || TextUtils.isEmpty(response.product_id) || response.order_status != "1") {
                viewModel.hasSubscribed.setValue(false)
                AppPreferences.store().put("key_has_subscribe", false)
                return
            }
            // On confirmation, the stored flag is set and subscribeSuccess flips from the true set
            // in startPay to false. The account held by AccountService is cleared, and the polling
            // timer is cancelled so no more ticks run.
            AppPreferences.store().put("key_has_subscribe", true)
            viewModel.subscribeSuccess.setValue(false)
            ServiceLocator.get(AccountService::class.java).clearAccount()
            if (viewModel.pollTimer != null) {
                viewModel.pollTimer!!.cancel()
            }
            viewModel.hasSubscribed.setValue(true)
            viewModel.subscribeResponse.setValue(response)
            // Only calls with isInternal true raise vipPaySuccess and payBackComplete and report
            // cm_subscribe_success. These are calls of pollSubscribeStatus(true) from outside the
            // timer.
            if (isInternal) {
                viewModel.vipPaySuccess.setValue(true)
                viewModel.payBackComplete.setValue(true)

                val params = hashMapOf<String, Any?>()
                params["result"] = "success"
                params["product_id"] = viewModel.product?.productId ?: ""
                params["pay_type"] = viewModel.payType?.name ?: ""
                params["from"] = viewModel.fromSource
                TraceReporter.instance.reportEvent("cm_subscribe_success", params)
            }
        }

        /**
         * For one-off Alipay orders, runs the SDK PayTask with the server's payUrl and forwards
         * its result to the caller's handler. An empty payUrl sets payFailed.
         */
        private fun onAliPayUrlResponse(
            viewModel: ProPayViewModel,
            product: ProProduct,
            from: String,
            activity: Activity,
            handler: Handler,
            commonPayResponse: CommonPayResponse?
        ) {
            try {
                if (commonPayResponse != null && !TextUtils.isEmpty(commonPayResponse.payUrl)) {

                    // The Alipay URL is paid on a new thread, so the work stays off the main
                    // thread.
                    Thread {
                        // payV2 blocks until the payment flow returns; the handler gets what = 0
                        // with the pay result as obj.
                        val result = PayTask(activity).payV2(commonPayResponse.payUrl, false)
                        val msg = Message()
                        msg.what = 0
                        msg.obj = result
                        handler.sendMessage(msg)
                    }.start()
                    // Success is reported as soon as the thread starts, while payV2 may still be
                    // running, so it means only that the order was usable.
                    viewModel.trackPaySucceeded(product.productId ?: "", PayType.ALI_PAY, from)
                    return
                }
                viewModel.payFailed.setValue(false)

                viewModel.trackPayFailed(product.productId
                        ?: "", PayType.ALI_PAY, from, "response/payUrl is null")
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.trackPayFailed(product.productId
                        ?: "", PayType.ALI_PAY, from, e.message ?: "unknown")
            }
        }

        /**
         * Error path for the one-off order requests in startPay. Both the ALI_PAY and the
         * other-channel requests route their errors here, and the report always carries
         * PayType.ALI_PAY.
         */
        private fun onAliPayThrowable(
            viewModel: ProPayViewModel,
            from: String,
            product: ProProduct,
            throwable: Throwable?
        ) {
            viewModel.payFailed.setValue(false)
            ServiceLocator.get(StatisticsService::class.java).trackReport(
                "client_member_pay_result",
                hashMapOf("fail_$from" to 0)
            )
            viewModel.trackPayFailed(product.productId ?: "", PayType.ALI_PAY, from, throwable?.message
                    ?: "unknown")
        }

        /**
         * Error path for subscription orders from startPay. It records only payFailed and the
         * fail_ statistic; no cm_vip_purchase_orderinfo_parse event is sent.
         */
        private fun onPayError(viewModel: ProPayViewModel, from: String, throwable: Throwable?) {
            viewModel.payFailed.setValue(false)
            ServiceLocator.get(StatisticsService::class.java).trackReport(
                "client_member_pay_result",
                hashMapOf("fail_$from" to 0)
            )
        }

        /**
         * Error path for startSubscribe; it records the same two signals as onPayError.
         */
        private fun onPayResultError(
            viewModel: ProPayViewModel,
            from: String,
            throwable: Throwable?
        ) {
            viewModel.payFailed.setValue(false)
            ServiceLocator.get(StatisticsService::class.java).trackReport(
                "client_member_pay_result",
                hashMapOf("fail_$from" to 0)
            )
        }

        /**
         * Chooses which URL startSubscribe's web order publishes. WX_PAY goes to payPageUrl and
         * other types go to qrCodeUrl. Subscribe products use pre_entrustweb_id or qrcode, while
         * one-off products use payUrl. For example, an ALI_PAY subscribe product publishes
         * response.qrcode to qrCodeUrl.
         */
        private fun onPayResponse(
            payType: PayType,
            product: ProProduct,
            viewModel: ProPayViewModel,
            from: String,
            commonPayResponse: CommonPayResponse?
        ) {
            try {
                val response = commonPayResponse
                // Any non-null response counts as success, even if the chosen field is empty; only
                // a null response sets payFailed.
                if (response != null) {
                    if (payType == PayType.WX_PAY) {

                        if (product.subscribe) {

                            viewModel.payPageUrl.setValue(response.pre_entrustweb_id)
                        } else {
                            viewModel.payPageUrl.setValue(response.payUrl)
                        }
                    } else if (product.subscribe) {

                        viewModel.qrCodeUrl.setValue(response.qrcode)
                    } else {
                        viewModel.qrCodeUrl.setValue(response.payUrl)
                    }
                    viewModel.trackPaySucceeded(product.productId ?: "", payType, from)
                } else {
                    viewModel.payFailed.setValue(false)

                    viewModel.trackPayFailed(product.productId ?: "", payType, from, "not get qrcode")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ServiceLocator.get(StatisticsService::class.java).trackReport(
                    "client_member_pay_result",
                    hashMapOf("fail_$from" to 0)
                )
                viewModel.trackPayFailed(product.productId ?: "", payType, from, e.message
                        ?: "unknown")
            }
        }
    }

    /**
     * Created once per view model from the environment's service factory; every network call in
     * this class goes through it.
     */
    private val memberService: AccountApi =
        ServiceLocator.get(EnvironmentProvider::class.java).createService(AccountApi::class.java)
    /**
     * Collects each request subscription so that onCleared can dispose of them together.
     */
    private val disposables = CompositeDisposable()
    private var fromSource = ""
    /**
     * Replaced by onPreEntrustResponse and cancelled by onSubscribeResult and by
     * pollSubscribeStatus at the limit.
     */
    private var  pollTimer: Timer? = null
    /**
     * Counts pollSubscribeStatus calls over the view model's life; it is only incremented and is
     * not reset anywhere in this class.
     */
    private var pollCount  = 0
    private val qrCodeUrl = MutableLiveData<String>()
    private val subscribeResponse = MutableLiveData<NewSubscribeResponse>()
    /**
     * Set to false after any failed or unconfirmed status check, and to true after a confirmed
     * one.
     */
    private val hasSubscribed = StickyLiveData<Boolean>()
    private val subscribeSuccess = StickyLiveData<Boolean>()
    private val payFailed = StickyLiveData<Boolean>()
    private val vipPaySuccess = StickyLiveData<Boolean>()
    private val payBackComplete = StickyLiveData<Boolean>()
    /**
     * Written only by postPayBackEvent.
     */
    private val payBackEvent = StickyLiveData<PayInterruptParam>()
    private val popupVisible = MutableLiveData<Boolean>()
    /**
     * payType and product stay null until startPay runs, and the reports then fall back to empty
     * strings.
     */
    private var payType: PayType? = null
    /**
     * Receives the drawn style and its matching pop-up entry when shouldShowPayBack returns true.
     */
    private val payBackDialog = MutableLiveData<PayBackStyleWithParam>()
    private val payPageUrl = MutableLiveData<String>()
    private var product: ProProduct? = null
    /**
     * Return route sent with Alipay orders; an empty value selects the default outliner route.
     */
    private var payBackSource: String = ""

    /**
     * Disposing cancels pending requests, so their handlers no longer write LiveData after the
     * view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The accessors return the mutable holders themselves, so callers can also set values on them.
     */
    fun getPayBackDialog(): MutableLiveData<PayBackStyleWithParam> {
        return payBackDialog
    }

    fun getPayBackEvent(): StickyLiveData<PayInterruptParam> {
        return payBackEvent
    }

    fun getPayPageUrl(): MutableLiveData<String> {
        return payPageUrl
    }

    fun getPopupVisible(): MutableLiveData<Boolean> {
        return popupVisible
    }

    fun getQrCodeUrl(): MutableLiveData<String> {
        return qrCodeUrl
    }

    fun getSubscribeFlag(): StickyLiveData<Boolean> {
        return hasSubscribed
    }

    fun getSubscribeResponse(): MutableLiveData<NewSubscribeResponse> {
        return subscribeResponse
    }

    fun getSubscribeSuccess(): StickyLiveData<Boolean> {
        return subscribeSuccess
    }

    fun getPayFailed(): StickyLiveData<Boolean> {
        return payFailed
    }

    fun getVipPaySuccess(): StickyLiveData<Boolean> {
        return vipPaySuccess
    }

    fun getPayBackComplete(): StickyLiveData<Boolean> {
        return payBackComplete
    }

    /**
     * Returns true and posts a dialog to payBackDialog only when all of these hold: the account
     * exists and is neither VIP nor lifetime VIP, no subscription is stored, and the cached pop-up
     * config has purchasePageExitEetention entries. In addition, more than 60 s must have passed
     * since the last draw, and one entry must match the drawn style. Outside the 60 s window a
     * call also uses up a style and saves the record, even when no entry matches.
     */
    fun shouldShowPayBack(account: AccountService.Account?): Boolean {
        if (account == null) {
            return false
        }

        if (account.isVip) {
            return false
        }

        if (account.isLifetimeVip) {
            return false
        }

        if (AppPreferences.store().get(
                "key_has_subscribe",
                false
            ) == true
        ) {
            return false
        }
        // The pop-up config is read from preferences under key_pop_list; if it is missing, nothing
        // is shown.
        val param = AppPreferences.store().getObject("key_pop_list", PopListResponse::class.java) ?: return false
        val dataList = param.purchasePageExitEetention
        if (dataList.isNullOrEmpty()) {
            return false
        }
        // The record keeps lastShowTime, lastShowStyle and remainList across calls; a new
        // PayBackShowRecord is used when none is stored.
        var recordShow: PayBackShowRecord? = AppPreferences.store().getObject(
            "key_payback_record",
            PayBackShowRecord::class.java
        )
        if (recordShow == null) {
            recordShow = PayBackShowRecord()
        }
        val thisShowStyle: String
        // Within 60,000 ms of the last draw the style is "none" and the record is left unchanged.
        // For example, lastShowTime 100,000 and now 145,000 give a gap of 45,000, so no dialog is
        // shown.
        if (System.currentTimeMillis() - recordShow.lastShowTime <= 60_000) {
            thisShowStyle = "none"
        } else {
            var styleList = recordShow.remainList
            // Random.nextInt(size) throws on an empty list, which is why the list is refilled
            // below whenever a removal empties it.
            var selectIndex = Random.nextInt(styleList.size)
            // Pick again while the style equals the last shown one
            while (recordShow.lastShowStyle == styleList[selectIndex]) {
                selectIndex = Random.nextInt(styleList.size)
            }
            // removeAt draws without replacement, so every style in the list is used before any
            // repeats. For example, [a, b, c] becomes [a, c] after b is picked.
            thisShowStyle = styleList.removeAt(selectIndex)
            if (styleList.isEmpty()) {
                // Once the last style is taken, the list is refilled with the three default
                // styles.
                styleList = arrayListOf("red_envelope_full_screen", "regular_gradient_window", "system_style")
            }
            // The time is saved before it is known whether a matching config entry exists.
            recordShow.lastShowTime = System.currentTimeMillis()
            recordShow.remainList = styleList
            AppPreferences.store().putObject("key_payback_record", recordShow)
        }
        if (thisShowStyle == "none") {
            return false
        }
        // The first config entry whose style equals the drawn style is used; if none matches, the
        // method returns false.
        val show = dataList.firstOrNull {
            it.style == thisShowStyle
        }
        if (show != null) {
            val dialog = PayBackStyleWithParam(thisShowStyle, show)
            payBackDialog.setValue(dialog)
            return true
        }
        return false
    }

    /** Checks the subscription state; gives up after more than 10 attempts. */
    fun pollSubscribeStatus(trackReport: Boolean) {

        // Every call counts toward the limit, whether it comes from a timer tick or from outside.
        // The 11th call is the first to cancel the timer and post false to subscribeSuccess.
        pollCount++
        if (pollCount > 10) {
            if (pollTimer != null) {
                pollTimer!!.cancel()
            }
            // The poll runs on the timer's thread, so the value is posted to the main thread.
            subscribeSuccess.postValue(false)
            // Only callers that pass trackReport true report cm_subscribe_failed.
            if (trackReport) {
                val params = hashMapOf<String, Any?>()
                params["result"] = "fail"
                params["message"] = "subscribe error"
                params["product_id"] = product?.productId ?: ""
                params["pay_type"] = payType?.name ?: ""
                params["from"] = fromSource
                TraceReporter.instance.reportEvent("cm_subscribe_failed", params)
            }
        }
        // The status request is made on every call, including calls past the limit, and its result
        // is delivered on the main thread.
        disposables.add(memberService.getSubscribeInfo().compose(NetDataTransformer()).singleOrError().observeOn(AndroidSchedulers.mainThread()).subscribe(
            { response ->
                onSubscribeResult(
                    this,
                    trackReport,
                    response
                )
            }, { throwable -> onSubscribeError(this, throwable) }))
    }

    /**
     * Stores the purchase context, then sends one commonPay request. Its response handler depends
     * on product and channel: subscribe products go to onPreEntrustResponse, one-off ALI_PAY to
     * onAliPayUrlResponse, and other one-off types to onWxPayResponse. Only the Alipay path uses
     * handler, and wxAppId and iwxapi matter only for WX_PAY.
     */
    fun startPay(
        activity: Activity, handler: Handler, product: ProProduct, payType: PayType,
        iwxapi: IWXAPI?, wxAppId: String?, shouldClosePayBack: Boolean, from: String, payBack: String
    ) {

        this.payBackSource = payBack
        this.product = product
        this.payType = payType
        this.fromSource = from
        // subscribeSuccess is reset to true at the start of each purchase; onSubscribeResult or
        // the poll limit sets it to false later.
        subscribeSuccess.setValue(true)
        val productList = AppPreferences.store().getObject("key_product_list", ProProductListResponse::class.java)
        // The promotion serial comes from the cached product list; if that data is missing, an
        // empty string is sent.
        val promotionId = productList?.promotion?.promotionSn ?: ""
        if (shouldClosePayBack) {
            AppPreferences.store().put("hide_pay_interrupt_entrance", false)
        }
        if (product.subscribe) {
            var payTypeString = "aliPay"
            if (payType == PayType.WX_PAY) {
                payTypeString = "wxPay"
            }
            // Non-WX subscription orders carry a return route, which is payBackSource or the
            // default outliner route when it is empty. WX_PAY sends an empty route.
            val mallRouter = if (payType != PayType.WX_PAY) {
                if (TextUtils.isEmpty(this.payBackSource)) {
                    "outliner://pro/payback2"
                } else {
                    this.payBackSource
                }
            } else {
                ""
            }
            disposables.add(memberService.commonPay(CommonPayParams(product.subscribe, payTypeString, product.productId
                    ?: "", mallRouter
                    ?: "",
                promotionId ?: "", source = from)
            ).compose(NetDataTransformer()).singleOrError().observeOn(AndroidSchedulers.mainThread()).subscribe(
                { response ->
                    onPreEntrustResponse(
                        payType,
                        iwxapi,
                        activity,
                        this,
                        product,
                        from,
                        response
                    )
                },
                { throwable -> onPayError(this, from, throwable) }
            ))
            return
        }
        if (payType == PayType.ALI_PAY) {
            // One-off Alipay orders use the same route rule as subscription orders.
            disposables.add(memberService.commonPay(CommonPayParams(product.subscribe, "aliPay", product.productId
                    ?: "", if (TextUtils.isEmpty(payBackSource)) {
                "outliner://pro/payback2"
            } else {
                payBackSource
            }
                    ?: "",
                promotionId ?: "", source = from)
            ).compose(NetDataTransformer()).singleOrError().observeOn(AndroidSchedulers.mainThread()).subscribe(
                { response -> onAliPayUrlResponse(this, product, from, activity, handler, response) },
                { throwable -> onAliPayThrowable(this, from, product, throwable) }
            ))
            return
        }
        // Every other pay type is sent as wxPay with an empty route.
        disposables.add(memberService.commonPay(CommonPayParams(product.subscribe, "wxPay", product.productId
                ?: "", "", promotionId
                ?: "",
            source = from)).compose(NetDataTransformer()).singleOrError().observeOn(AndroidSchedulers.mainThread()).subscribe(
            { response -> onWxPayResponse(wxAppId, iwxapi, this, product, from, response) },
            { throwable -> onAliPayThrowable(this, from, product, throwable) }))
    }

    /**
     * Requests a web order (type public, device web) with the caller's promotionSn instead of the
     * cached one. It lets onPayResponse publish a page URL or QR code instead of launching an SDK.
     * It does not set product, payType or fromSource, so purchase and subscribe reports keep the
     * values from the last startPay.
     */
    fun startSubscribe(product: ProProduct, payType: PayType, promotionSn: String, from: String) {
        var payTypeString = "aliPay"
        if (payType == PayType.WX_PAY) {
            payTypeString = "wxPay"
        }
        val request = memberService.commonPay(
            CommonPayParams(product.subscribe, payTypeString, product.productId
            ?: "", "", promotionSn, type = "public", source = from, device = "web")).compose(NetDataTransformer()).singleOrError().observeOn(AndroidSchedulers.mainThread())

        // The observer is built separately so that it can be added to disposables as the
        // Disposable for this request.
        val observer = ConsumerSingleObserver<CommonPayResponse>(
            { response -> onPayResponse(payType, product, this, from, response) },
            { throwable -> onPayResultError(this, from, throwable) }
        )
        request.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Reports that an order response was usable, under the same event name as failures but with
     * result success. pay_type holds the enum itself, not its name.
     */
    private fun trackPaySucceeded(productId: String, payType: PayType, from: String) {
        val params = hashMapOf<String, Any>()
        params["result"] = "success"
        params["product_id"] = productId
        params["pay_type"] = payType
        params["from"] = from
        TraceReporter.instance.reportEvent("cm_vip_purchase_orderinfo_parse", params)
    }

    /**
     * Sends the same event as trackPaySucceeded, with result fail and the reason in message.
     */
    fun trackPayFailed(productId: String, payType: PayType, from: String, errorMessage: String) {
        val params = hashMapOf<String, Any?>()
        params["result"] = "fail"
        params["message"] = errorMessage
        params["product_id"] = productId
        params["pay_type"] = payType
        params["from"] = from
        TraceReporter.instance.reportEvent("cm_vip_purchase_orderinfo_parse", params)
    }

    /**
     * Reads the context stored by startPay and sends payType by name; values left unset before any
     * startPay are reported as empty strings.
     */
    fun trackPurchaseSucceeded() {
        val params = hashMapOf<String, Any?>()
        params["result"] = "success"
        params["product_id"] = product?.productId ?: ""
        params["pay_type"] = payType?.name ?: ""
        params["from"] = fromSource
        TraceReporter.instance.reportEvent("cm_purchase_success", params)
    }

    /**
     * Sends the same context as trackPurchaseSucceeded under the failure event, adding the
     * caller's message.
     */
    fun trackPurchaseFailed(errorMessage: String) {
        val params = hashMapOf<String, Any?>()
        params["result"] = "fail"
        params["message"] = errorMessage
        params["product_id"] = product?.productId ?: ""
        params["pay_type"] = payType?.name ?: ""
        params["from"] = fromSource
        TraceReporter.instance.reportEvent("cm_purchase_failed", params)
    }

    /**
     * Passes type and close to PayInterruptParam in that order for payBackEvent observers.
     */
    fun postPayBackEvent(close: Boolean, type: String) {
        payBackEvent.setValue(PayInterruptParam(type, close))
    }

    /**
     * The only writer of popupVisible in this class.
     */
    fun setPopupVisible(visible: Boolean) {
        popupVisible.setValue(visible)
    }
}
