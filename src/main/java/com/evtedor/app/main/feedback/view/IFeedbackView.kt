/*
 * Defines the view contract that FeedbackPresenter calls. It covers screen changes, dismissal,
 * navigation to pages, ending the score error state, and a Context used for toasts.
 * Implementations also supply the presenter through the generic type of BaseMvpView.
 */
package com.evtedor.app.main.feedback.view

import android.content.Context

import com.evtedor.app.facade.mvp.BaseMvpView
import com.evtedor.app.main.feedback.presenter.FeedbackPresenter

abstract class IFeedbackView : BaseMvpView<IFeedbackView, FeedbackPresenter>() {

    abstract fun getContext(): Context

    abstract fun show()

    abstract fun dismiss()

    abstract fun showFeedbackWebFormGuide(feedbackRewardMonth : Int)

    abstract fun showFeedbackReward(feedbackRewardMonth : Int)

    abstract fun showUserScore()

    abstract fun gotoVipPage()

    abstract fun gotoFeedbackFormPage()

    abstract fun reportScoreError()
}
