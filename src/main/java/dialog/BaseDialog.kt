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

    /**
     * Cancel listeners are wrapped before the parent stores them; subclasses may still override
     * this one.
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(WeakCancelListener(listener))
    }

    /**
     * Dismiss and show setters are final, so subclasses cannot skip the wrapping.
     */
    final override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(WeakDismissListener(listener))
    }

    final override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(WeakShowListener(listener))
    }
}
