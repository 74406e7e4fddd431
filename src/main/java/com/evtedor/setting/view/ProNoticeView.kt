/*
 * Notice block for the membership plan page. It inflates its layout into itself, colours part of
 * the agreement sentence and the whole cancel-subscription prompt with one colour span, and
 * attaches page-jump click listeners to both text views.
 */
package com.evtedor.setting.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtedor.setting.R

/**
 * 会员套餐选择页面,注意事项
 */
class ProNoticeView : RelativeLayout {

    companion object {
        const val DEFAULT_SELECTED_INDEX = 0
    }

    private var agreeTv: TextView? = null
    private var cancelRenewTv: TextView? = null

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // With attachToRoot true, inflate returns this view, so the findViewById calls inside
        // apply search its newly added children.
        LayoutInflater.from(context).inflate(R.layout.setting_pro_notice, this, true).apply {
            agreeTv = findViewById(R.id.proNoticeAgreeTv)
            cancelRenewTv = findViewById(R.id.proCancelRenewTv)
        }

        val text = "购买即视为您同意 《简记高级会员服务协议》并同意按约开通简记高级版会员服务"
        var agreePtContentText: SpannableString = SpannableString(text)
        // The same span object is set on both strings below, and each SpannableString keeps its
        // own range for it.
        val span = ForegroundColorSpan(-13668113)
        agreePtContentText.setSpan(
            span,
            text.indexOf(""), text.indexOf("") + 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        agreeTv?.text = agreePtContentText
        // The prompt is eight characters long, so the range 0 to 8 colours all of it.
        agreePtContentText = SpannableString("如何取消自动订阅")
        agreePtContentText.setSpan(span,
            0 , 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        cancelRenewTv?.text = agreePtContentText
        agreeTv?.setOnClickListener(H5PageJumpClickListener)
        cancelRenewTv?.setOnClickListener (H5PageJumpAltClickListener)
    }
}
