/*
 * Extends the document list bean with search output: name and summary strings, spannable title and
 * content, the query keywords and the matched nodes. Equality and hashing start from the parent's
 * and add the highlight fields and keywords, so two results match only when both their base data
 * and highlights match.
 */
package com.evtedor.app.list.search.bean

import android.text.SpannableString
import androidx.annotation.Keep
import com.evtedor.app.list.beans.DocumentBean

/**
 * @Desc :搜索文档结果
 */
@Keep
class SearchDocumentBean : DocumentBean() {

    var highlightContentSpannableStr: SpannableString? = null

    var highlightName: String? = ""

    var highlightSummary: String? = ""

    var highlightTitleSpannableStr: SpannableString? = null

    var keywords = ""

    /**
     * Matched nodes, filled from the V2 response; left out of equals, hashCode and toString, so
     * beans differing only here compare equal.
     */
    var searchNodes: List<SearchNode> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class check, so a plain DocumentBean never equals a search result even with
        // identical base fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SearchDocumentBean

        if (highlightSummary != other.highlightSummary) return false
        if (highlightContentSpannableStr != other.highlightContentSpannableStr) return false
        if (highlightName != other.highlightName) return false
        if (highlightTitleSpannableStr != other.highlightTitleSpannableStr) return false
        if (keywords != other.keywords) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null field adds 0; each step multiplies the running hash by 31 before adding the next
        // field.
        result = 31 * result + (highlightSummary?.hashCode() ?: 0)
        result = 31 * result + (highlightContentSpannableStr?.hashCode() ?: 0)
        result = 31 * result + (highlightName?.hashCode() ?: 0)
        result = 31 * result + (highlightTitleSpannableStr?.hashCode() ?: 0)
        result = 31 * result + keywords.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchDocumentBean(" +
                "highlightSummary='$highlightSummary', " +
                "highlightContentSpannableStr=$highlightContentSpannableStr, " +
                "highlightName='$highlightName', " +
                "highlightTitleSpannableStr=$highlightTitleSpannableStr, " +
                "keywords='$keywords')"
    }


}
