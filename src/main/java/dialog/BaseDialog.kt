/*
 * A Dialog base class that stores each cancel, dismiss and show listener in a field. It passes the
 * parent a WeakCancelListener, WeakDismissListener or WeakShowListener wrapping that listener,
 * null included.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import kotlin.jvm.JvmOverloads

/**
 * 封装 [Dialog]，设置的监听器会先经过包装再交给父类
 */
open class BaseDialog @JvmOverloads constructor(
        context: Context,
        themeId: Int)
    : Dialog(context, themeId) {

    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var showListener: DialogInterface.OnShowListener? = null

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
        super.setOnCancelListener(WeakCancelListener(listener))
    }

    /**
     * Marked final, so subclasses cannot replace the wrapping for dismiss and show; the cancel
     * setter stays open.
     */
    final override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
        super.setOnDismissListener(WeakDismissListener(listener))
    }

    final override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        showListener = listener
        super.setOnShowListener(WeakShowListener(listener))
    }
}
