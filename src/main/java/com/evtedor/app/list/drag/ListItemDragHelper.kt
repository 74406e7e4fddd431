/*
 * Turns drag events over a RecyclerView's container into list callbacks for hovering an item,
 * hovering the gap beside an item to reorder, hovering a cancel button, and dropping. Each
 * location event maps the finger to an adapter position and picks a move (middle of an item) or a
 * sort (edge zone, only with custom sort). A sort also positions a divider at the insert point,
 * and the change is reported to the registered OnDragListener. Location events build up
 * lastItemPosition, isCanMove, isCanSort and sortInsertPosition, which ACTION_DROP reads and exit
 * and end clear. The same events drive an auto-scroll loop near the top and bottom edges.
 */
package com.evtedor.app.list.drag

import android.content.Context
import android.content.Intent
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.list.R
import com.evtedor.app.util.Log
import com.evtedor.app.util.UIUtils
import kotlin.math.absoluteValue

/**
 * Both listeners are attached in init, so constructing the helper is enough to start handling
 * drags; cancelButton may be null, and then only the container reacts.
 */
class ListItemDragHelper(private val context: Context?, private val rvContainer: FrameLayout, private val recyclerView: RecyclerView, cancelButton: View?, private var isGrid: Boolean, private var isCustomSort: Boolean) {

    /**
     * Positions passed here are adapter positions; onDragEnded receives the drop result together
     * with the last hovered position and whether the last hover was a move.
     */
    interface OnDragListener {
        fun onMoveItems(dataIntent: Intent, position: Int)

        fun onSortItems(dataIntent: Intent, position: Int)

        fun onDragInCancelButton()

        fun onDragOutCancelButton()

        fun onDragInItemView(position: Int)

        fun onDragOutItemView(position: Int)

        fun onDragInSort(position: Int)

        fun onDragEnded(isHandled: Boolean, lastItemPosition: Int, isCanMove: Boolean)

        fun onDragStarted()

        fun onDragExited()
    }

    /**
     * Created per drag in ACTION_DRAG_STARTED only when custom sort is on, one for the current
     * mode, and removed from rvContainer in ACTION_DRAG_ENDED; the null-safe calls skip them
     * otherwise.
     */
    private var horizontalDivider: View? = null
    private var verticalDivider: View? = null
    /**
     * Adapter position under the finger at the last location event, or INVALID_POSITION; it drives
     * the out-of-item callbacks when the finger moves on and is the target of a move drop.
     */
    private var lastItemPosition = INVALID_POSITION
    /**
     * Index a sorted drop is reported with: one less than the hovered item for its leading edge,
     * the item itself for its trailing edge.
     */
    private var sortInsertPosition = INVALID_POSITION
    private var lastDragX = 0f
    private var lastDragY = 0f
    /**
     * Set by location events: isCanMove in an item's middle, isCanSort in its edge zone, both
     * false off any item; ACTION_DROP acts only on these.
     */
    private var isCanMove = false
    private var isCanSort = false
    private var onDragListener: OnDragListener? = null

    private val scrollRunnable = object : Runnable {
        override fun run() {
            // Scrolling shifts items under a still finger, so the hover state is dropped here and
            // rebuilt by the next location event.
            if (scrollIfNecessary(recyclerView, lastDragY)) {
                horizontalDivider?.visibility = View.INVISIBLE
                verticalDivider?.visibility = View.INVISIBLE
                if (lastItemPosition != INVALID_POSITION) {
                    onDragListener?.onDragOutItemView(lastItemPosition)
                }
                lastItemPosition = INVALID_POSITION
                sortInsertPosition = INVALID_POSITION
                isCanMove = false
                isCanSort = false
                // Removing before posting keeps at most one pending frame callback; the loop stops
                // as soon as a step does not scroll.
                recyclerView.removeCallbacks(this)
                ViewCompat.postOnAnimation(recyclerView, this)
            }
        }

    }

