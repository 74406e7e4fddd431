/*
 * Declares Retrofit endpoints for account and settings calls, each returning an RxJava Flowable of
 * a NetResponse that wraps the typed payload. The endpoints sit in the nested NetApi interface,
 * which is what a Retrofit instance is created from. With Retrofit's RxJava adapter nothing is
 * sent until the Flowable is subscribed. Calls whose payload is DataEmpty report only success or
 * failure through the NetResponse wrapper.
 */
package com.evtedor.setting.account.api;

import com.evtedor.app.contract.setting.AppConfigResponse;
import com.evtedor.app.contract.setting.NewUserInvitedInfoResponse;
import com.evtedor.app.contract.setting.PriceSettingResponse;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.transformer.DataEmpty;
import com.evtedor.setting.account.model.ChangePhoneCaptchaParams;
import com.evtedor.setting.account.model.ChangePhoneChangeParams;
import com.evtedor.setting.account.model.ChangePhoneConfirmParams;
import com.evtedor.setting.account.model.EmptyParams;
import com.evtedor.app.main.feedback.bean.FeedbackGetVipResponse;
import com.evtedor.setting.account.model.GetAdvertisementParams;
import com.evtedor.setting.account.model.GetAdvertisementResponse;
import com.evtedor.setting.account.model.GetSmsResponse;
import com.evtedor.setting.account.model.IdentifyUserParams;
import com.evtedor.setting.account.model.RedDotTipParams;
import com.evtedor.setting.account.model.RedDotTipResponse;
import com.evtedor.setting.account.model.SetNameParams;
import com.evtedor.setting.account.model.SetPasswordParams;
import com.evtedor.setting.account.model.SetPhotoBase64Params;
import com.evtedor.setting.account.model.SetPhotoBase64Response;
import com.evtedor.setting.account.model.StudentCertificateInfoResponse;
import com.evtedor.setting.account.model.StudentCertificateResultResponse;
import com.evtedor.setting.account.model.SubscribeResponse;
import com.evtedor.setting.account.model.UserUseStatusResponse;
import com.evtedor.setting.account.model.WechatOrderResponse;
import com.evtedor.setting.account.modifypassword.bean.SetEncryptPwdParams;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface SettingApi {
    /**
     * The outer interface declares no methods of its own; every request comes from this nested
     * type.
     */
    interface NetApi {

        @POST("/v3/api/user/set_name")
        Flowable<NetResponse<DataEmpty>> setName(@Body SetNameParams params);


        @POST("/v3/api/user/set_password")
        Flowable<NetResponse<DataEmpty>> setPassword(@Body SetPasswordParams params);

        /**
         * Sibling of set_password that takes its own SetEncryptPwdParams body type.
         */
        @POST("/v3/api/user/set_encrypted_password")
        Flowable<NetResponse<DataEmpty>> setEncryptedPassword(@Body SetEncryptPwdParams params);

        /**
         * Reuses SetPasswordParams as the body, the same type as the plain set_password call.
         */
        @POST("/v3/api/user/edit_encrypted_password")
        Flowable<NetResponse<DataEmpty>> editEncryptedPassword(@Body SetPasswordParams params);

        /**
         * The body is serialised as JSON, so the photo travels as a base64 string inside it rather
         * than as a multipart file.
         */
        @POST("/v3/api/user/set_photo_base64")
        Flowable<NetResponse<SetPhotoBase64Response>> setPhotoBase64(
                @Body SetPhotoBase64Params params
        );

        /**
         * Plain GET with no query parameters; the path alone selects the data.
         */
        @GET("/v3/api/price_settings")
        Flowable<NetResponse<PriceSettingResponse>> getPriceSetting();

        @GET("/v3/api/subscribe/detail")
        Flowable<NetResponse<SubscribeResponse>> subscribeDetail();

        @POST("/v3/api/user/feedback_get_vip")
        Flowable<NetResponse<FeedbackGetVipResponse>> feedbackGetVip();

        /**
         * Sent as multipart form data with two parts named type and platform, each a RequestBody
         * the caller must build. The annotation holds an absolute URL, so Retrofit ignores the
         * configured base URL and this request goes to a different host from the rest.
         */
        @Multipart
        @POST("https://app.example/api/upgrade/order")
        Flowable<NetResponse<WechatOrderResponse>> createOrder(
                @Part("type") RequestBody type,
                @Part("platform") RequestBody platform);

        @POST("/v3/api/invite/new_user")
        Flowable<NetResponse<NewUserInvitedInfoResponse>> getNewUserInvitedInfo();

        @GET("/v3/api/app_config")
        Flowable<NetResponse<AppConfigResponse>> getAppConfig();

        @POST("/v3/api/user/identify_user")
        Flowable<NetResponse<DataEmpty>> identifyUser(@Body IdentifyUserParams params);


        /**
         * The change_phone calls use three separate paths, each with its own params type, and
         * return no payload.
         */
        @POST("/v3/api/user/change_phone/captcha")
        Flowable<NetResponse<DataEmpty>> changePhoneCaptcha(@Body ChangePhoneCaptchaParams params);


        @POST("/v3/api/user/change_phone/confirm")
        Flowable<NetResponse<DataEmpty>> changePhoneConfirm(
                @Body ChangePhoneConfirmParams params
        );

        @POST("/v3/api/user/change_phone/change")
        Flowable<NetResponse<DataEmpty>> ChangePhoneChange(@Body ChangePhoneChangeParams params);

        /**
         * Takes no arguments and returns a GetSmsResponse payload.
         */
        @POST("/v3/api/user/get_sms_token_new")
        Flowable<NetResponse<GetSmsResponse>> getSmsToken();


        @POST("/v3/api/advertisement/get")
        Flowable<NetResponse<GetAdvertisementResponse>> getAdvertisement(
                @Body GetAdvertisementParams params
        );

        @POST("/v3/api/user/certificate/get")
        Flowable<NetResponse<StudentCertificateInfoResponse>>
        getStudentCertificateInfo();

        @POST("/v3/api/user/certificate/result")
        Flowable<NetResponse<StudentCertificateResultResponse>> getStudentCertificateResult();

        /**
         * Unlike the parameterless POSTs above, this one serialises an EmptyParams object as its
         * body.
         */
        @POST("/v3/api/user/active_info")
        Flowable<NetResponse<UserUseStatusResponse>> getUserActiveInfo(@Body
                                                                               EmptyParams params);

        /**
         * Sends RedDotTipParams in the body and returns a RedDotTipResponse.
         */
        @POST("/v3/api/notify/red_dot/tip")
        Flowable<NetResponse<RedDotTipResponse>> getNotifyRedDotTip(@Body
                                                                            RedDotTipParams params);
    }
}
