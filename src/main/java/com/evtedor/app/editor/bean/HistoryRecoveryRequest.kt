/*
 * Pairs a document id with one of its snapshot ids for recovery.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
data class HistoryRecoveryRequest(
        val documentId: String,
        val snapshotId: Int
)
