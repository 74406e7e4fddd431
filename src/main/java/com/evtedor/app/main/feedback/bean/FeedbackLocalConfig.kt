/*
 * A plain mutable holder of feedback prompt state, whose last feedback time and score default to
 * -1.
 */
package com.evtedor.app.main.feedback.bean

class FeedbackLocalConfig {
    var hasShowMarketScoreView : Boolean = false
    var lastFeedbackVersionCode : Long = 0
    var mainPageShowCount = 0
    var lastFeedbackTime : Long = -1
    var lastFeedbackScore : Int = -1
}
