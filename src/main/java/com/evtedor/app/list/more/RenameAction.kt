/*
 * Rename entry of the more menu: it logs and reports the click, then asks for the password with
 * type 1 for an encrypted item or opens the rename dialog directly.
 */
package com.evtedor.app.list.more

import android.util.Log
import com.evtedor.app.util.LogUtil

class RenameAction internal constructor(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        MoreMenu.getMoreListener(menu)?.let { callback ->
            val controller = (callback as ImportFileMenuCallback).controller
            LogUtil.noErrorCode
            Log.d("MoreMenuController", "rename")
            MoreMenuController.reportMoreClick(controller, "rename")
            if (controller.itemBean.encryptedBoolean) {
                controller.showPasswordDialog(1, null)
            } else {
                controller.showRenameDialog()
            }
        }
    }
}
