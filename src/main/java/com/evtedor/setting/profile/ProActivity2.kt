/*
 * Runs the premium purchase page: it builds the plan, pay-method, rights, scene and notice views
 * into a scroll layout, shows the current account's membership state, and starts WeChat or Alipay
 * payments through ProPayViewModel. Results come back along three paths: Alipay results as Handler
 * messages, WeChat results through the WeChatModule pay callback into onWxPayResult, and
 * view-model LiveData routed by ordinal through ProActivityObserver. Account changes from
 * AccountService arrive in onAccountChanged, which stops the polling runnable, closes an open
 * pay-page dialog and redraws the header. onCreate must register its observers in the fixed
 * ordinal order, and onDestroy undoes the handler and account callback registrations.
 */
package com.evtedor.setting.profile

import android.app.Dialog
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.reactnative.modules.wx.WeChatModule

import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ToastUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.setting.ProProduct
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.util.DeviceUtils
import com.evtedor.setting.R
import com.evtedor.setting.account.model.NewSubscribeResponse
import com.evtedor.setting.view.PayMethodView
import com.evtedor.setting.view.ProNoticeView
import com.evtedor.setting.view.ProPlanView
import com.evtedor.setting.view.ProRightView
import com.evtedor.setting.view.ProSceneView
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import abtest.AbConfigGroup
import app.analytics2.TraceReporter
import app.widgets.CommonAlertDialog
import density.DensityUtils
import app.glide.CustomGlideUrl
import app.payback.PayBackStyleWithParam
import payback.dialog.BonusPayDialog
import payback.dialog.QrCodeDialog
import payback.dialog.RightsPayDialog
import payback.dialog.ServicePayDialog
import payback.dialog.SubscribeResultDialog
import app.payback.ProPayViewModel
import app.settings.AppPreferences
import viewstyle.applyStyles

/**
 * Keeps its views in nullable fields filled by findViewById in onCreate, so each view access goes
 * through a safe call and is skipped while the field is null.
 */
class ProActivity2 : BaseActivity() {

    companion object {

        /**
         * Message.what value that the Handler reads as an Alipay result; messages with any other
         * what are ignored.
         */
        const val defaultCode = 0
    }

    /**
     * Dialog opened by openPayUrl for a pay page URL; onAccountChanged treats it as a finished
     * purchase if it is still showing and swaps it for the success dialog.
     */
    private var payWebDialog: QrCodeDialog? = null

    /**
     * Polling state: pollRunnable refreshes the account at most maxPollCount times, pollIntervalMs
     * apart, so with 20 and 5000 ms the refreshes fall at 5 s, 10 s … 100 s after the start, and
     * the run at 105 s stops.
     */
    private var pollCount = 0
    private val maxPollCount = 20
    private val pollIntervalMs = 5000L

    /**
     * Bound to the main looper, so messages handled here always run on the main thread whichever
     * thread sends them; it also schedules pollRunnable.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                defaultCode -> {
                    //代表的是支付宝
                    val playLoad = msg.obj as Map<String, String>
                    // A missing key gives null, which fails TextUtils.equals and takes the failure
                    // branch.
                    val resultStatus: String? = playLoad["resultStatus"]
                    // Only the exact string 9000 counts as success.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPaySuccessDialog()
                        // Clearing the stored account is how the page asks for fresh membership
                        // data; the header itself is redrawn only in refreshAccountInfo.
                        refreshAccount()
                        payVM.trackPurchaseSucceeded()
                    } else {
                        dismissLoading()
                        val data = HashMap<String, Any>()
                        // The statistics key joins the outcome with the entry source, so from =
                        // "mine" gives "fail_mine".
                        data["fail_$from"] = 1
                        getService(StatisticsService::class.java).trackPage("client_member_pay_result", data)
                        // 判断resultStatus 为非“9000”则代表支付失败
                        Toast.makeText(this@ProActivity2, "支付失败", Toast.LENGTH_SHORT).show()
                        val errorMessage = "aliPay: $resultStatus ${playLoad["memo"]}" // 将支付宝错误信息和备忘信息组合在一起
                        payVM.trackPurchaseFailed(errorMessage)
                    }
                }
                else -> {
                }
            }
        }
    }

    private var rootLayout: LinearLayout? = null
    private var backIv: ImageView? = null
    private var autoRenewManageView: TextView? = null
    private var avatarView: RoundedImageView? = null
    private var accountNameView: TextView? = null
    private var accountDescView: TextView? = null
    private var loadingDialog: Dialog? = null

    private var agreementText: TextView? = null
    private var autoRenewAgreementText: TextView? = null
    private var agreementCheckbox: ImageView? = null
    internal var submitButton: TextView? = null
    private var productList: ProPlanView? = null

    private var payTypeView: PayMethodView? = null
    private var payCardView: LinearLayout? = null

    private var proLayout: LinearLayout? = null

    /**
     * False until the user accepts the agreement; while it is false, the buy paths show
     * SubscriptionDialog first, and its confirm action sets it through checkAgreement.
     */
    private var agreementChecked = false

