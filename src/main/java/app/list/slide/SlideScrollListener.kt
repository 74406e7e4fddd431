/*
 * Keeps range selection in step with scrolling: on each scroll in range mode, the row under the
 * last stored touch point becomes the end of the range, with Float.MAX_VALUE meaning no point is
 * stored.
 */
package app.list.slide

import androidx.recyclerview.widget.RecyclerView

class SlideScrollListener internal constructor(internal val owner: SlideSelectTouchListener2) : RecyclerView.OnScrollListener(){
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (owner.isScrollingUp && owner.lastDownX != Float.MAX_VALUE && owner.lastDownY != Float.MAX_VALUE) {
            val position = recyclerView.findPositionAt(owner.lastDownX, owner.lastDownY)
            owner.selectRange(position)
        }
    }
}
