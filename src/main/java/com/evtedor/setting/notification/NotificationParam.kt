/*
 * Request parameters for fetching notifications: a page number and a type that defaults to 8.
 */
package com.evtedor.setting.notification

import androidx.annotation.Keep

@Keep
data class NotificationParam(
        val page: Int = 0, // 消息分页
        val type: Int = 8 // 消息的通知类型
)
