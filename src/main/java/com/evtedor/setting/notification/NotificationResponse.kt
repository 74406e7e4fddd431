/*
 * One page of notification rows with its paging counters, added to the shared base response
 * fields.
 */
package com.evtedor.setting.notification

import androidx.annotation.Keep

import com.evtedor.app.contract.bean.ResponseBaseData

@Keep
data class NotificationResponse(
        val next: Int,
        val total: Int,
        val records: Int, // 总记录数
        val page: Int, // 当前页数
        val rows: List<NotificationItem> // 消息集合
) : ResponseBaseData()
