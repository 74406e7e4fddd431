/*
 * Plays ProActivity2's press animation on its submit button, and skips it when the button is null.
 */
package com.evtedor.setting.profile

internal class SystemStylePriceAction(private val activity: ProActivity2) : () -> Unit {
    override fun invoke() {
        activity.submitButton?.let { activity.playPressAnimation(it) }
    }
}
