/*
 * Decides which feedback prompt the main page shows and keeps its counters and timestamps in
 * AppSettingsManager. onPageCreate skips logged-in anonymous users, bumps the stored page-show
 * count, then shows either the score dialog or the market-score view, never both. Submitting a
 * score stores time, score and version and clears the market flag, which lets a high score later
 * unlock the market prompt. onPageResume runs a separate check for the widget, based on a 45-day
 * stamp and doc/share counters that are reset each time it appears. Login state is read only once,
 * at construction.
 */
package com.evtedor.app.main.feedback

import android.app.Activity

import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.main.feedback.bean.FeedbackLocalConfig
import com.evtedor.app.main.feedback.view.FeedbackView
import com.evtedor.app.main.feedback.view.MubuFeedbackWidget
import com.evtedor.app.util.Log
import com.evtedor.app.util.MainLooper
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.widgets.feedback.MarketScoreView

private const val TAG = "FeedbackController"

class FeedbackController(val baseActivity: BaseActivity) : IFeedbackController {

    private var mFeedbackView: FeedbackView? = null
    private var mMarketScoreView: MarketScoreView? = null

    private val mAccountService = baseActivity.getService(AccountService::class.java)
    private val mInfoProvideService = baseActivity.getService(InfoProvideService::class.java)
    private val mAnalyticService = baseActivity.getService(AnalyticService::class.java)

    private var mIsLogin = mAccountService.hasLogin()
    private var mIsAnonymUser = false

    private val mAppSettingsManager = AppSettingsManager()

    init {
        if (mIsLogin) {
            // mIsAnonymUser becomes true only when a user is found and its flag is exactly 1L. A
            // null user leaves it false.
            val loginUser = mAccountService.findLoginUserBlocked()
            val anonymUserFlag = loginUser?.anonymUserFlag
            mIsAnonymUser = anonymUserFlag != null && anonymUserFlag == 1L
        }
    }

    override fun onPageCreate() {
        Log.i(TAG, "onPageCreate")
        // These users get no prompt, and their page-show count is not incremented.
        if (mIsLogin && mIsAnonymUser) {
            return
        }
        // The count is incremented before the checks, so the third creation (count 2 becomes 3)
        // already meets OPEN_FEEDBACK_COUNT.
        val feedbackLocalConfig = increaseMainPageShowCount()
        if (needToShowFeedBack(feedbackLocalConfig)) {
            showFeedBack()
        } else if (needToShowMarketScore(feedbackLocalConfig)) {
            showMarketScore()
        }
    }

    override fun onPageResume() {
        if (needToShowMubuFeedback()) {
            showMubuFeedBack()
        }
    }

    override fun onPageDestroy() {
        mMarketScoreView?.dismiss()
        mFeedbackView?.dismiss()
    }

    override fun needToShowFeedBack(feedbackLocalConfig: FeedbackLocalConfig?): Boolean {
        if (feedbackLocalConfig == null) {
            return false
        }
        // A negative lastFeedbackTime is treated as no score submitted yet, so the only condition
        // is the show count.
        if (feedbackLocalConfig.lastFeedbackTime < 0) {
            Log.i(TAG, "mainPageShowCount " + feedbackLocalConfig.mainPageShowCount)
            return feedbackLocalConfig.mainPageShowCount >= OPEN_FEEDBACK_COUNT
        }
        val now = System.currentTimeMillis()
        val versionCode = mInfoProvideService.versionCode
        Log.i(TAG, "has shown feedback")
        // A repeat prompt needs both a newer versionCode and more than 45 days. The product
        // 45*24*3600*1000 = 3,888,000,000 ms fits because the interval is a Long, so the math does
        // not overflow Int.
        if (versionCode > feedbackLocalConfig.lastFeedbackVersionCode
            && now - feedbackLocalConfig.lastFeedbackTime > OPEN_FEEDBACK_INTERVAL * 24 * 3600 * 1000) {
            Log.i(TAG, "has shown feedback and update")
            return true
        }
        return false
    }

    override fun needToShowMarketScore(feedbackLocalConfig: FeedbackLocalConfig?): Boolean {
        // With a negative lastFeedbackTime this is always false. Since feedbackProcessFinish
        // clears the flag, each new score of 7 or more can unlock one market prompt.
        return feedbackLocalConfig != null && feedbackLocalConfig.lastFeedbackScore >= 7
            && !feedbackLocalConfig.hasShowMarketScoreView && feedbackLocalConfig.lastFeedbackTime > 0
    }

