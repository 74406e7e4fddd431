/*
 * Measures the content at its natural size, then shifts the drop-down up by anchor plus popup
 * height.
 */
package com.evtedor.app.util

import android.view.View
import android.widget.PopupWindow

/**
 * 在 anchorView 上方水平居中显示
 */
fun PopupWindow.showAtTopCenter(anchorView: View) {
    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    // E.g. anchor 200 px, content 120 px: x offset 40.
    val xOffset = (anchorView.width - contentView.measuredWidth) / 2
    val yOffset = -(anchorView.height + contentView.measuredHeight)
    showAsDropDown(anchorView, xOffset, yOffset)
}
