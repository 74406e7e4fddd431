/*
 * Binds a title row by showing its name, or the placeholder when the name is empty, indenting it
 * by depth, and highlighting it when its status is Selected.
 */
package app.tree

import android.graphics.Color
import android.text.TextUtils
import app.document.DocNode
import app.document.FoldState
import app.tree.CardBinder.sizes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtedor.app.editor.R

class TitleNodeBinder(private val titlePlaceHolder: String) : CardBinder {

    /**
     * The indent is padding × (sortIndex + 1), capped at contentWidth, one step deeper than
     * FoldNodeBinder gives for the same sortIndex. For example, padding 16 at sortIndex 2 gives
     * 48.
     */
    override fun bind(holder: BaseViewHolder, item: DocNode) {
        // 标题
        holder.setText(
            R.id.node_name, if (TextUtils.isEmpty(item.name)) titlePlaceHolder else item.name
        )

        // cell 缩进
        holder.itemView.setPadding(
            Math.min(
                sizes.padding + sizes.padding * (item.sortIndex), sizes.contentWidth
            ), holder.itemView.paddingTop, holder.itemView.paddingRight, holder.itemView.paddingBottom
        )

        // 选中态背景
        if (item.status == FoldState.Selected) {
            holder.itemView.setBackgroundResource(R.color.editor_bg_tree_node_selected)
        } else {
            // Resetting to transparent clears a selected background that a reused holder may still
            // carry from an earlier item.
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
