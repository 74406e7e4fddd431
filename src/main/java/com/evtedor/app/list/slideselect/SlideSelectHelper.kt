/*
 * Turns a touch gesture on a RecyclerView row into a range selection. A leftward drag on a row
 * moves that row left by up to mSlideLeftRestriction pixels, and a drag that reaches that limit
 * switches the gesture into selection. A vertical drag that starts near the list's right edge
 * switches straight into selection. During selection, every row between the first row and the row
 * under the finger is given the first row's selected state through the callback. Holding the
 * finger near the top or bottom edge scrolls the list, and mOnScrollListener then updates the
 * selection for the row that ends up under the finger. attachToRecyclerView must be called and
 * setSlideLeftEnable(true) must be set before any gesture is taken, and ACTION_UP or ACTION_CANCEL
 * slides the row back and resets all gesture state.
 */
package com.evtedor.app.list.slideselect

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtedor.app.list.R
import com.evtedor.app.util.Log
import com.evtedor.app.util.MainLooper
import kotlin.math.abs
import kotlin.math.min

@SuppressLint("ClickableViewAccessibility")
class SlideSelectHelper private constructor(context: Context, adapter: SlideSelectHelperAdapter, callback: SlideSelectCallback) {

    companion object {

        private const val TAG = "SlideSelectTouchListener"
        /**
         * The constructor is private, so this factory is the only way to create a helper.
         */
        fun create(context: Context, receiver: SlideSelectHelperAdapter, callback: SlideSelectCallback): SlideSelectHelper {
            return SlideSelectHelper(context, receiver, callback)
        }
    }

    /**
     * Set from a dimension resource in init. The hotspot branch in onTouchEvent runs only while
     * this value is above -1.
     */
    @Suppress("MemberVisibilityCanPrivate")
    // Height of the top and bottom hotspots that start auto scrolling
    private var mHotspotHeight: Int = 0
    // 左滑的最大距离，也是进入扫选的水平阈值
    private var mSlideLeftRestriction: Int = 0
    // 当前绑定的 RecyclerView
    private var mRecyclerView: RecyclerView? = null
    // 上一次选中的 item 位置
    private var mLastSelectedIndex: Int = 0
    // 扫选模式下的 Adapter 接口
    internal val mAdapter: SlideSelectHelperAdapter = adapter
    // 扫选模式下的 items 监听
    internal val mCallback: SlideSelectCallback = callback
    // 扫选状态下初始按下的 item 位置
    @SuppressLint("WrongConstant")
    internal var mInitialSelectionIndex: Int = 0
    // 扫选模式下理论上所涵盖的最小、最大索引位置
    private var mMinReached: Int = 0
    /**
     * A value of -1 means no row has been reached yet. doSelect fills it from the first row it
     * handles and collapses it to the first row whenever the finger comes back to that row.
     */
    private var mMaxReached: Int = 0
    // 手指按下时，手指在屏幕上的横坐标值
    private var mDownX: Float = 0.00f
    // 手指按下时，手指在屏幕上的纵坐标值
    private var mDownY: Float = 0.00f
    // 扫选状态下上一次移动的横坐标，滚动时用于查询当前手指下的 item 位置
    private var mLastMoveX: Float = 0.00f
    // 扫选状态下上一次移动的纵坐标，扫选框进行滚动时也主要依赖于纵坐标
    private var mLastMoveY: Float = 0.00f
    // boolean to check if we are in first hotspot
    private var mInTopHotspot: Boolean = false
    // boolean to check if we are in second hotspot
    private var mInBottomHotspot: Boolean = false
    // top & bottom bound for the first hotspot
    private var mHotspotTopBoundStart: Int = 0
    /**
     * Set only by calculateHotspotRange, together with the other three bounds.
     */
    private var mHotspotTopBoundEnd: Int = 0
    // top & bottom bound for the second hotspot
    private var mHotspotBottomBoundStart: Int = 0
    /**
     * Also holds the last measured height of the list, which lets calculateHotspotRange skip
     * recomputing the bounds while the height stays the same.
     */
    private var mHotspotBottomBoundEnd: Int = 0
    // velocity to scroll the recycler view
    private var mAutoScrollVelocity: Int = 0
    // 是否已打开扫选模式
    private var mEnterSlide: Boolean = false
    // 是否允许打开扫选能力
    private var mSlideLeftEnable: Boolean = false
    // 扫选框是否滑动到扫选水平阈值
    private var mSlideLeftOverRestriction: Boolean = false
    // 扫选框是否已开始滑回
    private var mAlreadySlideBack: Boolean = false

