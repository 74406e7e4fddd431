/*
 * Spaces the items of a RecyclerView row so the outer edges get the full spacing and each gap
 * between neighbours is two halves that add up to it.
 */
package app.brimeno

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class HorizontalSpaceDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view.layoutParams !is RecyclerView.LayoutParams) return
        val params = view.layoutParams as RecyclerView.LayoutParams
        // Example with spacing 16: the first item gets 16 on the left and every other item 8, and
        // the last item gets 16 on the right and every other item 8, so each gap is 16. A single
        // item gets 16 on both sides.
        outRect.left = if (params.viewLayoutPosition == 0) {
            spacing
        } else {
            spacing / 2
        }
        outRect.right = if (params.viewLayoutPosition == state.itemCount - 1) {
            spacing
        } else {
            spacing / 2
        }
    }
}
