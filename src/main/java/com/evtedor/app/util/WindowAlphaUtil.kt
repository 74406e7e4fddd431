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
