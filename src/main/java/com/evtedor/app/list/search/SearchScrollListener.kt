/*
 * Watches scroll gestures on the search screen. For a clear vertical drag while the search box is
 * empty and no refresh is running, it hides the keyboard and asks the fragment to load more.
 * isLoadingMore stops repeat calls while it stays true.
 */
package com.evtedor.app.list.search

import com.evtedor.app.util.keyboard.KeyBoardUtils

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.EditText

class SearchScrollListener(
    private val fragment: SearchFragment
) : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        var result = false
        // distanceY is the previous Y minus the current Y. With a slop of 8, distanceY 20 and
        // distanceX 5 passes, while distanceY 6 fails.
        if (distanceY > 0 //向下滑
            && distanceY > ViewConfiguration.get(fragment.context!!).scaledTouchSlop//最小滑动距离
            && Math.abs(distanceY) > Math.abs(distanceX)//垂直滑动
            && !fragment.isRefreshing//非重复刷新中
            && fragment.searchView?.text.isNullOrEmpty()
        ) {
            if (!fragment.isLoadingMore) {
                KeyBoardUtils.hideKeyboard(fragment.searchView)
                fragment.loadMore()
                fragment.isLoadingMore = true
            }
            // Still true when a load is already pending, so the gesture stays consumed.
            result = true
        }
        // Any other gesture falls back to the default handling.
        if (!result) {
            result = super.onScroll(e1, e2, distanceX, distanceY)
        }
        return result
    }
}
