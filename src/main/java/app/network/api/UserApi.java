/*
 * Declares Retrofit endpoints for user account data: A/B config, membership benefits, survey and
 * user tags, red dots, purchase entrance, the mind map style preference, a VIP grant and the
 * current-user refresh. Most results are wrapped in NetResponse, but getAbConfig, findRedDot,
 * gainVip and saveMindMapDefaultStyle use other response types. The NotNull and Nullable marks are
 * JetBrains annotations and have no runtime check.
 */
package app.network.api;

import io.reactivex.Flowable;

import app.net.response.EmptyResponseData;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.editor.bean.BenefitBalance;
import com.evtedor.app.editor.bean.BenefitUsage;
import com.evtedor.app.editor.bean.ThemeSetting;
import com.evtedor.app.editor.bean.UserTagListRequest;
import com.evtedor.app.editor.bean.UserTagResponse;
import com.evtedor.app.facade.net.AbConfigResponse;
import com.evtedor.app.facade.net.NetBooleanResponse;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.PurchaseEntranceResponse;
import com.evtedor.app.facade.net.RedDotBiz;
import com.evtedor.app.facade.net.RefreshUserParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    @GET("/v4/api/common/ab/config")
    @NotNull
    Flowable<AbConfigResponse> getAbConfig(@Query("uuid") @NotNull String uuid);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path
     * rather than the host root; getBenefitBalance reads the same path with GET.
     */
    @POST("v4/api/member/benefits/balance")
    @Nullable
    Flowable<NetResponse<EmptyResponseData>> checkBenefitUsage(@Body @NotNull BenefitUsage param);

    @GET("/v4/api/user/tag/smallSurvey1")
    @NotNull
    Flowable<NetResponse<UserTagResponse>> getUserTagSurvey();

    @POST("/v4/api/user/findRedDot")
    @NotNull
    Flowable<NetBooleanResponse> findRedDot(@Body @NotNull RedDotBiz param);

    @GET("/v4/api/promotion/purchase_entrance")
    @NotNull
    Flowable<NetResponse<PurchaseEntranceResponse>> getPurchaseEntrance();

    @GET("/v4/api/user/preferences/mind_map_default_style")
    @NotNull
    Flowable<NetResponse<ThemeSetting>> getMindMapDefaultStyle();

    /**
     * This uses the same path as getMindMapDefaultStyle but with POST, and its response is left
     * untyped as Object.
     */
    @POST("/v4/api/user/preferences/mind_map_default_style")
    @NotNull
    Flowable<Object> saveMindMapDefaultStyle(
            @Body @NotNull ThemeSetting setting);

    @GET("v4/api/member/benefits/balance")
    @Nullable
    Flowable<NetResponse<BenefitBalance>> getBenefitBalance();

    /**
     * This path is also relative to the base URL path because it lacks a leading slash.
     */
    @POST("v4/api/activity/cloze_deletion_pay_wall/gainVip")
    @NotNull
    Flowable<NetBooleanResponse> gainVip();

    /**
     * Unlike the rest of this interface, this endpoint sits under the v3 prefix.
     */
    @POST("/v3/api/user/current_user")
    @NotNull
    Flowable<NetResponse<AccountService.Account>> refreshCurrentUser(@Body @NotNull RefreshUserParams params);

    @POST("/v4/api/user/tag")
    @NotNull
    Flowable<NetResponse<EmptyResponseData>> updateUserTags(@Body @NotNull UserTagListRequest params);
}
