/*
 * Declares the Retrofit POST endpoint that sends the platform and version parameters and returns
 * the promotion check result, wrapped in a network response and emitted as a Flowable.
 */
package com.evtedor.common_app_lib.serviceimpl.update.api;

import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.common_app_lib.serviceimpl.update.entity.CheckPromotionParams;
import com.evtedor.common_app_lib.serviceimpl.update.entity.CheckPromotionResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UpdateApi {

    @POST("/v3/api/app_client/check")
    Flowable<NetResponse<CheckPromotionResponse>> checkPromotion(@Body CheckPromotionParams params);
}
