package com.evtedor.setting.account.model

import androidx.annotation.Keep

/**
 * Body of /v4/api/member/common/pay: which product to buy, how to pay and where the server sends
 * the user back afterwards. type and device are sent only when a caller sets them.
 */
@Keep
data class CommonPayParams(
    val subscribe: Boolean,
    val payType: String,
    val productId: String,
    val returnUrl: String,
    val promotionId: String,
    val type: String? = null,
    val source: String? = null,
    val device: String? = null
)
