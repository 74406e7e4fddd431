package app.network.api;

import reactive.ResponseObservable;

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
    ResponseObservable<AbConfigResponse> getAbConfig(@Query("uuid") @NotNull String uuid);

    @POST("v4/api/member/benefits/balance")
    @Nullable
    ResponseObservable<NetResponse<EmptyResponseData>> checkBenefitUsage(@Body @NotNull BenefitUsage param);

    @GET("/v4/api/user/tag/smallSurvey1")
    @NotNull
    ResponseObservable<NetResponse<UserTagResponse>> getUserTagSurvey();

    @POST("/v4/api/user/findRedDot")
    @NotNull
    ResponseObservable<NetBooleanResponse> findRedDot(@Body @NotNull RedDotBiz param);

    @GET("/v4/api/promotion/purchase_entrance")
    @NotNull
    ResponseObservable<NetResponse<PurchaseEntranceResponse>> getPurchaseEntrance();

    @GET("/v4/api/user/preferences/mind_map_default_style")
    @NotNull
    ResponseObservable<NetResponse<ThemeSetting>> getMindMapDefaultStyle();

    @POST("/v4/api/user/preferences/mind_map_default_style")
    @NotNull
    ResponseObservable<Object> saveMindMapDefaultStyle(
            @Body @NotNull ThemeSetting setting);

    @GET("v4/api/member/benefits/balance")
    @Nullable
    ResponseObservable<NetResponse<BenefitBalance>> getBenefitBalance();

    @POST("v4/api/activity/cloze_deletion_pay_wall/gainVip")
    @NotNull
    ResponseObservable<NetBooleanResponse> gainVip();

    @POST("/v3/api/user/current_user")
    @NotNull
    ResponseObservable<NetResponse<AccountService.Account>> refreshCurrentUser(@Body @NotNull RefreshUserParams params);

    @POST("/v4/api/user/tag")
    @NotNull
    ResponseObservable<NetResponse<EmptyResponseData>> getUserTags(@Body @NotNull UserTagListRequest params);
}
