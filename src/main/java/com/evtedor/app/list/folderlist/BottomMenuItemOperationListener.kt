/*
 * Menu listener whose deletion callback does nothing.
 */
package com.evtedor.app.list.folderlist

import com.evtedor.app.list.more.MoreMenu

class BottomMenuItemOperationListener : MoreMenu.ItemOperationListener {
    override fun onItemDeleted() {
    }
}