    override fun showFeedBack() {
        mFeedbackView = FeedbackView(baseActivity)
        mFeedbackView?.show()
        mFeedbackView?.onScoreSubmitListener = { score: Int -> feedbackProcessFinish(score) }
    }

    override fun showMarketScore() {
        MainLooper.postDelayed({
            mMarketScoreView = MarketScoreView(baseActivity)
            mMarketScoreView?.show()
            // The config is re-read inside the delayed block, so it includes the count already
            // saved by increaseMainPageShowCount.
            var feedbackLocalConfig = feedbackConfig
            if (feedbackLocalConfig == null) {
                feedbackLocalConfig = FeedbackLocalConfig()
            }
            feedbackLocalConfig.hasShowMarketScoreView = true
            feedbackConfig = feedbackLocalConfig
        }, 500)
    }

    private fun increaseMainPageShowCount(): FeedbackLocalConfig? {
        var feedbackLocalConfig = feedbackConfig
        if (feedbackLocalConfig == null) {
            feedbackLocalConfig = FeedbackLocalConfig()
        }
        // The count is saved only while it is at most 2, so it stops at 3. For example, 2 becomes
        // 3 and is saved, and a later 3 is returned unchanged without a write.
        if (feedbackLocalConfig.mainPageShowCount <= OPEN_FEEDBACK_COUNT - 1) {
            Log.i(TAG, "increaseMainPageShowCount " + feedbackLocalConfig.mainPageShowCount)
            feedbackLocalConfig.mainPageShowCount += 1
            feedbackConfig = feedbackLocalConfig
        }
        return feedbackLocalConfig
    }

    private fun feedbackProcessFinish(score: Int) {
        var feedbackLocalConfig = feedbackConfig
        if (feedbackLocalConfig == null) {
            feedbackLocalConfig = FeedbackLocalConfig()
        }
        // Resetting hasShowMarketScoreView here ties the market prompt to this latest submission.
        feedbackLocalConfig.lastFeedbackTime = System.currentTimeMillis()
        feedbackLocalConfig.lastFeedbackScore = score
        feedbackLocalConfig.lastFeedbackVersionCode = mInfoProvideService.versionCode
        feedbackLocalConfig.hasShowMarketScoreView = false
        feedbackConfig = feedbackLocalConfig
    }

    /**
     * Reads and writes go through mAppSettingsManager under FEEDBACK_CONFIG. Callers change the
     * returned object and assign it back to persist it.
     */
    private var feedbackConfig: FeedbackLocalConfig?
        get() = mAppSettingsManager.getObject(FEEDBACK_CONFIG, FeedbackLocalConfig::class.java)
        set(value) {
            mAppSettingsManager.putObject(FEEDBACK_CONFIG, value)
        }

    private fun needToShowMubuFeedback(): Boolean {
        // The default of 0 makes the elapsed days very large, so the widget can appear before any
        // stamp is stored.
        val lastShowTimeStamp = mAppSettingsManager.get("show_mubu_feedback_time_stamp", 0L)!!
        val nowTimeStamp = System.currentTimeMillis()
        // 距离上次展示已有45天
        if (((nowTimeStamp - lastShowTimeStamp) / 1000L / 60L / 60L / 24L) >= 45L) {
            val currentDocCount = mAppSettingsManager.get("create_doc_count_for_mubu_feedback", 0)!!
            val currentShareCount = mAppSettingsManager.get("share_count_for_mubu_feedback", 0)!!
            // True when at least 3 docs were created or at least 1 share happened. For example, 2
            // docs and 0 shares give false, and 0 docs and 1 share give true.
            return !(currentDocCount < 3 && currentShareCount < 1)
        }
        return false
    }

    private fun showMubuFeedBack() {
        MubuFeedbackWidget(
            baseActivity as Activity,
            mInfoProvideService.channelName,
            mAnalyticService,
            baseActivity.getService(H5PageJumpService::class.java),
            mAccountService
        ).show()
        // Clearing the counters and stamping the time restarts the 45-day window and requires new
        // activity before the next showing.
        mAppSettingsManager.put("create_doc_count_for_mubu_feedback", 0)
        mAppSettingsManager.put("share_count_for_mubu_feedback", 0)
        mAppSettingsManager.put("show_mubu_feedback_time_stamp", System.currentTimeMillis())
    }

    companion object {
        private const val FEEDBACK_CONFIG = "FeedbackLocalConfig"
        private const val OPEN_FEEDBACK_COUNT = 3
        /**
         * 再次展示反馈的间隔天数
         */
        private const val OPEN_FEEDBACK_INTERVAL = 45L
    }


}
