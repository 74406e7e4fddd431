/*
 * One notification entry, as delivered in the rows of a notification page.
 */
package com.evtedor.setting.notification

import androidx.annotation.Keep

@Keep
data class NotificationItem(
        val id: Int, // 消息id
        val senderId: Int, // 消息发送者id
        val createTime: Long, // 消息创建时间
        val describes: String, // 消息内容
        val reading: Int // 消息是否已读标识（1：已读）
) {
    /**
     * Only the value 1 counts as read; 0 or any other value counts as unread.
     */
    fun hasRead(): Boolean {
        return reading == 1
    }
}
