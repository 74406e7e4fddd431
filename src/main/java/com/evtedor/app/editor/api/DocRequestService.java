/*
 * Retrofit interface for the editor's backend calls: a TOS STS request, batch image upload, tag
 * lookup by keyword, reference search, document cleanup and a mind-map task report. Each call
 * returns an RxJava Flowable of a NetResponse wrapper. The request is sent only once the Flowable
 * is subscribed.
 */
package com.evtedor.app.editor.api;

import com.evtedor.app.editor.bean.AtListParam;
import com.evtedor.app.editor.bean.AtListResponse;
import com.evtedor.app.editor.bean.CleanDocumentParam;
import com.evtedor.app.editor.bean.CleanDocumentResponse;
import com.evtedor.app.editor.bean.ImageUpLoadResponse;
import com.evtedor.app.editor.bean.TagListResponse;
import com.evtedor.app.editor.bean.TosStsResponse;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.transformer.DataEmpty;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface DocRequestService {

    @POST("/v3/api/tos/sts")
    Flowable<NetResponse<TosStsResponse>> requestTosSts();

    /**
     * A multipart body built from a list of parts sends several images in one request, and each
     * part needs its own form name.
     */
    @Multipart
    @POST("/v3/api/document/batch_upload_img_stream")
    Flowable<NetResponse<ImageUpLoadResponse>> upLoadImage(@Part List<MultipartBody.Part> files);

    /**
     * The keyword goes into the query string, so "abc" becomes ?keyword=abc.
     */
    @GET("/v3/api/document/get_at_tag")
    Flowable<NetResponse<TagListResponse>> getAtTag(@Query("keyword") String keyword);

    @GET("/v3/api/document/get_hash_tag")
    Flowable<NetResponse<TagListResponse>> getHashTag(@Query("keyword") String keyword);

    @POST("/v3/api/refer/search_refers")
    Flowable<NetResponse<AtListResponse>> searchAtDoc(@Body AtListParam param);

    @POST("/v3/api/document/clean")
    Flowable<NetResponse<CleanDocumentResponse>> cleanDocumentData(
            @Body CleanDocumentParam param);

    /**
     * Its type is DataEmpty, so callers get no payload beyond the NetResponse wrapper.
     */
    @POST("/v3/api/task/mind_map")
    Flowable<NetResponse<DataEmpty>> reportNewUserFirstClickMindMap();
}
