/*
 * Builds and shows a modal dialog with one message and one centered button, set up through a
 * nested Builder. The Builder setters only record values in internal fields. build() passes the
 * Builder to the private constructor, whose init inflates the layout, sizes the window and copies
 * the texts and cancel flags into the dialog at once. The two listeners are not copied: they are
 * read from the Builder each time they fire. The button runs the caller's click listener and then
 * dismisses, which forwards to the Builder's dismiss listener.
 */
package com.evtedor.app.widgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.evtedor.app.basewidgets.dialog.AvoidLeakDialog
import com.evtedor.app.util.ScreenUtil

class CenterAlertDialog private constructor(private val mBuilder: Builder) {
    /**
     * This property initializer runs before the init block, so the dialog exists, built with the
     * Builder's context and the widgets dialog style, by the time initView uses it.
     */
    private val mDialog: Dialog = AvoidLeakDialog(mBuilder.mContext, R.style.WidgetsDialogStyle)

    private lateinit var mTvCenterMsg: TextView
    private lateinit var mTvCenterBtn: TextView
    private lateinit var mRootView: View

    init {
        initView()
    }

    private fun initView() {
        mRootView = View.inflate(mBuilder.mContext, R.layout.widgets_center_alert_dialog, null)
        mDialog.setContentView(mRootView)
        mDialog.setCanceledOnTouchOutside(mBuilder.mCancelableOnTouchOutside)
        mDialog.setCancelable(mBuilder.mCancelable)
        setDialogWindowSize()
        mTvCenterBtn = mRootView.findViewById(R.id.mTvCenterBtn)
        mTvCenterMsg = mRootView.findViewById(R.id.mTvCenterMsg)
        // The caller's listener runs first, then dismiss(), so the dismiss listener always fires
        // after the click handler; with a null listener the button only dismisses.
        mTvCenterBtn.setOnClickListener {
            mBuilder.mCenterButtonListener?.onClick(it)
            dismiss()
        }
        mDialog.setOnDismissListener {
            mBuilder.mOnDismissListener?.onDismiss(it)
        }
        mTvCenterBtn.text = mBuilder.mCenterBtnText
        mTvCenterMsg.text = mBuilder.mMsgText
        // LinkMovementMethod is what lets ClickableSpans in the message react to taps; without it
        // spans still render but ignore touches.
        if (mBuilder.mMsgTextSpanClickable) {
            mTvCenterMsg.movementMethod = LinkMovementMethod()
        }
    }

    private fun setDialogWindowSize() {
        val window = mDialog.window!!
        val layoutParams = window.attributes
        // Width is the display width minus dip2px(72), capped at dip2px(360), and height wraps the
        // content, so narrow screens get side margins and wide screens a fixed-width dialog.
        layoutParams.width = ScreenUtil.getDisplayWindowWidth(mBuilder.mContext) - ScreenUtil.dip2px(72)
        if (layoutParams.width > ScreenUtil.dip2px(360)) {
            layoutParams.width = ScreenUtil.dip2px(360)
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    fun show() {
        mDialog.show()
    }

    /**
     * Defaults: cancelable by back press and by touching outside, no message, no button text and
     * no listeners.
     */
    class Builder(val mContext: Context) {
        internal var mCancelableOnTouchOutside = true
        internal var mCancelable = true
        internal var mMsgText: CharSequence? = null
        internal var mMsgTextSpanClickable = false
        internal var mCenterBtnText: CharSequence? = null
        internal var mCenterButtonListener: View.OnClickListener? = null
        internal var mGravity = Gravity.CENTER
        internal var mOnDismissListener: DialogInterface.OnDismissListener? = null

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.mCancelableOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.mCancelable = cancelable
            return this
        }

        fun setCenterMsg(msg: CharSequence): Builder {
            this.mMsgText = msg
            return this
        }

        fun setCenterMsgSpanClickable(clickable: Boolean): Builder {
            this.mMsgTextSpanClickable = clickable
            return this
        }

        /**
         * Text and listener are set together; a null listener still gives a button that dismisses
         * the dialog.
         */
        fun setCenterBtnClickListener(text: String, centerButtonListener: View.OnClickListener?): Builder {
            this.mCenterBtnText = text
            this.mCenterButtonListener = centerButtonListener
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.mGravity = gravity
            return this
        }

        fun build(): CenterAlertDialog {
            return CenterAlertDialog(this)
        }
    }
}
