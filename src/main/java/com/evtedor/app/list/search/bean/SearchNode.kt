/*
 * A matched node in a document hit, with nullable id, text and note.
 */
package com.evtedor.app.list.search.bean

import androidx.annotation.Keep

@Keep
data class SearchNode(
    val id: String?,
    val text: String?,
    val note: String?
)
