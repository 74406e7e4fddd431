package com.evtedor.app.list.folderselect

import android.content.Context
import com.evtedor.app.facade.empty.EmptyViewBuilder
import com.evtedor.app.facade.empty.buildEmptyView
import com.evtedor.app.list.R

/**
 * Supplies the empty view shown by the folder selector when there is no folder to show.
 */
class FolderSelectEmptyStates(val context: Context) {

    /**
     * A function rather than a built view, so each call builds a fresh empty view from the current
     * context.
     */
    val emptyView: () -> EmptyViewBuilder = {
        buildEmptyView {
            runCallback {
                setupDefaultTexts(context)
                // Adds the no-folder message on top of the default texts.
                addText { Pair(1, context.getString(R.string.MubuNative_List_NoFolder)) }
            }
            runAction {
                addDefaultIcons()
            }

        }
    }

}
