/*
 * Shows a PopupWindow over the top-right of an anchor view. It measures the content first, so
 * widths are known before the popup is displayed. PopupWindowUtil offers the same calls to Java
 * callers.
 */
package com.evtedor.app.util

import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.IdRes

/**
 * WRAP_CONTENT becomes an UNSPECIFIED spec, so the content picks its own size; any other value
 * becomes EXACTLY, e.g. 300 gives EXACTLY 300.
 */
fun Int.toMeasureSpec(): Int {
    val modeSpec = if (this == ViewGroup.LayoutParams.WRAP_CONTENT) {
        View.MeasureSpec.UNSPECIFIED
    } else {
        View.MeasureSpec.EXACTLY
    }
    return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(this), modeSpec)
}

fun PopupWindow.showAlignTopRight(anchor: View, @IdRes rightId: Int) {
    contentView.measure(width.toMeasureSpec(), height.toMeasureSpec())
    // rightId must name a view inside contentView, because its measured width is read directly.
    val rightViewWidth = contentView.findViewById<View>(rightId).measuredWidth
    val contentViewWidth = contentView.measuredWidth
    // With anchor width 400, right view 40 and content 200, x is 400 - (40 + 200) / 2 = 280.
    val xOffset = anchor.width - (rightViewWidth + contentViewWidth) / 2
    Log.d(
        TAG,
        "showRealContentAlignTopRight: ${(StatusBarUtil.getStatusBarHeight(anchor.context) / anchor.context.resources.displayMetrics.density + 0.5f).toInt()}"
    )
    // Moves the popup up by the anchor height plus the shadow height, so it covers the anchor
    // instead of dropping below it.
    val yOffset = -anchor.resources.getDimensionPixelSize(R.dimen.shadow_top_height) - anchor.height
    isClippingEnabled = false
    showAsDropDown(anchor, xOffset, yOffset, Gravity.START)
}

private const val TAG = "PopupWindowUtil"

/** The same helpers for Java callers and for callers that name the util. */
object PopupWindowUtil {

    @JvmStatic
    fun showAlignTopRight(popup: PopupWindow, anchor: View?, @IdRes rightId: Int) {
        popup.showAlignTopRight(anchor ?: return, rightId)
    }

    @JvmStatic
    fun makeDropDownMeasureSpec(measureSpec: Int): Int = measureSpec.toMeasureSpec()
}
