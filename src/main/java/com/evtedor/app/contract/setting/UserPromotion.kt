/*
 * Groups four optional promotion strings, each null by default; data class equality compares all
 * four.
 */
package com.evtedor.app.contract.setting

import androidx.annotation.Keep

@Keep
data class UserPromotion(
        val promotion: String? = null,
        val promotionSn: String? = null,
        val title: String? = null,
        val vipTitle: String? = null
)
