/*
 * Returns the adapter position of the child view under a point, or -1 when no child is there.
 */
package app.list.slide

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.findPositionAt(x: Float, y: Float): Int {
    val view = findChildViewUnder(x, y)
    return if (view == null) {
        -1
    } else {
        getChildAdapterPosition(view)
    }
}
