/*
 * Holds the paging cursor and document id for history-version queries.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
data class GetHistoryVersionRequest(
    val maxId: Int = -1, val documentId: String
)
