/*
 * Reports a "delete" click, then subscribes to the share-service stream, sending its value to a
 * MenuResultConsumer tagged 0 and any error to one tagged 1.
 */
package com.evtedor.app.list.more

import com.evtedor.app.util.LogUtil

internal class MoreMenuDeleteAction(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        menu.moreListener?.let { moreListener ->
            val controller = (moreListener as ImportFileMenuCallback).controller
            MoreMenuController.reportMoreClick(controller, "delete")
            LogUtil.d(TAG, "delete")
            val disposable = MoreMenuController.getShareService(controller)
                .subscribe(MenuResultConsumer(moreListener, 0)::accept,
                           MenuResultConsumer(moreListener, 1)::accept)
            // Keeping the subscription in the controller's disposables ties its lifetime to that
            // collection.
            controller.disposables.add(disposable)
        }
    }

    companion object {

        private const val TAG = "MoreMenuController"
    }
}
