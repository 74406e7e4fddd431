/*
 * The trash row inflates its layout under the Trash type. Its binding is empty, so the row shows
 * only what the layout itself holds.
 */
package com.evtedor.app.filetree.item

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtedor.app.editor.R
import com.evtedor.app.filetree.entity.TreeNode
import com.evtedor.app.filetree.entity.TreeNodeType

class TrashItem : TreeItem {

    override fun getItemLayoutRes(): Int = R.layout.editor_tree_view_trash_item

    override fun getItemType() = TreeNodeType.Trash.value

    override fun viewBindData(holder: BaseViewHolder, item: TreeNode) {
    }
}
