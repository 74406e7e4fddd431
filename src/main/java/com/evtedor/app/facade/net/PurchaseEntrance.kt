/*
 * Holds one purchase entry read from the network: its texts, icon, optional jump uri and button
 * text, and the event names to report on exposure and click.
 */
package com.evtedor.app.facade.net

import androidx.annotation.Keep

@Keep
data class PurchaseEntrance(
    val promotion: Boolean,
    val icon: String,
    val mainTitle: String,
    val subTitle: String?,
    val showCountdown: Boolean, // 是否展示倒计时
    val exposureEvent: String,  // 曝光上报事件
    val clickEvent: String,  // 点击上报事件
    val uri : String?, // 点击跳转uri
    val btnText: String?   // 按钮文案
)
