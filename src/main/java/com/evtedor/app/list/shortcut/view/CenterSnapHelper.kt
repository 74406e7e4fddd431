/*
 * Snaps a horizontal RecyclerView so that the child whose decorated start lies nearest the padded
 * start edge lines up with that edge. findSnapView picks that child and
 * calculateDistanceToFinalSnap measures its x offset, both through an OrientationHelper created on
 * first use and then kept. CenterSmoothScroller reuses that same offset when a smooth scroll
 * reaches its target. attachToRecyclerView supplies the context and Scroller that createScroller
 * and calculateScrollDistance depend on, and calculateScrollDistance caps a fling's travel at half
 * the padded width.
 */
package com.evtedor.app.list.shortcut.view

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 限制惯性滑动距离，并吸附到最近 item 的 SnapHelper
 *
 */
class CenterSnapHelper : SnapHelper() {

    /**
     * Context and scroller are set together on attach and cleared together on detach; null means
     * no RecyclerView is attached.
     */
    private var context: Context? = null
    private var scroller: Scroller? = null
    private var orientationHelper: OrientationHelper? = null
    /**
     * Half the padded width, computed on the first calculateScrollDistance call after the helper
     * exists and kept from then on; 0 means not yet computed.
     */
    private var flingLimit = 0

    /**
     * A null argument detaches, so createScroller then returns null for scroll-vector layout
     * managers and calculateScrollDistance yields zeros.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (recyclerView != null) {
            context = recyclerView.context
            scroller = Scroller(context, DecelerateInterpolator())
        } else {
            scroller = null
            context = null
        }
        super.attachToRecyclerView(recyclerView)
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Layout managers that cannot report a scroll vector get the base scroller; the others get
        // CenterSmoothScroller, or null while no context is attached.
        return if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            super.createScroller(layoutManager)
        } else context?.let { CenterSmoothScroller(context!!, this, layoutManager) }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        val orientationHelper = orientationHelper!!
        var closestChild: View? = null
        val childCount = layoutManager.childCount
        // With no laid-out children there is nothing to snap to.
        if (childCount == 0) {
            return null
        }
        var absDistance: Int
        // The strict comparison keeps the first child on ties; starts at -40 and 300 against an
        // edge of 0 give distances 40 and 300, so the first child wins.
        var absClosest = Integer.MAX_VALUE
        val center = orientationHelper.startAfterPadding
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childCenter = orientationHelper.getDecoratedStart(child)
            absDistance = abs(childCenter - center)
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {

        val out = IntArray(2)
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        val orientationHelper = orientationHelper!!
        // Only x is filled and y stays 0; a view starting 120 px past the padded start edge yields
        // [120, 0], which scrolls it back onto the edge.
        out[0] = orientationHelper.getDecoratedStart(targetView) - orientationHelper.startAfterPadding
        return out
    }

    /**
     * A fling picks no target of its own; the list settles first and then snaps to the view
     * findSnapView finds.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int =
        RecyclerView.NO_POSITION

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val out = IntArray(2)
        // Returns [0, 0] until findSnapView or calculateDistanceToFinalSnap has created the
        // helper.
        if (orientationHelper == null) {
            return out
        }
        if (flingLimit == 0) {
            // With a start padding of 0 and an end of 1080 the limit is 540, so a fling travels at
            // most 540 px either way.
            flingLimit = (orientationHelper!!.endAfterPadding - orientationHelper!!.startAfterPadding) / 2
        }
        // Passing 0 as both y bounds pins finalY to 0, and finalX is clamped to the range from
        // -flingLimit to flingLimit.
        scroller?.fling(0, 0, velocityX, velocityY, -flingLimit, flingLimit, 0, 0)

        out[0] = if (scroller != null) {
            scroller!!.finalX
        } else {
            0
        }
        out[1] = if (scroller != null) {
            scroller!!.finalY
        } else {
            0
        }
        return out
    }

    class CenterSmoothScroller(
        context: Context,
        private val snapHelper: CenterSnapHelper,
        private val layoutManager: RecyclerView.LayoutManager
    ) :
        LinearSmoothScroller(context) {
        /**
         * Milliseconds per pixel: at 480 dpi this is 100 / 480 ≈ 0.21 ms, so 500 px of linear
         * scrolling takes about 104 ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 100f / displayMetrics.densityDpi
        }

        override fun onTargetFound(
            targetView: View,
            state: RecyclerView.State,
            action: RecyclerView.SmoothScroller.Action
        ) {
            // The offset comes from the snap helper, so the scroll ends with the target on the
            // same edge a settled snap would use.
            val snapDistances = snapHelper.calculateDistanceToFinalSnap(
                layoutManager,
                targetView
            )
            val dx: Int = snapDistances[0]
            val dy: Int = snapDistances[1]
            // Time depends on the horizontal distance only and is clamped to 1..1000 ms, so a zero
            // distance still gets a 1 ms update and long jumps never exceed one second.
            val time = calculateTimeForDeceleration(abs(dx))
            action.update(
                dx, dy, max(1, min(1000, time)), mDecelerateInterpolator
            )

        }
    }
}
