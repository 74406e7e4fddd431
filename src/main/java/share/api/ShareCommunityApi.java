/*
 * Retrofit declarations for community sharing calls; each method POSTs to its path and emits the
 * parsed NetResponse through a Flowable.
 */
package share.api;

import app.net.response.EmptyResponseData;

import io.reactivex.Flowable;

import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.share.beans.GetInviteCountResponse;
import com.evtedor.app.share.beans.ShareCommunityStatusParam;
import com.evtedor.app.share.beans.ShareCommunityStatusResponse;
import com.evtedor.app.share.beans.SyncDoc2CommunityParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShareCommunityApi {
    /**
     * The parameter object is serialized as the request body by the configured Retrofit converter.
     */
    @POST("/v3/api/explore/submit")
    Flowable<NetResponse<EmptyResponseData>> submitDocToCommunity(@Body SyncDoc2CommunityParam params);

    /**
     * Sends no request body.
     */
    @POST("/v3/api/user/get_invite_count")
    Flowable<NetResponse<GetInviteCountResponse>> getInviteCount();

    @POST("/v3/api/explore/get_explore_by_doc_id")
    Flowable<NetResponse<ShareCommunityStatusResponse>> getCommunityStatus(@Body ShareCommunityStatusParam params);
}
