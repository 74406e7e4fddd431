/*
 * Holds the delay in milliseconds that PopupManager waits before popping each queued popup.
 */
package com.evtedor.app.popupmanager

private const val DEFAULT_DELAY_TIME: Long = 1000L

/**
 * PopupManager 全局配置，默认每个弹窗展示间隔1000毫秒
 */
data class GlobalPopupConfig(
        val intervalTimeInMill: Long = DEFAULT_DELAY_TIME
)
