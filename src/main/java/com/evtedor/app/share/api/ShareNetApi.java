/*
 * Declares the Retrofit endpoints for sharing: reading the configured invite reward count, reading
 * whether a document has been shared to the community, and submitting a document to it. Each one
 * is a POST that returns a Flowable of a wrapped response, and any parameter bean is sent as the
 * request body.
 */
package com.evtedor.app.share.api;

import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.transformer.DataEmpty;
import com.evtedor.app.share.beans.GetInviteCountResponse;
import com.evtedor.app.share.beans.ShareCommunityStatusParam;
import com.evtedor.app.share.beans.ShareCommunityStatusResponse;
import com.evtedor.app.share.beans.SyncDoc2CommunityParam;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShareNetApi {

    /**
     * 获取设定的邀请奖励人数
     *
     * @return 获取设定的邀请奖励人数
     */
    @POST("/v3/api/user/get_invite_count")
    Flowable<NetResponse<GetInviteCountResponse>> getInviteCount();

    /**
     * 获取分享文档到社区的状态
     *
     * @return 获取分享文档到社区的状态
     */
    @POST("/v3/api/explore/get_explore_by_doc_id")
    Flowable<NetResponse<ShareCommunityStatusResponse>> getShareCommunityStatus(@Body ShareCommunityStatusParam param);

    /**
     * 同步文档到社区
     *
     * @return 同步文档到社区
     */
    @POST("/v3/api/explore/submit")
    Flowable<NetResponse<DataEmpty>> syncDoc2Community(@Body SyncDoc2CommunityParam param);
}
