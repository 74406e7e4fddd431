package com.evtedor.app.popupmanager

import android.content.Context

interface IPopupView : Comparable<IPopupView> {

    /**
     * configuration of current popup view.
     * such as forceShow priority
     */
    fun getPopupConfig(): PopupConfig

    /**
     * context, normally is Activity
     */
    fun getViewContext(): Context

    /**
     * 核心方法，实现展示逻辑
     */
    fun onActualShow()

    /**
     * Higher priority sorts later, so the queue head is the lowest priority value. ArrayList.sort
     * is stable, so equal priorities keep insertion order.
     */
    override fun compareTo(other: IPopupView): Int {
        val priority = getPopupConfig().priority
        val otherPriority = other.getPopupConfig().priority
        return when {
            priority > otherPriority -> 1
            priority < otherPriority -> -1
            else -> 0
        }
    }

}
