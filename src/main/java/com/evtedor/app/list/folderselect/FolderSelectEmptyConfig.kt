package com.evtedor.app.list.folderselect

import android.content.Context
import com.evtedor.app.facade.empty.Config
import com.evtedor.app.facade.empty.empty
import com.evtedor.app.list.R

/**
 * Supplies the empty-state config for folder selection: default tips and icons, with tip 1
 * replaced by the no-folder text.
 */
class FolderSelectEmptyConfig(val context: Context) {
    val default = {
        empty {
            tips {
                defaultTips(context)
                tip {1 to context.getString(R.string.MubuNative_List_NoFolder)}
            }
            icons {
                defaultIcons()
            }
        }
    }
}
