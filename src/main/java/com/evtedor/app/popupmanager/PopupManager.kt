package com.evtedor.app.popupmanager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

private const val TAG = "PopupManager"
private const val MSG_SHOW_NEXT = 101

/**
 * 弹窗队列管理
 * 展示即将到来的弹窗展示规则：
 *      1、展示强弹弹窗
 *      2、当前界面有其他弹窗时不展示普通弹窗
 *      3、队列进行pop操作
 * 队列中弹窗按优先级排序，优先级相同情况展示先添加的
 * 展示规则：延迟 [GlobalPopupConfig.intervalTimeInMill] 展示，避免多个弹窗频繁立即弹
 */
object PopupManager {
    /**
     * uuid -> IPopupView，
     * 用于取消对特定弹窗的显示
     */
    private val viewMap = hashMapOf<String, IPopupView>()

    private val queueList = ArrayList<IPopupView>()

    private var isShowing: Boolean = false

    /** The context of the popup shown last; a popup whose Activity is destroyed is never dismissed. */
    private var showingContext: WeakReference<Context> = WeakReference(null)

    /**
     * PopupManager 全局配置，默认每个弹窗展示间隔1000毫秒
     */
    var globalPopupConfig: GlobalPopupConfig = GlobalPopupConfig()

    /**
     * @param view item need to add for showing
     */
    fun addView(view: IPopupView) {
        // The class name is the key, so only one instance per class can wait in the queue at a
        // time.
        addViewUuid(view, view.javaClass.name)
    }


    /**
     * @param view item need to add for showing
     * @param uuid  added view related unique id.
     */
    fun addViewUuid(view: IPopupView, uuid: String) {
        // A duplicate uuid is ignored, keeping the view already queued.
        if (uuid !in viewMap) {
            viewMap[uuid] = view
            queueList.add(view)
            queueList.sort()
        }
        // 同一 uuid 已有其他弹窗在排队
        if (view !in queueList) {
            // A different view already holds this uuid; this one is dropped.
            return
        }
        showNext()
    }

    fun onPopupViewRemoved() {
        isShowing = false
        showNext()
    }

    fun removeView(view: IPopupView) {
        removeViewUuid(view.javaClass.name)
    }

    fun removeViewUuid(uuid: String) {
        viewMap[uuid]?.let {
            queueList.remove(it)
            viewMap.remove(uuid)
        }
    }

    private fun showNext() {
        // A popup gone with its destroyed Activity no longer blocks the queue.
        val context = showingContext.get()
        if (isShowing && (context == null || context is Activity && context.isDestroyed)) {
            isShowing = false
        }
        //前一个没展示结束，不触发下一个展示
        if (isShowing || queueList.isEmpty()) {
            return
        }
        // Only one delayed message is pending at once, so repeated adds do not shorten the
        // interval.
        val delayMsgCount = mHandler.hasMessages(MSG_SHOW_NEXT)
        if (!delayMsgCount) {
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, globalPopupConfig.intervalTimeInMill)
        }

    }

    fun pop() {
        if (queueList.isEmpty()) {
            return
        }

        /** 先取出队首弹窗 */
        val view = queueList[0]
        queueList.removeAt(0)
        // Removes the entry holding this view, whichever uuid it was added with.
        viewMap.values.removeAll { it === view }

        val context: Context = view.getViewContext()
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            // The popup is dropped without rescheduling, so the queue waits for the next add or
            // dismiss.
            return
        }

        //如果不是强弹的界面，校验界面上没有其它弹窗
        if (!view.getPopupConfig().forceShow
            && context is Activity
            && PopupGlobalStatus.shouldHoldTheShow(context)) {
            // A held popup is discarded, not requeued.
            return
        }
        // Set before showing so re-entrant adds during onActualShow do not schedule another popup.
        isShowing = true
        showingContext = WeakReference(context)
        view.onActualShow()
    }

    val mHandler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            MSG_SHOW_NEXT -> pop()

            else -> {
                //do nothing
            }
        }
        // Returning false lets the Handler's own handleMessage run too.
        false
    }

}
