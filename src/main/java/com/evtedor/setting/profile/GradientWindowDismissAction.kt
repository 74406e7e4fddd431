/*
 * Adapts ProActivity2.closeWithoutPayBack into a no-argument dismiss callback for the
 * gradient-window dialog.
 */
package com.evtedor.setting.profile

internal class GradientWindowDismissAction(private val activity: ProActivity2) : () -> Unit {
    override fun invoke() = activity.closeWithoutPayBack()
}
