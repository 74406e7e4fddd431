/*
 * Sets item offsets for two layouts picked by kind: kind 0 gives every item a bottom margin and
 * pads the end of the last row, while any other kind spaces a grid whose first item gets no side
 * margins. In that grid, outer edges get the horizontal margin and inner edges the middle margin,
 * for two columns or, with any other span count, four.
 */
package com.evtedor.app.list.shortcut.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.list.R
import com.evtedor.app.util.ViewUtils

class ShortcutSpacingDecoration(private val spanCount: Int, @JvmField val kind: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (kind == 0) {
            val position = parent.getChildAdapterPosition(view)
            outRect.bottom = view.context.resources.getDimensionPixelSize(R.dimen.ListShortcutHeaderRvItemBottomMargin)
            // 最后一个 item，或位于偶数位置的倒数第二个 item，追加右侧间距
            if (position == state.itemCount - 1 || position == state.itemCount - 2 && position % 2 == 0) {
                // && binds tighter than ||: with 6 items positions 5 and 4 qualify, with 5 items
                // only 4, since 3 is odd; the offset is spanCount itself, in pixels.
                outRect.right = spanCount
            }
            return
        }
        val position = parent.getChildAdapterPosition(view)
        // 第一个 item 顶部不留边距
        if (position < 1) {
            // Position 0 and NO_POSITION (-1) both get no top offset.
            outRect.top = ViewUtils.dpToPx(0)
        } else {
            val top = view.resources.getDimensionPixelSize(R.dimen.ListGridItemVerticalMargin)
            outRect.top = top
        }
        if (position == 0) {
            // 保证第一个item左右边距为0
            outRect.left = 0
            outRect.right = 0
            return
        }
        val defaultMargin = view.resources.getDimensionPixelSize(R.dimen.ListGridItemHorizontalMargin)
        val findMargin = view.resources.getDimensionPixelSize(R.dimen.ListGridItemMiddleMargin)
        if (spanCount == 2) {
            // With position 0 handled above, odd positions take the outer margin on the left and
            // the middle one on the right, and even positions the reverse.
            if (position % 2 == 1) {
                outRect.left = defaultMargin
                outRect.right = findMargin
            } else {
                outRect.left = findMargin
                outRect.right = defaultMargin
            }
        } else {
            // A cycle of four: remainder 1 gets the outer left margin, 0 (positions 4, 8) the
            // outer right, and 2 or 3 middle margins on both sides; position 6 gives 6 % 4 = 2.
            val row = position % 4
            when (row) {
                1 -> {
                    outRect.left = defaultMargin
                    outRect.right = findMargin
                }
                0 -> {
                    outRect.left = findMargin
                    outRect.right = defaultMargin
                }
                else -> {
                    outRect.left = findMargin
                    outRect.right = findMargin
                }
            }
        }
    }

}
