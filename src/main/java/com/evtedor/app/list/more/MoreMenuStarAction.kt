/*
 * Toggles the item's quick-access star. The new state is the inverse of the menu item's
 * staredBoolean; it is computed before the click is reported and then passed to
 * MoreMenuController.toggleQuickAccess.
 */
package com.evtedor.app.list.more

import com.evtedor.app.util.LogUtil

internal class MoreMenuStarAction(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        menu.moreListener?.let { moreListener ->
            val isNewStar = !menu.itemBean.staredBoolean
            val controller = (moreListener as ImportFileMenuCallback).controller
            MoreMenuController.reportMoreClick(controller, "star")
            LogUtil.d(TAG, "star")
            MoreMenuController.toggleQuickAccess(controller, isNewStar)
        }
    }

    companion object {

        private const val TAG = "MoreMenuController"
    }
}
