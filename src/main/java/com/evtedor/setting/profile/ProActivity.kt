/*
 * Shows the paid membership page: three purchase plans, an image carousel, agreement consent, the
 * current membership expiry and, once an auto-renew subscription is found, its renewal details.
 * onCreate wires the views, loads plan prices from the cached "setting_price" JSON and starts a
 * subscription check. A plan tap sets payPlanIndex. The submit button goes through an agreement
 * dialog and a pay type dialog before startPay picks one of three server order calls and hands the
 * result to the WeChat or Alipay SDK. Results return through uiHandler (Alipay),
 * handleWeChatPayResult, or polling of checkSubscribe; each ends in showPaySuccess and an account
 * refresh, and trackParams is shared by every analytics event.
 */
package com.evtedor.setting.profile

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.p_2
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.reactnative.modules.wx.WeChatModule

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.setting.PriceSettingResponse
import com.evtedor.app.editor.plugin.toolbar.panel.RequestUtils
import com.evtedor.app.editor.pluginhost.AccountLoginCallback
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.ScreenUtil
import com.evtedor.setting.R
import com.evtedor.setting.account.model.AliPayOrderResponse
import com.evtedor.setting.account.model.CreateSubscribeParams
import com.evtedor.setting.account.model.CreateSubscribeResponse
import com.evtedor.setting.account.model.NewSubscribeResponse
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import app.analytics2.TraceReporter
import app.setting.api.AccountApi
import io.reactivex.android.schedulers.AndroidSchedulers
import app.bralevia.SettingsStore
import app.widgets.CommonAlertDialog

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Timer

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The activity is its own click listener for most views, so onClick dispatches by view id. A few
 * views get separate ProActivityClickListener instances instead.
 */
class ProActivity : BaseActivity(), View.OnClickListener {
    /**
     * Resolved when the activity object is constructed, so it is available to every later network
     * call without a null check.
     */
    private val apiService = getService(EnvironmentProvider::class.java)
    private lateinit var scrollView: ScrollView
    private lateinit var expireAt: TextView
    private lateinit var expireContainer: View
    private lateinit var manageSubscribe: TextView

    private lateinit var product0Container: View
    private lateinit var product0Name: TextView
    private lateinit var label0: TextView
    private lateinit var product0Price: TextView
    private lateinit var product0OriginPrice: TextView

    private lateinit var product1Container: View
    private lateinit var product1Name: TextView
    private lateinit var label1: TextView
    private lateinit var product1Price: TextView
    private lateinit var product1OriginPrice: TextView

    private lateinit var product2Container: View
    private lateinit var product2Name: TextView
    private lateinit var label2: TextView
    private lateinit var product2Price: TextView
    private lateinit var product2OriginPrice: TextView

    private lateinit var bottomBar: View
    private lateinit var bottomBarShadow: View
    private lateinit var submitButton: TextView
    private lateinit var agreementText: TextView
    private lateinit var autoRenewAgreementText: TextView
    private lateinit var autoRenewLeftText: TextView

    private lateinit var agreementCheckContainer: View
    private lateinit var agreementCheckbox: ImageView

    private lateinit var refreshHint: TextView
    private lateinit var agreementHint: TextView
    private lateinit var autoRenewHint: TextView
    private lateinit var indicatorContainer: LinearLayout

    private lateinit var sheetClose: View
    private lateinit var autoRenewContainer: View
    private lateinit var nextPayMoney: TextView
    private lateinit var nextPayDay: TextView
    private lateinit var payType: TextView
    private lateinit var payMethod: TextView
    private lateinit var howToCancelHint: TextView

    private lateinit var mask: View

    private lateinit var pager: ViewPager
    private lateinit var pagerAdapter: ImagePagerAdapter

    /**
     * 0 is the monthly plan, 1 the yearly plan and 2 the three-year plan. It starts at 1 to match
     * the selectPlan(1) call in onCreate, and startPay and handleWeChatPayResult both read it.
     */
    private var payPlanIndex = 1
    /**
     * Gates submitOrder. While false, the agreement dialog is shown instead of the pay type
     * dialog.
     */
    private var agreementChecked = false
    /**
     * Set only by a tap on the refresh hint. onAccountChanged then shows a one-time toast and
     * clears it.
     */
    private var refreshRequested = false

    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Formats the renewal date in the auto-renew sheet as year-month-day with dashes.
     */
    private val dateFormat2 = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Set from the "from" extra in onCreate. It is used as an analytics key suffix and passed to
     * the VIP view report.
     */
    lateinit var fromSource: String

    var accountListener = AccountLoginCallback(this)

    /**
     * One map is reused for every analytics event and is never cleared. Keys added earlier, such
     * as payType or fail_/success_ entries, are still sent with later events.
     */
    private val trackParams = HashMap<String, Any>()
    lateinit var statisticsService: StatisticsService

    private val pageShowEvent = "client_member_page_show"
    private val clickPayEvent = "client_member_clickpay"
    private val payResultEvent = "client_member_pay_result"

    /**
     * Stays null when no price JSON is cached. onCreate then finishes the activity.
     */
    private var priceSetting: PriceSettingResponse? = null

