/*
 * Takes the scroll direction from the given layout manager. It caps the distance used to compute
 * scroll time, so long jumps finish quickly.
 */
package com.evtedor.app.list.widgets

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import kotlin.math.min

//避免滑动过快
class CustomLinearSmoothScroller(
    context: Context,
    private val linearLayoutManager : LinearLayoutManager
) : LinearSmoothScroller(context) {
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return linearLayoutManager.computeScrollVectorForPosition(targetPosition)
    }

    override fun calculateTimeForScrolling(dx: Int): Int {
        // A 10000 px scroll is timed as if it were 4000 px.
        return super.calculateTimeForScrolling(min(dx,4000))
    }
}
