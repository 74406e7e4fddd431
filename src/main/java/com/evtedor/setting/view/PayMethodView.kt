/*
 * Lets the user choose between two pay types, WX_PAY and ALI_PAY, with each row showing a checkbox
 * image. Tapping a row first updates payType and swaps the two images so only that row looks
 * checked. It then passes the chosen type to payTypeCallback, which does nothing until a caller
 * assigns it. At construction the view reads the cached product list from AppPreferences. When
 * that list holds no latestPayPlatform, the images stay as the layout defines while payType
 * remains WX_PAY.
 */
package com.evtedor.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evtedor.app.contract.setting.ProProductListResponse
import com.evtedor.setting.R
import com.evtedor.setting.profile.PayType
import app.settings.AppPreferences

class PayMethodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Readable by callers but only changed through the two select methods.
     */
    var payType = PayType.WX_PAY
        private set

    private var wxPayLayout: LinearLayout? = null
    private var alipayLayout: LinearLayout? = null

    private var wxPayCheckbox: ImageView? = null
    private var alipayCheckbox: ImageView? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.setting_pay_method, this, true)
        wxPayLayout = rootView.findViewById(R.id.wxPayLayout)
        alipayLayout = rootView.findViewById(R.id.alipayLayout)

        wxPayCheckbox = rootView.findViewById(R.id.wxPayCheckbox)
        alipayCheckbox = rootView.findViewById(R.id.alipayCheckbox)

        wxPayLayout?.setOnClickListener {
            selectWxPay()
            payTypeCallback.invoke(PayType.WX_PAY)
        }

        alipayLayout?.setOnClickListener {
            selectAliPay()
            payTypeCallback.invoke(PayType.ALI_PAY)
        }

        val responseString = AppPreferences.getInstance().getObject("key_product_list",ProProductListResponse::class.java)
        if (responseString?.latestPayPlatform.isNullOrEmpty()) {
            //value is null or empty.
        } else {
            if (responseString?.latestPayPlatform == "") {
                selectAliPay()
            } else {
                selectWxPay()
            }
        }
    }

    private fun selectWxPay() {
        payType = PayType.WX_PAY
        wxPayCheckbox?.setImageResource(R.drawable.setting_ic_pro_checked)
        alipayCheckbox?.setImageResource(R.drawable.setting_ic_pro_checked_normal)
    }

    private fun selectAliPay() {
        payType = PayType.ALI_PAY
        alipayCheckbox?.setImageResource(R.drawable.setting_ic_pro_checked)
        wxPayCheckbox?.setImageResource(R.drawable.setting_ic_pro_checked_normal)
    }

    /**
     * Declared after init, but init only captures it in click lambdas, so it is initialised before
     * any tap can call it.
     */
    var payTypeCallback: (PayType) -> Unit = {}

}
