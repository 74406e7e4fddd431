package com.evtedor.app.list.template.create

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal template row: a gap after every card but the last.
 */
class SpacingItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view on its way out can have NO_POSITION (-1). With an empty adapter, last is -1 too,
        // so such a view gets no gap.
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.right = if (position != last) space else 0
    }
}
