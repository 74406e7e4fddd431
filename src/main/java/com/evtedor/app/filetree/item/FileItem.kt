/*
 * Binds a file row: a title with a placeholder fallback, an indent by depth capped at
 * FILE_RESERVED_GAP, and a highlight background when the node is Selected.
 */
package com.evtedor.app.filetree.item

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtedor.app.editor.R
import com.evtedor.app.filetree.entity.TreeNode
import com.evtedor.app.filetree.entity.TreeNodeStatus
import com.evtedor.app.filetree.entity.TreeNodeType

class FileItem(private val titlePlaceHolder: String) : TreeItem {

    override fun getItemLayoutRes(): Int = R.layout.editor_tree_view_file_item

    override fun getItemType() = TreeNodeType.File.value

    override fun viewBindData(holder: BaseViewHolder, item: TreeNode) {

        // 显示默认标题
        val title = if (TextUtils.isEmpty(item.name)) titlePlaceHolder else item.name
        holder.setText(R.id.node_name, title)

        // Indent is PADDING_FACTOR*(level+1), so level 0 gets one factor and level 3 gets four,
        // but it never exceeds FILE_RESERVED_GAP however deep the node is.
        holder.itemView.setPadding(
            (TreeItem.PADDING_FACTOR + item.level * TreeItem.PADDING_FACTOR).coerceAtMost(
                TreeItem.FILE_RESERVED_GAP
            ),
            holder.itemView.paddingTop,
            holder.itemView.paddingRight,
            holder.itemView.paddingBottom
        )

        // Both branches set the background, so a reused row view never keeps a highlight left from
        // a node it showed earlier.
        when (item.status) {
            TreeNodeStatus.Selected -> {
                holder.itemView.setBackgroundResource(R.color.editor_bg_tree_node_selected)
            }
            else -> {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
