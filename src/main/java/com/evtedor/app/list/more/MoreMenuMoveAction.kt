/*
 * Handles move. It logs, reports the click only when the controller is not read-only, then sends
 * encrypted items to the password dialog with argument 2 and opens the move target for all others.
 */
package com.evtedor.app.list.more

import com.evtedor.app.util.LogUtil

internal class MoreMenuMoveAction(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        menu.moreListener?.let { moreListener ->
            val controller = (moreListener as ImportFileMenuCallback).controller
            LogUtil.d(TAG, "move")
            if (!controller.isReadOnly) {
                MoreMenuController.reportMoreClick(controller, "move")
            }
            if (controller.itemBean.encryptedBoolean) {
                controller.showPasswordDialog(2, null)
            } else {
                controller.openMoveTarget(controller.itemBean)
            }
        }
    }

    companion object {

        private const val TAG = "MoreMenuController"
    }
}
