/*
 * Declares the Retrofit endpoints that the feedback flow calls. Each endpoint is a POST that
 * returns an RxJava Flowable of a NetResponse wrapper, and the presenter unwraps that wrapper with
 * NetDataTransformer before it uses the payload.
 */
package com.evtedor.app.main.feedback.api

import com.evtedor.app.facade.net.NetResponse
import com.evtedor.app.facade.net.transformer.DataEmpty
import com.evtedor.app.main.feedback.bean.FeedbackCheckGetVipResponse
import com.evtedor.app.main.feedback.bean.FeedbackConfigResponse
import com.evtedor.app.main.feedback.bean.FeedbackGetVipResponse
import com.evtedor.app.main.feedback.bean.FeedbackReportScoreParam

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackService {

    @POST("/v3/api/user/get_feedback_param")
    fun getFeedbackParam(): Flowable<NetResponse<FeedbackConfigResponse>>

    /**
     * The score is sent as the request body, and the reply carries no payload, so it is typed as
     * DataEmpty.
     */
    @POST("/v3/api/user/report_score")
    fun reportScore(@Body feedbackReportScoreParam: FeedbackReportScoreParam): Flowable<NetResponse<DataEmpty>>

    @POST("/v3/api/user/feedback_get_vip")
    fun feedbackGetVip(): Flowable<NetResponse<FeedbackGetVipResponse>>

    @POST("/v3/api/user/feedback_check_vip")
    fun checkFeedbackGetVip(): Flowable<NetResponse<FeedbackCheckGetVipResponse>>

}
