/*
 * Tells apart a long press that is then dragged from one that is released in place. The
 * framework's long-press detection calls performLongClick, which sets isLongPress. onTouchEvent
 * then checks each ACTION_MOVE against a distance threshold and fires onMoveAfterLongPress. If no
 * drag happened, it fires onCancelLongPress on up or cancel. The moved flag records a finished
 * drag so callers can read isMoved after the gesture, and every ACTION_DOWN resets all flags.
 */
package com.evtedor.app.list.folderlist

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout

/**
 * 这个事件处理类的作用是处理长按和移动事件的状态，通过回调方式告知外部当前移动状态
 * 状态调用时机：
 *      1. onMoveAfterLongPress()
 *          长按后移动了
 *      2. onCancelLongPress()
 *          长按后没移动，只有长按，则抬起时触发
 */
class CustomMoveStateLayout : RelativeLayout {
    private var moveStateListener: MoveStateListener? = null
    /**
     * Set when the drag threshold is crossed after a long press; it becomes moved on ACTION_UP and
     * is dropped on ACTION_CANCEL.
     */
    private var isMoveAfterLongPress = false
    private var isLongPress = false
    /**
     * Stays true after ACTION_UP until the next ACTION_DOWN, so isMoved can still be read once the
     * gesture has ended.
     */
    private var moved = false
    private var downX = 0f
    private var downY = 0f

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
            attrs,
            defStyleAttr) {
    }

    interface MoveStateListener {
        fun onMoveAfterLongPress()
        fun onCancelLongPress()
    }

    fun isMoved(): Boolean {
        return moved
    }

    /**
     * This overloads rather than replaces View.setOnTouchListener, since the parameter type
     * differs; it only stores the move-state callback.
     */
    fun setOnTouchListener(onTouchListener: MoveStateListener) {
        moveStateListener = onTouchListener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isMoveAfterLongPress = false
                isLongPress = false
                moved = false
                downX = event.x
                downY = event.y
                Log.d(TAG,
                        "ACTION_DOWN downX = $downX downY = $downY isLongPress = $isLongPress isMoveAfterLongPress = $isMoveAfterLongPress")
            }
            // Only moves after a long press are tracked; earlier moves go straight to super.
            MotionEvent.ACTION_MOVE -> if (isLongPress) {
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                // Keeps parents such as a scrolling list from taking over the drag once a long
                // press has begun.
                parent?.requestDisallowInterceptTouchEvent(true)
                // The threshold is at least 24 pixels: with a touch slop of 16, a 20-pixel move on
                // x alone does not count, while a 24-pixel move does.
                if (Math.abs(event.x - downX) >= Math.max(touchSlop, 24)
                        || Math.abs(event.y - downY) >= Math.max(touchSlop, 24)) {
                    // 长按后移动
                    moveStateListener?.onMoveAfterLongPress()
                    isMoveAfterLongPress = true
                    // Clearing isLongPress makes the callback fire once per gesture and skips
                    // onCancelLongPress on release.
                    isLongPress = false
                }
            }
            MotionEvent.ACTION_UP -> {
                Log.d(TAG,
                        "ACTION_UP isLongPress = $isLongPress isMoveAfterLongPress = $isMoveAfterLongPress")
                // Gives interception back to parents before the next gesture.
                parent?.requestDisallowInterceptTouchEvent(false)
                if (isMoveAfterLongPress) {
                    isMoveAfterLongPress = false
                    moved = true
                }
                if(isLongPress) {
                    // 长按后不移动
                    moveStateListener?.onCancelLongPress()
                    isLongPress = false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                Log.d(TAG,
                        "ACTION_CANCEL isLongPress = $isLongPress isMoveAfterLongPress = $isMoveAfterLongPress")
                parent?.requestDisallowInterceptTouchEvent(false)
                // A drag that ends in cancel is not recorded as moved.
                isMoveAfterLongPress = false
                if(isLongPress) {
                    // 长按后不移动
                    moveStateListener?.onCancelLongPress()
                    isLongPress = false
                }
            }
            else -> Log.i(TAG, "do not handle event: event.action = ${event.action}")
        }
        // Returning super's result keeps the framework's click and long-press detection running,
        // and that detection is what calls performLongClick.
        return super.onTouchEvent(event)
    }

    override fun performLongClick(): Boolean {
        Log.d(TAG,
                "performLongClick() isLongClick = $isLongPress isMoveAfterLongPress = $isMoveAfterLongPress")
        // The flag is set before super runs the long-click listeners; the next ACTION_MOVE,
        // ACTION_UP or ACTION_CANCEL reads it.
        isLongPress = true
        return super.performLongClick()
    }

    override fun performClick(): Boolean {
        Log.d(TAG,
                "performClick() isLongClick = $isLongPress isMoveAfterLongPress = $isMoveAfterLongPress")
        return super.performClick()
    }

    companion object {
        private const val TAG = "CustomMoveStateLayout"
    }
}
