package com.evtedor.app.editor.bean

import androidx.annotation.Keep

/**
 * @Description 历史版本：复制副本bean
 *
 */
@Keep
data class HistoryCopyRequest(
        val name: String,
        val define: String = "",
        val folderId: Int = 0,
        val itemCount: Int = 1
)
