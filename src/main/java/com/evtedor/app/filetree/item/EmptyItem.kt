/*
 * Binds the empty placeholder row, indenting it one step deeper than its level, with no cap.
 */
package com.evtedor.app.filetree.item

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtedor.app.editor.R
import com.evtedor.app.filetree.entity.TreeNode
import com.evtedor.app.filetree.entity.TreeNodeType

class EmptyItem : TreeItem {

    override fun getItemLayoutRes(): Int = R.layout.editor_tree_view_empty_item

    override fun getItemType() = TreeNodeType.Empty.value

    override fun viewBindData(holder: BaseViewHolder, item: TreeNode) {
        // Left padding is PADDING_FACTOR*(level+1), so level 2 gives three factors. The other
        // sides keep their current values.
        holder.itemView.setPadding(
            TreeItem.PADDING_FACTOR + item.level * TreeItem.PADDING_FACTOR,
            holder.itemView.paddingTop,
            holder.itemView.paddingRight,
            holder.itemView.paddingBottom
        )
    }
}