    /**
     * Runnable that scrolls the RecyclerView while the finger stays in a hotspot.
     */
    private val mAutoScrollRunnable: Runnable = object : Runnable {
        // Each pass scrolls by mAutoScrollVelocity and posts itself again for the next animation
        // frame. It stops posting once the finger leaves both hotspots or the list cannot scroll
        // further in that direction.
        override fun run() {
            if (mRecyclerView == null)
                return

            val localRecyclerView: RecyclerView = mRecyclerView as RecyclerView
            // Clears any pending copy first, so there is only one pending chain even when
            // onTouchEvent calls run() directly while a post is waiting.
            localRecyclerView.removeCallbacks(this)

            if (mInTopHotspot && localRecyclerView.canScrollVertically(-1)) {

                // The velocity is read on each frame, so the most recent ACTION_MOVE controls the
                // speed of the next step.
                localRecyclerView.scrollBy(0, -mAutoScrollVelocity)
            } else if (mInBottomHotspot && localRecyclerView.canScrollVertically(1)) {

                localRecyclerView.scrollBy(0, mAutoScrollVelocity)
            } else
                return

            // Every scrollBy fires onScrolled, which extends the selection to the row now under
            // the finger.
            ViewCompat.postOnAnimation(localRecyclerView, this)
        }
    }

    /**
     * While this is false, onInterceptTouchEvent always returns false, so no gesture can start.
     */
    fun setSlideLeftEnable(isEnable: Boolean) {
        mSlideLeftEnable = isEnable
    }

    /** Binds to the RecyclerView */
    fun attachToRecyclerView(recyclerView: RecyclerView?) {

        // No need to reinit variables, keep waiting on same Recycler View
        if (mRecyclerView == recyclerView)
            // Re-attaching the same list keeps its listeners as they are. Without this early
            // return, the listeners would be removed and then added again.
            return

        // A null argument changes nothing, and any list already attached stays attached. Otherwise
        // the listeners move from the old list to the new one, so only one list drives this state.
        if (recyclerView != null) {
            mRecyclerView?.removeOnItemTouchListener(mOnItemTouchListener)
            mRecyclerView?.removeOnScrollListener(mOnScrollListener)

            mRecyclerView = recyclerView
            mRecyclerView?.addOnItemTouchListener(mOnItemTouchListener)
            mRecyclerView?.addOnScrollListener(mOnScrollListener)
        }
    }

    /** Initializes the slide select. */
    private fun initSlideSelection() {

        Log.d(TAG, "Slide selection initialized.")

        // The -1 sentinels tell doSelect to seed its range again. The MAX_VALUE coordinates stop
        // onScrolled from selecting anything until a selection move has been recorded.
        mLastSelectedIndex = -1
        mMinReached = -1
        mMaxReached = -1
        mInitialSelectionIndex = -1
        mLastMoveX = Float.MAX_VALUE
        mLastMoveY = Float.MAX_VALUE

        mInTopHotspot = false
        mInBottomHotspot = false

        // Clearing these flags lets the next ACTION_MOVE in onInterceptTouchEvent start a new
        // gesture and lets the next slide-back animation run.
        mEnterSlide = false
        mSlideLeftOverRestriction = false
        mAlreadySlideBack = false
        // Removes any pending auto-scroll post left over from the last gesture.
        mRecyclerView?.removeCallbacks(mAutoScrollRunnable)
    }

