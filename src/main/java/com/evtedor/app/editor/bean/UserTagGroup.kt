/*
 * Questionnaire question grouping selectable answers, with a check for whether any answer is
 * given.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class UserTagGroup(
    var tag: String = "",
    var tagQuestionName: String = "",
    val tagList: ArrayList<UserTagVal> = ArrayList(),
    var mulChoice: Boolean = false
) {
    fun hasSelectedTag(): Boolean {
        // When the second-to-last option is selected and the last is a user_input entry, the
        // answer counts only if its typed tagName is non-empty.
        if (tagList.size >= 2 && tagList[tagList.size - 2].selected && tagList.last().tag == "user_input") {
            if (tagList.last().tagName.isNotEmpty()) {
                return true
            }
        } else if (tagList.isNotEmpty()) {
            for (tagItem in tagList) {
                if (tagItem.selected) {
                    return true
                }
            }
        }
        return false
    }
}
