/*
 * Multi-select move action. When items are selected, it checks whether any of them is encrypted.
 * If so it asks for a password with type 1, otherwise it opens the folder picker directly.
 */
package com.evtedor.app.list.more

import android.util.Log
import com.evtedor.app.util.LogUtil
import java.util.LinkedHashMap

class MultiSelectMoveAction internal constructor(private val menu: MultiSelectMenu) : () -> Unit {

    override fun invoke() {
        MultiSelectMenu.getListener(menu)?.let { listener ->
            val callback = listener as MultiSelectMenuCallback
            LogUtil.noErrorCode
            Log.i("MultiSelectMenuController", "move")
            if (MultiSelectMenuController.hasSelectedItems(callback.controller)) {
                // The stream stops at the first encrypted item, so with three selected items where
                // the second is encrypted, the flag is set and the third is never checked.
                var isEncrypted = false
                callback.controller.selectedItems.stream()
                        .filter { baseListItemBean -> !isEncrypted && baseListItemBean.encryptedBoolean }
                        .findFirst().ifPresent { baseListItemBean -> isEncrypted = true }
                if (isEncrypted) {
                    MultiSelectMenuController.showPasswordDialog(callback.controller, 1, null)
                } else {
                    callback.controller.openFolderPicker()
                }
                // The move event is tracked on either branch, before any password is checked, with
                // action set to normal.
                callback.controller.loader.trackPage("client_move_multiple_item", LinkedHashMap<String, String>().apply {
                    this["action"] = "normal"
                })
            }
        }
    }
}
