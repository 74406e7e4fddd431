/*
 * Binds a folder row: a title with a placeholder fallback, an indent one step shallower than file
 * rows, and a fold or unfold arrow chosen from the node status.
 */
package com.evtedor.app.filetree.item

import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtedor.app.editor.R
import com.evtedor.app.filetree.entity.TreeNode
import com.evtedor.app.filetree.entity.TreeNodeStatus
import com.evtedor.app.filetree.entity.TreeNodeType

class FolderItem(private val titlePlaceHolder: String) : TreeItem {

    override fun getItemLayoutRes(): Int = R.layout.editor_tree_view_folder_item

    override fun getItemType() = TreeNodeType.Folder.value

    override fun viewBindData(holder: BaseViewHolder, item: TreeNode) {
        // 显示默认文件夹标题
        val title = if (TextUtils.isEmpty(item.name)) titlePlaceHolder else item.name
        holder.setText(R.id.node_name, title)

        // 按层级缩进（从第1层起算），不超过文件夹预留空间
        holder.itemView.setPadding(
            (TreeItem.PADDING_FACTOR + (item.level - 1) * TreeItem.PADDING_FACTOR).coerceAtMost(
                TreeItem.FOLDER_RESERVED_GAP
            ),
            holder.itemView.paddingTop,
            holder.itemView.paddingRight,
            holder.itemView.paddingBottom
        )

        // Only Unfold and Fold set the icon. A Selected folder keeps whatever icon its view showed
        // last.
        when (item.status) {
            TreeNodeStatus.Unfold -> {
                holder.setImageResource(
                    R.id.iv_fold_status_icon,
                    R.drawable.editor_ic_tree_node_unfold
                )
            }
            TreeNodeStatus.Fold -> {
                holder.setImageResource(
                    R.id.iv_fold_status_icon,
                    R.drawable.editor_ic_tree_node_fold
                )
            }
            else -> {
            }
        }
    }
}