    // 滑回初始 item 并重置扫选模式下各种状态控制变量
    private fun onSlideSelectionStop() {
        // This must run before the reset. The slide-back reads mInitialSelectionIndex and
        // mAlreadySlideBack, which initSlideSelection resets to -1 and false.
        startSlideBackAnimation()
        initSlideSelection()
    }

    /**
     * Updates the selected range for the item at itemPosition. */
    private fun doSelect(itemPosition: Int) {
        // Return if index is invalid or if we've already dealt with this index
        if (itemPosition == RecyclerView.NO_POSITION || mLastSelectedIndex == itemPosition) {
            // Moves that stay over the same row, or over no row, leave the selection unchanged.
            return
        }

        mLastSelectedIndex = itemPosition
        // The first row handled in a gesture starts both bounds of the reached range.
        if (mMinReached == -1)
            mMinReached = mLastSelectedIndex
        if (mMaxReached == -1)
            mMaxReached = mLastSelectedIndex

        if (mLastSelectedIndex > mMaxReached)
            mMaxReached = mLastSelectedIndex
        if (mLastSelectedIndex < mMinReached)
            mMinReached = mLastSelectedIndex

        // Example with the first row at 5: moving to 6 and then 7 selects 5 to 7 and sets the
        // maximum to 7. Moving back to 6 keeps 5 to 6 and clears 7. Moving up to 3 selects 3 to 5
        // and clears 6 to 7.
        selectRange(mInitialSelectionIndex, mLastSelectedIndex, mMinReached, mMaxReached)

        // Coming back to the first row shrinks the reached range to that row, so rows cleared here
        // are not walked again on later moves.
        if (mInitialSelectionIndex == mLastSelectedIndex) {
            mMinReached = mLastSelectedIndex
            mMaxReached = mLastSelectedIndex
        }
    }

    // 决策扫选模式下 item 选中状态 selected 的范围判定
    private fun selectRange(origStart: Int, end: Int, min: Int, max: Int) {


        // With min 3, max 7 and start 5, this clears rows 3, 4, 6 and 7 and leaves row 5 as it is.
        if (origStart == end) {
            // 回到初始 item：取消除初始 item 外所有已覆盖 item 的选中
            var i = min
            while (i <= max) {
                if (i != origStart)
                    mCallback.setItemSelected(i, false)
                i++
            }
            return
        }
        if (end < origStart) {
            // 向上扫选：end 到 origStart 之间的 item 跟随初始 item 的选中状态
            var i = end
            while (i <= origStart) {
                // Row origStart lies in this range as well, so it is set to its own current state,
                // and every row from end to origStart ends up matching it.
                mCallback.setItemSelected(i, mAdapter.isItemSelected(mInitialSelectionIndex))
                i++
            }
            // Clears rows that were reached earlier above the current end. Rows outside the
            // current span are always set to false, whatever state they had before the gesture.
            if (min > -1 && min < end) {
                // Deselect items above end that were reached before
                var i = min
                while (i < end) {
                    if (i != origStart)
                        mCallback.setItemSelected(i, false)
                    i++
                }
            }
            // The finger is now above the first row, so every row reached below it is cleared.
            if (max > -1) {
                // Deselect items below the initial item
                var i = origStart + 1
                while (i <= max) {
                    mCallback.setItemSelected(i, false)
                    i++
                }
            }
        } else {
            // 向下扫选：origStart 到 end 之间的 item 跟随初始 item 的选中状态
            var i = origStart
            while (i <= end) {
                mCallback.setItemSelected(i, mAdapter.isItemSelected(mInitialSelectionIndex))
                i++
            }
            // Clears rows that were reached earlier below the current end.
            if (max > -1 && max > end) {
                // Deselect items below end that were reached before
                var i = end + 1
                while (i <= max) {
                    if (i != origStart)
                        mCallback.setItemSelected(i, false)
                    i++
                }
            }
            // The finger is now below the first row, so every row reached above it is cleared.
            if (min > -1) {
                // Deselect items above the initial item
                var i = min
                while (i < origStart) {
                    mCallback.setItemSelected(i, false)
                    i++
                }
            }
        }
    }

