/*
 * Drives swipe-to-select on a RecyclerView by splitting each gesture between interception and
 * handling, with all gesture state kept in the shared SlideSelectTouchListener2 owner.
 * onInterceptTouchEvent records the down point. On the first qualifying move it starts either a
 * single-row horizontal slide or, for a vertical move that began near the right edge, range
 * selection, and from then on it claims the gesture. onTouchEvent moves the chosen row left and
 * switches to range mode once the row reaches its full slide distance. In range mode it also
 * drives edge auto-scroll, and it ends everything on up or cancel.
 */
package app.list.slide

import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs
import kotlin.math.min

/**
 * 滑动监听
 */
class SlideSelectTouchListener internal constructor(internal val owner: SlideSelectTouchListener2) :
        RecyclerView.OnItemTouchListener {

    /**
     * Returns true only once the scrolling-down flag is set and the adapter has at least one item.
     * While the owner's switch is off it always returns false and records nothing.
     */
    override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
        var result = false
        // Intercept logic only runs while the main slide selection switch is on.
        if (SlideSelectTouchListener2.isEnabled(owner)) {
            // A missing adapter counts as empty, so the !! is only reached with a non-null
            // adapter.
            val isEmpty = view.adapter == null || view.adapter!!.itemCount == 0
            val itemPosition = view.findPositionAt(event.x, event.y)
            when (event.action) {
                // Raw screen coordinates are stored, so slop and slide offsets later compare raw
                // values with raw values.
                MotionEvent.ACTION_DOWN -> {
                    SlideSelectTouchListener2.setPointerX(owner, event.rawX)
                    SlideSelectTouchListener2.setPointerY(owner, event.rawY)
                    Log.d(
                        "SlideSelectTouchListener",
                        "ACTION_DOWN downX = ${SlideSelectTouchListener2.getPointerX(owner)} downY = ${SlideSelectTouchListener2.getPointerY(
                            owner
                        )}"
                    )
                }
                MotionEvent.ACTION_MOVE -> {
                    // Runs only until a gesture mode is chosen and only over a real row. After the
                    // scrolling-down flag is set, further moves skip this block.
                    if (itemPosition != -1 && !SlideSelectTouchListener2.isScrollingDownFlag(owner)) {
                        // Positive slopX means the finger moved left of the down point, and
                        // positive slopY means it moved up.
                        val slopX = SlideSelectTouchListener2.getPointerX(owner) - event.rawX
                        val slopY = SlideSelectTouchListener2.getPointerY(owner) - event.rawY
                        val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop

                        // Range selection starts when sliding is enabled, the down X is within the
                        // slide restriction of the view's right edge, and the vertical move is at
                        // least one slop. Both flags are set, and the row under the finger is
                        // flipped to the opposite of what the select listener reports.
                        if (SlideSelectTouchListener2.getSelectionAdapter(owner).isSlideEnabled() &&
                            abs(SlideSelectTouchListener2.getPointerX(owner) - view.right) <= SlideSelectTouchListener2.getSlideLeftRestriction(owner) &&
                            abs(slopY) >= touchSlop
                        ) {
                            SlideSelectTouchListener2.setScrollingDown(owner, true)
                            SlideSelectTouchListener2.setScrollingUp(owner, true)
                            SlideSelectTouchListener2.setSelectedPosition(owner, itemPosition)
                            SlideSelectTouchListener2.getSelectionAdapter(owner).setItemSelected(
                                SlideSelectTouchListener2.getSelectedPosition(owner),
                                !SlideSelectTouchListener2.getSelectListener(owner).isSelected(SlideSelectTouchListener2.getSelectedPosition(owner))
                            )
                        } else if (slopX >= touchSlop && abs(slopY) <= touchSlop) {
                            Log.d(
                                "SlideSelectTouchListener",
                                "ACTION_MOVE slopX = $slopX slopY = $slopY touchSlop = $touchSlop"
                            )
                            // A leftward move of at least one slop with vertical drift of at most
                            // one slop starts a single-row slide; only the scrolling-down flag is
                            // set. Example: slop 8, down at 500, now at 480 with 3 px of drift
                            // gives slopX 20 and slopY 3, which qualifies.
                            SlideSelectTouchListener2.setScrollingDown(owner, true)
                            SlideSelectTouchListener2.setSelectedPosition(owner, itemPosition)
                        }
                    }
                }
                else -> {
                }
            }

            // Claiming the gesture here sends the rest of it to onTouchEvent. An empty list is
            // never claimed.
            if (SlideSelectTouchListener2.isScrollingDownFlag(owner) && !isEmpty) {
                result = true
            }

        }
        return result
    }

    override fun onTouchEvent(view: RecyclerView, event: MotionEvent) {
        val itemPosition = view.findPositionAt(event.x, event.y)
        val child = view.findChildViewUnder(event.x, event.y)
        val currentY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                SlideSelectTouchListener2.setPointerX(owner, event.rawX)
                SlideSelectTouchListener2.setPointerY(owner, event.rawY)
                Log.d(
                    "SlideSelectTouchListener",
                    "ACTION_DOWN downX = ${SlideSelectTouchListener2.getPointerX(owner)} downY = ${SlideSelectTouchListener2.getPointerY(
                        owner
                    )} "
                )
            }
            // Cancel and up are handled the same way: both end the gesture through resetAndFinish
            // on the owner.
            MotionEvent.ACTION_CANCEL -> {
                Log.d("SlideSelectTouchListener", "ACTION_CANCEL itemPosition = $itemPosition")
                SlideSelectTouchListener2.resetAndFinish(owner)
            }
            MotionEvent.ACTION_UP -> {
                Log.d("SlideSelectTouchListener", "ACTION_UP itemPosition = $itemPosition")
                SlideSelectTouchListener2.resetAndFinish(owner)
            }
            MotionEvent.ACTION_MOVE -> {
                // Range mode, entered either from interception or after a row slid its full
                // distance in the else branch below.
                if (SlideSelectTouchListener2.isScrollingUpFlag(owner)) {
                    // Local coordinates are stored for SlideScrollListener, so the range can
                    // follow the list while it scrolls under a still finger.
                    SlideSelectTouchListener2.setLastDownX(owner, event.x)
                    SlideSelectTouchListener2.setLastDownY(owner, event.y)

                    // A hotspot height below 0 turns edge auto-scroll off.
                    if (SlideSelectTouchListener2.getScrollHotspotHeight(owner) > -1) {
                        val height = view.measuredHeight
                        // The bounds are recomputed only when the measured height differs from the
                        // cached bottom bound. Example: height 1000 and hotspot 100 give a top
                        // zone from 0 to 100 and a bottom zone from 900 to 1000.
                        if (height != SlideSelectTouchListener2.getTouchDownY(owner)) {
                            SlideSelectTouchListener2.setTouchDownRawX(owner, 0)
                            SlideSelectTouchListener2.setTouchDownRawY(owner, SlideSelectTouchListener2.getTouchDownRawX(owner) + SlideSelectTouchListener2.getScrollHotspotHeight(owner))
                            SlideSelectTouchListener2.setTouchDownX(owner, height - SlideSelectTouchListener2.getScrollHotspotHeight(owner))
                            SlideSelectTouchListener2.setTouchDownY(owner, height)
                            Log.d("SlideSelectTouchListener", "Hotspot top bound = ${SlideSelectTouchListener2.getTouchDownRawX(owner)} to ${SlideSelectTouchListener2.getTouchDownRawY(owner)}")
                            Log.d("SlideSelectTouchListener", "Hotspot bottom bound = ${SlideSelectTouchListener2.getTouchDownX(owner)} to ${SlideSelectTouchListener2.getTouchDownY(owner)}")
                        }
                        // Top zone, which includes Y values above the list. The runnable starts
                        // only on entry, guarded by the slide-selecting flag. Example: Y 40 gives
                        // (100 - 0 - 40) / 6 = 10, and Y 100 gives 0.
                        if (abs(currentY - SlideSelectTouchListener2.getTouchDownRawX(owner)) <= SlideSelectTouchListener2.getScrollHotspotHeight(owner)) {
                            SlideSelectTouchListener2.setAutoScrolling(owner, false)
                            if (!SlideSelectTouchListener2.isSlideSelecting(owner)) {
                                SlideSelectTouchListener2.setSlideSelecting(owner, true)
                                SlideSelectTouchListener2.getAutoScrollRunnable(owner).run()
                            }
                            SlideSelectTouchListener2.setScrollDirection(owner, (SlideSelectTouchListener2.getTouchDownRawY(owner) - SlideSelectTouchListener2.getTouchDownRawX(owner) - abs(currentY - SlideSelectTouchListener2.getTouchDownRawX(owner))).toInt() / 6)
                        } else if (abs(currentY - SlideSelectTouchListener2.getTouchDownY(owner)) <= SlideSelectTouchListener2.getScrollHotspotHeight(owner)) {
                            // Bottom zone. Here the auto-scrolling flag guards the runnable start,
                            // and the value works out to (Y - 900) / 6, so Y 960 gives 10.
                            SlideSelectTouchListener2.setSlideSelecting(owner, false)
                            if (!SlideSelectTouchListener2.isAutoScrolling(owner)) {
                                SlideSelectTouchListener2.setAutoScrolling(owner, true)
                                SlideSelectTouchListener2.getAutoScrollRunnable(owner).run()
                            }
                            SlideSelectTouchListener2.setScrollDirection(owner, (currentY + SlideSelectTouchListener2.getTouchDownY(owner) - (SlideSelectTouchListener2.getTouchDownY(owner) + SlideSelectTouchListener2.getTouchDownX(owner))).toInt() / 6)
                        } else if (SlideSelectTouchListener2.isScrollingDownFlag(owner) || SlideSelectTouchListener2.isAutoScrolling(owner)) {
                            // Outside both zones, both the slide-selecting and the auto-scrolling
                            // flags are cleared.
                            SlideSelectTouchListener2.setSlideSelecting(owner, false)
                            SlideSelectTouchListener2.setAutoScrolling(owner, false)
                        }
                    }

                    // Until the slide is finished, the selected row keeps following the finger.
                    // Any move onto another row calls finishSlide.
                    if (!SlideSelectTouchListener2.isFinished(owner)) {
                        if (itemPosition == SlideSelectTouchListener2.getSelectedPosition(owner)) {
                            // The row moves left by the leftward distance from the down point,
                            // clamped between 0 and the slide restriction.
                            val offset = SlideSelectTouchListener2.getPointerX(owner) - event.rawX
                            val translation = if (offset < 0f) {
                                0f
                            } else {
                                min(offset, SlideSelectTouchListener2.getSlideLeftRestriction(owner))
                            }
                            child?.translationX = -translation
                            SlideSelectTouchListener2.getSelectionAdapter(owner).onSlideMoved(child)
                        } else {
                            SlideSelectTouchListener2.finishSlide(owner)
                        }
                    }

                    // Called on every range-mode move with the row under the finger, which is -1
                    // when no child is there.
                    SlideSelectTouchListener2.selectRange(owner, itemPosition)
                } else {
                    // Single-row slide with the same clamped offset. Example: restriction 200,
                    // down at 600 and finger at 350 give an offset of 250 and a translation of
                    // 200. A finger at 650 gives an offset of -50 and a translation of 0.
                    if (itemPosition == SlideSelectTouchListener2.getSelectedPosition(owner)) {
                        val offset = SlideSelectTouchListener2.getPointerX(owner) - event.rawX
                        val translation = if (offset < 0f) {
                            0f
                        } else {
                            min(offset, SlideSelectTouchListener2.getSlideLeftRestriction(owner))
                        }
                        child?.translationX = -translation
                        SlideSelectTouchListener2.getSelectionAdapter(owner).onSlideMoved(child)

                        // Reaching the full restriction sets the scrolling-up flag, so the next
                        // move takes the range branch above. The adapter is told which row
                        // activated it.
                        if (translation >= SlideSelectTouchListener2.getSlideLeftRestriction(owner)) {
                            SlideSelectTouchListener2.setScrollingUp(owner, true)
                            SlideSelectTouchListener2.getSelectionAdapter(owner).onSlideActivated(SlideSelectTouchListener2.getSelectedPosition(owner))
                        }
                    } else {
                        SlideSelectTouchListener2.finishSlide(owner)
                    }
                }
            }
        }
    }

    /**
     * Does nothing. No state changes when a child asks the list not to intercept.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }
}
