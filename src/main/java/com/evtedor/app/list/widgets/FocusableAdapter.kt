/*
 * Keeps a selected item visible above a bottom menu by enlarging the attached RecyclerView's
 * bottom padding and scrolling, then undoes both when focus is cancelled. The RecyclerView comes
 * from the attach and detach callbacks, so neither focus method acts before attachment. At most
 * one pending runnable is tracked, and each call cancels the previous one before posting its own.
 */
package com.evtedor.app.list.widgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.util.Log
import kotlin.math.abs

private const val TAG = "FocusableAdapter"

abstract class FocusableAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    private var mAttachRecyclerView: RecyclerView? = null
    /**
     * This records the padding on the first setFocusItem and restores it later. cancelFocusItem
     * does nothing while it is still null.
     */
    private var mAttachRecyclerViewOriginPaddingBottom: Int? = null
    private var currentPostRunnable: Runnable? = null

    fun setFocusItem(selectedView: View?, itemViewActivated: Boolean, bottomMenuHeight: Int) {
        val recyclerView = mAttachRecyclerView
        recyclerView?.apply {
            if (mAttachRecyclerViewOriginPaddingBottom == null) {
                mAttachRecyclerViewOriginPaddingBottom = paddingBottom
            }
            stopScroll()
            setPadding(paddingLeft, paddingTop, paddingRight, bottomMenuHeight)
            currentPostRunnable?.let {
                removeCallbacks(currentPostRunnable)
                currentPostRunnable = null
            }
            if (selectedView != null) {
                selectedView.isActivated = itemViewActivated
                // The runnable is posted, so it measures after the new padding has been laid out.
                // Example: height 1000, view bottom 900 and menu 300 give bottomDis 100 and a 200
                // px scroll over 200 ms.
                currentPostRunnable = Runnable {
                    val bottomDis = mAttachRecyclerView!!.height - selectedView.bottom
                    if (bottomDis < bottomMenuHeight) {
                        val shouldScroll = (bottomMenuHeight - bottomDis)
                        mAttachRecyclerView!!.smoothScrollBy(
                            0,
                            shouldScroll,
                            null,
                            Math.abs(shouldScroll)
                        )
                    }
                    currentPostRunnable = null
                }
                post(currentPostRunnable)
            }
        }
    }

    fun cancelFocusItem(selectedView: View?, itemViewActivated: Boolean) {
        selectedView?.isActivated = itemViewActivated
        // Null when the last item is not laid out. In that case bottomDis stays 0 and the padding
        // is restored at once.
        val lastItem =
            mAttachRecyclerView?.layoutManager?.findViewByPosition(itemCount - 1)
        if (mAttachRecyclerViewOriginPaddingBottom != null) {
            var bottomDis = 0
            if (lastItem != null) {
                bottomDis = mAttachRecyclerView!!.height - lastItem.bottom
            }
            // Example: original padding 20 and a gap of 150 give a dy of -130 over 130 ms, so the
            // empty space is scrolled away first.
            if (bottomDis > mAttachRecyclerViewOriginPaddingBottom!!) {
                val shouldScroll = mAttachRecyclerViewOriginPaddingBottom!! - bottomDis
                mAttachRecyclerView?.smoothScrollBy(
                    0,
                    shouldScroll,
                    null,
                    Math.abs(shouldScroll)
                )
                currentPostRunnable?.let {
                    mAttachRecyclerView?.removeCallbacks(currentPostRunnable)
                    currentPostRunnable = null
                }
                currentPostRunnable = Runnable {
                    mAttachRecyclerView?.setPadding(
                        mAttachRecyclerView!!.paddingLeft,
                        mAttachRecyclerView!!.paddingTop,
                        mAttachRecyclerView!!.paddingRight,
                        mAttachRecyclerViewOriginPaddingBottom!!
                    )
                    currentPostRunnable = null
                }
                // The delay matches the scroll duration, so the padding shrinks after the scroll.
                mAttachRecyclerView?.postDelayed(
                    currentPostRunnable,
                    abs(shouldScroll.toLong())
                )
            } else {
                mAttachRecyclerView?.setPadding(
                    mAttachRecyclerView!!.paddingLeft,
                    mAttachRecyclerView!!.paddingTop,
                    mAttachRecyclerView!!.paddingRight,
                    mAttachRecyclerViewOriginPaddingBottom!!
                )
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        Log.i(TAG, "onDetachedFromRecyclerView: ")
        // Cleared so the adapter keeps no view after detach.
        mAttachRecyclerView = null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        Log.i(TAG, "onAttachedToRecyclerView: ")
        mAttachRecyclerView = recyclerView
    }
}
