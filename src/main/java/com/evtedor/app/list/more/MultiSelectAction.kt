/*
 * Turns on multi-select in the list service with the menu's item as the starting selection, then
 * reports the click. Nothing happens when the menu has no listener.
 */
package com.evtedor.app.list.more

import com.evtedor.app.util.LogUtil

/**
 * Enters multi-select in the list with this item selected.
 */
internal class MultiSelectAction(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        menu.moreListener?.let { moreListener ->
            val controller = (moreListener as ImportFileMenuCallback).controller
            LogUtil.i(TAG, "multiSelect")
            controller.listService.enterMultiSelect(controller.itemBean)
            MoreMenuController.reportMoreClick(controller, "multi_select")
        }
    }

    companion object {
        private const val TAG = "MoreMenuController"
    }
}
