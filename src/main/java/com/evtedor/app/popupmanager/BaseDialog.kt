/*
 * Dialog base whose show() only queues it with PopupManager; the manager later calls
 * onActualShow() for the real display, and dismiss() frees the queue slot so the next popup is
 * scheduled. Priority and forceShow come from the delegated IPopupView, by default priority 1 and
 * not forced.
 */
package com.evtedor.app.popupmanager

import android.app.Activity
import android.content.Context
import com.evtedor.app.basewidgets.dialog.AvoidLeakDialog
import com.evtedor.app.util.Log

private const val TAG = "BaseDialog"

/**
 * 所有弹窗的父类，没有接位置的概念（可根据需求，重写相关方法，接入位置概念）
 * @see [window.setGravity]、[window.setLayout]、[window.addFlags]、[window.setWindowAnimations]
 */
open class BaseDialog @JvmOverloads constructor(
        private val mContext: Context,
        themeResId: Int = 0,
        iPopupView: IPopupView = DefaultPopupView()
) : AvoidLeakDialog(mContext, themeResId), IPopupView by iPopupView {
        init {
                // Only Activity contexts are accepted; the manager's finishing, destroyed and busy
                // checks apply only to Activities.
                if (mContext !is Activity) {
                     throw IllegalArgumentException("$mContext is not instance of Activity")
                }
        }

        override fun getViewContext(): Context {
                return mContext
        }

        override fun show() {
                // Queued under the class name as key, so while another instance of this class is
                // still queued, this dialog is dropped.
                PopupManager.addView(this)
        }

        override fun dismiss() {
                super.dismiss()
                PopupManager.onPopupViewRemoved()
        }

        override fun onActualShow() {
               try {
                       // Exceptions from showing are logged, not rethrown, because the queue has
                       // already removed this dialog; the queue is freed for the next popup.
                       super.show()
               } catch (e: Exception) {
                       Log.e(TAG, "show BaseDialog err ", e)
                       PopupManager.onPopupViewRemoved()
               }
        }
}
