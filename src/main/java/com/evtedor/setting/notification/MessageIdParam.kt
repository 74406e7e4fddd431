/*
 * Request parameter carrying a single message id, which defaults to 0.
 */
package com.evtedor.setting.notification

import androidx.annotation.Keep

@Keep
data class MessageIdParam(
        val messageId: Int = 0 // 消息id
)
