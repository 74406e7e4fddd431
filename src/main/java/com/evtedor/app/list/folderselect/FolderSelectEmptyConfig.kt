/*
 * Holds a builder for an empty-state view that sets the default texts, adds the no-folder string
 * under key 1, and then adds the default icons.
 */
package com.evtedor.app.list.folderselect

import android.content.Context
import com.evtedor.app.facade.empty.buildEmptyView
import com.evtedor.app.list.R

class FolderSelectEmptyConfig(val context: Context) {
    val default = {
        buildEmptyView {
            runCallback {
                setupDefaultTexts(context)
                addText {1 to context.getString(R.string.MubuNative_List_NoFolder)}
            }
            runAction {
                addDefaultIcons()
            }
        }
    }
}
