/*
 * Retrofit interface for list search: it POSTs SearchParams as the request body and emits a
 * NetResponse of SearchDataResponseV2 through an RxJava Observable. As with Retrofit's RxJava
 * adapters, no request is sent until the Observable is subscribed.
 */
package net.ellazo;

import io.reactivex.Observable;

import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.list.search.bean.SearchDataResponseV2;
import com.evtedor.app.list.search.bean.SearchParams;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 搜索请求Api
 */
public interface SearchApi {
    @POST("/v3/api/list/search")
    @NotNull
    Observable<NetResponse<SearchDataResponseV2>> search(@Body @NotNull SearchParams searchParams);
}
