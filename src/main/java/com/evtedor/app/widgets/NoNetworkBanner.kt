/*
 * Horizontal, vertically centred bar that inflates widget_no_net_banner into itself with a fixed
 * background colour and minimum height. Both constructors need XML attributes and differ only in
 * passing a default style.
 */
package com.evtedor.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

class NoNetworkBanner : LinearLayout {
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

        LayoutInflater.from(context).inflate(R.layout.widget_no_net_banner, this)
        setBackgroundColor(context.resources.getColor(R.color.widgets_networkBannerBg))
        // Uses the same widgets_noNetworkBannerHeight dimension as BindPhoneBanner, so both bars
        // share a minimum height.
        minimumHeight = resources.getDimensionPixelSize(R.dimen.widgets_noNetworkBannerHeight)
    }
}
