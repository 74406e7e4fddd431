/*
 * Extends the folder list bean with search output: a spannable highlighted title and the query
 * keywords. Equality and hashing extend the parent's with these two fields.
 */
package com.evtedor.app.list.search.bean

import android.text.SpannableString
import androidx.annotation.Keep
import com.evtedor.app.list.beans.FolderBean

/**
 * @Desc :搜索文基夹结果数据类
 */
@Keep
class SearchFolderBean : FolderBean() {

    var highlightTitleSpannableStr: SpannableString? = null

    var keywords: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match required, so a plain FolderBean is never equal to a search result.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SearchFolderBean

        if (highlightTitleSpannableStr != other.highlightTitleSpannableStr) return false
        if (keywords != other.keywords) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the parent's hash; a null title adds 0 before keywords are mixed in.
        var result = super.hashCode()
        result = 31 * result + (highlightTitleSpannableStr?.hashCode() ?: 0)
        result = 31 * result + keywords.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchFolderBean(" +
                "highlightTitleSpannableStr=$highlightTitleSpannableStr, " +
                "keywords='$keywords')"
    }
}
