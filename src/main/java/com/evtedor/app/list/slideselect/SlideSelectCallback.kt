/*
 * Host-side hooks for slide selection: marking an item selected, exiting or overrunning on a
 * leftward slide, the start and end of the slide-back animation, and horizontal sliding.
 */
package com.evtedor.app.list.slideselect

import android.view.View

interface SlideSelectCallback {
    fun setItemSelected(index: Int, selected: Boolean)

    /**
     * 根据滑动方向设置左侧滑回来退出选择
     */
    fun onExitSlideLeft(index: Int)

    /**
     * 滑动超出边界
     */
    fun onSlideLeftOverRestriction(index: Int)

    /**
     * item 滑动回缩动画开始
     */
    fun onSlideBackAnimationStart(itemView: View?, selected: Boolean)

    /**
     * item 滑动回缩动画结束
     */
    fun onSlideBackAnimationEnd(itemView: View?)

    /**
     * item 处于滑动状态
     */
    fun onItemHorizontalSliding(itemView: View?)

    fun isEndOfViewVerticalSlideSelectEnable(): Boolean
}
