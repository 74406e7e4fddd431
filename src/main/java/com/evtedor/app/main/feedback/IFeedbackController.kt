/*
 * Lifecycle callbacks plus the checks and display actions they drive. Each needTo… check receives
 * the stored config, which may be null.
 */
package com.evtedor.app.main.feedback

import com.evtedor.app.main.feedback.bean.FeedbackLocalConfig

/**
 * 反馈控制器，负责控制页面展示反馈逻辑
 */
interface IFeedbackController {
    fun onPageCreate()
    fun onPageResume()
    fun onPageDestroy()
    fun needToShowFeedBack(feedbackLocalConfig: FeedbackLocalConfig?): Boolean
    fun needToShowMarketScore(feedbackLocalConfig: FeedbackLocalConfig?): Boolean
    fun showFeedBack()
    fun showMarketScore()
}