    private fun startSlideBackAnimation() {
        // Runs at most once per gesture. The flag is cleared again only by initSlideSelection.
        if (mAlreadySlideBack) {
            return
        }
        mAlreadySlideBack = true
        // This is called before the row view is looked up, so it fires even when the row has no
        // view and no animation runs.
        mCallback.onExitSlideLeft(mInitialSelectionIndex)
        // 将初始按下的 item 平移回原位
        object : Runnable {
            override fun run() {
                // The index is copied because onSlideSelectionStop resets mInitialSelectionIndex
                // to -1 right after this call, before the posted callbacks run.
                val initialIndex = mInitialSelectionIndex
                val itemView: View = mRecyclerView?.getItemViewByPosition(initialIndex)
                    ?: return
                // Animates the row from its current offset back to 0 over 100 ms.
                ObjectAnimator.ofFloat(itemView, "translationX", itemView.translationX, 0f).setDuration(100).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            Log.i(TAG, "onAnimationStart")
                            // The callbacks are posted through MainLooper, and isItemSelected is
                            // read only when the posted block runs.
                            MainLooper.post {
                                mCallback.onSlideBackAnimationStart(itemView, mAdapter.isItemSelected(initialIndex))
                            }
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            Log.i(TAG, "onAnimationEnd")
                            MainLooper.post {
                                mCallback.onSlideBackAnimationEnd(itemView)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }.start()
            }
        }.run()
    }

    /** OnItemTouchListener to interface with the RecyclerView's events.  */
    private val mOnItemTouchListener: RecyclerView.OnItemTouchListener = object : RecyclerView.OnItemTouchListener {

        override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
            if (!mSlideLeftEnable) {
                return false
            }
            // True when the list has no adapter or when its isEmpty is anything other than false.
            // In that case no event is intercepted, even after the gesture has entered slide.
            val isAdapterEmpty = recyclerView.adapter?.isEmpty != false
            val itemPosition = recyclerView.getItemPosition(motionEvent.x, motionEvent.y)
            // Saved before the checks below. A gesture can enter slide only once, and the event
            // that enters it is intercepted at once through the return value.
            val isEnterSlideBefore = mEnterSlide
            when {
                motionEvent.action == MotionEvent.ACTION_DOWN -> {
                    // Screen coordinates are kept, and every later slop and drag distance is
                    // measured from this point in the same coordinates.
                    mDownX = motionEvent.rawX
                    mDownY = motionEvent.rawY
                    Log.d(TAG, "ACTION_DOWN downX = $mDownX downY = $mDownY")
                }
                motionEvent.action == MotionEvent.ACTION_MOVE && itemPosition != RecyclerView.NO_POSITION && !isEnterSlideBefore -> {
                    val slopX: Float = mDownX - motionEvent.rawX
                    val slopY: Float = mDownY - motionEvent.rawY
                    val touchSlop =  ViewConfiguration.get(recyclerView.context).scaledTouchSlop
                    when {
                        // Example with a restriction of 80 and a list whose right edge is at 1080:
                        // a down point at x 1020 is 60 away, so a vertical move of at least
                        // touchSlop enters selection at once. The first row's state is flipped
                        // here, and the rows reached later copy the flipped state.
                        mCallback.isEndOfViewVerticalSlideSelectEnable() && abs(mDownX - recyclerView.right) <= mSlideLeftRestriction
                                && abs(slopY) >= touchSlop -> {
                            // 在列表右侧边缘按下且纵向滑动距离超过touchSlop
                            mEnterSlide = true
                            mSlideLeftOverRestriction = true
                            mInitialSelectionIndex = itemPosition
                            mCallback.setItemSelected(mInitialSelectionIndex, !mAdapter.isItemSelected(mInitialSelectionIndex))
                        }
                        // Example with a slop of 8: a down point at x 500 that moves to 490 gives
                        // slopX 10 with little vertical movement. Selection itself still waits
                        // until onTouchEvent drags the row all the way to the restriction.
                        slopX >= touchSlop && abs(slopY) <= touchSlop -> {
                            // 向左滑动距离超过touchSlop
                            Log.d(TAG, "ACTION_MOVE slopX = $slopX slopY = $slopY touchSlop = $touchSlop")
                            mEnterSlide = true
                            mInitialSelectionIndex = itemPosition
                        }
                    }
                }
            }
            return mEnterSlide && !isAdapterEmpty
        }

