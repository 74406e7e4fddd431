/*
 * Base RecyclerView adapter that adds extra bottom padding while a row is focused and gives it
 * back afterwards. setFocusPadding records the original bottom padding on first use, applies the
 * larger padding and scrolls the focused row clear of it. updateFocusState later scrolls away any
 * surplus gap below the last item and restores the original padding. Both calls share one pending
 * Runnable, so each cancels what the previous call queued, and they act only while the adapter is
 * attached.
 */
package app.listview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.util.LogUtil
import kotlin.math.abs

abstract class FocusableAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
    private var recyclerView: RecyclerView? = null
    private var bottomPadding: Int? = null
    /**
     * Holds at most one queued step, either a padding restore or a scroll-into-view, and is
     * cancelled before a new one is queued.
     */
    private var pendingRunnable: Runnable? = null

    fun updateFocusState(activeView: View?, state: Boolean) {
        activeView?.isActivated = state
        val bottomView = if (recyclerView == null || recyclerView!!.layoutManager == null) {
            null
        } else {
            recyclerView!!.layoutManager!!.findViewByPosition(itemCount - 1)
        }
        if (bottomPadding != null) {
            if (bottomView != null) {
                // Example: height 1000, last row bottom 700 and original padding 100 leave a 300
                // gap, so scrollY is -200 and the scroll runs over 200 ms. The original padding is
                // put back only after those same 200 ms, once the scroll has used the larger
                // padding's space.
                if ((recyclerView!!.height - bottomView.bottom) > bottomPadding!!) {
                    val scrollY = bottomPadding!! - (recyclerView!!.height - bottomView.bottom)
                    recyclerView!!.smoothScrollBy(0, scrollY, null, abs(scrollY))
                    if (pendingRunnable != null) {
                        this.recyclerView!!.removeCallbacks(pendingRunnable)
                        pendingRunnable = null
                    }
                    pendingRunnable = Runnable { restorePadding(this) }
                    this.recyclerView!!.postDelayed(pendingRunnable, abs(scrollY).toLong())
                    return
                }
            }
            if (recyclerView != null) {
                recyclerView!!.setPadding(
                    recyclerView!!.paddingLeft,
                    recyclerView!!.paddingTop,
                    recyclerView!!.paddingRight,
                    bottomPadding!!
                )
            }
        }
    }

    fun setFocusPadding(bottomView: View?, state: Boolean, bottomPadding: Int) {
        if (recyclerView == null) {
            return
        }
        // Only the first call captures the original padding; later calls keep it even if the
        // padding has changed since.
        if (this.bottomPadding == null) {
            this.bottomPadding = recyclerView!!.paddingBottom
        }
        recyclerView!!.stopScroll()
        recyclerView!!.setPadding(
            recyclerView!!.paddingLeft,
            recyclerView!!.paddingTop,
            recyclerView!!.paddingRight,
            bottomPadding
        )
        if (pendingRunnable != null) {
            recyclerView!!.removeCallbacks(pendingRunnable)
            pendingRunnable = null
        }
        if (bottomView != null) {
            bottomView.isActivated = state
            pendingRunnable = Runnable { scrollBottomIntoView(this, bottomView, bottomPadding) }
            pendingRunnable?.let {
                recyclerView!!.post(it)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        LogUtil.i("FocusableAdapter", "onAttachedToRecyclerView: ")
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        LogUtil.i("FocusableAdapter", "onDetachedFromRecyclerView: ")
        // Cancelling here matters because scrollBottomIntoView dereferences recyclerView with !!,
        // which would throw once the field below is cleared.
        pendingRunnable?.let { recyclerView.removeCallbacks(it) }
        pendingRunnable = null
        this.recyclerView = null
    }

    companion object {
        /**
         * Relies on bottomPadding being set; in this code it is queued only by updateFocusState,
         * after that check.
         */
        fun restorePadding(adapter: FocusableAdapter<*>) {
            if (adapter.recyclerView != null) {
                adapter.recyclerView!!.setPadding(
                    adapter.recyclerView!!.paddingLeft,
                    adapter.recyclerView!!.paddingTop,
                    adapter.recyclerView!!.paddingRight,
                    adapter.bottomPadding!!
                )
            }
            adapter.pendingRunnable = null
        }

        /**
         * Scrolls only when the gap under the target is smaller than the requested padding. With
         * height 1000, target bottom 900 and padding 300, the gap is 100, so it scrolls 200 px
         * over 200 ms.
         */
        private fun scrollBottomIntoView(adapter: FocusableAdapter<*>, target: View, targetBottomPadding: Int) {
            val size = adapter.recyclerView!!.height - target.bottom
            if (size < targetBottomPadding) {
                val scrollY = targetBottomPadding - size
                adapter.recyclerView!!.smoothScrollBy(0, scrollY, null, abs(scrollY))
            }
            adapter.pendingRunnable = null
        }
    }
}
