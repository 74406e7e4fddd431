/*
 * Adds a scroll listener that shows a divider while content lies above the visible top, and hides
 * it otherwise.
 */
package com.evtedor.app.list.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.toggleDividerVisibility(view: View) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // INVISIBLE keeps the divider's layout space, so the list does not shift when it
            // toggles.
            view.visibility = if (recyclerView.canScrollVertically(-1)) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    })
}
