/*
 * Declares two Retrofit POST endpoints for document metadata. Each sends its parameter object as
 * the request body and emits the server reply wrapped in a NetResponse through a Flowable.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta;

import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.app.contract.docmeta.bean.CopyDocParam;
import com.evtedor.app.contract.docmeta.bean.DocTags;
import com.evtedor.app.contract.docmeta.bean.DocumentEntity;
import com.evtedor.app.facade.net.NetResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MetaOpServerApi {

    @POST("/v3/api/document/personalise")
    Flowable<NetResponse<DocumentEntity>> createDocByTagIds(@Body DocTags param);

    /**
     * Emits only the base response data, with no document entity.
     */
    @POST("/v3/api/sync/copy_doc")
    Flowable<NetResponse<ResponseBaseData>> copyDoc(@Body CopyDocParam param);

}
