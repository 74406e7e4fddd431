/*
 * Retrofit interface that fetches folder cover data with a parameterless GET, emitting a
 * NetResponse that wraps a CoverResponse through an RxJava Observable.
 */
package net.ellazo;

import io.reactivex.Observable;

import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.list.foldercover.beans.CoverResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;

public interface FolderCoverApi {
    @GET("/v3/api/list/get_folder_bgimg")
    @NotNull
    Observable<NetResponse<CoverResponse>> getFolderCover();
}
