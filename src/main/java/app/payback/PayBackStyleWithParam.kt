/*
 * Immutable pair of a style string with its PayBackDialogParam, compared by value.
 */
package app.payback

import com.evtedor.setting.model.PayBackDialogParam

data class PayBackStyleWithParam(
    val style: String,
    val payBackDialogParam: PayBackDialogParam
)
