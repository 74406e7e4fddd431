/*
 * Grid layout manager that turns off predictive item animations, reports index errors during
 * layout instead of crashing, and smooth-scrolls through a CappedSmoothScroller.
 */
package com.evtedor.app.list.widgets

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listview.CappedSmoothScroller
import com.evtedor.app.util.LogUtil

class WrappedGridLayoutManager @JvmOverloads constructor(
    private val context: Context?, spanCount: Int, orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // An IndexOutOfBoundsException from the base layout is reported through LogUtil and
        // swallowed, so that layout pass ends without crashing; other exception types still
        // propagate.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            LogUtil.reportException("onLayoutChildren  ", e, "")
        }

    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val context = this.context
        // The context is nullable in the constructor, and without one no scroller can be built, so
        // the call only logs.
        if (context == null) {
            Log.e("WrappedGridLayoutManager", "smoothScrollToPosition: illegal state context is null", null)
            return
        }
        CappedSmoothScroller(context, this).run {
            targetPosition = position
            startSmoothScroll(this)
        }
    }
}
