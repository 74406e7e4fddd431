/*
 * Gives each grid cell its horizontal and bottom spacing from dimension resources, using the
 * adapter position to tell edge columns from inner ones.
 */
package com.evtedor.app.list.folderlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.list.R

class GridItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Columns are taken from the adapter position alone, so the spacing is correct only when
        // every item fills one span counted from position 0.
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.ListGridItemVerticalMargin)
        val leftMargin = view.resources.getDimensionPixelSize(R.dimen.ListGridItemHorizontalMargin)
        val middleMargin = view.resources.getDimensionPixelSize(R.dimen.ListGridItemMiddleMargin)
        // 其余按四列展示
        if (spanCount == 2) {  // 二列展示
            // With two spans, even positions form the left column. For example, position 5 is odd,
            // so it gets the middle margin on the left and the outer margin on the right.
            if (itemPosition % 2 == 0) {
                outRect.left = leftMargin
                outRect.right = middleMargin
            } else {
                outRect.left = middleMargin
                outRect.right = leftMargin
            }
        } else {
            // Any other span count is treated as four columns. Column 0 gets the outer margin on
            // the left and column 3 gets it on the right. For example, position 6 gives 6 % 4 = 2,
            // an inner column with middle margins on both sides.
            when (itemPosition % 4) {
                0 -> {
                    outRect.left = leftMargin
                    outRect.right = middleMargin
                }

                3 -> {
                    outRect.left = middleMargin
                    outRect.right = leftMargin
                }

                else -> {
                    outRect.left = middleMargin
                    outRect.right = middleMargin
                }
            }
        }

    }
}
