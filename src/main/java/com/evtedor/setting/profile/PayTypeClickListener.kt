/*
 * Forwards clicks inside PayTypeDialog to its handlers by type code: 0 selects WeChat Pay, 1
 * selects Alipay, 2 dismisses, and any other value confirms payment. PayTypeDialog passes these
 * codes as literals, so they must stay in step with the constants here.
 */
package com.evtedor.setting.profile

import android.view.View

/**
 * PayTypeDialog 的 View.OnClickListener，按 type 分发点击事件。
 */
class PayTypeClickListener(
    val target: PayTypeDialog,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            TYPE_PAY_WX -> target.onWxPaySelected(v)
            TYPE_PAY_ALI -> target.onAlipaySelected(v)
            TYPE_PAY_DISMISS -> target.dismiss()
            else -> target.onPayConfirmed(v)
        }
    }

    private companion object {
        const val TYPE_PAY_WX = 0
        const val TYPE_PAY_ALI = 1
        const val TYPE_PAY_DISMISS = 2
    }
}