    /**
     * Set by the product list's select callback; payment reads the selection from productList
     * instead.
     */
    private var selectedProduct: ProProduct? = null

    /**
     * Assigned first in onCreate; the Handler, the observers and back handling all read it, so
     * none of them may run before onCreate.
     */
    private lateinit var payVM: ProPayViewModel
    /**
     * wxAppId comes from manifest meta-data, and wxRegistered keeps onCreate from creating and
     * registering the API twice on the same instance.
     */
    private var wxAppId: String? = null
    private var wxApi: IWXAPI? = null
    private var wxRegistered = false
    /**
     * Kept in a field so that onDestroy removes the same instance that onCreate added.
     */
    private var accountObserver: AccountService.AccountCallback = AccountService.AccountCallback { onAccountChanged(it) }
    /**
     * Last account read by refreshAccountInfo; onBackPressed uses it to decide whether leaving is
     * allowed.
     */
    private var account: AccountService.Account? = null
    /**
     * Latest subscription details from the view model; onSubscribeInfoClick shows nothing while it
     * is null.
     */
    private var subscribeResponse: NewSubscribeResponse? = null
    private var scrollView: NestedScrollView? = null
    /**
     * Makes the explored event fire at most once per activity instance.
     */
    private var exploreReported = false
    /**
     * Entry source from the intent extra "from", empty if the extra is absent; every statistics
     * event here uses it as a key or a value.
     */
    private var from: String = ""

    /**
     * Sets the accepted state and the checked icon without logging the toggle event; called once
     * the user confirms SubscriptionDialog or acceptance already holds.
     */
    private fun checkAgreement() {
        agreementChecked = true
        val res = R.drawable.setting_ic_pro_checked
        agreementCheckbox?.setImageResource(res)
    }

    private fun dismissLoading() {
        // Dismissal is skipped while the activity is finishing or destroyed, because the dialog's
        // window may already be gone.
        if (!isDestroyed && !isFinishing) {
            loadingDialog?.dismiss()
        }
    }

    private fun updateLayoutWidth() {
        val configuration = resources.configuration
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Phones in portrait fill the screen; tablets or landscape use half the screen width, so a
        // 2400 px wide display gives a 1200 px root.
        if (!DeviceUtils.isTablet(this) && !isLandscape) {
            rootLayout?.apply {
                val lp = layoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = lp
            }
        } else {
            rootLayout?.apply {
                val lp = layoutParams
                val screenWidth = resources.displayMetrics.widthPixels
                lp.width = screenWidth / 2
                layoutParams = lp
            }
        }
    }

    /**
     * Observer ordinal 2: true swaps the pay card for the auto-renew management entry, and false
     * shows the pay card again.
     */
    private fun updateSubmitVisibility(visible: Boolean) {
        if (visible) {
            autoRenewManageView?.visibility = View.VISIBLE
            payCardView?.visibility = View.GONE
        } else {
            autoRenewManageView?.visibility = View.GONE
            payCardView?.visibility = View.VISIBLE
        }
    }

