/*
 * A bottom-sheet dialog where the user picks WeChat Pay or Alipay for a plan and confirms.
 * setPlanAndCallback should run before the dialog is shown, so the plan text, price and callback
 * are in place. Picking a method swaps the checkbox images, updates payType and recomputes the
 * texts, because the yearly plan's name and note depend on the method. Prices come from JSON in
 * SettingsStore, with built-in defaults. Confirming dismisses the dialog and starts payment
 * through ProActivity with the callback's activity.
 */
package com.evtedor.setting.profile

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.evtedor.app.contract.setting.PriceSettingResponse
import com.evtedor.setting.R
import app.bralevia.SettingsStore

class PayTypeDialog(mContext: Context) : BottomSheetDialog(mContext, R.style.ShareBottomDialog) {

    /**
     * Defaults to Alipay until a method is tapped. Both updatePriceTexts and onPayConfirmed read
     * it.
     */
    private var payType = PayType.ALI_PAY
    /**
     * Plan code: 0 is monthly, 1 is yearly and 2 is three-year. Any other value shows the generic
     * name with the monthly price.
     */
    private var planType: Int = 0
    /**
     * Stays null until setPlanAndCallback runs. Confirming without a callback only dismisses the
     * dialog.
     */
    private var callback: WeChatPayResultListener? = null
    private val contentView by lazy {
        LayoutInflater.from(context).inflate(R.layout.setting_dialog_pay_type,
                null)
    }
    private val wxCheckbox by lazy { contentView.findViewById<ImageView>(R.id.wxPayCheckbox) }
    private val aliCheckbox by lazy { contentView.findViewById<ImageView>(R.id.alipayCheckbox) }
    private val cancel by lazy { contentView.findViewById<ImageView>(R.id.payClose) }
    private val payBtn by lazy { contentView.findViewById<TextView>(R.id.payBtn) }
    private val wxPayLayout by lazy { contentView.findViewById<LinearLayout>(R.id.wxPayLayout) }
    private val alipayLayout by lazy { contentView.findViewById<LinearLayout>(R.id.alipayLayout) }

    private val wxPayInstallment by lazy { contentView.findViewById<TextView>(R.id.wxMonthlyNote) }

    private val planName by lazy { contentView.findViewById<TextView>(R.id.planName) }
    private val price by lazy { contentView.findViewById<TextView>(R.id.planPrice) }

    init {
        setContentView(contentView)

        // The Material bottom-sheet container may not be found, so its transparent background and
        // behaviour are only set when it exists.
        val bottomSheet: View? = this.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(R.color.ps_color_transparent)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.M(3)
            behavior.L(true)
        }

        // The literals 0 to 3 map to PayTypeClickListener's WeChat, Alipay and dismiss branches; 3
        // falls to its else, which confirms payment.
        wxPayLayout.setOnClickListener(PayTypeClickListener(this, 0))
        alipayLayout.setOnClickListener(PayTypeClickListener(this, 1))
        cancel.setOnClickListener(PayTypeClickListener(this, 2))
        payBtn.setOnClickListener(PayTypeClickListener(this, 3))

    }

    fun onAlipaySelected(view: View?) {
        aliCheckbox.setImageResource(R.drawable.setting_ic_pro_checkbox_checked)
        wxCheckbox.setImageResource(R.drawable.setting_ic_pro_checkbox)
        payType = PayType.ALI_PAY
        updatePriceTexts()

    }

    fun onWxPaySelected(view: View?) {
        wxCheckbox.setImageResource(R.drawable.setting_ic_pro_checkbox_checked)
        aliCheckbox.setImageResource(R.drawable.setting_ic_pro_checkbox)
        payType = PayType.WX_PAY
        updatePriceTexts()

    }

    /**
     * Dismisses first, then starts payment with the current payType, but only when a callback was
     * supplied.
     */
    fun onPayConfirmed(view: View?) {
        this@PayTypeDialog.dismiss()
        callback?.let {
            ProActivity.startPay(it.activity, payType)
        }
    }


    private fun updatePriceTexts() {
        // When no price JSON is stored, the hard-coded prices ¥12, ¥99 and ¥199 are kept.
        val priceJson = SettingsStore["setting_price", ""] as String
        var monthPrice = "¥12"
        var yearPrice = "¥99"
        var threeYearPrice = "¥199"
        if (!TextUtils.isEmpty(priceJson)) {
            // Each parsed field is prefixed with ¥; for example, one_year_android 88 gives "¥88".
            val priceSettingResponse = Gson().fromJson<PriceSettingResponse>(priceJson,
                PriceSettingResponse::class.java)
            monthPrice = "¥" + priceSettingResponse.one_month_android;
            yearPrice = "¥" + priceSettingResponse.one_year_android
            threeYearPrice = "¥" + priceSettingResponse.three_year_android
        }
        when (planType) {
            0 -> {
                planName.text = "高级版连续包月"
                price.text = monthPrice
            }
            1 -> {
                // Only the yearly plan's name depends on the method: Alipay shows the continuous
                // yearly name, WeChat Pay the one-year name.
                if (payType == PayType.ALI_PAY) {
                    planName.text = "高级版连续包年"
                } else {
                    planName.text = "高级版1年"
                }
                price.text = yearPrice
            }
            2 -> {
                planName.text = "高级版 3 年"
                price.text = threeYearPrice
            }
            else -> {
                planName.text = "高级版"
                price.text = monthPrice
            }
        }


        // The WeChat note is shown only for the yearly plan paid by WeChat. For example, planType
        // 1 with WX_PAY shows it, while planType 1 with ALI_PAY or planType 0 with WX_PAY hides
        // it.
        if(planType==1&&payType== PayType.WX_PAY){
            wxPayInstallment.visibility = View.VISIBLE
        }else{
            wxPayInstallment.visibility = View.GONE
        }

    }

    /**
     * Stores the callback and the plan, then refreshes the texts so the dialog shows the right
     * plan and price.
     */
    fun setPlanAndCallback(
        plan: Int,
        confirmPay: WeChatPayResultListener
    ) {
        this.callback = confirmPay
        planType = plan
        updatePriceTexts()

    }
}
