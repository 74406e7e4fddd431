/*
 * Runnable that reports a slide phase to the selection adapter. Action 0 calls onSlideStarted with
 * the row's current selected state, action 1 calls onSlideEnded, and any other action does
 * nothing.
 */
package app.list.slide

import android.view.View

class SlideTask constructor(val owner: SlideSelectTouchListener2, private val view: View, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> SlideSelectTouchListener2.getSelectionAdapter(owner).onSlideStarted(view, SlideSelectTouchListener2.getSelectListener(owner).isSelected(
                SlideSelectTouchListener2.getSelectedPosition(owner)
            ))
            1 -> SlideSelectTouchListener2.getSelectionAdapter(owner).onSlideEnded(view)
        }
    }
}
