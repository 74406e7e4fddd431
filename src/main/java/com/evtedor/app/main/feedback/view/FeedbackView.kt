/*
 * Implements the feedback dialog view on top of a FeedbackWidget hosted by a BaseActivity. It
 * forwards user actions to FeedbackPresenter and turns presenter results into widget screens. The
 * flow starts at show(), which only asks the presenter for config; the score screen, form guide
 * and reward screen then follow from presenter callbacks. Each screen shown and each page opened
 * sends an analytics event.
 */
package com.evtedor.app.main.feedback.view

import android.content.Context

import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.NetService
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.main.feedback.bean.FeedbackReportScoreParam
import com.evtedor.app.main.feedback.presenter.FeedbackPresenter
import com.evtedor.app.util.MainLooper
import com.evtedor.app.widgets.feedback.FeedbackWidget

class FeedbackView(private val baseActivity: BaseActivity): IFeedbackView() {
    /**
     * An optional hook, told of each submitted score right after the report request is started.
     */
    var onScoreSubmitListener: ((score: Int) -> Unit)? = null

    private var mFeedbackWidget: FeedbackWidget = FeedbackWidget(baseActivity)
    private var mAnalyticService: AnalyticService = baseActivity.getService(AnalyticService::class.java)

    override fun getContext(): Context {
        return baseActivity
    }

    override fun gotoVipPage() {
        getService(H5PageJumpService::class.java).jumpH5Page(1)
        reportUpgradePageShow()
    }

    override fun gotoFeedbackFormPage() {
        getService(H5PageJumpService::class.java).jumpH5Page(3)
        reportFeedbackVisit()
    }

    override fun createPresenter(): FeedbackPresenter {
        return FeedbackPresenter(getService(NetService::class.java))
    }

    /**
     * 显示自定义FeedbackDialog
     */
    override fun show() {
        // Nothing appears yet here; the score screen shows only if the presenter reports that
        // feedback is open.
        presenter.getFeedbackConfigAndShow()
    }

    override fun dismiss() {
        mFeedbackWidget.dissmiss()
        onDismiss()
    }

    /**
     * The shared close path for the widget's close actions; it detaches the presenter but, unlike
     * dismiss, does not hide the widget itself.
     */
    private fun onDismiss() {
        presenter.detachView()
    }

    override fun showFeedbackWebFormGuide(feedbackRewardMonth : Int) {
        mFeedbackWidget.showFeedbackWebFormGuide(
            feedbackRewardMonth,
            {
                gotoFeedbackFormPage()
                // 延时1000ms后查询奖励
                MainLooper.postDelayed(
                    {
                        presenter.getFeedbackReward()
                    },
                    1000
                )
            },
            {
                onDismiss()
            })
        reportFeedbackGuidePopup()
    }

    override fun showFeedbackReward(feedbackRewardMonth : Int) {
        mFeedbackWidget.showFeedbackReward(
            feedbackRewardMonth,
            {
                // The widget is hidden directly here, without detaching the presenter, before the
                // upgrade page opens.
                mFeedbackWidget.dissmiss()
                gotoVipPage()
            },
            { onDismiss() })
        reportFeedbackReward()
    }

    override fun showUserScore() {
        mFeedbackWidget.showUserScore({
            val feedbackReportScoreParam = FeedbackReportScoreParam()
            // The widget's Int score is sent as a string, so 9 becomes "9".
            feedbackReportScoreParam.score = it.toString()
            presenter.reportScoreAndCheckReward(feedbackReportScoreParam)
            // Loading stays on until the presenter answers, either with another screen, a dismiss,
            // or reportScoreError.
            mFeedbackWidget.setLoading(true)
            onScoreSubmitListener?.invoke(it)
        }, { onDismiss() })
        reportFeedbackNpsPopup()
    }

    override fun reportScoreError() {
        // 关闭加载状态，不关闭弹窗
        mFeedbackWidget.setLoading(false)
    }

    /**
     * Service lookups go to the host activity, so the presenter and this view resolve the same
     * services.
     */
    override fun <T> getService(service: Class<T>): T {
        return baseActivity.getService(service)
    }

    private fun reportFeedbackReward() {
        val map = HashMap<String, String>()
        map.put("from", "feedback_popup")
        mAnalyticService.trackEventExt("client_feedback_reward", map)
    }

    private fun reportUpgradePageShow() {
        val map = HashMap<String, String>()
        map.put("from", "feedback_popup")
        mAnalyticService.trackEventExt("client_upgrade_page_show", map)
    }

    private fun reportFeedbackVisit() {
        val map = HashMap<String, String>()
        map.put("from", "feedback_popup")
        mAnalyticService.trackEventExt("client_feedback_visit", map)
    }

    private fun reportFeedbackGuidePopup() {
        // The guide and NPS popup events carry no extra properties, while the other events tag
        // "from" as feedback_popup.
        val map = emptyMap<String, String>()
        mAnalyticService.trackEventExt("client_feedback_popup", map)
    }

    private fun reportFeedbackNpsPopup() {
        val map = emptyMap<String, String>()
        mAnalyticService.trackEventExt("client_nps_popup", map)
    }
}
