/*
 * Retrofit endpoint that POSTs a SyncMetaParam as the request body to the metadata sync path and
 * returns the wrapped SyncMetaResponseData as a Flowable.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta.sync

import com.evtedor.app.contract.docmeta.bean.SyncMetaParam
import com.evtedor.app.contract.docmeta.bean.SyncMetaResponseData
import com.evtedor.app.facade.net.NetResponse

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface DocMetaSyncServerApi {

    @POST("/v3/api/sync/meta_v2")
    fun syncMeta(@Body syncMetaParam: SyncMetaParam): Flowable<NetResponse<SyncMetaResponseData>>
}
