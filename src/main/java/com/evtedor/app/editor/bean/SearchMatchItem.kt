/*
 * One match within a node, with a mutable flag that marks it as replaced.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
data class SearchMatchItem(
    val index: Int, //节点内匹配到文本起始index
    val matched: String,//匹配到的文本内容
    val type: Int,//SearchResultMatchType,是否可替换内容
    var replaced:Boolean=false//否已经被替换
    )
