package com.evtedor.app.editor.bean

import androidx.annotation.Keep

/**
 * 历史版本详情
 *
 */

@Keep
data class HistoryVersionDetail(
    val snapshotId: Int, val definition: String, val version: Int
)
