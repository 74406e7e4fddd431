/*
 * A small copy popup whose whole content is one text view showing the copy label. The constructor
 * first sets that view as the content, then sets the window's size, focus, outside-touch and
 * background, and showAtCenterTop places it relative to an anchor view.
 */
package com.evtedor.app.share.docshare

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.showAtTopCenter

/**
 * 复制 popupWindow
 */
public class CopyPopupWindow : PopupWindow {

    @JvmOverloads
    public constructor(
            context: Context,
            attrs: AttributeSet? =null,
            defStyleAttr: Int=0,
            defStyleRes: Int=0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Content is set before the window parameters, so both are in place before any show call.
        setContentView(initContentView(context))
        setPopupWindowParams()
    }

    private fun initContentView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // Text is centred horizontally and padded only at the top by 8dp, converted to pixels
            // through ScreenUtil.
            text = context.getString(R.string.MubuNative_List_Copy)
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(0, ScreenUtil.dip2px(8), 0, 0)
            setTextColor(ContextCompat.getColor(context, R.color.share_tv_copy_color))
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = ContextCompat.getDrawable(context, R.drawable.share_bg_copy)
        }
    }

    private fun setPopupWindowParams() {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With focusable and outside-touchable both on, a touch outside the popup dismisses it
        // instead of reaching the views beneath.
        isFocusable = true
        isOutsideTouchable = true
        // The window's own background is transparent, so only the text view's share_bg_copy
        // drawable is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    /**
     * All placement logic lives in the showAtTopCenter extension; this method only forwards the
     * anchor.
     */
    public fun showAtCenterTop(anchorView: View) {
        this.showAtTopCenter(anchorView)
    }
}
