/*
 * Spaces the items of a grid whose adapter position 0 is a header. The header gets no offsets;
 * each later item gets a top margin and side margins chosen from its position, with the horizontal
 * margin on outer edges and the middle margin on inner edges.
 */
package com.evtedor.app.list.shortcut.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evtedor.app.list.R
import com.evtedor.app.util.UIUtils

/**
 * 快捷方式列表item分割线
 */
class ShortcutListItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // This is an adapter position, so NO_POSITION (-1) also counts as below 1 in the first
        // check.
        val position = parent.getChildAdapterPosition(view)

        // 设置分割线尺寸
        if (position < 1) {
            outRect.top = UIUtils.dp2px(0)
        } else {
            val result = view.resources.getDimensionPixelSize(R.dimen.ListGridItemVerticalMargin)
            outRect.top = result
        }

        // header 不设置左右偏移
        if (position == 0) {
            outRect.left = 0
            outRect.right = 0
        } else {
            val start = view.resources.getDimensionPixelSize(R.dimen.ListGridItemHorizontalMargin)
            val middle = view.resources.getDimensionPixelSize(R.dimen.ListGridItemMiddleMargin)
            if (spanCount == 2) {
                // Items after the header alternate columns: position 1 is the left column with the
                // outer margin on its left, and position 2 is the right column with the outer
                // margin on its right.
                if (position % 2 == 1) {
                    outRect.left = start
                    outRect.right = middle
                } else {
                    outRect.left = middle
                    outRect.right = start
                }
            } else {
                // Any other span count cycles over four columns: positions 1 to 4 get
                // start|middle, middle|middle, middle|middle and middle|start.
                when (position % 4) {
                    1 -> {
                        outRect.left = start
                        outRect.right = middle
                    }
                    0 -> {
                        outRect.left = middle
                        outRect.right = start
                    }
                    else -> {
                        outRect.left = middle
                        outRect.right = middle
                    }
                }
            }
        }
    }

}
