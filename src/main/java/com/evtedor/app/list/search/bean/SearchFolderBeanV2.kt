/*
 * Maps one folder hit from the V2 search response onto SearchFolderBean, copying encryption flag,
 * name and id; paths are not carried over.
 */
package com.evtedor.app.list.search.bean

import androidx.annotation.Keep

@Keep
data class SearchFolderBeanV2(
    val encrypted: Int,
    val paths: List<SearchPath>,
    val name: String,
    val id: String
) {
    fun toSearchFolderBean(): SearchFolderBean {
        return SearchFolderBean().apply {
            encrypted = this@SearchFolderBeanV2.encrypted
            name = this@SearchFolderBeanV2.name
            id = this@SearchFolderBeanV2.id
        }
    }
}
