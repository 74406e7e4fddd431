/*
 * Item decoration that gives every grid cell a fixed bottom margin. Horizontal insets depend on
 * the cell's column: edge margins go on the outer sides and middle margins between cells.
 */
package com.evtedor.app.list.folderlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.list.R

class GridSpaceItemDecoration(var spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // bottom
        outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.ListGridItemVerticalMargin)
        // two ends
        val edgeSpace = view.resources.getDimensionPixelSize(R.dimen.ListGridItemHorizontalMargin)
        // inner space
        val middleSpace = view.resources.getDimensionPixelSize(R.dimen.ListGridItemMiddleMargin)
        // Even positions are the left column and odd positions the right, e.g. position 5 gets
        // middle space on its left and edge space on its right.
        if (spanCount == 2) {
            if (position % 2 == 0) {
                outRect.left = edgeSpace
                outRect.right = middleSpace
            } else {
                outRect.left = middleSpace
                outRect.right = edgeSpace
            }
        } else {
            // Any span count other than 2 is laid out as four columns: position 6 gives 6 % 4 = 2,
            // an inner cell with middle space on both sides.
            when (position % 4) {
                0 -> {//最左
                    outRect.left = edgeSpace
                    outRect.right = middleSpace
                }
                3 -> {//最右侧
                    outRect.left = middleSpace
                    outRect.right = edgeSpace
                }
                else -> {//中间
                    outRect.left = middleSpace
                    outRect.right = middleSpace
                }
            }
        }
    }
}
