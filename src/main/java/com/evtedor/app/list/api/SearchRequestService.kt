/*
 * A Retrofit POST for search. SearchParams is serialized as the request body, and the result
 * arrives as a Flowable of NetResponse<SearchDataResponse>.
 */
package com.evtedor.app.list.api

import com.evtedor.app.facade.net.NetResponse
import com.evtedor.app.list.search.bean.SearchDataResponse
import com.evtedor.app.list.search.bean.SearchParams
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchRequestService {

    @POST("/v3/api/list/get")
    fun doSearch(@Body req: SearchParams): Flowable<NetResponse<SearchDataResponse>>
}
