/*
 * Declares the Retrofit endpoints for editor features: reference and tag search, document history
 * versions, detail and recovery, document cleaning and import, image upload and sync, and storage
 * credentials. Each method returns a Flowable that emits a NetResponse wrapping a typed payload,
 * and the request is made only when that Flowable is subscribed. Every path here starts with a
 * slash, so Retrofit resolves it from the host root of the base URL and ignores any path segment
 * in the base URL.
 */
package app.network.api;

import io.reactivex.Flowable;
import app.net.response.EmptyResponseData;

import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.app.editor.bean.AtListParam;
import com.evtedor.app.editor.bean.AtListResponse;
import com.evtedor.app.editor.bean.CleanDocumentParam;
import com.evtedor.app.editor.bean.CleanDocumentResponse;
import com.evtedor.app.editor.bean.GetHistoryVersionRequest;
import com.evtedor.app.editor.bean.GetHistoryVersionResponse;
import com.evtedor.app.editor.bean.HistoryCopyRequest;
import com.evtedor.app.editor.bean.HistoryRecoveryRequest;
import com.evtedor.app.editor.bean.HistoryVersionDetailRequest;
import com.evtedor.app.editor.bean.HistoryVersionDetailResponse;
import com.evtedor.app.editor.bean.ImageUpLoadResponse;
import com.evtedor.app.editor.bean.TagListResponse;
import com.evtedor.app.editor.bean.TosStsResponse;
import com.evtedor.app.facade.net.NetResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface EditorApi {

    @POST("/v3/api/refer/search_refers")
    Flowable<NetResponse<AtListResponse>> searchRefers(@Body AtListParam param);

    @POST("/v3/api/history/get_versions")
    Flowable<NetResponse<GetHistoryVersionResponse>> getHistoryVersions(@Body
            GetHistoryVersionRequest param);

    /**
     * Hash-tag and at-tag lookups share TagListResponse and differ only by path; Retrofit leaves
     * the keyword parameter out of the URL when it is null.
     */
    @GET("/v3/api/document/get_hash_tag")
    Flowable<NetResponse<TagListResponse>> getHashTags(@Query("keyword") String keyword);

    @GET("/v3/api/document/get_at_tag")
    Flowable<NetResponse<TagListResponse>> getAtTags(@Query("keyword") String keyword);

    @POST("/v3/api/document/clean")
    Flowable<NetResponse<CleanDocumentResponse>> cleanDocument(
            @Body CleanDocumentParam param);


    @POST("/v3/api/history/version_detail")
    Flowable<NetResponse<HistoryVersionDetailResponse>> getHistoryVersionDetail(
            @Body HistoryVersionDetailRequest param);

    /**
     * Sends a POST with no request body and types the result as EmptyResponseData.
     */
    @POST("/v3/api/task/mind_map")
    Flowable<NetResponse<EmptyResponseData>> getMindMap();

    /**
     * The whole map becomes the request body, each key mapping to a list of strings.
     */
    @POST("/v3/api/document/sync_recently_used_img")
    Flowable<NetResponse<EmptyResponseData>> syncRecentlyUsedImages(@Body Map<String,List<String>> data);

    @POST("/v3/api/history/recover")
    Flowable<NetResponse<ResponseBaseData>> recoverHistory(
            @Body HistoryRecoveryRequest param
    );

    @POST("/v3/api/list/import_doc")
    Flowable<NetResponse<ResponseBaseData>> importDoc(@Body HistoryCopyRequest param);

    /**
     * Each element of the list is added as its own part with no name from the annotation, so every
     * part must carry its own headers and name, as MultipartBody.Part.createFormData provides.
     */
    @Multipart
    @POST("/v3/api/document/batch_upload_img_stream")
    Flowable<NetResponse<ImageUpLoadResponse>> uploadRemoteImages(@Part List<MultipartBody.Part> Images);

    @POST("/v3/api/tos/sts")
    Flowable<NetResponse<TosStsResponse>> getTosSts();
}
