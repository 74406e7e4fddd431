/*
 * Shows a centered rating-prompt dialog with three choices: open the app store review page, open
 * an H5 feedback page carrying the user's token, or cancel, and each choice logs an analytics
 * click. show() inflates the layout and wires the click handlers, then posts showDialog to the
 * main looper, which builds the dialog and sizes its window. The mDialog field is shared by show,
 * dismiss and cancel.
 */
package com.evtedor.app.main.feedback.view

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.main.R
import com.evtedor.app.util.AppStorePackageUtils
import com.evtedor.app.util.Log
import com.evtedor.app.util.MainLooper
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.widgets.Alpha8ClickLayout

class MubuFeedbackWidget(
    private val activity: Activity,
    private val channel: String,
    private val analyticService: AnalyticService,
    private val h5PageJumpService: H5PageJumpService,
    private val accountService: AccountService
) {
    private var mRootView: ViewGroup? = null
    private var mDialog: AlertDialog? = null

    @SuppressLint("InflateParams")
    fun show() {
        mRootView = View.inflate(activity, R.layout.main_mubu_feedback_layout, null) as ViewGroup
        mRootView?.apply {
            val toFeedbackLayout = findViewById<Alpha8ClickLayout>(R.id.mToFeedbackLayout)
            val toMarketLayout = findViewById<Alpha8ClickLayout>(R.id.mToMarketLayout)
            val cancelLayout = findViewById<Alpha8ClickLayout>(R.id.mCancelLayout)
            toMarketLayout.setOnClickListener {
                gotoMarket()
                // Dismissing instead of cancelling keeps onCancel from also logging "close".
                dismiss()
            }
            cancelLayout.setOnClickListener {
                cancel()
            }
            toFeedbackLayout.setOnClickListener {
                toMubuFeedback()
            }
        }

        // The !! relies on mRootView having been assigned just above.
        MainLooper.post(Runnable { showDialog(mRootView!!) })
    }

    private fun toMubuFeedback() {
        val host = h5PageJumpService.getH5Host()
        val account = accountService.findLoginUserBlocked()
        // If there is no logged-in user, the string template writes the literal text null as the
        // token.
        val feedbackUrl = "$host/client_redirect/new?token=${account?.token}&next=/feedback_talk"
        h5PageJumpService.jumpH5Page(feedbackUrl)
        dismiss()
        analyticService.trackEventExt("evaluation_guide_click", mapOf("button" to "advise"))
    }

    /**
     * 弹窗消失
     */
    fun dismiss() {
        //当对话框显示时消失
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    /**
     * 对话框显示时取消
     */
    fun cancel() {
        if (mDialog != null && (mDialog!!.isShowing)) {
            // Unlike dismiss, this runs the OnCancelListener, so onCancel logs the "close" click.
            mDialog!!.cancel()
        }
    }

    /**
     * 弹出反馈窗口
     *
     */
    private fun showDialog(customView: View) {
        // The dialog is built once, and later calls reuse it together with the view it was first
        // given.
        if (mDialog == null) {
            mDialog = AlertDialog.Builder(activity, R.style.WidgetsDialogStyle)
                .setOnCancelListener {
                    onCancel()
                }
                .setView(customView)
                .create()
        }
        // Showing is skipped if the dialog is already visible or the activity is destroyed, but
        // the window sizing below still runs.
        if (!mDialog!!.isShowing && !activity.isDestroyed) {
            try {
                mDialog?.show()
            } catch (e: Exception) {
                //兼容处理
                Log.e("MubuFeedbackWidget", "show mDialog err ", e)
            }
        }
        val window = mDialog!!.window
        window!!.setGravity(Gravity.CENTER)
        val layoutParams = window.attributes
        // At 1080px wide and density 3, the width is 1080 - 2*108 = 864, under the 1080px cap. At
        // 1600px and density 2, it is 1456, which is capped to 720.
        layoutParams.width =
            ScreenUtil.getDisplayWindowWidth(customView.context) - 2 * ScreenUtil.dip2px(36)
        if (layoutParams.width > ScreenUtil.dip2px(360)) {
            layoutParams.width = ScreenUtil.dip2px(360)
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        // This exposure event is logged on every showDialog call, even when showing was skipped.
        analyticService.trackEventExt("evaluation_guide", emptyMap<String, Any>())
    }

    fun onCancel() {
        analyticService.trackEventExt("evaluation_guide_click", mapOf("button" to "close"))
    }

    /**
     * 跳转去应用市场
     */
    private fun gotoMarket() {
        AppStorePackageUtils.toAppStoreComment(channel, activity)
        analyticService.trackEventExt("evaluation_guide_click", mapOf("button" to "like"))
    }

}
