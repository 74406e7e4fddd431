/*
 * Shows a centered, cancelable tip dialog built from UpgradeDialogBinding, with a close view and
 * two buttons, and reports the choice to an optional ConfirmListener. onCreate inflates the
 * binding, sizes the window and attaches a ClickListener tagged 0, 1 or 2 to the close icon and
 * the two buttons. The companion's static handlers take the dialog, dismiss it and call the
 * matching listener method. The binding exists only after onCreate, so showTipLabel does nothing
 * before the dialog is created.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.widgets.R
import dialog.BaseDialog
import app.binding.UpgradeDialogBinding

class ConfirmDialog : BaseDialog {
    private var tip: String
    private var listener: ConfirmListener? = null
    private var binding: UpgradeDialogBinding? = null

    /**
     * The overload lets Java callers omit the listener. Both constructors keep tip and listener
     * for onCreate and the click handlers, and differ only in theme.
     */
    @JvmOverloads
    constructor(context: Context, tip: String, listener: ConfirmListener? = null) : super(
        context,
        R.style.WidgetsDialogStyle
    ) {
        this.tip = tip
        this.listener = listener
    }

    constructor(context: Context, tip: String, listener: ConfirmListener?, themeResId: Int) : super(
        context,
        themeResId
    ) {
        this.tip = tip
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun onCancelClick(dialog: ConfirmDialog, view: View) {
            dialog.dismiss()
            dialog.listener?.cancel()
        }

        @JvmStatic
        fun onConfirmClick(dialog: ConfirmDialog, view: View) {
            // The listener runs before the dismiss here, while the cancel and alternate handlers
            // dismiss first.
            dialog.listener?.onConfirm()
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        @JvmStatic
        fun onAlternateClick(dialog: ConfirmDialog, view: View) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            dialog.listener?.onAlternate()
        }
    }

    fun showTipLabel() {
        binding?.btnUpgrade2?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpgradeDialogBinding.inflate(LayoutInflater.from(this.context))
        setContentView(binding!!.root)
        val window = this.window
        if (window != null) {
            val lp = window.attributes
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Width is the screen width minus dp2px(72), capped at dp2px(360). For example, 1000
            // minus 200 gives 800, which is cut to 720 if dp2px(360) returns 720.
            lp.width = ScreenUtil.getScreenWidth(window.context) - ScreenUtil.dp2px(72)
            if (lp.width > ScreenUtil.dp2px(360)) {
                lp.width = ScreenUtil.dp2px(360)
            }
            lp.gravity = Gravity.CENTER
            window.attributes = lp
            this.setCanceledOnTouchOutside(true)
            this.setCancelable(true)
        }
        binding!!.tvTip.text = this.tip
        binding!!.ivClose.setOnClickListener(ClickListener(this, 0))
        binding!!.btnUpgrade.setOnClickListener(ClickListener(this, 1))
        binding!!.btnUpgrade2.setOnClickListener(ClickListener(this, 2))
    }

    /**
     * 点击事件回调
     */
    interface ConfirmListener {
        /**
         * 取消
         */
        fun cancel()

        /**
         * 确定
         */
        fun onConfirm()

        /**
         * 备选按钮
         */
        fun onAlternate()
    }
}
