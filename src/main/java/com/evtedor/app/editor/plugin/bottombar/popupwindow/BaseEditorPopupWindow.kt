/*
 * Base class for bottom-bar popups: it builds a wrap-content PopupWindow from the subclass's
 * layout, lets the subclass bind views through init, and records the content's measured natural
 * size for placement. show only plays the enter animation on the content. dismiss plays the exit
 * animation and closes the window when that animation ends. Whenever the window closes, including
 * on an outside touch, running animations are cleared and then the single registered
 * OnDismissListener is notified.
 */
package com.evtedor.app.editor.plugin.bottombar.popupwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow

import androidx.annotation.LayoutRes

import com.evtedor.app.contract.webview.AbstractBridgeWebView
import com.evtedor.app.editor.R
import com.evtedor.app.guide.listener.AnimationListenerAdapter

abstract class BaseEditorPopupWindow(protected val context: Context?, protected val bridgeWebView: AbstractBridgeWebView?) {
    companion object{
        const val TAG = "editor->BaseEditorPopupWindow"
    }

    @LayoutRes
    abstract fun getLayoutRes(): Int
    abstract fun init(contentView: View)

    protected var mPopupWindow: PopupWindow = PopupWindow()
    private var mContentView: View? = null
    protected var mPopupWidth: Int = 0
    protected var mPopupHeight: Int = 0
    private var mShowAnimation: Animation? = null
    private var mDismissAnimation: Animation? = null
    private var mOnDismissListener: OnDismissListener? = null

    /**
     * getLayoutRes and init are called here, while the base class is being constructed, so they
     * run before any of the subclass's own property initializers.
     */
    init {

        val contentView = LayoutInflater.from(context).inflate(getLayoutRes(), null)
        mPopupWindow.contentView = contentView
        mPopupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        mPopupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        //获取焦点，可点击
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.isFocusable = true
        mPopupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE
        mPopupWindow.setBackgroundDrawable(context?.getDrawable(R.color.space_kit_trans))
        init(contentView)
        mContentView = contentView
        // Measure specs of 0 mean UNSPECIFIED, so the measured size is the content's natural size;
        // subclasses read mPopupWidth and mPopupHeight to place the popup.
        mContentView?.measure(0, 0)
        mPopupWidth = mContentView?.measuredWidth?:0
        mPopupHeight = mContentView?.measuredHeight?:0

        mPopupWindow.setOnDismissListener {
            clearAnimation()
            mOnDismissListener?.onDismiss()
        }
    }

    /**
     * 显示底部菜单
     */
    open fun show(anchorView: View){
        // This only starts the enter animation on the content; opening the PopupWindow itself is
        // left to overrides.
        clearAnimation()
        mShowAnimation = AnimationUtils.loadAnimation(context, R.anim.editor_popup_in)
        mContentView?.startAnimation(mShowAnimation)
    }

    /**
     * 隐藏底部菜单
     */
    open fun dismiss() {
        if (isShowing()) {
            clearAnimation()
            // The window is closed in onAnimationEnd rather than at once, so the exit animation
            // stays visible; clearing animations first drops any enter animation that is still
            // running.
            mDismissAnimation = AnimationUtils.loadAnimation(context, R.anim.editor_popup_out)?.apply{
                setAnimationListener(object : AnimationListenerAdapter(){
                    override fun onAnimationEnd(animation: Animation?) {
                        mPopupWindow.dismiss()
                    }
                })
            }
            mContentView?.startAnimation(mDismissAnimation)
        }
    }

    private fun clearAnimation() {
        mContentView?.clearAnimation()
    }

    fun isShowing(): Boolean {
        return mPopupWindow.isShowing
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        mOnDismissListener = onDismissListener
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
