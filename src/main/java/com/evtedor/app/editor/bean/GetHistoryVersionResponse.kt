/*
 * Holds one page of major history versions together with hasNextPage and maxId.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep
import com.evtedor.app.contract.bean.ResponseBaseData

@Keep
data class GetHistoryVersionResponse(
        val hasNextPage: Int, val maxId: Int,
        val majorVersions: MutableList<HistoryVersionBean>? = ArrayList()
) : ResponseBaseData()