        // Events reach this method only after onInterceptTouchEvent has returned true, so
        // mInitialSelectionIndex already holds the row the gesture started on.
        override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
            when {
                motionEvent.action == MotionEvent.ACTION_DOWN -> {
                    mDownX = motionEvent.rawX
                    mDownY = motionEvent.rawY
                    Log.d(TAG, "ACTION_DOWN downX = $mDownX downY = $mDownY ")
                }
            }

            // Both lookups use coordinates in the list's own space, which stay correct while the
            // list scrolls under a finger that does not move.
            val itemPosition = recyclerView.getItemPosition(motionEvent.x, motionEvent.y)
            val itemView = recyclerView.getItemViewByMotionEvent(motionEvent.x, motionEvent.y)

            // The coordinates of the selection relative to the RecyclerView.
            val localX = motionEvent.x
            val localY = motionEvent.y
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                }
                MotionEvent.ACTION_MOVE -> {
                    if (mSlideLeftOverRestriction) {
                        // 扫选交互，同步更新如下PositionX、PositionY，以便触发OnScrollListener再次更新扫选框下方的Item覆盖状态
                        mLastMoveX = localX
                        mLastMoveY = localY
                        if (mHotspotHeight > -1) {
                            calculateHotspotRange(recyclerView)
                            when {
                                // Matches points from -hotspot to +hotspot around y 0, which
                                // includes points above the list. With a hotspot of 60 and y 12,
                                // the speed is (60 - 12) / 6 = 8 px per frame.
                                abs(localY - mHotspotTopBoundStart) <= mHotspotHeight -> { //上边界判断
                                    mInBottomHotspot = false
                                    // The runnable starts only when the finger enters the hotspot
                                    // and then posts itself on each frame. Later moves only update
                                    // the speed.
                                    if (!mInTopHotspot) {
                                        mInTopHotspot = true
                                        mAutoScrollRunnable.run()
                                    }
                                    mAutoScrollVelocity = (((mHotspotTopBoundEnd - mHotspotTopBoundStart).toFloat() -
                                                                    abs(localY - mHotspotTopBoundStart)).toInt()) / 6
                                }
                                abs(localY - mHotspotBottomBoundEnd) <= mHotspotHeight -> { //下边界判断
                                    mInTopHotspot = false
                                    if (!mInBottomHotspot) {
                                        mInBottomHotspot = true
                                        mAutoScrollRunnable.run()
                                    }
                                    // This works out to (localY - mHotspotBottomBoundStart) / 6.
                                    // With a height of 1000 and a hotspot of 60, y 990 gives (990
                                    // - 940) / 6 = 8, so the speed grows as the finger goes
                                    // deeper.
                                    mAutoScrollVelocity = ((localY + mHotspotBottomBoundEnd -
                                                                   (mHotspotBottomBoundStart + mHotspotBottomBoundEnd)).toInt()) / 6
                                }
                                // Once both flags are false, the runnable's next pass does not
                                // post itself again.
                                mInTopHotspot or mInBottomHotspot -> { //移出热点区域，停止自动滚动
                                    mInTopHotspot = false
                                    mInBottomHotspot = false
                                }
                            }
                        }


                        // The row keeps following the finger until the finger moves onto another
                        // row, which starts the one-time slide-back. Selection goes on either way.
                        if (!mAlreadySlideBack) {
                            if (itemPosition == mInitialSelectionIndex) {
                                val slopX = mDownX - motionEvent.rawX
                                // Example with a restriction of 80: dragging 120 px left moves the
                                // row by -80, and any rightward drag leaves it at 0.
                                val translationX = if (slopX < 0) 0f else min(slopX, mSlideLeftRestriction.toFloat())
                                itemView?.translationX = -translationX
                                mCallback.onItemHorizontalSliding(itemView)
                            } else {
                                startSlideBackAnimation()
                            }
                        }
                        // 更新扫选框下方的Item覆盖状态
                        doSelect(itemPosition)
                    } else {
                        if (itemPosition == mInitialSelectionIndex) {
                            val slopX = mDownX - motionEvent.rawX
                            val translationX = if (slopX < 0) 0f else min(slopX, mSlideLeftRestriction.toFloat())
                            itemView?.translationX = -translationX
                            mCallback.onItemHorizontalSliding(itemView)
                            // Reaching the full restriction switches the gesture into selection,
                            // so every later move takes the branch above.
                            if (translationX >= mSlideLeftRestriction) {
                                mSlideLeftOverRestriction = true
                                mCallback.onSlideLeftOverRestriction(mInitialSelectionIndex)
                            }
                        } else {
                            // Leaving the first row before reaching the restriction slides it
                            // back. The gesture stays intercepted until UP or CANCEL, but it never
                            // selects anything.
                            startSlideBackAnimation()
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    Log.d(TAG, "ACTION_CANCEL itemPosition = $itemPosition")
                    onSlideSelectionStop()
                }
                MotionEvent.ACTION_UP -> {
                    Log.d(TAG, "ACTION_UP itemPosition = $itemPosition")
                    onSlideSelectionStop()
                }
            }
        }

        private fun calculateHotspotRange(recyclerView: RecyclerView) {
            // 计算当前实际热点区域范围
            val listView = recyclerView
            val listViewHeight = listView.measuredHeight
            // Example with a height of 1000 and a hotspot of 60: the top bounds are 0 to 60 and
            // the bottom bounds are 940 to 1000.
            if (listViewHeight != mHotspotBottomBoundEnd) {
                mHotspotTopBoundStart = 0
                mHotspotTopBoundEnd = mHotspotTopBoundStart + mHotspotHeight
                mHotspotBottomBoundStart = listViewHeight - mHotspotHeight
                mHotspotBottomBoundEnd = listViewHeight
                Log.d(TAG, "Hotspot top bound = $mHotspotTopBoundStart to $mHotspotTopBoundEnd")
                Log.d(TAG, "Hotspot bottom bound = $mHotspotBottomBoundStart to $mHotspotBottomBoundEnd")
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    }

    /** OnScrollListener to listen for events such as flinging and scrolling. */
    @Suppress("MemberVisibilityCanPrivate")
    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        // Scrolling can place a different row under a finger that has not moved, so the last
        // recorded position is checked again on each scroll.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The MAX_VALUE checks skip this until a selection move has stored real coordinates.
            if (mSlideLeftOverRestriction && mLastMoveX != Float.MAX_VALUE && mLastMoveY != Float.MAX_VALUE) {
                val position = recyclerView.getItemPosition(mLastMoveX, mLastMoveY)
                doSelect(position)
            }
        }
    }

    init {
        // Members

        mHotspotHeight = context.dimen(R.dimen.list_slide_select_scroll_hotspot_height)
        mSlideLeftRestriction = context.dimen(R.dimen.list_slide_select_slide_left_restriction)
        mLastSelectedIndex = RecyclerView.NO_POSITION
        mLastMoveX = Float.MAX_VALUE
        mLastMoveY = Float.MAX_VALUE
        // Sets up the same clean gesture state that every gesture ends with.
        initSlideSelection()
    }
}
