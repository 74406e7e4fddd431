/*
 * Binds ProActivity2.closeWithoutPayBack as the no-argument dismiss callback of the red-envelope
 * dialog.
 */
package com.evtedor.setting.profile

/**
 * ProActivity 内部使用的弹窗回调
 */

internal class RedEnvelopeDismissAction(private val activity: ProActivity2) : () -> Unit {
    override fun invoke() = activity.closeWithoutPayBack()
}
