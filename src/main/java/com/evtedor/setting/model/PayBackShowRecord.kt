/*
 * Tracks a last show time and style, plus a mutable remainList that defaults to three style names.
 */
package com.evtedor.setting.model

import androidx.annotation.Keep

@Keep
data class PayBackShowRecord(
        var lastShowTime: Long = 0,
        var lastShowStyle: String = "",
        var remainList: ArrayList<String> = arrayListOf("red_envelope_full_screen", "regular_gradient_window", "system_style")
)
