/*
 * Retrofit interface for the check run before sharing a document: it POSTs a non-null
 * ShareCheckParam and emits a NetBooleanResponse through an RxJava Observable.
 */
package net.ellazo;

import io.reactivex.Observable;

import com.evtedor.app.facade.net.NetBooleanResponse;
import com.evtedor.app.list.api.ShareCheckParam;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShareCheckApi {
    @POST("/v3/api/document/sharing_doc_pre_check")
    @NotNull
    Observable<NetBooleanResponse> preCheckShare(@Body @NotNull ShareCheckParam param);
}
