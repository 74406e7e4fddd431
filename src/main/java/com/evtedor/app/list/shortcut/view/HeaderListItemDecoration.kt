/*
 * Sets item offsets for the header list: every item gets a bottom gap from a dimension resource,
 * and the items that end the last column get the right space given to the constructor.
 */
package com.evtedor.app.list.shortcut.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.list.R

class HeaderListItemDecoration(private val lastRightSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childPosition = parent.getChildAdapterPosition(view)

        setOutRectBottom(childPosition, outRect, view)
        setOutRectRight(state.itemCount, outRect, childPosition, view)
    }

    /**
     * 每个item都加上底部间距
     */
    private fun setOutRectBottom(childPosition: Int, outRect: Rect, view: View) {
        outRect.bottom = view.context.resources.getDimensionPixelSize(R.dimen.ListShortcutHeaderRvItemBottomMargin)
    }

    /**
     * 最后一列的item加上右侧间距
     */
    private fun setOutRectRight(itemCount: Int, outRect: Rect, childPosition: Int, view: View) {
        // With 5 items only position 4 gets the space, because position 3 is odd; with 6 items
        // positions 5 and 4 both get it.
        if (childPosition == itemCount - 1 || childPosition == itemCount - 2 && (childPosition % 2 == 0)) {
            outRect.right = lastRightSpace
        }
    }
}
