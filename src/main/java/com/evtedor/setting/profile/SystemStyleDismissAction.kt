/*
 * Calls ProActivity2.closeWithoutPayBack when the system-style dialog is dismissed.
 */
package com.evtedor.setting.profile

/**
 * ProActivity 内部使用的弹窗回调
 */

internal class SystemStyleDismissAction(private val activity: ProActivity2) : () -> Unit {
    override fun invoke() = activity.closeWithoutPayBack()
}
