/*
 * Sets the star icon's top margin next to a name label, and tests whether a cover's groupId means
 * a pure-color cover.
 */
package com.evtedor.app.list.util

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evtedor.app.util.ScreenUtil

fun updateStarIconOffset(mTvName: TextView, mIvStar: ImageView) {
    val txtSingleHeight = ScreenUtil.dip2px(38)
    // Gives 6dp only when the text wraps and its measured height is over 38dp, otherwise 3dp. This
    // relies on the label having been measured.
    val margin = if (mTvName.lineCount > 1 && mTvName.measuredHeight > txtSingleHeight) {
        ScreenUtil.dip2px(6)
    } else {
        ScreenUtil.dip2px(3)
    }
    val iconParams = mIvStar.layoutParams
    if (iconParams is ViewGroup.MarginLayoutParams) {
        iconParams.topMargin = margin
    }
    mIvStar.layoutParams = iconParams
}

/**
 * 判断是否是纯色背景
 */
fun isPureColorCover(groupId: Long) = groupId == 0L
