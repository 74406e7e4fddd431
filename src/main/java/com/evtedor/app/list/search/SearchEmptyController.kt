/*
 * Builds the empty-state view for a search with no matches: the default texts, a no-match message
 * and the default icons.
 */
package com.evtedor.app.list.search

import android.content.Context
import com.evtedor.app.facade.empty.EmptyViewBuilder
import com.evtedor.app.facade.empty.buildEmptyView
import com.evtedor.app.list.R

class SearchEmptyController(
    val context: Context
) {

    /**
     * Each call of this lambda runs buildEmptyView again, so it returns a newly built
     * EmptyViewBuilder.
     */
    val emptyView: () -> EmptyViewBuilder = {
        buildEmptyView {
            runCallback {
                setupDefaultTexts(context = context)
                addText {
                    1 to context.getString(R.string.MubuNative_List_NoMatchResult)
                }
            }
            runAction {
                addDefaultIcons()
            }
        }
    }

}
