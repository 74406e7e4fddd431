/*
 * Handles the recovery entry: after reporting and logging the click it leaves the rest to
 * MoreMenuController.fetchDocumentState, with no encryption or account check here.
 */
package com.evtedor.app.list.more

import com.evtedor.app.util.LogUtil

internal class MoreMenuRestoreAction(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        menu.moreListener?.let { moreListener ->
            val controller = (moreListener as ImportFileMenuCallback).controller
            MoreMenuController.reportMoreClick(controller, "recovery")
            LogUtil.d(TAG, "restore")
            MoreMenuController.fetchDocumentState(controller)
        }
    }

    companion object {
        private const val TAG = "MoreMenuController"
    }
}
