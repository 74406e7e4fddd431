/*
 * Smooth-scrolls a RecyclerView, taking the direction from the supplied LinearLayoutManager and
 * capping the distance used to time the scroll.
 */
package app.listview

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

class CappedSmoothScroller(
    context: Context,
    private val layoutManager: LinearLayoutManager,
) : LinearSmoothScroller(context) {

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return layoutManager.computeScrollVectorForPosition(targetPosition)
    }

    /**
     * Distances over 4000 px are timed as 4000, so a 10000 px jump takes as long as a 4000 px one.
     */
    override fun calculateTimeForScrolling(dx: Int): Int {
        val subDx = if (dx > 4000) {
            4000
        } else {
            dx
        }
        return super.calculateTimeForScrolling(subDx)
    }
}
