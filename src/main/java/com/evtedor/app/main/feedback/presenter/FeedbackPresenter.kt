/*
 * Runs the network steps of the feedback dialog for an IFeedbackView. It fetches whether feedback
 * is open and, if so, shows the score prompt. It then reports the score while checking reward
 * eligibility, and it claims the reward. Every request passes through NetDataTransformer and is
 * registered with add(), so the base presenter holds the subscriptions. attachView reads the
 * reward month count from cloud config, and both reward screens reuse it, so attachView must run
 * before those callbacks fire.
 */
package com.evtedor.app.main.feedback.presenter

import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.NetService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.pro.ProRewardBean
import com.evtedor.app.facade.mvp.BaseMvpPresenter
import com.evtedor.app.facade.net.transformer.DataEmpty
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.app.main.R
import com.evtedor.app.main.feedback.api.FeedbackService
import com.evtedor.app.main.feedback.bean.FeedbackCheckGetVipResponse
import com.evtedor.app.main.feedback.bean.FeedbackConfigResponse
import com.evtedor.app.main.feedback.bean.FeedbackGetVipResponse
import com.evtedor.app.main.feedback.bean.FeedbackReportScoreParam
import com.evtedor.app.main.feedback.view.IFeedbackView
import com.evtedor.app.util.Log
import com.evtedor.app.widgets.Toast

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

class FeedbackPresenter(netService: NetService) :
    BaseMvpPresenter<IFeedbackView>() {

    private val mFeedbackService = netService.createApi(FeedbackService::class.java)
    /**
     * The reward month count passed to the guide and reward screens; it stays 0 until attachView
     * reads the config.
     */
    private var feedbackRewardMonth = 0

    override fun attachView(view: IFeedbackView) {
        super.attachView(view)
        val service = view.getService(AppCloudConfigService::class.java)
        // The second argument is the default value for the donor_pro_months key, and its feedDonor
        // field supplies the month count.
        val proRewardBean = service.getConfigValue("donor_pro_months", ProRewardBean())
        feedbackRewardMonth = proRewardBean.feedDonor
    }

    fun getFeedbackConfigAndShow() {
        add(mFeedbackService.getFeedbackParam()
            .compose(NetDataTransformer())
            .subscribe({ response: FeedbackConfigResponse ->
                Log.i(TAG, "feedbackIsOpen = ${response.feedbackIsOpen}")
                // Only the exact string "1" opens the score prompt; any other value only logs and
                // shows nothing.
                if (response.feedbackIsOpen == "1") {
                    view.showUserScore()
                }
            }, { error ->
                Log.e(TAG, error)
            }))
    }

    fun getFeedbackReward() {
        add(mFeedbackService.feedbackGetVip()
            .compose(NetDataTransformer())
            .subscribe({ feedbackGetVipResponse: FeedbackGetVipResponse ->
                Log.i(TAG, "getFeedbackReward ${feedbackGetVipResponse.success}")
                // A false success flag and a request error are handled the same way: each toasts
                // the network error text and dismisses the view, which ends the flow.
                if (feedbackGetVipResponse.success) {
                    view.showFeedbackReward(feedbackRewardMonth)
                } else {
                    Toast.showFailureText(view.getContext(), view.getContext().getText(R.string.MubuNative_Common_NetError))
                    view.dismiss()
                }
            }, { error ->
                Toast.showFailureText(view.getContext(), view.getContext().getText(R.string.MubuNative_Common_NetError))
                view.dismiss()
                Log.e(TAG, error)
            }))
    }

    fun reportScoreAndCheckReward(scoreParam: FeedbackReportScoreParam) {

        val reportScoreObserver = mFeedbackService.reportScore(scoreParam)
            .compose(NetDataTransformer())

        val checkFeedbackGetVipObserver = mFeedbackService.checkFeedbackGetVip()
            .compose(NetDataTransformer())

        // zip waits for both requests and pairs their results, so the subscriber runs once per
        // pair; if either request fails, the error branch runs instead.
        add(
            Flowable.zip(
                reportScoreObserver, checkFeedbackGetVipObserver,
                BiFunction<DataEmpty, FeedbackCheckGetVipResponse, Boolean> { _, hasGotReward ->
                    hasGotReward.canGet == true
                }
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.i(TAG, "report score result $result")
                    // true means the user can get the reward, so account info is synced and the
                    // form guide is shown with the month count.
                    if (result) {
                        // 表单引导
                        view.getService(AccountService::class.java).syncUserInfo()
                        view.showFeedbackWebFormGuide(feedbackRewardMonth)
                    } else {
                        view.dismiss()
                    }
                }, { throwable ->
                    Log.e(TAG, "report score err", throwable)
                    Toast.showFailureText(view.getContext(), view.getContext().getText(R.string.MubuNative_Common_NetError))
                    // Asks the view to end its loading state without closing the dialog.
                    view.reportScoreError()
                })
        )
    }
}
