/*
 * Shows three feedback dialogs for an Activity: a reward notice, a web-form invitation and a score
 * prompt. Each one inflates a layout, wires the close icon and the centre button to caller
 * callbacks, and hands the view to showDialog. The last inflated view is kept in mRootView and the
 * last dialog in mDialog, so setLoading and dissmiss act on the most recent show call. The close
 * icon runs its callback and then dismisses. The centre button only runs its callback, so the
 * caller decides when to call dissmiss or setLoading.
 */
package com.evtedor.app.widgets.feedback

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.BaseAlertDialog
import com.evtedor.app.base.resource.RosettaHelper
import com.evtedor.app.util.Log
import com.evtedor.app.widgets.LoadingBtnLayout
import com.evtedor.app.widgets.R

private const val TAG = "FeedbackWidget"
/**
 * Keys handed to RosettaHelper.formatByKey with their values: the month count goes under this one,
 * and the formatted month text goes under FEEDBACK_REWARD_STR.
 */
private const val FEEDBACK_REWARD_MOUTH = "feedbackRewardMonth"
private const val FEEDBACK_REWARD_STR = "feedbackRewardStr"

class FeedbackWidget(private val activity: Activity) {

    private var mRootView: ViewGroup? = null

    private var mDialog: BaseAlertDialog? = null

