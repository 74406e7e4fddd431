/*
 * Retrofit service with one POST call that sends a CopyDocParam as the request body and emits the
 * NetResponse as an RxJava Flowable.
 */
package com.evtedor.app.list.api;

import com.evtedor.app.contract.docmeta.bean.CopyDocParam;
import com.evtedor.app.facade.net.NetResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ListDataRequestService {

    @POST("/v3/api/sync/copy_doc")
    Flowable<NetResponse> copyDoc(@Body CopyDocParam copyDocReq);
}
