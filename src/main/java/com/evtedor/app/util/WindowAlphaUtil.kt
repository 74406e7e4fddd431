package com.evtedor.app.util

import android.app.Activity

/**
 * 设置屏幕透明度
 */
fun Activity.setWindowAlpha(alpha: Float) {
    // Without a window there is nothing to change.
    val window = this.window ?: return
    val params = window.attributes
    params.alpha = alpha
    // 设置透明度
    window.attributes = params
}

/**
 * The same for Java callers and for callers that name the util: dims the activity's window
 * behind a popup (for example 0.85f) and restores it with 1f.
 */
object WindowAlphaUtil {

    @JvmStatic
    fun setWindowAlpha(activity: Activity?, alpha: Float) {
        activity?.setWindowAlpha(alpha)
    }

    @JvmStatic
    fun setBackgroundAlpha(activity: Activity?, alpha: Float) = setWindowAlpha(activity, alpha)

    @JvmStatic
    fun setAlpha(activity: Activity?, alpha: Float) = setWindowAlpha(activity, alpha)
}
