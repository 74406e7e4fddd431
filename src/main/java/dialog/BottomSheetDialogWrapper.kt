package dialog

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 封装 [BottomSheetDialog]，设置的监听器会先经过包装再交给父类
 */
open class BottomSheetDialogWrapper(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    /**
     * Each listener is passed to the parent wrapped, so the dialog never holds the caller's
     * listener directly; null is wrapped too.
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(WeakCancelListener(listener))
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(WeakDismissListener(listener))
    }

    /**
     * Show listeners are wrapped the same way as cancel and dismiss listeners.
     */
    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(WeakShowListener(listener))
    }
}
