/*
 * Shows a non-cancelable dialog that invites the user to rate the app on Google Play. show
 * inflates the layout and styles one phrase of the hint. It wires the close icon to dismiss, and
 * the centre button to gotoMarket followed by dismiss. showDialog replaces any earlier dialog held
 * in mDialog.
 */
package com.evtedor.app.widgets.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.BaseAlertDialog
import androidx.core.content.ContextCompat
import com.evtedor.app.util.Log
import com.evtedor.app.widgets.Alpha8ClickLayout
import com.evtedor.app.widgets.R
import com.evtedor.app.widgets.Toast

private const val TAG = "MarketScoreView"

class MarketScoreView(private val activity: Activity) {

    private var mRootView: ViewGroup? = null

    private var mDialog: BaseAlertDialog? = null

    /**
     * 引导去应用市场评分的弹框
     */
    fun show() {
        mRootView = View.inflate(activity, R.layout.widgets_main_feedback_market_layout, null)
            as ViewGroup
        mRootView!!.findViewById<ImageView>(R.id.mIvClose).setOnClickListener {
            dismiss()
        }
        mRootView!!.findViewById<TextView>(R.id.mFeedbackMarketHint)
                .apply {
                    val rewardStr = activity.getString(R.string.MubuNative_Main_FeedbackMarketHint)
                    val rewardStrBold = activity.getString(R.string.MubuNative_Main_FeedbackMarketHintBoldKey)
                    // The phrase found in the full hint gets both the bold text appearance and a
                    // colour span over the same range.
                    val start = rewardStr.indexOf(rewardStrBold)
                    val spannable = SpannableString(rewardStr)
                    spannable.setSpan(
                        TextAppearanceSpan(
                            activity, R.style.widgets_main_feedback_reward_bold
                        ), start, start + rewardStrBold.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.widgets_feedback_reward_bold_color)),
                        start, start + rewardStrBold.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    text = spannable
                }
        mRootView!!.findViewById<Alpha8ClickLayout>(R.id.mTvCenterBtn)
                .setOnClickListener {
                    // The dialog is dismissed whether or not the Play Store could be opened.
                    gotoMarket()
                    dismiss()
                }
        showDialog(mRootView!!)
    }

    fun dismiss() {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    /**
     * Builds a Play Store details link from this app's package name and pins the intent to the
     * com.android.vending package so that no other handler takes it. If that app is missing,
     * startActivity throws, and the error is logged and shown as a failure toast.
     */
    private fun gotoMarket() {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.android.vending")
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, e)
            Toast.showFailureText(
                activity,
                activity.getText(com.evtedor.app.widgets.R.string.MubuNative_Setting_OpenGooglePlayFailed)
            )
        }
    }

    /**
     * Same flow as the feedback dialogs: close any previous dialog, build a non-cancelable one,
     * and show it only while the Activity is alive, logging any failure in show.
     */
    private fun showDialog(view: View) {
        if (mDialog != null) {
            dismiss()
        }
        mDialog = BaseAlertDialog.Builder(
            activity,
            R.style.WidgetsDialogStyle
        )
                .setCancelable(false)
                .setView(view)
                .create()
        if (!mDialog!!.isShowing && !activity.isDestroyed) {
            try {
                mDialog!!.show()
            } catch (e: Exception) {
                Log.e(TAG, "show mDialog err ", e)
            }
        }
        // The dialog's window is centred after the show attempt, whether or not it succeeded.
        mDialog!!.window!!.setGravity(Gravity.CENTER)
    }
}
