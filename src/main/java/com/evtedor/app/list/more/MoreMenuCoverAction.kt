/*
 * Reports a "cover" click and opens the folder cover dialog for the controller; nothing happens
 * when the menu has no listener.
 */
package com.evtedor.app.list.more

internal class MoreMenuCoverAction(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        menu.moreListener?.let { moreListener ->
            val controller = (moreListener as ImportFileMenuCallback).controller
            MoreMenuController.reportMoreClick(controller, "cover")
            MoreMenuController.showFolderCoverDialog(controller)
        }
    }
}
