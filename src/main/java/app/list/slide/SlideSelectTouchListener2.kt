/*
 * Tracks a drag selection over a RecyclerView and turns it into select and unselect calls on an
 * ObjectContextStore. setRecyclerView registers item-touch and scroll listeners that are built
 * with this instance and reach its internal members, such as selectRange and the lastDown and
 * isScrollingUp fields. selectRange keeps a start and end window around every position touched in
 * the gesture. It copies the anchor item's state, read from SelectListener, onto the dragged span
 * and clears the rest of the window. finishSlide reports the anchor once per gesture and animates
 * its row back to translationX 0. resetState then clears every per-gesture field and cancels
 * pending auto-scrolling.
 */
package app.list.slide

import android.animation.ObjectAnimator
import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.list.R

class SlideSelectTouchListener2(
    context: Context,
    private val selectListener: SelectListener,
    private val selectionAdapter: ObjectContextStore
) {
    /**
     * Anchor of the gesture: its selection state, read through selectListener.isSelected, is
     * copied onto the dragged span, and selectRange measures direction against it.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * Lowest and highest positions reached in this gesture; selectRange only widens them, except
     * that both collapse onto the anchor when the drag comes back to it.
     */
    private var selectionStart: Int = RecyclerView.NO_POSITION
    private var selectionEnd: Int = RecyclerView.NO_POSITION

    private var touchDownX: Int = 0
    private var touchDownY: Int = 0

    private var touchDownRawX: Int = 0
    private var touchDownRawY: Int = 0

    // 是否正在滑动选中: 按下(touch down)，拖动(move)
    private var isSlideSelecting: Boolean = false

    // 是否正在自动滚动
    private var isAutoScrolling: Boolean = false

    // 自动滚动方向
    private var scrollDirection: Int = 0

    /**
     * Stays null until setRecyclerView gets a non-null view; callers here use safe calls so they
     * do nothing before then.
     */
    private var recyclerView: RecyclerView? = null

    // 总开关
    private var isEnabled: Boolean = false
    // 是否正在自动滚动到底端
    private var isScrollingDown: Boolean = false
    // 是否已进入扫选（右侧边缘纵向拖动，或左滑到阈值）
    internal var isScrollingUp: Boolean = false
    /**
     * Makes finishSlide report at most once per gesture; only resetState clears it.
     */
    private var isFinished: Boolean = false
    // touch点位置(x坐标)
    private var pointerX: Float = 0f
    // touch点位置(y坐标)
    private var pointerY: Float = 0f

    private val autoScrollRunnable: Runnable = AutoScrollRunnable(this)

    // 触发自动滚动的的点热区高度（上下区域）
    private var scrollHotspotHeight: Int = 0
    // 左滑判断允许的最大偏移量
    private var slideLeftRestriction: Int = 0

    /**
     * Last position handled by selectRange, so repeated move events over the same row do no work.
     */
    private var lastSelectedPosition = RecyclerView.NO_POSITION
    /**
     * Float.MAX_VALUE marks "no value yet"; resetState puts it back.
     */
    internal var lastDownX = Float.MAX_VALUE
    internal var lastDownY = Float.MAX_VALUE

    /**
     * Reads both thresholds from dimension resources as whole pixels, then starts from a cleared
     * state.
     */
    init {
        this.scrollHotspotHeight = context.resources.getDimensionPixelSize(R.dimen.list_slide_select_scroll_hotspot_height)
        this.slideLeftRestriction = context.resources.getDimensionPixelSize(R.dimen.list_slide_select_slide_left_restriction)
        resetState()
    }

    private fun resetState() {
        Log.d(TAG, "Slide selection initialized.")
        lastSelectedPosition = RecyclerView.NO_POSITION
        selectionStart = RecyclerView.NO_POSITION
        selectionEnd = RecyclerView.NO_POSITION
        selectedPosition = RecyclerView.NO_POSITION
        lastDownX = Float.MAX_VALUE
        lastDownY = Float.MAX_VALUE
        isSlideSelecting = false
        isAutoScrolling = false
        isScrollingDown = false
        isScrollingUp = false
        isFinished = false
        // Cancels any queued auto-scroll so it cannot run after the gesture is reset.
        recyclerView?.removeCallbacks(autoScrollRunnable)
    }

    private fun finishSlide() {
        if (!isFinished) {
            isFinished = true

            selectionAdapter.onSelectionFinished(selectedPosition)
            // run() executes the block at once on the calling thread; it is not posted to a queue.
            Runnable { scrollToSelectedItem() }.run()
        }
    }

    private fun resetAndFinish() {
        // finishSlide must come first: resetState sets selectedPosition to NO_POSITION and
        // isFinished to false, so the reverse order would report NO_POSITION.
        finishSlide()
        resetState()
    }

    // 将起始选中项的横向偏移动画复位到0
    private fun scrollToSelectedItem() {
        // The view holder is null when the anchor row is not laid out, and then no animation runs.
        val viewToAnimate: View? = recyclerView?.findViewHolderForAdapterPosition(selectedPosition)?.itemView
        if (viewToAnimate == null) {
            return
        }
        // Slides the row from its current offset back to 0 over 100 ms; SlideAnimatorListener
        // receives the animated view.
        val animator = ObjectAnimator
            .ofFloat(viewToAnimate, "translationX", viewToAnimate.translationX, 0f)
            .setDuration(100)
        animator.addListener(SlideAnimatorListener(this, viewToAnimate))
        animator.start()
    }

    internal fun selectRange(currentItemPos: Int) {
        if (currentItemPos == RecyclerView.NO_POSITION || lastSelectedPosition == currentItemPos) {
            return
        }

        lastSelectedPosition = currentItemPos
        // The first call seeds both ends and later calls only widen them: positions 5, 8, 3 give
        // 5..5, then 5..8, then 3..8.
        if (selectionStart == RecyclerView.NO_POSITION) {
            selectionStart = currentItemPos
        }
        if (selectionEnd == RecyclerView.NO_POSITION) {
            selectionEnd = currentItemPos
        }
        if (currentItemPos > selectionEnd) {
            selectionEnd = currentItemPos
        }
        if (currentItemPos < selectionStart) {
            selectionStart = currentItemPos
        }

        // Snapshot of the anchor (originalStart) and the window's low (originalEnd) and high
        // (originalStart1) bounds after widening.
        val originalStart = selectedPosition
        val originalEnd = selectionStart
        val originalStart1 = selectionEnd

        // Back on the anchor: everything in the window except the anchor is cleared.
        if (originalStart == currentItemPos) {
            for (i in originalEnd..originalStart1) {
                if (i != originalStart) {
                    // unselect all items
                    selectionAdapter.setSelected(i, false)
                }
            }
        } else if (currentItemPos < originalStart) {
            // Dragging above the anchor: every row from the pointer down to the anchor takes the
            // anchor's state.
            for (i in currentItemPos..originalStart) {
                // select items from the current position to the previous start position
                selectionAdapter.setSelected(i, selectListener.isSelected(originalStart))
            }

            // Clears rows the drag passed earlier but has now left: with anchor 10, going to 4 and
            // then back to 7 makes the window 4..10, so rows 4..6 are cleared and 7..10 follow the
            // anchor.
            if (originalEnd > -1 && originalEnd < currentItemPos) {
                for (i in originalEnd until currentItemPos) { // not i <= currentItemPos
                    if (i != originalStart) {
                        // unselect all items from the start to the current position
                        selectionAdapter.setSelected(i, false)
                    }
                }
            }

            // Rows below the anchor no longer belong to an upward drag, so the whole lower part of
            // the window is cleared.
            if (originalStart1 > -1) { // unselect the rest
                for (i in (originalStart + 1)..originalStart1) {
                    selectionAdapter.setSelected(i, false)
                }
            }
        } else {
            for (i in originalStart..currentItemPos) {
                selectionAdapter.setSelected(i, selectListener.isSelected(originalStart))
            }

            // Mirror case: with anchor 2, going to 9 and then back to 6 makes the window 2..9, so
            // rows 7..9 are cleared.
            if (originalStart1 > -1 && originalStart1 > currentItemPos) {
                for (i in (currentItemPos + 1)..originalStart1) {
                    if (i != originalStart) {
                        selectionAdapter.setSelected(i, false)
                    }
                }
            }

            // Rows above the anchor are cleared for a downward drag.
            if (originalEnd > -1) { // unselect the rest
                for (i in originalEnd until originalStart) {
                    selectionAdapter.setSelected(i, false)
                }
            }
        }

        // Back at the start item: collapse the range to it
        if (selectedPosition == lastSelectedPosition) {
            selectionStart = lastSelectedPosition
            selectionEnd = lastSelectedPosition
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        // Setting the same instance again does nothing, so the listeners are never added twice.
        if (this.recyclerView == recyclerView) {
            return
        }

        // A null argument is ignored and the listeners stay on the current view; otherwise they
        // move from the old view to the new one.
        if (recyclerView != null) {
            this.recyclerView?.removeOnItemTouchListener(onItemTouchListener)
            this.recyclerView?.removeOnScrollListener(onScrollListener)
            this.recyclerView = recyclerView
            recyclerView.addOnItemTouchListener(onItemTouchListener)
            this.recyclerView?.addOnScrollListener(onScrollListener)
        }
    }

    fun setSlideSelectEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    /**
     * Built with this instance so the touch and scroll handlers can drive selectRange and the
     * internal fields.
     */
    private var onItemTouchListener: RecyclerView.OnItemTouchListener = SlideItemTouchListener(this)

    private var onScrollListener: SlideScrollListener = SlideScrollListener(this)

    companion object {
        // 日志输出标签
        private const val TAG: String = "SlideSelectTouchListener"
    }
}
