/*
 * Wraps all search results; the count sums the type 2 and 4 matches over every item's text and
 * notes.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
data class SearchWithResult(val resultList: List<SearchResultItem>) {

    constructor() : this(listOf())

    // Counts matches of the non-replaceable types 2 and 4
    fun getUnReplaceCount(): Int {
        return resultList.sumOf {
            it.text.count { it.type == 2||it.type== 4 }+ it.note.count { it.type == 2||it.type== 4 }
        }
    }
}
