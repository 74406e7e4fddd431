/*
 * Wraps one search response as two nullable lists, folder results and document results.
 */
package com.evtedor.app.list.search.bean

import androidx.annotation.Keep
import com.evtedor.app.contract.bean.ResponseBaseData

@Keep
data class SearchDataResponseV2(
    val folders: List<SearchFolderBeanV2>?,
    val documents: List<SearchDocumentBeanV2>?
) : ResponseBaseData()
