package dialog

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 封装 [BottomSheetDialog]，设置的监听器会先经过包装再交给父类
 */
open class BottomSheetDialogWrapper(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var showListener: DialogInterface.OnShowListener? = null

    /**
     * Each listener is kept here and passed to the parent wrapped, so the platform's messages
     * never hold the caller's listener directly; null is wrapped too.
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
        super.setOnCancelListener(WeakCancelListener(listener))
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
        super.setOnDismissListener(WeakDismissListener(listener))
    }

    /**
     * Show listeners are wrapped the same way as cancel and dismiss listeners.
     */
    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        showListener = listener
        super.setOnShowListener(WeakShowListener(listener))
    }
}
