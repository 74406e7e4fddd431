package app.report

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView scroll visibility binder
 * Controls the visibility of a target view based on scroll state
 */
object ScrollVisibilityBinder {

    /**
     * Bind scroll listener to control target view visibility
     * Target view is shown when the list can scroll up, otherwise invisible
     *
     * @receiver RecyclerView to listen to scroll events
     * @param view View to control visibility
     */
    @JvmStatic
    fun RecyclerView.bindScrollVisibility(view: View) {
        // Visibility is updated only on scroll events, so the view keeps its initial state until
        // the first scroll.
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A direction of -1 checks whether content lies above, meaning the list is not at
                // its top.
                val canScrollUp = recyclerView.canScrollVertically(-1)
                // INVISIBLE keeps the view's space, so the layout does not shift while scrolling.
                view.visibility = if (canScrollUp) View.VISIBLE else View.INVISIBLE
            }
        })
    }
}
