/*
 * Smooth scrolls to position 0 only if the list can still scroll up.
 */
package com.evtedor.app.list.widgets

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.fastScrollToTop() {
    if (canScrollVertically(-1)) {
        smoothScrollToPosition(0)
    }

}
