/*
 * Base for popups built on a PopupWindow. The constructor inflates the subclass layout and sets up
 * a wrap-content, focusable window that closes on an outside touch. It then calls initView and
 * measures the content to record contentHeight. show only starts the enter animation on the
 * content view. startDismissAnimation plays the exit animation and dismisses the window when it
 * ends, which fires the dismiss listener registered in init; handleDismiss then clears the
 * animation and calls the optional callback.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import com.evtedor.app.guide.listener.AnimationListenerAdapter
import com.evtedor.app.contract.webview.BaseWebView
import com.evtedor.app.editor.R

/**
 * @desc: 组件内PopupWindow基类
 **/
abstract class BasePopup(
    protected val context: Context?,
    protected val webViewContract: BaseWebView?
) {
    interface PopupDismissCallback {
        fun onDismiss()
    }

    private var exitAnimation: Animation? = null
    private var dismissCallback: PopupDismissCallback? = null
    private var contentView: View? = null

    protected val popupWindow = PopupWindow()
    /**
     * Set once in init and never updated, so later content changes do not change it.
     */
    protected var contentHeight = 0
        private set

    open fun show(anchorView: View) {

        // Stops any animation still running on the content, such as a pending exit, before the
        // enter animation starts.
        clearContentAnimation()
        val enterAnimation =
            AnimationUtils.loadAnimation(context, R.anim.editor_popup_in)

        contentView?.startAnimation(enterAnimation)
    }

    /**
     * Runs after the fields above are set, but before any subclass fields, so getLayoutId and
     * initView must not rely on subclass state.
     */
    init {
        // Inflated with no parent, so the root's layout params from XML are not applied.
        val contentView = LayoutInflater.from(context).inflate(getLayoutId(), null)
        popupWindow.contentView = contentView
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE
        popupWindow.setBackgroundDrawable(context?.getDrawable(R.color.space_kit_trans))

        // init UI
        initView(contentView)
        this.contentView = contentView

        // popupWindow's view is not attached to window, the contentView.getXxWidth/Height are 0.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Measuring with UNSPECIFIED in both directions gives the content's natural height without
        // a window, since the view is not attached yet.
        contentHeight = contentView.measuredHeight

        // call when popupWindow's onDismiss event happen
        popupWindow.setOnDismissListener(ShareDismissListener(this))
    }

    fun setOnDismissCallback(onDismissListener: PopupDismissCallback) {
        dismissCallback = onDismissListener
    }

    fun isShowing() = popupWindow.isShowing

    /**
     * 播放退出动画，在动画结束监听内部调用dismiss
     */
    @Suppress("MemberVisibilityCanPrivate")
    open fun startDismissAnimation() {
        // Does nothing if the window is not showing, so the callback is not triggered from here.
        if (popupWindow.isShowing) {
            clearContentAnimation()
            exitAnimation = AnimationUtils.loadAnimation(context, R.anim.editor_popup_out)
            exitAnimation?.setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation?) {
                    // Dismissal waits for the exit animation to finish. The window's dismiss
                    // listener then leads to handleDismiss.
                    popupWindow.dismiss()
                }
            })
            contentView?.startAnimation(exitAnimation)
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(contentView: View)

    private fun clearContentAnimation() {
        contentView?.clearAnimation()
    }

    companion object {
        @JvmStatic
        fun handleDismiss(popup: BasePopup) {
            popup.clearContentAnimation()

            popup.dismissCallback?.run {
                onDismiss()
            }
        }
    }
}
