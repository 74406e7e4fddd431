/*
 * Groups one node's text and note matches and checks whether any unreplaced, replaceable match
 * remains.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
data class SearchResultItem(
    val id: String,
    val text: List<SearchMatchItem>,
    val note: List<SearchMatchItem>
) {
    // Match types 2 and 4 cannot be replaced
    fun canReplace(needReplace:Boolean): Boolean {
        val canReplaceText = text.firstOrNull { it.type!=2 && it.type!=4 &&!it.replaced }
        val canReplaceNote = note.firstOrNull { it.type!=2 && it.type!=4 && !it.replaced }
        val canReplace= canReplaceText!=null || canReplaceNote!=null
        if(canReplace){
            // Only one match is flagged per call, text before note, so repeated calls use up
            // matches one by one; with needReplace false this only queries.
            if(canReplaceText!=null && needReplace){
                canReplaceText.replaced=true
            }else if(canReplaceNote!=null&&needReplace){
                canReplaceNote.replaced=true
            }
        }
        return canReplace
    }


}
