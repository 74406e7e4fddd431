/*
 * Binds a folder row by showing its name, or the placeholder when the name is empty, indenting it
 * by depth, and setting the fold or unfold icon from its status.
 */
package app.tree

import android.text.TextUtils
import app.document.DocNode
import app.document.FoldState
import app.tree.CardBinder.sizes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtedor.app.editor.R

/**
 * 文件夹节点UI Binder 文件夹节点 存在 Padding 展开标识 名称
 */
class FoldNodeBinder(private val titlePlaceHolder: String) : CardBinder {

    /**
     * The indent is padding + padding × (sortIndex − 1), which equals padding × sortIndex, capped
     * at narrowContentWidth. For example, padding 16 at sortIndex 3 gives 48. Other paddings are
     * copied from the view unchanged.
     */
    override fun bind(holder: BaseViewHolder, item: DocNode) {
        // 展开文件夹 标题 展示
        holder.setText(
            R.id.node_name, if (TextUtils.isEmpty(item.name)) titlePlaceHolder else item.name
        )
        // cell 缩进 减1 不超过 narrow宽度
        holder.itemView.setPadding(
            Math.min(
                sizes.padding + sizes.padding * (item.sortIndex - 1), sizes.narrowContentWidth
            ), holder.itemView.paddingTop, holder.itemView.paddingRight, holder.itemView.paddingBottom
        )


        // 展开文件夹 文件夹状态展示
        if (item.status == FoldState.Unfold) {
            holder.setImageResource(
                R.id.iv_fold_status_icon, R.drawable.editor_ic_tree_node_unfold
            )
        } else if (item.status == FoldState.Fold) {
            // Any status other than Unfold and Fold leaves the icon untouched.
            holder.setImageResource(R.id.iv_fold_status_icon, R.drawable.editor_ic_tree_node_fold)
        }
    }
}
