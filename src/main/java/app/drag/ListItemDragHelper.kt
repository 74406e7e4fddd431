/*
 * Tracks a system drag over a RecyclerView inside a RelativeLayout container and reports through
 * DragCallback whether the drag is over an item, in the gap at an item's edge, or over nothing.
 * Container drag events go to onContainerDrag. On drag start it creates an indicator line. On each
 * location event it works out the hover state, moves the line and auto-scrolls near the top and
 * bottom edges. On drop it hands the first clip item's Intent to the callback, and on drag end it
 * removes the line. Location events write hoverPosition, insertPosition, dropOnItem and
 * dropBetween, and drop and end read them; the cancel button's listener also clears hoverPosition.
 * gridLayout and dragEnabled are read both at drag start and on every location event.
 */
package app.drag

import android.content.Context
import android.content.Intent
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.list.R
import com.evtedor.app.util.LogUtil
import com.evtedor.app.util.ViewUtils
import androidx.core.content.ContextCompat

/**
 * 兼容list和grid的拖拽助手
 *
 */
class ListItemDragHelper(private val context: Context?,
                         private val container: RelativeLayout,
                         private val recyclerView: RecyclerView,
                         cancelButton: View?,
                         private var gridLayout: Boolean,
                         private var dragEnabled: Boolean) {

    /**
     * A new indicator is created on each drag start, and only the one matching gridLayout; it is
     * removed from the container when the drag ends, but the reference is kept.
     */
    private var horizontalIndicator: View? = null
    private var verticalIndicator: View? = null

    private var listener: DragCallback? = null
    /**
     * Y of the latest location event, read by autoScrollRunnable, which may keep running on later
     * frames without a new event.
     */
    private var lastDragY = 0.0f
    /**
     * At most one of dropBetween and dropOnItem is true after a location event; when both are
     * false, a drop is refused.
     */
    private var dropBetween = false
    private var dropOnItem = false

    // 当前悬浮的列表项级grid目录 -1表示没有选中任何item
    private var hoverPosition = -1
    // 待插入的列表项级grid目录 -1表示没有选中插入位置
    private var insertPosition = -1

    /**
     * Both listeners must return true for ACTION_DRAG_STARTED to get the rest of the drag's
     * events. A null cancelButton leaves only the container listening.
     */
    init {

        // 容器添加拖拽监听
        val containerOnDragListener = View.OnDragListener { _, event -> onContainerDrag(event) }
        container.setOnDragListener(containerOnDragListener)

        // 取消按钮添加拖拽监听
        val cancelButtonOnDragListener = View.OnDragListener { _, event -> onCancelButtonDrag(event) }
        cancelButton?.setOnDragListener(cancelButtonOnDragListener)

    }

    fun setDragEnabled(enabled: Boolean) {
        this.dragEnabled = enabled
    }

    fun setGridLayout(layout: Boolean) {
        this.gridLayout = layout
    }

    /**
     * Without a listener every callback below is skipped, but hover state is still tracked and
     * drops are still accepted or refused as usual.
     */
    fun setListener(listener: DragCallback) {
        this.listener = listener
    }

    // 拖动屏幕顶部和底部时进行滚动
    private val autoScrollRunnable: Runnable = object : Runnable {
        // Scrolls at most 40 px per frame and reposts itself while it scrolls, so the list keeps
        // moving while the finger stays still. It stops when the list can't scroll further that
        // way or when the point is outside both 200 px edge bands.
        override fun run() {
            val scrollThreshold = AUTO_SCROLL_AREA_SIZE
            var needScroll = false
            // The direction depends on which band holds lastDragY. Example: with height 1000, y 50
            // is in the top band (-1), y 900 is past 800 and in the bottom band (1), and y 500
            // gives 0.
            val scrollDirection = if (lastDragY < scrollThreshold) {
                -1 // 向上移动  RecyclerView 下方
            } else if (lastDragY > recyclerView.height - scrollThreshold) {
                1 // 向下移动  RecyclerView 上方
            } else {
                0
            }
            if (recyclerView.canScrollVertically(scrollDirection)) {
                val maxScrollPixel = 40
                val start = if (scrollDirection < 0) {
                    // The ratio rises from 0 at the band's inner edge to 1 at the view edge and is
                    // capped at 1 for points beyond it. Example: y 50 gives |(200 - 50) / 200| =
                    // 0.75, so the list scrolls -30 px.
                    val radio = Math.abs((scrollThreshold - lastDragY) / scrollThreshold)
                    -(radio.coerceAtMost(1.0f) * maxScrollPixel).toInt()
                } else if (scrollDirection > 0) {
                    // Example: height 1000 and y 900 give |(900 + 200 - 1000) / 200| = 0.5, so the
                    // list scrolls 20 px down.
                    val radio = Math.abs((lastDragY + scrollThreshold - recyclerView.height) / scrollThreshold)
                    (radio.coerceAtMost(1.0f) * maxScrollPixel).toInt()
                } else {
                    0
                }
                if (start != 0) {
                    recyclerView.scrollBy(0, start)
                }
                needScroll = (start != 0)
            }

            // While scrolling, the items move under a finger that stays still, so the indicator
            // and hover state no longer match. They are hidden, the hover item is told it was
            // exited and the hover state is cleared; the next location event rebuilds them.
            if (needScroll) {
                horizontalIndicator?.visibility = View.INVISIBLE
                verticalIndicator?.visibility = View.INVISIBLE
                if (hoverPosition != -1) {
                    listener?.onItemExited(hoverPosition)
                }
                hoverPosition = -1
                insertPosition = -1
                dropOnItem = false
                dropBetween = false
                recyclerView.removeCallbacks(this)
                // Any pending post is removed first so only one copy of the runnable is queued.
                // The repost runs it on the next animation frame.
                ViewCompat.postOnAnimation(recyclerView, this)
            }
        }
    }

    // 列表容器的拖拽处理
    private fun onContainerDrag(event: DragEvent): Boolean {
        // The result for ACTION_DROP becomes event.result at ACTION_DRAG_ENDED, and the callback
        // gets it through onDragEnded.
        return when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                val log = "rvContainerOnDragListener ACTION_DRAG_STARTED ${event.x} ${event.y}"
                LogUtil.i(TAG, log)
                listener?.onDragStarted()

                // With drag disabled no indicator is made, and every hover later counts as
                // on-item.
                if (dragEnabled) {
                    // 显示待插入位置的竖直指示线
                    if (gridLayout) {
                        verticalIndicator = View(context)
                        verticalIndicator?.visibility = View.INVISIBLE
                        // This 2dp by 106dp line marks a gap between grid cells. Its x and y are
                        // set on each location event, so only its size comes from these params.
                        val params = FrameLayout.LayoutParams(ViewUtils.dp2px(2), ViewUtils.dp2px(106))
                        context?.let { verticalIndicator?.setBackgroundColor(ContextCompat.getColor(it, R.color.base_color_b650)) }
                        verticalIndicator?.layoutParams = params
                        container.addView(verticalIndicator)
                    } else {
                        // 显示待插入位置的横向指示线
                        horizontalIndicator = View(context)
                        horizontalIndicator?.visibility = View.INVISIBLE
                        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(2))
                        // The list line is 2dp tall and spans the container's width less 16dp on
                        // each side; only its y changes during the drag.
                        params.setMargins(ViewUtils.dp2px(16), 0, ViewUtils.dp2px(16), 0)
                        context?.let { horizontalIndicator?.setBackgroundColor(ContextCompat.getColor(it, R.color.base_color_b650)) }
                        horizontalIndicator?.layoutParams = params
                        container.addView(horizontalIndicator)
                    }
                }

                true
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                val log = "rvContainerOnDragListener ACTION_DRAG_ENTERED ${event.x} ${event.y}"
                LogUtil.i(TAG, log)
                true
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                val recyclerViewX = event.x
                val recyclerViewY = event.y

                // 计算拖拽位置所在项
                val overView = recyclerView.findChildViewUnder(recyclerViewX, recyclerViewY)
                val overPosition = if (null != overView) {
                    try {
                        // adapterPosition can itself be RecyclerView.NO_POSITION (-1), for example
                        // for a holder being removed, and that takes the same path as no item.
                        recyclerView.getChildViewHolder(overView).adapterPosition
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "findItemPositionByLocation error $e")
                        -1
                    }
                } else {
                    -1
                }

                if (overPosition != -1) {
                    val itemLayoutManager = recyclerView.layoutManager
                    val overItemView = itemLayoutManager?.findViewByPosition(overPosition)
                    val overItemHeight = overItemView?.height
                    val overItemTop = overItemView?.top
                    val overItemBottom = overItemView?.bottom
                    val overItemLeft = overItemView?.left
                    val overItemRight = overItemView?.right

                    // Despite the name this is a quarter of the item height, the width of each
                    // edge band. Example: a 200 px item gives 50 px. In a list, y within 50 px of
                    // the top is the gap before the item, within 50 px of the bottom is the gap
                    // after it, and anything else is on the item. In a grid the same height-based
                    // width is measured from the left and right edges.
                    val halfOverItemHeight = if (overItemHeight != null) overItemHeight.div(4) else 0

                    if (dragEnabled) {
                        // 拖拽悬浮在某项边缘附近时，显示对应位置的竖直指示线
                        if (gridLayout) {
                            // If findViewByPosition returns null, the flags and indicator keep
                            // their previous values, but hoverPosition is still moved to
                            // overPosition below.
                            if (null != overItemTop && null != overItemLeft && null != overItemRight && null != overItemHeight) {
                                if (recyclerViewX - overItemLeft < halfOverItemHeight) {
                                    dropBetween = true
                                    dropOnItem = false
                                    // The line is placed 6dp left of the cell's edge and 16dp
                                    // below its top, so it sits in the gap between cells.
                                    verticalIndicator?.x = overItemLeft.toFloat() - ViewUtils.dp2px(6)
                                    verticalIndicator?.y = overItemTop.toFloat() + ViewUtils.dp2px(16)
                                    verticalIndicator?.visibility = View.VISIBLE

                                    // onItemExited fires only when the hovered position changes,
                                    // and may receive -1 when nothing was hovered before.
                                    // onGapEntered fires on every location event in the band, not
                                    // only on entry.
                                    if (overPosition != hoverPosition) {
                                        listener?.onItemExited(hoverPosition)
                                    }
                                    listener?.onGapEntered(overPosition)
                                    // The gap before item N is stored as N - 1. For item 0 this
                                    // gives -1, the same value that marks no insertion position.
                                    insertPosition = overPosition - 1
                                } else if (overItemRight - recyclerViewX < halfOverItemHeight) {
                                    dropBetween = true
                                    dropOnItem = false

                                    verticalIndicator?.x = overItemRight.toFloat() + ViewUtils.dp2px(6)
                                    verticalIndicator?.y = overItemTop.toFloat() + ViewUtils.dp2px(16)
                                    verticalIndicator?.visibility = View.VISIBLE

                                    if (overPosition != hoverPosition) {
                                        listener?.onItemExited(hoverPosition)
                                    }
                                    listener?.onGapEntered(overPosition)
                                    insertPosition = overPosition
                                } else {
                                    dropBetween = false
                                    dropOnItem = true
                                    verticalIndicator?.visibility = View.INVISIBLE

                                    // On-item hover calls onItemEntered on every location event,
                                    // and calls it before onItemExited for the previous item.
                                    listener?.onItemEntered(overPosition)
                                    if (overPosition != hoverPosition) {
                                        listener?.onItemExited(hoverPosition)
                                    }
                                }
                            }
                        } else {
                            if (null != overItemTop && null != overItemBottom && null != overItemHeight) {
                                if (recyclerViewY - overItemTop < halfOverItemHeight) {
                                    dropBetween = true
                                    dropOnItem = false
                                    horizontalIndicator?.y = overItemTop.toFloat()
                                    horizontalIndicator?.visibility = View.VISIBLE

                                    if (overPosition != hoverPosition) {
                                        listener?.onItemExited(hoverPosition)
                                    }
                                    listener?.onGapEntered(overPosition)
                                    insertPosition = overPosition - 1
                                } else if (overItemBottom - recyclerViewY < halfOverItemHeight) {
                                    dropBetween = true
                                    dropOnItem = false

                                    horizontalIndicator?.y = overItemBottom.toFloat()
                                    horizontalIndicator?.visibility = View.VISIBLE

                                    if (overPosition != hoverPosition) {
                                        listener?.onItemExited(hoverPosition)
                                    }
                                    listener?.onGapEntered(overPosition)
                                    insertPosition = overPosition
                                } else {
                                    dropBetween = false
                                    dropOnItem = true
                                    horizontalIndicator?.visibility = View.INVISIBLE

                                    listener?.onItemEntered(overPosition)
                                    if (overPosition != hoverPosition) {
                                        listener?.onItemExited(hoverPosition)
                                    }
                                }
                            }
                        }

                    } else {
                        // With drag disabled, edge bands are ignored and any item under the point
                        // counts as a drop target.
                        dropOnItem = true
                        dropBetween = false
                        horizontalIndicator?.visibility = View.INVISIBLE
                        verticalIndicator?.visibility = View.INVISIBLE

                        listener?.onItemEntered(overPosition)
                        if (overPosition != hoverPosition) {
                            listener?.onItemExited(hoverPosition)
                        }
                    }

                    // hoverPosition is updated only after the callbacks above, so their
                    // comparisons see the previous hover.
                    hoverPosition = overPosition
                } else {
                    // insertPosition is not reset here, but a drop needs hoverPosition != -1, and
                    // that can only be set again by a later location event over an item.
                    dropOnItem = false
                    dropBetween = false
                    horizontalIndicator?.visibility = View.INVISIBLE
                    verticalIndicator?.visibility = View.INVISIBLE

                    listener?.onItemExited(hoverPosition)
                    hoverPosition = -1
                }

                // 拖动屏幕顶部和底部时进行滚动
                lastDragY = recyclerViewY
                // Running the runnable right away scrolls one step and, if the point is still in
                // an edge band, starts the per-frame loop; outside the bands it does nothing.
                recyclerView.removeCallbacks(autoScrollRunnable)
                autoScrollRunnable.run()

                true
            }

            DragEvent.ACTION_DROP -> {
                val log = "rvContainerOnDragListener ACTION_DROP ${event.x} ${event.y}"
                LogUtil.i(TAG, log)
                // A drop is accepted only while something is hovered and the first clip item
                // carries an Intent. The result goes to onDropOnItem or onDropBetweenItems
                // according to the last location event, and any other case returns false.
                if (hoverPosition != -1) {
                    val item = event.clipData.getItemAt(0)
                    val intent = item.intent
                    if (null != intent) {
                        if (dropOnItem) {
                            listener?.onDropOnItem(intent, hoverPosition)
                            return true
                        } else if (dropBetween) {
                            listener?.onDropBetweenItems(intent, insertPosition)
                            return true
                        }
                    }
                }
                false
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                val log = "rvContainerOnDragListener ACTION_DRAG_ENDED ${event.x} ${event.y}"
                LogUtil.i(TAG, log)
                // onDragEnded gets hoverPosition before it is reset. dropOnItem is passed as the
                // last location event left it, since neither flag is cleared here.
                val result = event.result
                listener?.onDragEnded(result, hoverPosition, dropOnItem)
                recyclerView.removeCallbacks(autoScrollRunnable)
                container.removeView(horizontalIndicator)
                container.removeView(verticalIndicator)
                hoverPosition = -1
                insertPosition = -1
                true
            }

            // Leaving the container stops scrolling and clears the hover, but the indicator stays
            // attached and is reused if the drag comes back in.
            DragEvent.ACTION_DRAG_EXITED -> {
                val log = "rvContainerOnDragListener ACTION_DRAG_EXITED ${event.x} ${event.y}"
                LogUtil.i(TAG, log)
                listener?.onDragExited()
                recyclerView.removeCallbacks(autoScrollRunnable)
                listener?.onItemExited(hoverPosition)
                horizontalIndicator?.visibility = View.INVISIBLE
                verticalIndicator?.visibility = View.INVISIBLE
                hoverPosition = -1
                insertPosition = -1
                true
            }
            else -> {
                val log = "Unknown action type received by rvOnDragListener."
                LogUtil.e(TAG, log)
                false
            }
        }
    }

    // 取消按钮的拖拽处理
    private fun onCancelButtonDrag(event: DragEvent): Boolean {
        return when (event.action) {
            // Returning true for ACTION_DRAG_STARTED keeps the cancel button on the list for this
            // drag's events.
            DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION -> true

            DragEvent.ACTION_DROP -> {
                val log = "cancelButtonOnDragListener ACTION_DROP ${event.x} ${event.y}"
                LogUtil.i(TAG, log)
                // Refusing the drop makes event.result false at ACTION_DRAG_ENDED, so a drop on
                // the cancel button is reported as not done.
                false
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                val log = "cancelButtonOnDragListener ACTION_DRAG_ENDED ${event.x} ${event.y}"
                LogUtil.i(TAG, log)
                true
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                val log = "cancelButtonOnDragListener ACTION_DRAG_ENTERED ${event.x} ${event.y}"
                LogUtil.i(TAG, log)
                // Entering the cancel area clears the list hover. The container's
                // ACTION_DRAG_ENDED then reports -1 unless the drag goes back over an item first.
                listener?.onItemExited(hoverPosition)
                hoverPosition = -1
                listener?.onCancelAreaEntered()
                true
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                val log = "cancelButtonOnDragListener ACTION_DRAG_EXITED ${event.x} ${event.y}"
                LogUtil.i(TAG, log)
                listener?.onCancelAreaExited()
                true
            }
            else -> {
                val log = "Unknown action type received by cancelButtonOnDragListener."
                LogUtil.e(TAG, log)
                false
            }
        }
    }

    /**
     * Positions are adapter positions, and -1 can reach onItemExited and onDropBetweenItems.
     * insertPosition is the index of the item the dropped content should follow.
     */
    interface DragCallback {
        fun onDragStarted()

        fun onDragEnded(result: Boolean, position: Int, dropOnItem: Boolean)

        fun onDragExited()

        fun onItemEntered(position: Int)

        fun onItemExited(position: Int)

        fun onGapEntered(position: Int)

        fun onDropOnItem(intent: Intent, position: Int)

        fun onDropBetweenItems(intent: Intent, insertPosition: Int)

        fun onCancelAreaEntered()

        fun onCancelAreaExited()
    }

    companion object {
        private const val TAG = "ListItemDragHelper"
        /**
         * Measured in pixels, since it is compared directly with event y and the RecyclerView
         * height.
         */
        private const val AUTO_SCROLL_AREA_SIZE = 200f
    }

}
