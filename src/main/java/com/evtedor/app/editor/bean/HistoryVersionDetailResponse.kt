/*
 * Holds a nullable snapshot detail list on top of ResponseBaseData's shared fields.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep
import com.evtedor.app.contract.bean.ResponseBaseData

@Keep
data class HistoryVersionDetailResponse(val snapshots: List<HistoryVersionDetail>?) : ResponseBaseData()
