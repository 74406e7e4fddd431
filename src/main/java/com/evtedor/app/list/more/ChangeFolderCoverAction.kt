/*
 * Multi-select menu action that logs its click and then calls showFolderCover on the controller
 * behind the MultiSelectMenu listener. It also tracks client_click_change_multiple_cover with
 * empty parameters.
 */
package com.evtedor.app.list.more

import android.util.Log
import com.evtedor.app.util.LogUtil
import java.util.LinkedHashMap

class ChangeFolderCoverAction internal constructor(private val menu: MultiSelectMenu) : () -> Unit {
    override fun invoke() {
        MultiSelectMenu.getListener(menu)?.let { listener ->
            val callback = listener as MultiSelectMenuCallback
            LogUtil.noErrorCode
            Log.i("MultiSelectMenuController", "changeFolderCover")
            // With nothing selected, the action stops after the log line and tracks nothing.
            if (MultiSelectMenuController.hasSelectedItems(callback.controller)) {
                MultiSelectMenuController.showFolderCover(callback.controller)
                callback.controller.loader.trackPage("client_click_change_multiple_cover", LinkedHashMap<String, String>())
            }
        }
    }
}
