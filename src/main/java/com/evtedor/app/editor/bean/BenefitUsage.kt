/*
 * Kept data holder that pairs a bizType string with a count.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
data class BenefitUsage(
    val bizType: String,
    val num: Int
)
