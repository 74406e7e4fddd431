/*
 * Maps a row's long-press gestures onto the adapter's selection listener. Dragging after a long
 * press reports an item click, while releasing without a drag reports an item long click.
 */
package com.evtedor.app.list.folderlist

import androidx.recyclerview.widget.RecyclerView

class FolderItemMoveCallback(private val adapter: FolderListAdapter,
                             private val viewHolder: RecyclerView.ViewHolder) :
        CustomMoveStateLayout.MoveStateListener {
    override fun onMoveAfterLongPress() {
        adapter.dispatchItemCallback(viewHolder, "itemView onMoveAfterLongPress") { position, itemModel ->
            adapter.selectionListener?.onItemClick(viewHolder.itemView, position, itemModel)
            // Both lambdas return true even when selectionListener is null.
            true
        }
    }

    override fun onCancelLongPress() {
        adapter.dispatchItemCallback(viewHolder, "itemView onCancelLongPress") { position, itemModel ->
            adapter.selectionListener?.onItemLongClick(viewHolder.itemView, position, itemModel)
            true
        }
    }
}
