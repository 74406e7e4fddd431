/*
 * Handles share. After reporting and logging the click, encrypted items open the password dialog
 * with argument 4 and unencrypted ones go straight to the controller's checkShareAvailable.
 */
package com.evtedor.app.list.more

import com.evtedor.app.util.LogUtil

internal class MoreMenuShareAction(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        menu.moreListener?.let { moreListener ->
            val controller = (moreListener as ImportFileMenuCallback).controller
            MoreMenuController.reportMoreClick(controller, "share")
            LogUtil.d(TAG, "share")
            if (controller.itemBean.encryptedBoolean) {
                controller.showPasswordDialog(4, null)
            } else {
                controller.checkShareAvailable()
            }
        }
    }

    companion object {

        private const val TAG = "MoreMenuController"
    }
}