    /**
     * Runs on the main looper, so the Alipay result posted from the background payment thread can
     * touch views and show toasts safely.
     */
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // what 0 is the only message sent, by payWithAliPay, and obj is the result map
                // returned by PayTask.payV2.
                0 -> {
                    val resultStatus = (msg.obj as Map<*, *>)["resultStatus"] as String?
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPaySuccess()
                        refreshAccount()
                    } else {
                        // A failure key carries the entry source as its suffix. For example, from
                        // "menu" it adds "fail_menu" = 1 before the result event is sent.
                        trackParams["fail_$fromSource"] = 1
                        statisticsService.trackPage(
                            payResultEvent,
                            trackParams
                        )
                        Toast.makeText(this@ProActivity, "支付失败", Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun getDefaultStatusBarColor(): Int {
        return R.color.widgets_black_color
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.setting_activity_pro)
        // The fallback means fromSource is never null. The emptiness check below only skips an
        // extra that was explicitly "".
        fromSource = intent.getStringExtra("from") ?: "unknown"
        if (!TextUtils.isEmpty(fromSource)) {
            // The source itself becomes a tracking key with value 1, so every later event from
            // this page carries it.
            trackParams[fromSource] = 1
        }
        // Must be assigned before any trackPage call, including the ones in uiHandler and the pay
        // paths.
        statisticsService = getService(StatisticsService::class.java)

        scrollView = findViewById(R.id.scrollView)
        expireAt = findViewById(R.id.setting_pro_expire_at)
        expireContainer = findViewById(R.id.setting_pro_expire_at_container)
        manageSubscribe = findViewById(R.id.setting_manage_subscribe)

        product0Container = findViewById(R.id.product_0_container)
        product0Name = findViewById(R.id.product_0_name)
        label0 = findViewById(R.id.label_0)
        product0Price = findViewById(R.id.product_0_price)
        product0OriginPrice = findViewById(R.id.product_0_origin_price)

        product1Container = findViewById(R.id.product_1_container)
        product1Name = findViewById(R.id.product_1_name)
        label1 = findViewById(R.id.label_1)
        product1Price = findViewById(R.id.product_1_price)
        product1OriginPrice = findViewById(R.id.product_1_origin_price)

        product2Container = findViewById(R.id.product_2_container)
        product2Name = findViewById(R.id.product_2_name)
        label2 = findViewById(R.id.label_2)
        product2Price = findViewById(R.id.product_2_price)
        product2OriginPrice = findViewById(R.id.product_2_origin_price)

        bottomBar = findViewById(R.id.bottom_bar)
        bottomBarShadow = findViewById(R.id.bottom_bar_shadow)

        submitButton = findViewById(R.id.setting_pro_submit)
        agreementText = findViewById(R.id.agreement_text)
        autoRenewAgreementText = findViewById(R.id.auto_renew_agreement_text)
        autoRenewLeftText = findViewById(R.id.autoRenewLeftText)
        agreementCheckContainer = findViewById(R.id.agreement_check_container)
        agreementCheckbox = findViewById(R.id.agreement_checkbox)
        refreshHint = findViewById(R.id.setting_pro_hint_refresh)
        agreementHint = findViewById(R.id.setting_pro_hint_agreement)
        autoRenewHint = findViewById(R.id.setting_pro_hint_auto_renew)
        indicatorContainer = findViewById(R.id.indicator_container)

        sheetClose = findViewById(R.id.pro_sheet_close)
        autoRenewContainer = findViewById(R.id.auto_renew_container)
        nextPayMoney = findViewById(R.id.next_pay_money)
        nextPayDay = findViewById(R.id.next_pay_day)
        payType = findViewById(R.id.pay_type)
        payMethod = findViewById(R.id.pay_method)
        howToCancelHint = findViewById(R.id.hint_sheet_how_to_cancel)

        sheetClose = findViewById(R.id.pro_sheet_close)
        mask = findViewById(R.id.mask)

        pager = findViewById(R.id.pager)
        val pageList = ArrayList<Int>()
        pageList.add(R.drawable.setting_pro_pager_0)
        pageList.add(R.drawable.setting_pro_pager_1)
        pageList.add(R.drawable.setting_pro_pager_2)
        pagerAdapter = ImagePagerAdapter(this, pageList)
        pager.adapter = pagerAdapter

        findViewById<View>(R.id.pro_close).setOnClickListener(this)
        product0Container.setOnClickListener(this)
        product1Container.setOnClickListener(this)
        product2Container.setOnClickListener(this)

        agreementCheckContainer.setOnClickListener(this)
        refreshHint.setOnClickListener(this)
        agreementHint.setOnClickListener(this)
        autoRenewHint.setOnClickListener(this)
        agreementText.setOnClickListener(this)
        submitButton.setOnClickListener(this)

        // Index 0 is handed to ProActivityClickListener to tell its cases apart. The close button
        // of the auto-renew sheet and the manage button below share that class with different
        // indexes.
        sheetClose.setOnClickListener(
            ProActivityClickListener(
                this, 0
            )
        )
        mask.setOnClickListener(this)
        manageSubscribe.setOnClickListener(
            ProActivityClickListener(
                this, 1
            )
        )

        // Registered here and removed in onDestroy. Both calls must stay paired so the callback
        // does not outlive the activity.
        getService(AccountService::class.java).addAccountCallback(accountListener)

        // Clears every plan highlight first, because selectPlan only styles the plan it selects.
        // This leaves the yearly plan, index 1, shown as chosen.
        resetPlanSelection()
        selectPlan(1)

        try {
            // wxAppId and the WeChat registration live in the companion object, so the manifest
            // lookup and registerApp run at most once per process while they succeed. If the
            // WX_APPID meta-data is missing, an Error is thrown and the activity crashes.
            if (wxAppId == null) {
                val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                if (appInfo.metaData.containsKey("WX_APPID")) {
                    wxAppId = appInfo.metaData["WX_APPID"].toString()
                } else {
                    throw Error("meta-data WX_APPID not found in AndroidManifest.xml")
                }
            }
            // If registerApp returns false, wxRegistered stays false and the next onCreate creates
            // and registers a fresh API object.
            if (!wxRegistered) {
                wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false)
                wxRegistered = wxApi.registerApp(wxAppId)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            throw Error(e)
        }

        // Counts as the first call toward checkSubscribe's limit of ten. false means a found
        // subscription will not be reported as a new payment.
        checkSubscribe(false)
        window.navigationBarColor = -15066598
        val window = window
        val decorView = window.decorView
        val insetsController: WindowInsetsController?
        val windowInsetsControllerCompat: WindowInsetsControllerCompat? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insetsController = window.insetsController
            if (insetsController != null) WindowInsetsControllerCompat.toWindowInsetsControllerCompat(insetsController) else null
        } else {
            WindowInsetsControllerCompat(window, decorView)
        }
        windowInsetsControllerCompat?.a(false)

        submitButton.paint.isFakeBoldText = true
        product0Price.paint.isFakeBoldText = true
        product0Name.paint.isFakeBoldText = true

        product1Price.paint.isFakeBoldText = true
        product1Name.paint.isFakeBoldText = true

        product2Price.paint.isFakeBoldText = true
        product2Name.paint.isFakeBoldText = true

        findViewById<TextView>(R.id.desc_title).paint.isFakeBoldText = true
        findViewById<TextView>(R.id.desc_node).paint.isFakeBoldText = true
        findViewById<TextView>(R.id.desc_export).paint.isFakeBoldText = true
        findViewById<TextView>(R.id.desc_recycle).paint.isFakeBoldText = true
        findViewById<TextView>(R.id.desc_offline).paint.isFakeBoldText = true

        updateVipState(true)

        // The cached price JSON is parsed only when non-empty. A missing or empty value leaves
        // priceSetting null.
        var settingJson = SettingsStore["setting_price", ""] as String?
        if (!TextUtils.isEmpty(settingJson)) {
            priceSetting = Gson().fromJson(
                settingJson,
                PriceSettingResponse::class.java
            )
        }
        val setting = priceSetting
        if (setting == null) {
            // finish() does not return from onCreate, so the span and listener setup below still
            // runs before the activity closes.
            finish()
        } else {
            product0Name.text = "连续包月"
            product0Price.text = "¥${setting.getOne_month_android()}"
            product0OriginPrice.text = "¥16"
            product0OriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            label0.visibility = View.INVISIBLE

            product1Name.text = "连续包年"
            product1Price.text = "¥${setting.getOne_year_android()}"
            product1OriginPrice.text = "¥144"
            // The saving is twelve months at 12 minus the yearly price. For example, a yearly
            // price of 98 gives "立省 ¥46".
            label1.text = "立省 ¥${12 * 12 - setting.getOne_year_android()}"
            product1OriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

            product2Name.text = "购买3年"
            product2Price.text = "¥${setting.getThree_year_android()}"
            // The same formula over three years: 432 minus the three-year price. For example, a
            // price of 288 shows a saving of 144.
            label2.text = "立省 ¥${12 * 12 * 3 - setting.getThree_year_android()}"
            product2OriginPrice.text = "¥${12 * 12 * 3}"
            product2OriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Characters 19 up to 25 are the six-character phrase "刷新付款状态" after the space, so only
        // that phrase is coloured. The whole TextView is the tap target, through its click
        // listener.
        var refreshHintText = SpannableString("若付款之后高级版有期效未更新，请尝试 刷新付款状态；")
        refreshHintText.setSpan(
            ForegroundColorSpan(-13668113),
            19,
            25,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        refreshHint.text = refreshHintText

        // the same color span is set on both hints below
        val linkColorSpan = ForegroundColorSpan(-13668113)
        // The span from index 9 up to 21 covers the bracketed agreement title, including both
        // book-title brackets.
        agreementHint.text = SpannableString("购买即视为您同意 《幕布高级会员服务协议》并同意按约开通幕布高级版会员服务")
            .also { spannableString ->
                spannableString.setSpan(
                    linkColorSpan,
                    9, 21,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        // Indices 0 to 8 span the full eight-character text, so the whole hint takes the colour.
        autoRenewHint.text = SpannableString("如何取消自动订阅").also { spannableString ->
            spannableString.setSpan(
                linkColorSpan,
                0, 8,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Keeps the dot indicator in step with swipes. updateIndicator(0) draws the initial state,
        // because the listener only reacts to later page changes.
        pager.addOnPageChangeListener(PageChangeListener(this))
        updateIndicator(0)

        // Indices 31 up to 37 are the last six characters, "取消自动续费", on the second line. The
        // underline, the CancelProLinkSpan and the colour all cover exactly that range.
        var howToCancelSpan = SpannableString("取消自动订阅不会影响当前有效期内高级会员功能使用\n点此查看如何取消自动续费").also {
            it.setSpan(
                UnderlineSpan(), 31, 37,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.setSpan(
                CancelProLinkSpan(this), 31, 37,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.setSpan(
                ForegroundColorSpan(-13668113), 31, 37,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        howToCancelHint.text = howToCancelSpan
        // LinkMovementMethod routes taps inside the text to clickable spans. Without it, taps on
        // the span range set above would not reach it.
        howToCancelHint.movementMethod = LinkMovementMethod.getInstance()

        agreementText.setOnClickListener(
            ProActivityClickListener(
                this, 2
            )
        )
        autoRenewAgreementText.setOnClickListener(
            ProActivityClickListener(
                this, 3
            )
        )

        // Runs once here for the starting orientation. onConfigurationChanged reruns it on
        // rotation.
        updateBottomBarLayout()

        // The callback is registered with the module, and onDestroy removes it. Index 1 sets it
        // apart from the listener instance created for the pay type dialog.
        WeChatModule.setPayCallback(
            WeChatPayResultListener(
                this, 1
            )
        )

        statisticsService.trackPage("会员页_打开", trackParams)
        statisticsService.trackPage(pageShowEvent, trackParams)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBottomBarLayout()
    }

    /**
     * On a tablet or in landscape, the scroll view, bottom bar and auto-renew sheet take half the
     * current screen width in pixels. For example, 2400 becomes 1200. Otherwise they fill their
     * parent.
     */
    private fun updateBottomBarLayout() {
        val isLand = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (DeviceUtils.isPad(this) || isLand) {
            setViewHalfWidth(scrollView)
            setViewHalfWidth(bottomBar)
            setViewHalfWidth(autoRenewContainer)
        } else {
            setViewFullWidth(scrollView)
            setViewFullWidth(bottomBar)
            setViewFullWidth(autoRenewContainer)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getService(AccountService::class.java).removeAccountCallback(accountListener)
        WeChatModule.removePayCallback()
    }

    override fun onResume() {
        super.onResume()
        TraceReporter.setEventValue("pro")
        // 及时更新高级会员状态
        refreshAccount()
    }

    private fun refreshAccount() {
        getService(AccountService::class.java).refreshAccount()
    }

    /**
     * Any exception while updating the views is caught and printed, so a late account callback
     * cannot crash the page. updateVipState(false) avoids a second VIP view report.
     */
    fun onAccountChanged(account: AccountService.Account) {
        try {
            if (refreshRequested) {
                refreshRequested = false
                Toast.makeText(this, "已刷新", Toast.LENGTH_SHORT).show()
            }
            updateVipState(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Also dismisses any loading dialog, so an account update ends the waiting state started by a
     * payment. For a non-VIP account it hides the expiry row and asks for another account refresh.
     */
    private fun updateVipState(reportVipView: Boolean) {
        dismissLoading()
        val account = getService(AccountService::class.java).getAccount()
        val vip = account.isVip()
        val isBeyondProUser = account.isLifetimeVip()

        val dateBuilder = StringBuilder()
        if (!TextUtils.isEmpty(account.vipEndDate)) {
            dateBuilder.append(account.vipEndDate)
            // Slashes are inserted only for an eight-character value. For example, "ABCDEFGH"
            // becomes "ABCD/EFGH" after the first insert and "ABCD/EF/GH" after the second. Any
            // other length is shown unchanged.
            if (dateBuilder.length == 8) {
                dateBuilder.insert(4, "/")
                dateBuilder.insert(7, "/")
            }
        }

        if (!vip) {
            expireContainer.visibility = View.GONE
            refreshAccount()
        } else {
            expireContainer.visibility = View.VISIBLE

            // A lifetime member sees a fixed string resource instead of an end date.
            if (isBeyondProUser) {
                expireAt.text =
                    getString(R.string.MubuNative_Profile_LifeTimePro)

            } else
                expireAt.text = "会员有效期至 $dateBuilder"
        }
        // True only from onCreate, so the VIP view is reported once per page open and not on each
        // account change.
        if (reportVipView) {
            TraceReporter.reportVipView(
                account.isVip(),
                fromSource
            )
        }
    }

    /**
     * Reads widthPixels at call time, so a call after rotation uses the new width. A null view is
     * ignored.
     */
    private fun setViewHalfWidth(view: View?) {
        if (view == null) {
            return
        }
        val width = resources.displayMetrics.widthPixels
        val layoutParams = view.layoutParams
        layoutParams.width = width / 2
        view.layoutParams = layoutParams
    }

    private fun setViewFullWidth(view: View?) {
        if (view == null) {
            return
        }
        val layoutParams = view.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    /**
     * Rebuilds every dot on each call instead of updating one, so the number of dots always equals
     * the adapter's page count. The current page gets a 12×4 dp bar and the others 4×4 dp dots,
     * each with 2 dp margins on both sides.
     */
    fun updateIndicator(position: Int) {
        indicatorContainer.removeAllViews()
        for (i in 0 until pagerAdapter.count) {
            if (i == position) {
                val view = LayoutInflater.from(this).inflate(R.layout.setting_view_indicator_dot_current, null)
                val lp = LinearLayout.LayoutParams(ScreenUtil.dp2px(12), ScreenUtil.dp2px(4))
                lp.leftMargin = ScreenUtil.dp2px(2)
                lp.rightMargin = ScreenUtil.dp2px(2)
                indicatorContainer.addView(view, lp)
            } else {
                val view = LayoutInflater.from(this).inflate(R.layout.setting_view_indicator_dot, null)
                val lp = LinearLayout.LayoutParams(ScreenUtil.dp2px(4), ScreenUtil.dp2px(4))
                lp.leftMargin = ScreenUtil.dp2px(2)
                lp.rightMargin = ScreenUtil.dp2px(2)
                indicatorContainer.addView(view, lp)
            }
        }
    }

    override fun onClick(view: View) {
        // Each plan tap resets all plans before selecting, so exactly one background is
        // highlighted.
        if (view.id == R.id.product_0_container) {
            resetPlanSelection()
            selectPlan(0)
        } else if (view.id == R.id.product_1_container) {
            resetPlanSelection()
            selectPlan(1)
        } else if (view.id == R.id.product_2_container) {
            resetPlanSelection()
            selectPlan(2)
        } else if (view.id == R.id.agreement_check_container) {
            // Toggles the consent flag and swaps the checkbox image to match. submitOrder reads
            // the flag.
            agreementChecked = !agreementChecked
            agreementCheckbox.setImageResource(if (agreementChecked) R.drawable.setting_ic_pro_checkbox_checked else R.drawable.setting_ic_pro_checkbox)
        } else if (view.id == R.id.setting_pro_hint_refresh) {
            // Set before the refresh so onAccountChanged knows to show the "已刷新" toast.
            refreshRequested = true
            refreshAccount()
        } else if (view.id == R.id.setting_pro_hint_agreement) {
            openAgreementPage()
        } else if (view.id == R.id.setting_pro_hint_auto_renew) {
            getService(H5PageJumpService::class.java).openH5Page(
                15
            )
        } else if (view.id == R.id.setting_pro_submit) {
            submitOrder()
        } else if (view.id == R.id.pro_close) {
            finish()
        } else if (view.id == R.id.agreement_text) {
            openAgreementPage()
        }
    }

    fun onAgreementClick(view: View) {
        openAgreementPage()
    }

    private fun openAgreementPage() {
        getService(H5PageJumpService::class.java).openH5Page(
            11
        )
    }

    /**
     * Only the selected plan's background and label change here, so callers must call
     * resetPlanSelection first. Plans 0 and 1 show the auto-renew agreement text. Plan 2 is a
     * one-time purchase and hides it. Plan 0 shows no saving label.
     */
    private fun selectPlan(index: Int) {
        when (index) {
            0 -> {
                product0Container.setBackgroundResource(R.drawable.setting_plan_bg_selected)
                payPlanIndex = 0
                autoRenewAgreementText.visibility = View.VISIBLE
                autoRenewLeftText.visibility = View.VISIBLE
            }
            1 -> {
                label1.visibility = View.VISIBLE
                product1Container.setBackgroundResource(R.drawable.setting_plan_bg_selected)
                payPlanIndex = 1
                autoRenewAgreementText.visibility = View.VISIBLE
                autoRenewLeftText.visibility = View.VISIBLE
            }
            2 -> {
                label2.visibility = View.VISIBLE
                product2Container.setBackgroundResource(R.drawable.setting_plan_bg_selected)
                payPlanIndex = 2
                autoRenewAgreementText.visibility = View.GONE
                autoRenewLeftText.visibility = View.GONE
            }
        }
    }

    /**
     * Restores the unselected background on all three plans and hides all three labels, leaving
     * nothing selected until selectPlan runs.
     */
    private fun resetPlanSelection() {
        label0.visibility = View.GONE
        product0Container.setBackgroundResource(R.drawable.setting_plan_bg)
        product1Container.setBackgroundResource(R.drawable.setting_plan_bg)
        label1.visibility = View.GONE
        product2Container.setBackgroundResource(R.drawable.setting_plan_bg)
        label2.visibility = View.GONE
    }

    /**
     * Without consent, the dialog's confirm sets the flag and the checkbox, then calls submitOrder
     * again, which this time opens the pay type dialog. The dialog is told whether the plan
     * auto-renews, which is true for plans 0 and 1.
     */
    private fun submitOrder() {
        if (!agreementChecked) {
            val subscribe = (payPlanIndex == 0 || payPlanIndex == 1)
            val dialog = SubscriptionDialog(this, subscribe, object : SubscriptionDialog.SubscriptionListener {
                override fun onConfirm() {
                    agreementChecked = true
                    agreementCheckbox.setImageResource(R.drawable.setting_ic_pro_checkbox_checked)
                    submitOrder()
                }

                override fun onMembershipAgreementClick() {
                    getService(H5PageJumpService::class.java).openH5Page(
                        14
                    )
                }

                override fun onAutoRenewAgreementClick() {
                    openAgreementPage()
                }
            })
            dialog.show()
        } else {
            val payTypeDialog = PayTypeDialog(this)
            payTypeDialog.setPlanAndCallback(payPlanIndex, WeChatPayResultListener(this, 0))
            payTypeDialog.show()
        }
    }

    /**
     * Routes by plan and pay type. Plan 0 with any pay type, or plan 1 with Alipay, creates a
     * subscription contract. Plan 2 with Alipay creates a one-time Alipay order. Every other case,
     * such as plan 1 or 2 with WeChat Pay, creates a WeChat order.
     */
    fun startPay(payType: PayType) {
        statisticsService.trackPage(clickPayEvent, trackParams)
        // payPlanIndex：0 连续包月，1 连续包年，2 购买3年
        when {
            payPlanIndex == 0 || (payPlanIndex == 1 && payType == PayType.ALI_PAY) -> {
                val accountApi = apiService.createService(AccountApi::class.java)
                val params = CreateSubscribeParams()
                params.platform = "app"
                // The chosen pay type is stored in the shared tracking map, so every later event
                // on this page also carries it.
                trackParams["payType"] = payType.name
                if (payPlanIndex == 0) {
                    params.product_id = "com.evtedor.pro.monthly"
                    statisticsService.trackPage(
                        "会员页_付费方案_月付费_点击开通",
                        trackParams
                    )
                } else {
                    // 连续包年
                    params.product_id = "com.evtedor.vip.yearly"
                    statisticsService.trackPage(
                        "会员页_付费方案_年付费_点击开通",
                        trackParams
                    )
                }
                if (payType == PayType.ALI_PAY) {
                    params.pay_platform = "aliPay"
                    params.load_page_after_pay = "mubu://pro/payback"
                }
                // The WeChat check comes after the click event is tracked, so a click is still
                // recorded when WeChat is missing or too old and no order is created.
                if (payType == PayType.WX_PAY && !checkWeChatAvailable()) {
                    return
                }
                // The response is handled on the main thread. PayResultConsumer gets mode 0 for a
                // subscription here, and mode 1 in the Alipay order branch below.
                RequestUtils.createSingleRequest(accountApi.createSubscribe(params))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        PayResultConsumer(
                            this,
                            payType,
                            0
                        ),
                        PayFailureHandlerState2(this)
                    )
            }
            payPlanIndex == 2 && payType == PayType.ALI_PAY -> {
                val accountApi = apiService.createService(AccountApi::class.java)
                val params = CreateSubscribeParams()
                params.platform = "app"
                trackParams["payType"] = payType.name
                if (payPlanIndex == 0) {
                    params.product_id = "com.evtedor.pro.monthly"
                    statisticsService.trackPage(
                        "会员页_付费方案_月付费_点击开通",
                        trackParams
                    )
                } else if (payPlanIndex == 1) {
                    // 连续包年
                    params.product_id = "com.evtedor.pro.yearly"
                    statisticsService.trackPage(
                        "会员页_付费方案_年付费_点击开通",
                        trackParams
                    )
                } else {
                    params.product_id = "com.evtedor.vip.3year"
                    statisticsService.trackPage(
                        "会员页_付费方案_3年付费_点击开通",
                        trackParams
                    )
                }
                // Always true in this branch, because the branch is only entered with Alipay.
                if (payType == PayType.ALI_PAY) {
                    params.pay_platform = "aliPay"
                    params.load_page_after_pay = "mubu://pro/payback"
                }
                RequestUtils.createSingleRequest(accountApi.createAlipayOrder(params))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        PayResultConsumer(
                            this,
                            payType,
                            1
                        ),
                        PayFailureHandlerState3(this)
                    )
            }
            else -> {
                // Tracks the click under the plan's name before the WeChat check, so the event is
                // recorded even if the order is never created.
                trackParams["payType"] = payType.name
                when (payPlanIndex) {
                    0 -> statisticsService.trackPage(
                        "会员页_付费方案_月付费_点击开通",
                        trackParams
                    )
                    1 -> statisticsService.trackPage(
                        "会员页_付费方案_年付费_点击开通",
                        trackParams
                    )
                    2 -> statisticsService.trackPage(
                        "会员页_付费方案_3年付费_点击开通",
                        trackParams
                    )
                }
                if (payType == PayType.WX_PAY && !checkWeChatAvailable()) {
                    return
                }

                // The plan is sent as plain text, one-based. For example, payPlanIndex 2 sends
                // "3", followed by the platform "app".
                RequestUtils.createSingleRequest(
                    apiService
                        .createService(AccountApi::class.java)
                        .createWechatOrder(
                            RequestBody.create(MediaType.parse("text/plain"), (payPlanIndex + 1).toString()),
                            RequestBody.create(MediaType.parse("text/plain"), "app")
                        )
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Copies the server's prepay fields into a WeChat PayReq and sends it,
                        // using the app id read from the manifest. Any exception is caught and
                        // printed, so a bad response does not crash the page.
                        try {
                            val request = PayReq()
                            request.partnerId = it.getPartnerId()
                            request.prepayId = it.getPrepayId()
                            request.nonceStr = it.getNonceStr()
                            request.timeStamp = it.getTimeStamp()
                            request.sign = it.getSign()
                            request.packageValue = it.get_package()
                            request.appId = wxAppId
                            wxApi.sendReq(request)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, PayFailureHandlerState5(this))
            }
        }
    }

    /**
     * An errCode of 0 is the WeChat SDK's success code. It leads to the success dialog and an
     * account refresh. Any other code sends the failure events named after the currently selected
     * plan.
     */
    fun handleWeChatPayResult(resp: PayResp) {
        val planName = when (payPlanIndex) {
            0 -> "月付费"
            1 -> "年付费"
            2 -> "3年付费"
            else -> "unknown"
        }
        if (resp.errCode == 0) {
            statisticsService.trackPage("会员页_付费方案_" + planName + "_支付成功", trackParams)
            showPaySuccess()
            refreshAccount()
        } else {
            // Unlike the Alipay failure path in uiHandler, which records 1, this records 0 under
            // the same fail_ key.
            trackParams["fail_$fromSource"] = 0
            statisticsService.trackPage(payResultEvent, trackParams)
            statisticsService.trackPage("会员页_付费方案_" + planName + "_支付失败", trackParams)
        }
    }

    fun handleAliPayOrder(payType: PayType, response: AliPayOrderResponse) {
        try {
            if (payType == PayType.ALI_PAY) {
                val payParam = response.payParam
                // payV2 blocks, so it runs off the main thread
                Thread { payWithAliPay(payParam) }.start()
            }
            // Shown for every pay type, not only Alipay. updateVipState or applySubscribeResult
            // dismisses it later.
            showLoadingDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must run off the main thread, because payV2 waits for the Alipay flow to finish. The result
     * map is handed to uiHandler as message 0 for the main thread to handle.
     */
    fun payWithAliPay(orderInfo: String) {
        val result = PayTask(this).payV2(orderInfo, false)
        val message = Message()
        message.what = 0
        message.obj = result
        uiHandler.sendMessage(message)
    }

    /**
     * With WeChat Pay, the contract id is opened as a WeChat business web view request. Otherwise
     * the same field is opened as a URI with ACTION_VIEW. Either way, a loading dialog covers the
     * wait.
     */
    fun handleCreateSubscribe(payType: PayType, response: CreateSubscribeResponse) {
        try {
            if (payType == PayType.WX_PAY) {
                val req = WXOpenBusinessWebview.Req()
                req.businessType = 12
                val extras = HashMap<String, String>()
                extras["pre_entrustweb_id"] = response.pre_entrustweb_id
                req.queryInfo = extras
                wxApi.sendReq(req)
            } else {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(response.pre_entrustweb_id))
                )
            }
            showLoadingDialog()

            // Any earlier timer is cancelled first, so only one poll runs. The new task starts
            // after 1000 ms and repeats every 5000 ms until it is cancelled here or in
            // applySubscribeResult or checkSubscribe.
            countdownTimer?.cancel()
            countdownTimer = Timer()
            countdownTimer!!.schedule(
                DelayedRefreshTask(
                    this
                ), 1000, 5000
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only on a response with a product_id and an order_status of "1". It then stops polling,
     * dismisses loading, shows the manage button and fills the auto-renew sheet. Any other
     * response hides the manage button.
     */
    fun applySubscribeResult(
        reportPaySuccess: Boolean,
        newSubscribeResponse: NewSubscribeResponse?
    ) {
        try {
            if (newSubscribeResponse != null && !TextUtils.isEmpty(newSubscribeResponse.product_id)) {
                if (newSubscribeResponse.order_status.equals("1")) {
                    refreshAccount()
                    Log.e("pro", "has subscribe")
                    dismissLoading()
                    countdownTimer?.cancel()
                    manageSubscribe.visibility = View.VISIBLE

                    // Switches the expiry text from centred to left-aligned. This depends on its
                    // parent being a RelativeLayout, otherwise the cast throws and the outer catch
                    // swallows it.
                    val lp = expireAt.layoutParams as RelativeLayout.LayoutParams
                    lp.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    expireAt.layoutParams = lp

                    try {
                        // If building or formatting the date throws, the raw renewal_at value is
                        // shown instead.
                        val date = Date(newSubscribeResponse.renewal_at)
                        nextPayDay.text = dateFormat2.format(date)
                    } catch (e: Exception) {
                        nextPayDay.text = "" + newSubscribeResponse.renewal_at
                    }
                    nextPayMoney.text = "¥${newSubscribeResponse.getRenewalPriceText()}"
                    payType.text = newSubscribeResponse.productName
                    payMethod.text = newSubscribeResponse.getPayTypeText()

                    // An active subscription hides the purchase bar and its shadow, so a second
                    // purchase cannot be started from this page.
                    bottomBar.visibility = View.INVISIBLE
                    bottomBarShadow.visibility = View.INVISIBLE
                    if (reportPaySuccess) {
                        statisticsService.trackPage(
                            "会员页_付费方案_月付费_支付成功",
                            trackParams
                        )
                        showPaySuccess()
                    }
                } else {
                    Log.e("pro", "no subscribe")
                    manageSubscribe.visibility = View.GONE
                }
            } else {
                Log.e("pro", "no subscribe")
                manageSubscribe.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * checkCount is never reset in this class. Counting onCreate's call as the first, the eleventh
     * and every later call cancel the timer and dismiss loading, yet still send the request. A
     * failed request only hides the manage button.
     */
    fun checkSubscribe(needDisplayUpdateText: Boolean) {
        Log.e("pro", "check subscribe")
        checkCount++
        if (checkCount > 10) {
            countdownTimer?.cancel()
            dismissLoading()
        }
        val accountApi = apiService.createService(AccountApi::class.java)
        RequestUtils
            .createSingleRequest(accountApi.getSubscribeInfo())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    applySubscribeResult(needDisplayUpdateText, it)
                },
                {
                    manageSubscribe.visibility = View.GONE
                    it.printStackTrace()
                }
            )
    }

    /**
     * Fails with a toast if WeChat is not installed, or if its reported API level is below the
     * value compared here. Both pay paths return early on false.
     */
    private fun checkWeChatAvailable(): Boolean {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(
                this,
                "没有检测到微信，请先安装微信客户端",
                Toast.LENGTH_SHORT
            ).show()
            return false
        } else if (wxApi.wxAppSupportAPI < 553779201) {
            Toast.makeText(this, "您的微信不支持第三方接口调用", Toast.LENGTH_SHORT)
                .show()
            return false
        }
        return true
    }

    /**
     * Any dialog still showing is dismissed first, so only the newest one stays referenced by
     * loadingDialog. It is shown only while the activity is alive, because showing a dialog on a
     * finishing or destroyed activity can throw.
     */
    private fun showLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        val builder: p_2.a_2 =
            p_2.a_2(
                this
            )
        builder.c(ProgressBar(this))
        builder.b(true)
        loadingDialog = builder.a()
        loadingDialog?.window?.setBackgroundDrawableResource(R.color.space_kit_trans)
        if (!isDestroyed && !isFinishing) {
            loadingDialog?.show()
        }
    }

    /**
     * Uses the same lifecycle guard as showLoadingDialog. After the activity is destroyed, the
     * dialog is left as it is.
     */
    private fun dismissLoading() {
        if (!isDestroyed && !isFinishing) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Shared by showLoadingDialog and dismissLoading. Only the latest dialog is kept.
     */
    private var loadingDialog: Dialog? = null
    /**
     * The single subscription poll timer. It is replaced in handleCreateSubscribe and cancelled on
     * success or after the check limit.
     */
    private var countdownTimer: Timer? = null
    /**
     * Counts every checkSubscribe call for the life of this activity instance.
     */
    private var checkCount = 0

    /**
     * The success event uses the key "success_" plus the source, with value 1, then a simple
     * confirmation dialog is shown. It is reached from the Alipay, WeChat and subscription polling
     * paths.
     */
    private fun showPaySuccess() {
        trackParams["success_$fromSource"] = 1
        statisticsService.trackPage(payResultEvent, trackParams)
        val baseDialogBuilder: CommonAlertDialog.Builder =
            CommonAlertDialog.Builder(this)
        baseDialogBuilder.setTitle("支付成功")
        baseDialogBuilder.setMessage("您已成功开通高级版")
        baseDialogBuilder.setMessageGravity(Gravity.CENTER_HORIZONTAL)
        baseDialogBuilder.setRightText("我知道了")
        val dialog: CommonAlertDialog = baseDialogBuilder.create()
        dialog.show()
    }

    override fun needSetNavigationBarBySkinTheme(): Boolean {
        return false
    }

    private inner class ImagePagerAdapter constructor(
        context: Context,
        private val imageIds: List<Int>
    ) : PagerAdapter() {

        override fun getCount(): Int {
            return imageIds.size
        }

        /**
         * Identity comparison works because instantiateItem returns the ImageView itself as the
         * page key.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        /**
         * Creates one ImageView per page and adds it to the pager container. destroyItem removes
         * the same view when the pager releases that page.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(this@ProActivity)
            imageView.adjustViewBounds = true
            imageView.setImageResource(imageIds[position])
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }


    /**
     * Held per process and not per activity. A second ProActivity reuses the app id and the
     * registered WeChat API object instead of reading the manifest again.
     */
    companion object {
        private var wxAppId: String? = null
        /**
         * Assigned only in onCreate, before any pay path can run. It is read by the WeChat checks
         * and by sendReq.
         */
        private lateinit var wxApi: IWXAPI
        private var wxRegistered: Boolean = false

    }
}
