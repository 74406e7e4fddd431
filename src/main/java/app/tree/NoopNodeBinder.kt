/*
 * Binds nothing and leaves every view of the holder as it is.
 */
package app.tree

import app.document.DocNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NoopNodeBinder : CardBinder {
    override fun bind(holder: BaseViewHolder, item: DocNode) {

    }

}
