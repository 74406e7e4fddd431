/*
 * Maps one document hit from the V2 search response onto SearchDocumentBean, copying name, id,
 * share id, type, encryption flag and the matched nodes.
 */
package com.evtedor.app.list.search.bean

import androidx.annotation.Keep

@Keep
data class SearchDocumentBeanV2(
    val total: Int,
    val nodes: List<SearchNode> = emptyList(),
    val encrypted: Int,
    val paths: List<SearchPath>?,
    val name: String,
    val shareId: String?,
    val id: String,
    val type: Int
){
    /**
     * total and paths are not copied, and the highlight fields keep their defaults.
     */
    fun toSearchDocumentBean(): SearchDocumentBean {
        return SearchDocumentBean().apply {
            name = this@SearchDocumentBeanV2.name
            id = this@SearchDocumentBeanV2.id
            shareId = this@SearchDocumentBeanV2.shareId
            type = this@SearchDocumentBeanV2.type
            encrypted = this@SearchDocumentBeanV2.encrypted
            searchNodes = this@SearchDocumentBeanV2.nodes
        }
    }
}
