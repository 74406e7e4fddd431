/*
 * Dialog that goes through PopupManager instead of showing directly. show() queues it, the manager
 * later calls showSafely for the real show, and dismiss() tells the manager to schedule the next
 * popup. Priority and ordering come from an EmptyPopupView delegate.
 */
package app.popup2

import android.app.Activity
import android.content.Context
import android.util.Log
import dialog.AppDialog

open class BaseDialog @JvmOverloads constructor(private val context: Context, themeResId: Int) :
    AppDialog(context, themeResId), PopupView {

    init {
        // PopupManager matches popup contexts against the resumed Activity, so any other context
        // is rejected at construction.
        if (context !is Activity) {
            throw IllegalArgumentException("$context is not instance of Activity")
        }
    }

    // 默认的弹窗实现，提供优先级与比较逻辑
    private val popupView: PopupView = EmptyPopupView()

    override fun getPopupContext(): Context {
        return context
    }

    override fun getPriority(): Priority {
        return popupView.getPriority();
    }

    override fun compareTo(other: PopupView): Int {
        return popupView.compareTo(other)
    }

    override fun showSafely() {
        try {
            super.show()
        } catch (e: Exception) {
            Log.e(TAG, "show BaseDialog err ", e)
            PopupManager.delayDismiss()
        }
    }

    override fun show() {
        PopupManager.addView2(this)
    }

    override fun dismiss() {
        super.dismiss()
        PopupManager.delayDismiss()
    }

    companion object {
        private const val TAG = "BaseDialog"
    }
}
