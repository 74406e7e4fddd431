/*
 * Smooth-scrolls to the first item only when not already at the top.
 */
package app.listview

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToTopIfNeeded() {
    if (canScrollVertically(-1)) {
        smoothScrollToPosition(0)
    }
}
