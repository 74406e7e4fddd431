/*
 * Linear layout manager with the same three changes as its grid counterpart: no predictive item
 * animations, index errors in layout reported rather than thrown, and smooth scrolling through
 * CappedSmoothScroller. It is open so it can be subclassed.
 */
package com.evtedor.app.list.widgets

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listview.CappedSmoothScroller
import com.evtedor.app.util.LogUtil

open class WrappedLinearLayoutManager(private val context: Context?) : LinearLayoutManager(context) {

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    /**
     * Only IndexOutOfBoundsException is reported and swallowed; anything else still propagates.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            LogUtil.reportException("onLayoutChildren  ", e, "")
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val context = this.context
        // With a null context nothing scrolls; only an error is logged.
        if (context == null) {
            Log.e("WrappedLinearLayoutManager", "smoothScrollToPosition: illegal state context is null", null)
            return
        }
        CappedSmoothScroller(context, this).run {
            targetPosition = position
            startSmoothScroll(this)
        }
    }

}
