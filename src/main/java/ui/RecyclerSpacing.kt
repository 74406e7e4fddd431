package ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item of a list the same gaps (in pixels) on its four sides.
 */
object RecyclerSpacing {

    @JvmStatic
    fun addItemSpacing(recyclerView: RecyclerView, left: Int, right: Int, top: Int, bottom: Int) {
        // Each call adds another decoration, and their offsets add up, so calling twice on one
        // list doubles the gaps.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Rect.set takes left, top, right, bottom, which differs from this method's
                // parameter order.
                outRect.set(left, top, right, bottom)
            }
        })
    }
}
