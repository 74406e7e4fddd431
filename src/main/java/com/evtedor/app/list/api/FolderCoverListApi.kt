/*
 * A Retrofit GET for the folder cover list, delivered as an RxJava Flowable wrapped in
 * NetResponse.
 */
package com.evtedor.app.list.api

import com.evtedor.app.facade.net.NetResponse
import com.evtedor.app.list.foldercover.beans.CoverResponse
import io.reactivex.Flowable
import retrofit2.http.GET

interface FolderCoverListApi {
    @GET("/v3/api/list/get_folder_bgimg")
    fun getFolderCoverList(): Flowable<NetResponse<CoverResponse>>
}
