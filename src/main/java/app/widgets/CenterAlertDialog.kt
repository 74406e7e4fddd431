/*
 * Builds a single-button alert dialog: a Builder collects the message, button text and listener,
 * cancelability and link handling, and build() passes itself to the private constructor. The
 * constructor inflates the layout, wraps it in a BaseDialog sized to the screen, then binds the
 * views in init. Kotlin runs property initialisers and init blocks in declaration order, so the
 * views are found before init uses them. A button tap runs the caller's listener first and then
 * dismisses the dialog.
 */
package app.widgets

import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.widgets.R
import dialog.BaseDialog
import java.util.Objects

class CenterAlertDialog private constructor(private val builder: Builder) {

    private val rootView: View = View.inflate(builder.mContext, R.layout.widgets_center_alert_dialog, null)
    private val dialog: BaseDialog = BaseDialog(builder.mContext, R.style.WidgetsDialogStyle).apply {
        setContentView(rootView)
        setCancelable(builder.mCancelable)

        // window!! throws if the dialog has no window. For example, if 72dp and 360dp come to
        // 216px and 1080px, a 1080px-wide screen gets 1080 - 216 = 864px, which is under the cap
        // and is kept.
        window!!.run {
            val attr = attributes
            val screenWidth = ScreenUtil.getScreenWidth(builder.mContext)
            // 两边各留了36的边距
            val ability = ScreenUtil.dp2px(72)
            val maxWidth = ScreenUtil.dp2px(360)

            // 宽度取屏幕宽度-72dp和360dp的小值
            attr.width = screenWidth - ability
            if (attr.width > maxWidth) {
                attr.width = maxWidth
            }
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The changed width and height reach the window only when attributes is assigned back.
            attributes = attr
        }
    }

    private val centerButton: TextView = rootView.findViewById(R.id.mTvCenterBtn)
    private val messageView: TextView = rootView.findViewById(R.id.mTvCenterMsg)

    init {
        centerButton.setOnClickListener { view -> onButtonClick(view) }
        dialog.setOnDismissListener { onDialogDismiss(it) }
        // If the builder's setters were not called, the text and message are null and both views
        // stay empty.
        centerButton.text = builder.buttonText
        messageView.text = builder.mMessage
        // LinkMovementMethod makes link spans in the message clickable. Plain text is shown the
        // same either way.
        if (builder.mMovementEnabled) {
            messageView.movementMethod = LinkMovementMethod()
        }
    }

    /**
     * The listener may be null, in which case the tap only dismisses. It is read from the builder
     * at click time, so it runs before the dialog closes.
     */
    fun onButtonClick(view: View?) {
        // 回调点击事件
        builder.buttonListener?.onClick(view)

        // 退出对话框
        dialog.dismiss()
    }

    fun onDialogDismiss(di: DialogInterface?) {
        Objects.requireNonNull(builder)
    }

    fun show() {
        dialog.show()
    }

    /**
     * The text, message, cancelability and movement flag are read once, when the dialog is built.
     * The button listener is read again on every click.
     */
    class Builder(
        val mContext: Context
    ) {
        var buttonText: CharSequence? = null
        var buttonListener: View.OnClickListener? = null

        var mMessage: CharSequence? = null

        var mCancelable: Boolean = true

        var mMovementEnabled: Boolean = false

        fun setCancelable(cancelable: Boolean): Builder {
            this.mCancelable = cancelable
            return this
        }

        fun setButton(text: String, listener: View.OnClickListener?): Builder {
            buttonText = text
            buttonListener = listener
            return this
        }

        fun setMessage(msg: CharSequence): Builder {
            this.mMessage = msg
            return this
        }

        fun setMovementEnabled(movementEnabled: Boolean): Builder {
            this.mMovementEnabled = movementEnabled
            return this
        }

        fun build(): CenterAlertDialog {
            return CenterAlertDialog(this)
        }

    }

}
