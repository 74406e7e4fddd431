/*
 * The root row only inflates its layout under the Root type, and its binding sets nothing. The
 * class is open, so a subclass can supply its own binding.
 */
package com.evtedor.app.filetree.item

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtedor.app.editor.R
import com.evtedor.app.filetree.entity.TreeNode
import com.evtedor.app.filetree.entity.TreeNodeType

open class RootItem : TreeItem {

    override fun getItemLayoutRes(): Int = R.layout.editor_tree_view_root_item

    override fun getItemType(): Int = TreeNodeType.Root.value

    override fun viewBindData(holder: BaseViewHolder, item: TreeNode) {
    }
}
