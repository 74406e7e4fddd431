/*
 * Binds nothing and leaves the holder's views as they are; the class is open so it can be
 * subclassed.
 */
package app.tree

import app.document.DocNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class EmptyNodeBinder : CardBinder {
    override fun bind(holder: BaseViewHolder, item: DocNode) {

    }

}