    /**
     * Besides showing the fixed success message, it hides the loading dialog and logs a
     * success_<from> page event.
     */
    private fun showPaySuccessDialog() {
        dismissLoading()
        val data = HashMap<String, Any>()
        data["success_$from"] = 1
        getService(StatisticsService::class.java).trackPage("client_member_pay_result", data)
        val builder = CommonAlertDialog.Builder(this)
        builder.setTitle("支付成功")
        builder.setMessage("您已成功开通高级版")
        builder.setMessageGravity(Gravity.CENTER_HORIZONTAL)
        builder.setRightText("我知道了")
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Only clears the account held by AccountService; it does not redraw this page.
     */
    private fun refreshAccount() {
        val accountService = getService(AccountService::class.java)
        accountService.clearAccount()
    }

    /**
     * Redraws the name, status line and avatar from AccountService's current account; with no
     * account, nothing changes except that the loading dialog closes. reportExp is true only on
     * the call from onCreate, so the vip view is reported once per page open.
     */
    private fun refreshAccountInfo(reportExp: Boolean) {
        dismissLoading()
        val accountService = getService(AccountService::class.java)
        account = accountService.account
        account?.let {
            accountNameView?.text = it.name
            // The stored flag may come back null; it is then treated as false.
            var isAutoSubscribeRecently = AppPreferences.getInstance().get("key_has_subscribe", false)
            if (isAutoSubscribeRecently == null) {
                isAutoSubscribeRecently = false
            }
            if (it.isVip) {
                if (it.isLifetimeVip) {
                    accountDescView?.text = "终身会员"
                } else if (it.vipLeftDays() <= 6 && !isAutoSubscribeRecently) {
                    accountDescView?.text = "高级版将于${it.vipEndShowText}到期，购买后有效期顺延"
                } else {
                    accountDescView?.text = "高级版有效期至${it.vipEndShowText}"
                }
            } else if (it.isVipExpired) {
                accountDescView?.text = "好久不见，高级版已于${it.vipEndShowText}过期"
            } else {
                accountDescView?.text = "尚未开通高级版，无法享受权益"
            }
            val av = avatarView
            if (av != null) {
                // A null or empty photo loads the bundled default avatar; otherwise the default
                // serves only as a placeholder while the URL loads.
                if (TextUtils.isEmpty(it.photo)) {
                    Glide.with(this)
                        .asBitmap()
                        .load(R.drawable.setting_ic_default_avatar)
                        .into(av)
                } else {
                    Glide.with(this)
                        .asBitmap()
                        .load(CustomGlideUrl(it.photo))
                        .placeholder(R.drawable.setting_ic_default_avatar)
                        .into(av)
                }
            }
            if (reportExp) {
                TraceReporter.reportVipView(it.isVip, from)
            }
        }
    }

    /**
     * Observer ordinal 0: only true shows the success dialog, and false is ignored.
     */
    private fun observePaySuccess(success: Boolean) {
        if (success) {
            //展示支付成功
            showPaySuccessDialog()
        }
    }

    /**
     * Observer ordinal 3: any value hides the loading dialog, and false also shows a failure
     * toast.
     */
    private fun observePayResult(success: Boolean) {
        dismissLoading()
        if (!success) {
            ToastUtils.showToast(this, "支付失败")
        }
    }

    /**
     * Observer ordinal 4: true opens the subscription details dialog, if details have arrived.
     */
    private fun observeSubscribeDialog(show: Boolean) {
        if (show) {
            onSubscribeInfoClick()
        }
    }

    /**
     * Calls the base back handling directly, so it skips this class's onBackPressed override and
     * its pay-back check.
     */
    internal fun closeWithoutPayBack() {
        super.onBackPressed()
    }

    /**
     * Logs the click with from as the key, then pays with whatever plan and pay type the views
     * hold now; if either is null, startPay does nothing further.
     */
    private fun payWithSelectedType() {
        val map = HashMap<String, Any>()
        map[from] = 1
        getService(StatisticsService::class.java).trackPage("client_member_clickpay", map)
        startPay(productList?.getSelectedProduct(), payTypeView?.payType)
    }

    /**
     * Does nothing when the product or the pay type is null. If the chosen app is missing or
     * unusable, it falls back to payVM.startSubscribe with an empty string and then polls the
     * account; otherwise it passes the handler that reads defaultCode messages to payVM.startPay.
     */
    private fun startPay(product: ProProduct?, payType: PayType?) {
        val props = HashMap<String, Any>()
        props.put("productId", product?.productId ?: "")
        props.put("payType", payType?.name ?: "")
        props.put("from", from)
        if (product != null && payType != null) {
            if (payType == PayType.WX_PAY) {
                // ok is true only when the API exists, WeChat is installed and its supported API
                // level reaches the threshold; an unsupported level also shows a toast, but a
                // missing app does not.
                val ok = wxApi?.takeIf { it.isWXAppInstalled }?.let { api ->
                    val supported = api.wxAppSupportAPI >= 553779201
                    if (!supported) {
                        Toast.makeText(this, "您的微信不支持第三方接口调用", Toast.LENGTH_SHORT).show()
                    }
                    supported
                } ?: false
                // Fallback path: the request is logged as failed, the subscribe call is made, and
                // polling starts after one interval.
                if (!ok) {
                    props["result"] = "fail"
                    props["message"] = "微信未安装"
                    TraceReporter.reportEvent("cm_vip_purchase_request", props)
                    payVM.startSubscribe(product, payType, "", from)
                    pollCount = 0
                    // Removing any pending run first stops a repeated attempt from running two
                    // polling chains at once, and resetting pollCount gives the new chain its full
                    // 20 tries.
                    handler.removeCallbacks(pollRunnable)
                    // 轮询账号信息，确认购买结果
                    handler.postDelayed(pollRunnable, pollIntervalMs)
                    return
                }
            }

            if (payType == PayType.ALI_PAY) {
                // getPackageInfo throws when the package is absent, so any exception counts as not
                // installed.
                val isInstalled = try {
                    packageManager.getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: Exception) {
                    false
                }
                if (!isInstalled) {
                    props["result"] = "fail"
                    props["message"] = "支付宝未安装"
                    TraceReporter.reportEvent("cm_vip_purchase_request", props)
                    payVM.startSubscribe(product, payType, "", from)
                    pollCount = 0
                    handler.removeCallbacks(pollRunnable)
                    // 轮询账号信息，确认购买结果
                    handler.postDelayed(pollRunnable, pollIntervalMs)
                    return
                }
            }
            // Reached only when no fallback returned: the request is logged without a result
            // field, and then the real payment starts.
            TraceReporter.reportEvent("cm_vip_purchase_request", props)
            payVM.startPay(this, handler, product, payType, wxApi, wxAppId, true, from, "")
        }
    }

    /**
     * Observer ordinal 1: true replaces any showing loading dialog with a new cancelable spinner
     * on a transparent window, and false dismisses it.
     */
    private fun handlePayLoading(showLoading: Boolean) {
        if (showLoading) {
            val dialog = loadingDialog
            if (dialog != null && dialog.isShowing) {
                loadingDialog?.dismiss()
            }
            // A new dialog is built each time, so loadingDialog always refers to the one currently
            // shown.
            loadingDialog = AlertDialog.Builder(this).setView(ProgressBar(this)).setCancelable(true).create().apply {
                window?.setBackgroundDrawableResource(R.color.space_kit_trans)
            }
            if (!isDestroyed && !isFinishing) {
                loadingDialog?.show()
            }
        } else {
            dismissLoading()
        }
    }

    /**
     * One observer class serves every ProPayViewModel LiveData; ordinal selects the handler and must match
     * the order registered in onCreate (0 vipPaySuccess, 1 subscribeSuccess … 8 qrCodeUrl). Each branch casts the
     * value to that LiveData's type, so a mismatched ordinal fails at the cast.
     */
    private class ProActivityObserver<T>(private val activity: ProActivity2, private val ordinal: Int) : Observer<T> {
        override fun onChanged(response: T) {
            if (ordinal == 0) {
                activity.observePaySuccess(response as Boolean)
            } else if (ordinal == 1) {
                activity.handlePayLoading(response as Boolean)
            } else if (ordinal == 2) {
                activity.updateSubmitVisibility(response as Boolean)
            } else if (ordinal == 3) {
                activity.observePayResult(response as Boolean)
            } else if (ordinal == 4) {
                activity.observeSubscribeDialog(response as Boolean)
            } else if (ordinal == 5) {
                activity.setSubscribeResponse(response as NewSubscribeResponse?)
            } else if (ordinal == 6) {
                val popType = response as PayBackStyleWithParam
                // A style that matches no branch shows no dialog; each known style pairs its
                // dialog with its own dismiss and pay actions.
                when (popType.style) {
                    "red_envelope_full_screen" -> BonusPayDialog(activity, popType.payBackDialogParam,
                        RedEnvelopeDismissAction(activity), RedEnvelopePayAction(activity)).show()
                    "regular_gradient_window" -> ServicePayDialog(activity, popType.payBackDialogParam,
                        GradientWindowDismissAction(activity), GradientWindowPayAction(activity)).show()
                    "system_style" -> RightsPayDialog(activity, popType.payBackDialogParam,
                        SystemStyleDismissAction(activity), SystemStylePriceAction(activity)).show()
                }
            } else if (ordinal == 7) {
                // Ordinal 7 opens the URL in QrCodeDialog, while ordinal 8 routes to the QR code
                // page instead.
                activity.openPayUrl(response as String?)
            } else if (ordinal == 8) {
                // A null or empty URL opens nothing.
                val url = response as String?
                if (!url.isNullOrEmpty()) {
                    activity.getService(RouteService::class.java).build("/common/web/qrCodeActivity")
                        .withString("web_url", url).navigation()
                }
            }
        }
    }

    private fun setSubscribeResponse(response: NewSubscribeResponse?) {
        subscribeResponse = response
    }

    /**
     * Stores the dialog in payWebDialog so onAccountChanged can close it; an empty URL leaves the
     * previous reference in place.
     */
    private fun openPayUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            payWebDialog = QrCodeDialog(this, PayType.WX_PAY, url)
            payWebDialog?.show()
        }
    }

    /**
     * Pays for a given product instead of the list selection; without prior acceptance, it waits
     * for SubscriptionDialog's confirm before paying.
     */
    internal fun payProductFromActivity(product: ProProduct, payType: PayType?) {
        if (agreementChecked) {
            checkAgreement()
            startPay(product, payType)
        } else {
            SubscriptionDialog(this@ProActivity2, product.subscribe) {
                checkAgreement()
                startPay(product, payType)
            }.show()
        }
    }

    /**
     * Each run refreshes the account and reschedules itself until pollCount reaches maxPollCount;
     * onAccountChanged and onDestroy cancel it early.
     */
    private val pollRunnable: Runnable = object : Runnable {
        override fun run() {
            val max = maxPollCount
            if (pollCount < max) {
                refreshAccount()
                pollCount++
                handler.postDelayed(this, pollIntervalMs)
            }
        }
    }

    /**
     * errCode 0 means success; any other code is a failure and is logged with the error code and
     * the prepay id.
     */
    fun onWxPayResult(resp: PayResp) {
        if (resp.errCode == 0) {
            showPaySuccessDialog()
            refreshAccount()
            payVM.trackPurchaseSucceeded()
        } else {
            dismissLoading()
            ToastUtils.showToast(this, "支付失败")
            val data = HashMap<String, Any>()
            data["fail_$from"] = 0
            getService(StatisticsService::class.java).trackPage("client_member_pay_result", data)
            payVM.trackPurchaseFailed("wxPay: ${resp.errCode} ${resp.prepayId}")
        }
    }

    // 账号信息变化时停止轮询，关闭支付弹窗并刷新页面
    fun onAccountChanged(account: AccountService.Account?) {
        try {
            // Any account change ends polling, whichever path started it.
            handler.removeCallbacks(pollRunnable)
            pollCount = 0
            val dialog = payWebDialog
            // A pay-page dialog still open at this point is taken as a finished purchase, so it is
            // replaced by the success dialog.
            if (dialog != null && dialog.isShowing) {
                payWebDialog?.dismiss()
                showPaySuccessDialog()
            }
            // Passing false keeps the vip view event from firing again on each change.
            refreshAccountInfo(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the click, then pays directly if the agreement is already accepted; otherwise
     * SubscriptionDialog decides, with subscribe false when no product is selected.
     */
    private fun onBuyClick() {
        TraceReporter.reportSceneValue("vippurchase_buy_click", from)
        if (agreementChecked) {
            checkAgreement()
            payWithSelectedType()
        } else {
            SubscriptionDialog(this, productList?.getSelectedProduct()?.subscribe ?: false) {
                checkAgreement()
                payWithSelectedType()
            }.show()
        }
    }

    /**
     * Flips the acceptance and its icon, and logs every toggle in either direction.
     */
    private fun toggleAgreement() {
        TraceReporter.reportScene("vippurchase_proc_check")
        agreementChecked = !agreementChecked
        val res = if (agreementChecked) {
            R.drawable.setting_ic_pro_checked
        } else {
            R.drawable.setting_ic_pro_checked_normal
        }
        agreementCheckbox?.setImageResource(res)
    }

    /**
     * Does nothing until the view model has delivered subscription details.
     */
    private fun onSubscribeInfoClick() {
        subscribeResponse?.let {
            val dialog = SubscribeResultDialog(this)
            dialog.setData(it)
            dialog.show()
        }
    }

    // 按钮循环放大缩小，吸引点击
    internal fun playPressAnimation(v: View) {
        // Each grow-and-shrink cycle takes 400 ms and ends by starting itself again, so the pulse
        // repeats with no count limit.
        v.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).withEndAction {
            v.animate().scaleX(1f).scaleY(1f).setDuration(200).withEndAction {
                playPressAnimation(v)
            }.start()
        }.start()
    }

    /**
     * Compares the window y positions of the pay card and the placeholder at the end of the
     * content; once the card's top lies below the placeholder's top, the explored event is sent,
     * and only the first time.
     */
    private fun checkExploreVisible(placeView: View) {
        val cardVisible = payCardView?.let { card ->
            val placePosition = IntArray(2)
            placeView.getLocationInWindow(placePosition)
            val cardPosition = IntArray(2)
            card.getLocationInWindow(cardPosition)
            cardPosition[1] > placePosition[1]
        } ?: false
        val isExplored = cardVisible
        if (isExplored && !exploreReported) {
            TraceReporter.reportScene("vippurchase_explored")
            exploreReported = true
        }
    }

    override fun onBackPressed() {
        // 非VIP且开启了挽留策略时，先尝试展示挽留弹窗
        val showableVip = (account?.isVip == true) || !AbConfigGroup.isEnabled("CM_POPUP_PURCHASE_ABORT_RESERVE_B")
        if (showableVip || !payVM.shouldShowPayBack(account)) {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the root width, since orientation decides between full and half width.
        updateLayoutWidth()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched before any observer registration or pay call, because all of them use it.
        payVM = ViewModelProvider(this).get(ProPayViewModel::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 内容延伸到状态栏下方
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // 设置状态栏为透明
            window.statusBarColor = Color.TRANSPARENT
        }

        setContentView(R.layout.setting_activity_pro_2)
        from = intent.getStringExtra("from") ?: ""
        // The ordinals passed here must match the branches in ProActivityObserver; changing the
        // order makes the casts there fail.
        payVM.getVipPaySuccess().run { this.observe(this@ProActivity2, ProActivityObserver(this@ProActivity2, 0)) }
        payVM.getSubscribeSuccess().run { this.observe(this@ProActivity2, ProActivityObserver(this@ProActivity2, 1)) }
        payVM.getSubscribeFlag().run { this.observe(this@ProActivity2, ProActivityObserver(this@ProActivity2, 2)) }
        payVM.getPayFailed().run { this.observe(this@ProActivity2, ProActivityObserver(this@ProActivity2, 3)) }
        payVM.getPayBackComplete().run { this.observe(this@ProActivity2, ProActivityObserver(this@ProActivity2, 4)) }
        payVM.getSubscribeResponse().run { this.observe(this@ProActivity2, ProActivityObserver(this@ProActivity2, 5)) }
        payVM.getPayBackDialog().run { this.observe(this@ProActivity2, ProActivityObserver(this@ProActivity2, 6)) }
        payVM.getPayPageUrl().run { this.observe(this@ProActivity2, ProActivityObserver(this@ProActivity2, 7)) }
        payVM.getQrCodeUrl().run { this.observe(this@ProActivity2, ProActivityObserver(this@ProActivity2, 8)) }
        // Paired with removeAccountCallback in onDestroy.
        getService(AccountService::class.java).addAccountCallback(accountObserver)
        // String interpolation turns a missing meta-data key into the text null, and a missing
        // package info is rethrown as an Error.
        wxAppId = wxAppId ?: try {
            val ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            "${ai.metaData["WX_APPID"]}"
        } catch (e: PackageManager.NameNotFoundException) {
            throw Error(e)
        }
        // Creation and registration run once per instance; wxRegistered stays false if registerApp
        // returns false.
        if (!wxRegistered) {
            wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false)
            wxRegistered = wxApi?.registerApp(wxAppId) ?: false
        }
        // WeChat pay results reach onWxPayResult through this callback.
        WeChatModule.setPayCallback { onWxPayResult(it) }
        rootLayout = findViewById(R.id.pro2Root)
        backIv = findViewById(R.id.backIv)
        autoRenewManageView = findViewById(R.id.autoRenewManageTv)
        avatarView = findViewById(R.id.accountAvatarIv)
        accountNameView = findViewById(R.id.accountNameTv)
        accountDescView = findViewById(R.id.accountDescTv)
        agreementText = findViewById(R.id.agreementText)
        autoRenewAgreementText = findViewById(R.id.autoRenewAgreementText)
        agreementCheckbox = findViewById(R.id.agreementCheckbox)
        submitButton = findViewById(R.id.settingProSubmit)
        payCardView = findViewById(R.id.payCardView)
        proLayout = findViewById(R.id.settingProLayout)
        scrollView = findViewById(R.id.proScrollView)
        submitButton?.setTypeface(null, Typeface.BOLD)

        // Content is built in code in this order: plans, pay methods, rights, scenes, notice, then
        // a 240 dp placeholder, all appended to proLayout.
        productList = ProPlanView(this)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(DensityUtils.dp2px(13).toInt(), 0, 0, 0)
        }
        productList?.layoutParams = lp
        proLayout?.addView(productList)

        payTypeView = PayMethodView(this)
        val typeLp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(DensityUtils.dp2px(18).toInt(), DensityUtils.dp2px(16).toInt(), DensityUtils.dp2px(18).toInt(), 0)
        }
        proLayout?.addView(payTypeView, typeLp)

        payTypeView?.run {
            // 配置默认样式覆盖
            this.applyStyles(fontSize = 12, unSelectedFontColor = R.color.widgets_white_color) // 可再自定义更多
        }

        val rightView = ProRightView(this)
        val rightViewLp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(DensityUtils.dp2px(18).toInt(), DensityUtils.dp2px(32).toInt(), DensityUtils.dp2px(18).toInt(), 0)
        }
        proLayout?.addView(rightView, rightViewLp)

        val sceneView = ProSceneView(this)
        val sceneViewLp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(DensityUtils.dp2px(18).toInt(), DensityUtils.dp2px(32).toInt(), DensityUtils.dp2px(18).toInt(), 0)
        }
        proLayout?.addView(sceneView, sceneViewLp)

        val noticeView = ProNoticeView(this)
        val noticeViewLp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(DensityUtils.dp2px(18).toInt(), 0, DensityUtils.dp2px(18).toInt(), 0)
        }
        proLayout?.addView(noticeView, noticeViewLp)

        // 动态创建一个占位的 View
        val placeholderView = View(this)
        // 设置占位 View 的高度
        val placeHolderLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, // 宽度与父容器一致
            DensityUtils.dp2px(240).toInt()
        )
        // 将占位 View 添加到页面
        proLayout?.addView(placeholderView, placeHolderLayoutParams)
        // Each scroll rechecks whether the pay card has passed the placeholder.
        scrollView?.viewTreeObserver?.addOnScrollChangedListener {
            checkExploreVisible(placeholderView)
        }

        backIv?.setOnClickListener {
            onBackPressed()
        }
        autoRenewManageView?.setOnClickListener {
            onSubscribeInfoClick()
        }
        agreementText?.setOnClickListener {
            WebFragment
                .args()
                .url("https://gateway.example/document?docId=9KIsuLb&type=agreement")
                .keepStatusLight(true)
                .showNavBar(true)
                .show(this)
        }
        autoRenewAgreementText?.setOnClickListener {
            WebFragment
                .args()
                .url("https://gateway.example/document?docId=rk1W1mp&type=agreement")
                .keepStatusLight(true)
                .showNavBar(true)
                .show(this)
        }
        agreementCheckbox?.setOnClickListener {
            toggleAgreement()
        }
        submitButton?.setOnClickListener {
            onBuyClick()
        }

        // 设置支付的商品
        productList?.setSelectCallback { product ->
            selectedProduct = product
        }
        // 设置支付的选择
        payTypeView?.payTypeCallback = {
            submitButton?.let { playPressAnimation(it) }
        }

        // Sets the initial width, which onConfigurationChanged recomputes later.
        updateLayoutWidth()
        // true reports the vip view event for this page open.
        refreshAccountInfo(true)
        val map = HashMap<String, Any>()
        map["source"] = from
        TraceReporter.reportEvent("vippurchase_show", map)
        val data = HashMap<String, Any>()
        data[from] = 1
        getService(StatisticsService::class.java).trackPage("client_member_page_show", data)

        // 从 Intent 中获取数据
        val product = intent.getSerializableExtra("com.evtedor.app.EXTRA_PRODUCT") as? ProProduct
        val payTypeString = intent.getStringExtra("com.evtedor.app.EXTRA_PAY_TYPE")

        Log.d("####", "Received Product: ${product?.name}")
        Log.d("####", "Received PayType: $payTypeString")

        // With both a product and a non-blank pay type in the intent, payment starts right away
        // without the agreement check; "wechat" selects WeChat, and any other value selects
        // Alipay.
        if (product != null && !payTypeString.isNullOrBlank()) {
            // 数据都解析成功，显示消息
            Toast.makeText(
                this,
                "Product: ${product.name}, PayType: $payTypeString",
                Toast.LENGTH_SHORT
            ).show()

            startPay(product, if ("wechat" == payTypeString) PayType.WX_PAY else PayType.ALI_PAY)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending polling and detaches the account callback, so neither calls into the
        // destroyed activity.
        handler.removeCallbacks(pollRunnable)
        getService(AccountService::class.java).removeAccountCallback(accountObserver)
    }

    override fun onResume() {
        super.onResume()
        // Each return to the page clears the account and asks the view model for the subscription
        // status.
        refreshAccount()
        payVM.pollSubscribeStatus(false)
        TraceReporter.setEventValue("pro")
    }
}
