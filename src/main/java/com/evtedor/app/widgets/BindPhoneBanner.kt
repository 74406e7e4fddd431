/*
 * Builds a horizontal, vertically centred tip bar that asks the user to bind a phone number. It
 * inflates widget_bind_phone_banner into itself, sets a tinted background and minimum height, and
 * styles the title text so its closing words stand out.
 */
package com.evtedor.app.widgets

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

class BindPhoneBanner : LinearLayout {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Both constructors need a non-null AttributeSet, so the banner is created through XML
     * inflation, and each one runs initView once.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        val view = LayoutInflater.from(context).inflate(R.layout.widget_bind_phone_banner, this)
        setBackgroundColor(context.resources.getColor(R.color.widgets_banner_tip_bg))
        minimumHeight = resources.getDimensionPixelSize(R.dimen.widgets_noNetworkBannerHeight)
        val textView = view.findViewById<TextView>(R.id.common_bar_title)
        val actionTextView = view.findViewById<TextView>(R.id.common_bar_action)
        // Span offsets count UTF-16 units. The leading emoji takes two units, but the tail is all
        // single-unit characters, so length - 5 to length covers exactly the last five characters.
        val spannable = SpannableString("📱 为了增强你的账号安全性，请绑定手机号")
        // 末尾 5 个字符加下划线并高亮
        spannable.setSpan(
            UnderlineSpan(),
            spannable.length - 5,
            spannable.length,
            0
        )
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.base_color_b700)),
            spannable.length - 5, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    }
}
