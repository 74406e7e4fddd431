/*
 * Passes item events from the FolderListAdapter to the SearchFragment. A tap opens the item. A
 * more-button click and a long press both open the more menu, tagged "click" or "press". A change
 * of search node sends that node's ID to the fragment.
 */
package com.evtedor.app.list.search

import android.view.View
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.list.folderlist.FolderListAdapter
import com.evtedor.app.list.search.bean.SearchNode

class SearchItemEventListener(
    private val fragment: SearchFragment
) : FolderListAdapter.ItemActionListener {

    override fun onItemClick(position: Int, itemModel: BaseListItemBean) {
        fragment.openItem(itemModel)
    }

    /**
     * Left empty, so this callback does nothing for search results.
     */
    override fun onSearchItemClick(position: Int, itemModel: BaseListItemBean) {
    }

    override fun onItemMoreClick(selectedView: View, position: Int, itemModel: BaseListItemBean) {
        fragment.showMoreMenu(selectedView, itemModel, position, "click")
    }

    override fun onItemLongClick(selectedView: View, position: Int, itemModel: BaseListItemBean): Boolean {
        fragment.showMoreMenu(selectedView, itemModel, position, "press")
        return true
    }

    override fun onSearchNodeChanged(itemModel: BaseListItemBean, node: SearchNode) {
        // Runs the interface's default handling before notifying the fragment.
        super.onSearchNodeChanged(itemModel, node)
        fragment.onSearchResultClick(itemModel, node.id)
    }

}