    /**
     * 满足反馈激励场景弹框展示
     */
    fun showFeedbackReward(
            feedbackRewardMonth: Int,
            confirmClickListener: () -> Unit,
            closeClickListener: () -> Unit
    ) {
        mRootView = View.inflate(activity, R.layout.widgets_main_feedback_reward_layout, null)
            as ViewGroup
        mRootView!!.findViewById<ImageView>(R.id.mIvClose).setOnClickListener {
            closeClickListener()
            dissmiss()
        }
        mRootView!!.findViewById<TextView>(R.id.mFeedbackRewardHint)
                .apply {
                    // The month part is formatted first so that the same string can later be found
                    // inside the full hint and styled.
                    val rewardMonthBold = RosettaHelper.formatByKey(
                        activity,
                        R.string.MubuNative_Main_FeedbackRewardHintBoldKey,
                        FEEDBACK_REWARD_MOUTH,
                        feedbackRewardMonth.toString()
                    )
                    val rewardStr = RosettaHelper.formatByKey(
                        activity,
                        R.string.MubuNative_Main_FeedbackGetReward,
                        FEEDBACK_REWARD_STR,
                        rewardMonthBold
                    )
                    // The span covers exactly the month text inside the hint. For example, with a
                    // hint of "Get 3 months" and month text "3 months", start is 4 and the span
                    // ends at 12.
                    val start = rewardStr.indexOf(rewardMonthBold)
                    val spannable = SpannableString(rewardStr)
                    spannable.setSpan(
                        TextAppearanceSpan(
                            activity, R.style.widgets_main_feedback_reward_bold
                        ), start, start + rewardMonthBold.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    text = spannable
                }
        mRootView!!.findViewById<LoadingBtnLayout>(R.id.mCenterBtnLayout).setOnClickListener {
            confirmClickListener()
        }
        // Lets child views draw past the root's bounds instead of being clipped.
        mRootView!!.setClipChildren(false)
        mRootView!!.findViewById<LoadingBtnLayout>(R.id.mCenterBtnLayout).setText(R.string.MubuNative_Main_FeedbackCheckReward)
        showDialog(mRootView!!)
        // Only the reward dialog sets a background dim, at half strength here. The window is
        // checked for null before use.
        if (mDialog!!.window != null) {
            mDialog!!.window!!.setDimAmount(0.5f)
        }
    }

    /**
     * 去问卷调查
     */
    fun showFeedbackWebFormGuide(
            feedbackRewardMonth: Int,
            confirmClickListener: () -> Unit,
            closeClickListener: () -> Unit
    ) {
        mRootView = View.inflate(activity, R.layout.widgets_main_feedback_guide_layout, null)
            as ViewGroup
        mRootView!!.findViewById<ImageView>(R.id.mIvClose).setOnClickListener {
            closeClickListener()
            dissmiss()
        }
        mRootView!!.findViewById<TextView>(R.id.mFeedbackGuideHint)
                .apply {
                    val rewardMonthBold = RosettaHelper.formatByKey(
                        activity,
                        R.string.MubuNative_Main_FeedbackRewardHintBoldKey,
                        FEEDBACK_REWARD_MOUTH,
                        feedbackRewardMonth.toString()
                    )
                    val rewardStr = RosettaHelper.formatByKey(
                        activity,
                        R.string.MubuNative_Main_FeedbackRewardHint,
                        FEEDBACK_REWARD_STR,
                        rewardMonthBold
                    )
                    val start = rewardStr.indexOf(rewardMonthBold)
                    val spannable = SpannableString(rewardStr)
                    spannable.setSpan(
                        TextAppearanceSpan(
                            activity, R.style.widgets_main_feedback_reward_bold
                        ), start, start + rewardMonthBold.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    text = spannable
                }
        mRootView!!.findViewById<LoadingBtnLayout>(R.id.mCenterBtnLayout).setOnClickListener {
            confirmClickListener()
        }
        mRootView!!.findViewById<LoadingBtnLayout>(R.id.mCenterBtnLayout).setText(R.string.MubuNative_Main_FeedbackGoToWebForm)
        showDialog(mRootView!!)
    }


    /**
     * 评分弹框
     */
    fun showUserScore(
            confirmClickListener: (score: Int) -> Unit,
            closeClickListener: () -> Unit
    ) {
        mRootView = View.inflate(activity, R.layout.widgets_main_feedback_score_layout, null)
            as ViewGroup
        mRootView!!.findViewById<ImageView>(R.id.mIvClose).setOnClickListener {
            closeClickListener()
            dissmiss()
        }
        val scoreWidget = mRootView!!.findViewById<ScoreWidget>(R.id.scoreView)
        mRootView!!.findViewById<LoadingBtnLayout>(R.id.mCenterBtnLayout)
                .setOnClickListener {
                    // A negative score counts as no choice, so the tap is ignored and the callback
                    // never sees it.
                    if (scoreWidget.score < 0) {
                        return@setOnClickListener
                    } else {
                        confirmClickListener(scoreWidget.score)
                    }
                }

        // The button starts in status 2 and moves to status 0 when a score is selected, the same
        // status that setLoading(false) sets.
        mRootView!!.findViewById<ScoreWidget>(R.id.scoreView).onScoreSelectListener = {
            mRootView!!.findViewById<LoadingBtnLayout>(R.id.mCenterBtnLayout).setStatus(0)
        }

        mRootView!!.findViewById<LoadingBtnLayout>(R.id.mCenterBtnLayout).setStatus(2)
        mRootView!!.findViewById<LoadingBtnLayout>(R.id.mCenterBtnLayout).setText(R.string.MubuNative_Main_Submit)
        showDialog(mRootView!!)
    }

    /**
     * Needs a show call to have set mRootView first, or the !! throws. Sets status 1 while loading
     * and 0 otherwise, on whichever dialog was shown last.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            mRootView!!.findViewById<LoadingBtnLayout>(R.id.mCenterBtnLayout).setStatus(1)
        } else {
            mRootView!!.findViewById<LoadingBtnLayout>(R.id.mCenterBtnLayout).setStatus(0)
        }
    }

    /**
     * Any earlier dialog is dismissed before a new one replaces it in mDialog. The dialog is not
     * cancelable, so back presses and outside taps leave it open. It is shown only when the
     * Activity is not destroyed. If show throws, the error is logged and the method returns early.
     */
    private fun showDialog(view: View) {
        if (mDialog != null) {
            dissmiss()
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
                return
            }
        }
        Log.d(TAG, " showDialog")
    }

    /**
     * Does nothing when no dialog exists or it is already hidden. mDialog keeps its reference
     * either way.
     */
    fun dissmiss() {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
        Log.d(TAG, "onActivityStarted dissmiss")
    }
}
