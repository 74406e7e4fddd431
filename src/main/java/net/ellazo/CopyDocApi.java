/*
 * Retrofit interface for copying a document: it POSTs a CopyDocParam as the request body and emits
 * the NetResponse through an RxJava Observable.
 */
package net.ellazo;

import io.reactivex.Observable;

import com.evtedor.app.contract.docmeta.bean.CopyDocParam;
import com.evtedor.app.facade.net.NetResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CopyDocApi {
    @POST("/v3/api/sync/copy_doc")
    Observable<NetResponse> copyDoc(@Body CopyDocParam param);
}