    /**
     * Builds a 2 x 106 dp bar for grids that starts invisible and is placed beside an item by the
     * location handler; without a context no colour is set.
     */
    private fun addVerticalDivider() {
        val divider = View(context).also {
            verticalDivider = it
            it.visibility = View.INVISIBLE

            val layoutParams = FrameLayout.LayoutParams(
                UIUtils.dp2px(2),
                UIUtils.dp2px(106)
            )

            context?.let { ctx ->
                it.setBackgroundColor(ContextCompat.getColor(ctx, R.color.base_color_b650))
            }
            it.layoutParams = layoutParams
        }

        rvContainer.addView(verticalDivider)
    }

    /**
     * Builds a full-width 2 dp line with 16 dp side margins for lists, later moved to an item's
     * top or bottom edge.
     */
    private fun addHorizontalDivider() {
        val divider = View(context).also {
            horizontalDivider = it
            it.visibility = View.INVISIBLE

            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.dp2px(2)
            )

            layoutParams.setMargins(UIUtils.dp2px(16), 0, UIUtils.dp2px(16), 0)
            context?.let { ctx ->
                it.setBackgroundColor(ContextCompat.getColor(ctx, R.color.base_color_b650))
            }
            it.layoutParams = layoutParams
        }

        rvContainer.addView(horizontalDivider)
    }

    /**
     * Only the last listener set is kept; events before this call produce no callbacks.
     */
    fun setOnDragListener(onDragListener: OnDragListener) {
        this.onDragListener = onDragListener
    }

    init {
        // Returning true for ACTION_DRAG_STARTED tells the framework this view wants the rest of
        // the drag's events.
        val rvOnDragListener = View.OnDragListener { _, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    Log.i(TAG, "rvContainerOnDragListener ACTION_DRAG_STARTED ${event.x} ${event.y}")
                    onDragListener?.onDragStarted()
                    if (isCustomSort) {
                        if (isGrid) {
                            addVerticalDivider()
                        } else {
                            addHorizontalDivider()
                        }
                    }
                    true
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    Log.i(TAG, "rvContainerOnDragListener ACTION_DRAG_ENTERED ${event.x} ${event.y}")
                    true
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    val x = event.x
                    val y = event.y
                    // The position comes from the child under (x, y), and the view is then looked
                    // up again by position to read its bounds.
                    val itemPosition = findItemPositionByLocation(x, y)
                    if (itemPosition != INVALID_POSITION) {
                        val itemView = findItemViewByPosition(itemPosition)
                        val height = itemView?.height
                        val top = itemView?.top
                        val bottom = itemView?.bottom
                        val left = itemView?.left
                        val right = itemView?.right
                        if (isCustomSort) {
                            if (isGrid) { // 网格列表
                                if (top != null && left != null && right != null && height != null) {
                                    // Edge zones are a quarter of the item height with integer
                                    // division: an item 200 px tall gives 50 px, so x within 50 px
                                    // of the left edge inserts after item n - 1 and within 50 px
                                    // of the right edge after item n.
                                    if (x - left < height / 4) {
                                        isCanSort = true
                                        isCanMove = false
                                        // The bar sits 6 dp outside the item's edge and 16 dp
                                        // below its top.
                                        verticalDivider?.x = left.toFloat() - UIUtils.dp2px(6)
                                        verticalDivider?.y = top.toFloat() + UIUtils.dp2px(16)
                                        verticalDivider?.visibility = View.VISIBLE
                                        // The previously hovered item is told it lost the hover
                                        // before the sort hover on the new item is reported.
                                        if (itemPosition != lastItemPosition) {
                                            onDragListener?.onDragOutItemView(lastItemPosition)
                                        }
                                        onDragListener?.onDragInSort(itemPosition)
                                        sortInsertPosition = itemPosition - 1
                                    } else if (right - x < height / 4) {
                                        isCanSort = true
                                        isCanMove = false
                                        verticalDivider?.x = right.toFloat() + UIUtils.dp2px(6)
                                        verticalDivider?.y = top.toFloat() + UIUtils.dp2px(16)
                                        verticalDivider?.visibility = View.VISIBLE
                                        if (itemPosition != lastItemPosition) {
                                            onDragListener?.onDragOutItemView(lastItemPosition)
                                        }
                                        onDragListener?.onDragInSort(itemPosition)
                                        sortInsertPosition = itemPosition
                                    } else {
                                        isCanSort = false
                                        isCanMove = true
                                        verticalDivider?.visibility = View.INVISIBLE
                                        onDragListener?.onDragInItemView(itemPosition)
                                        if (itemPosition != lastItemPosition) {
                                            onDragListener?.onDragOutItemView(lastItemPosition)
                                        }
                                    }
                                }
                            } else { // 列表列表
                                if (top != null && bottom != null && height != null) {
                                    // A row 120 px tall gives a 30 px zone; the top zone of row 5
                                    // and the bottom zone of row 4 both set sortInsertPosition to
                                    // 4, so they name the same gap.
                                    if (y - top < height / 4) {
                                        isCanSort = true
                                        isCanMove = false
                                        horizontalDivider?.y = top.toFloat()
                                        horizontalDivider?.visibility = View.VISIBLE
                                        if (itemPosition != lastItemPosition) {
                                            onDragListener?.onDragOutItemView(lastItemPosition)
                                        }
                                        onDragListener?.onDragInSort(itemPosition)
                                        sortInsertPosition = itemPosition - 1
                                    } else if (bottom - y < height / 4) {
                                        isCanSort = true
                                        isCanMove = false
                                        horizontalDivider?.y = bottom.toFloat()
                                        horizontalDivider?.visibility = View.VISIBLE
                                        if (itemPosition != lastItemPosition) {
                                            onDragListener?.onDragOutItemView(lastItemPosition)
                                        }
                                        onDragListener?.onDragInSort(itemPosition)
                                        sortInsertPosition = itemPosition
                                    } else {
                                        isCanSort = false
                                        isCanMove = true
                                        horizontalDivider?.visibility = View.INVISIBLE
                                        onDragListener?.onDragInItemView(itemPosition)
                                        if (itemPosition != lastItemPosition) {
                                            onDragListener?.onDragOutItemView(lastItemPosition)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Without custom sort every point over an item is a move target and no
                            // divider shows.
                            isCanMove = true
                            isCanSort = false
                            horizontalDivider?.visibility = View.INVISIBLE
                            verticalDivider?.visibility = View.INVISIBLE
                            onDragListener?.onDragInItemView(itemPosition)
                            if (itemPosition != lastItemPosition) {
                                onDragListener?.onDragOutItemView(lastItemPosition)
                            }
                        }

                        // Updated only after the callbacks, so they can compare the old and new
                        // positions.
                        lastItemPosition = itemPosition
                    } else {
                        // Over a gap or empty area nothing can be dropped, the divider hides and
                        // the last item gets its out callback.
                        isCanMove = false
                        isCanSort = false
                        horizontalDivider?.visibility = View.INVISIBLE
                        verticalDivider?.visibility = View.INVISIBLE
                        onDragListener?.onDragOutItemView(lastItemPosition)
                        lastItemPosition = INVALID_POSITION
                    }

                    // Each location event re-evaluates auto-scroll from the latest point.
                    startScrollRunnable(x, y)
                    true
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    Log.i(TAG, "rvContainerOnDragListener ACTION_DRAG_EXITED ${event.x} ${event.y}")
                    // Leaving the container stops the auto-scroll loop and clears the hover and
                    // insert point; the dividers stay attached until ACTION_DRAG_ENDED.
                    onDragListener?.onDragExited()
                    recyclerView.removeCallbacks(scrollRunnable)
                    onDragListener?.onDragOutItemView(lastItemPosition)
                    horizontalDivider?.visibility = View.INVISIBLE
                    verticalDivider?.visibility = View.INVISIBLE
                    lastItemPosition = INVALID_POSITION
                    sortInsertPosition = INVALID_POSITION
                    true
                }
                DragEvent.ACTION_DROP -> {
                    Log.i(TAG, "rvContainerOnDragListener ACTION_DROP ${event.x} ${event.y}")
                    if (lastItemPosition != INVALID_POSITION) {
                        // The dragged data is read from the first clip item's intent; without an
                        // intent the drop is refused.
                        val intent = event.clipData.getItemAt(0).intent
                        if (intent != null) {
                            // The value of this when becomes the listener's return, which the
                            // framework reports as event.result at ACTION_DRAG_ENDED.
                            when {
                                isCanMove -> {
                                    onDragListener?.onMoveItems(intent, lastItemPosition)
                                    true
                                }
                                isCanSort -> {
                                    onDragListener?.onSortItems(intent, sortInsertPosition)
                                    true
                                }
                                else -> {
                                    false
                                }
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    Log.i(TAG, "rvContainerOnDragListener ACTION_DRAG_ENDED ${event.x} ${event.y}")
                    // event.result is true only if some view accepted the drop, such as a move or
                    // sort here; lastItemPosition and isCanMove are passed before the position is
                    // reset.
                    val result = event.result
                    onDragListener?.onDragEnded(result, lastItemPosition, isCanMove)
                    recyclerView.removeCallbacks(scrollRunnable)
                    // Dividers are removed after every drag because a new one is added at the next
                    // ACTION_DRAG_STARTED.
                    rvContainer.removeView(horizontalDivider)
                    rvContainer.removeView(verticalDivider)
                    lastItemPosition = INVALID_POSITION
                    sortInsertPosition = INVALID_POSITION
                    true
                }
                else -> {
                    Log.e(TAG, "Unknown action type received by rvOnDragListener.")
                    false
                }
            }
        }
        rvContainer.setOnDragListener(rvOnDragListener)


        // Accepting ACTION_DRAG_STARTED lets the button receive enter and exit events; entering
        // clears the hovered item, and ACTION_DROP returns false, so a drop on the button ends
        // with event.result false.
        val cancelOnDragListener = View.OnDragListener { _, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    true
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    Log.i(TAG, "cancelButtonOnDragListener ACTION_DRAG_ENTERED ${event.x} ${event.y}")
                    onDragListener?.onDragOutItemView(lastItemPosition)
                    lastItemPosition = INVALID_POSITION
                    onDragListener?.onDragInCancelButton()
                    true
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    true
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    Log.i(TAG, "cancelButtonOnDragListener ACTION_DRAG_EXITED ${event.x} ${event.y}")
                    onDragListener?.onDragOutCancelButton()
                    true
                }
                DragEvent.ACTION_DROP -> {
                    Log.i(TAG, "cancelButtonOnDragListener ACTION_DROP ${event.x} ${event.y}")
                    false
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    Log.i(TAG, "cancelButtonOnDragListener ACTION_DRAG_ENDED ${event.x} ${event.y}")
                        true
                }
                else -> {
                    Log.e(TAG, "Unknown action type received by cancelButtonOnDragListener.")
                    false
                }
            }
        }
        cancelButton?.setOnDragListener(cancelOnDragListener)
    }

    private fun findItemViewByLocation(x: Float, y: Float): View? {
        return recyclerView.findChildViewUnder(x, y)
    }

    private fun findItemViewByPosition(position: Int): View? {
        return recyclerView.layoutManager?.findViewByPosition(position)
    }

    /**
     * A view that is not a child makes getChildViewHolder throw, which is logged and treated as no
     * item.
     */
    private fun findItemPositionByLocation(x: Float, y: Float): Int {
        val itemView = findItemViewByLocation(x, y)
        if (itemView != null) {
            try {
                return recyclerView.getChildViewHolder(itemView).adapterPosition
            } catch (e: Exception) {
                Log.e(TAG, "findItemPositionByLocation error $e")
            }
        }

        return INVALID_POSITION
    }

    /**
     * Stores the point for the runnable, cancels any pending frame and runs one scroll step at
     * once.
     */
    private fun startScrollRunnable(x: Float, y: Float) {
        lastDragX = x
        lastDragY = y
        recyclerView.removeCallbacks(scrollRunnable)
        scrollRunnable.run()
    }

    /**
     * @return [true] 如果滚动了
     */
    private fun scrollIfNecessary(recyclerView: RecyclerView, lastDragY: Float): Boolean {
        // Returns true only when it actually scrolled, which is what keeps scrollRunnable
        // reposting; direction 0 gives a distance of 0, so the middle band never scrolls.
        val verticalDirection = calcScrollVerticalDirect(lastDragY, recyclerView.height)
        if (recyclerView.canScrollVertically(verticalDirection)) {
            val dy = calcVerticalScrollDistance(recyclerView, lastDragY, verticalDirection)
            if (dy != 0) {
                recyclerView.scrollBy(0, dy)
            }
            return dy != 0
        }
        return false
    }

    /**
     * 计算滚动的距离，坐标系是拖动事件的坐标系
     *
     * @param view 拖动事件的 View
     * @param touchY 手指的位置坐标
     * @param direct 滚动的方向
     */
    private fun calcVerticalScrollDistance(view: View, touchY: Float, direct: Int): Int {
        // Speed grows linearly with depth into the 200 px band: touchY 50 gives (200 - 50) / 200 =
        // 0.75, so -30 px per step; in a 1000 px view touchY 900 gives (900 + 200 - 1000) / 200 =
        // 0.5, so 20 px.
        return when {
            direct < 0 -> {
                -calcScrollDistance(
                    ((TRIGGER_AREA - touchY) / TRIGGER_AREA).absoluteValue,
                    VERTICAL_SCROLL_MAX_SPEED
                )
            }
            direct > 0 -> {
                calcScrollDistance(
                    ((touchY + TRIGGER_AREA - view.height) / TRIGGER_AREA).absoluteValue,
                    VERTICAL_SCROLL_MAX_SPEED
                )
            }
            else -> {
                0
            }
        }
    }

    /**
     * 计算当前速度
     *
     * @param level 触发等级，如果 > 1 ，以 1 为准
     * @param maxSpeed 最大速度，会根据触发等级缩放
     */
    private fun calcScrollDistance(level: Float, maxSpeed: Int): Int {
        // Levels above 1 come from a finger past the view's edge (touchY -100 gives 1.5) and are
        // capped, so a step never exceeds 40 px; toInt truncates, so 0.26 x 40 = 10.4 gives 10.
        return (level.run {
            if (this > 1) {
                1f
            } else {
                this
            }
        } * maxSpeed).toInt()
    }

    /**
     * 计算滚动的方向
     */
    private fun calcScrollVerticalDirect(lastDragY: Float, viewHeight: Int): Int {
        // The top band is y < 200 and the bottom band is y > height - 200; in a view shorter than
        // 400 px the bands overlap and the top is checked first.
        return when {
            lastDragY < TRIGGER_AREA -> {
                -1
            }
            lastDragY > viewHeight - TRIGGER_AREA -> {
                1
            }
            else -> {
                0
            }
        }
    }

    /**
     * Read on every drag event, while dividers are created only at ACTION_DRAG_STARTED for the
     * mode set then.
     */
    fun setIsCustomSort(customSort: Boolean) {
        this.isCustomSort = customSort
    }

    fun setIsGrid(grid: Boolean) {
        this.isGrid = grid
    }

    companion object {
        private const val TAG = "ListItemDragHelper"

        /**
         * Equals RecyclerView.NO_POSITION, so a holder without an adapter position also reads as
         * no item.
         */
        private const val INVALID_POSITION = -1

        /** 最大速度 */
        private const val VERTICAL_SCROLL_MAX_SPEED = 40

        /** 触发区域的大小 */
        private const val TRIGGER_AREA = 200f
    }
}
