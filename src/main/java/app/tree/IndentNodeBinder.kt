/*
 * Only indents the row. Left padding is padding × (sortIndex + 1) with no upper cap, so padding 16
 * at sortIndex 2 gives 48, and the other paddings are kept.
 */
package app.tree

import app.document.DocNode
import app.tree.CardBinder.sizes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class IndentNodeBinder : CardBinder {

    override fun bind(holder: BaseViewHolder, item: DocNode) {
        // cell 缩进
        holder.itemView.setPadding(
            (sizes.padding + sizes.padding * (item.sortIndex)),
            holder.itemView.paddingTop,
            holder.itemView.paddingRight,
            holder.itemView.paddingBottom
        )
    }
}
