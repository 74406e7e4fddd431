/*
 * Request body naming one document and the integer snapshot ids to fetch.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
data class HistoryVersionDetailRequest(val documentId: String, val snapshotIds: List<Int>)
