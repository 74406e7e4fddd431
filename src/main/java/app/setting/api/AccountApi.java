/*
 * Declares Retrofit endpoints for account, login, membership payment, user settings and message
 * calls. Each method returns a Flowable, and with Retrofit's RxJava adapter the HTTP call is made
 * when that Flowable is subscribed. Most calls send a params object through @Body, serialized by
 * the configured converter, and get a NetResponse holding a typed payload back, while a few return
 * NetBooleanResponse instead. Several actions are split into separate captcha, confirm and submit
 * or change calls, and this interface does not enforce any order between them.
 */
package app.setting.api;

import io.reactivex.Flowable;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.login.bean.UnBindParam;
import com.evtedor.app.contract.login.bean.WxOauthParam;
import com.evtedor.app.contract.setting.AppConfigResponse;
import com.evtedor.app.contract.setting.NewUserInvitedInfoResponse;
import com.evtedor.app.contract.setting.PriceSettingResponse;
import com.evtedor.app.contract.setting.ProProductListResponse;
import com.evtedor.app.facade.net.NetBooleanResponse;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.RedDotBiz;
import com.evtedor.setting.account.model.AliPayOrderResponse;
import com.evtedor.setting.account.model.ChangePhoneCaptchaParams;
import com.evtedor.setting.account.model.ChangePhoneChangeParams;
import com.evtedor.setting.account.model.ChangePhoneConfirmParams;
import com.evtedor.setting.account.model.CommonPayParams;
import com.evtedor.setting.account.model.CommonPayResponse;
import com.evtedor.setting.account.model.CreateSubscribeParams;
import com.evtedor.setting.account.model.CreateSubscribeResponse;
import com.evtedor.setting.account.model.EmptyParams;
import com.evtedor.setting.account.model.GetAdvertisementParams;
import com.evtedor.setting.account.model.GetAdvertisementResponse;
import com.evtedor.setting.account.model.GetSmsResponse;
import com.evtedor.setting.account.model.IdentifyUserParams;
import com.evtedor.setting.account.model.NewSubscribeResponse;
import com.evtedor.setting.account.model.RedDotTipParams;
import com.evtedor.setting.account.model.RedDotTipResponse;
import com.evtedor.setting.account.model.ResetConfirmPhoneCaptchaParams;
import com.evtedor.setting.account.model.ResetPhoneCaptchaParams;
import com.evtedor.setting.account.model.ResetSubmitPhoneCaptchaParams;
import com.evtedor.setting.account.model.SetNameParams;
import com.evtedor.setting.account.model.SetPasswordParams;
import com.evtedor.setting.account.model.SetPhotoBase64Params;
import com.evtedor.setting.account.model.SetPhotoBase64Response;
import com.evtedor.setting.account.model.StudentCertificateInfoResponse;
import com.evtedor.setting.account.model.UnReadCount;
import com.evtedor.setting.account.model.UserUseStatusResponse;
import com.evtedor.setting.account.model.WechatOrderResponse;
import com.evtedor.setting.account.modifypassword.bean.SetEncryptPwdParams;
import com.evtedor.setting.model.PayInterruptResponse;
import com.evtedor.setting.model.PopListResponse;
import com.evtedor.setting.model.UserSetting;
import com.evtedor.setting.model.UserStorageSpace;
import com.evtedor.setting.notification.MessageIdParam;
import com.evtedor.setting.notification.NotificationParam;
import com.evtedor.setting.notification.NotificationResponse;

import app.net.response.EmptyResponseData;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 账号与会员相关接口服务.
 */
public interface AccountApi {

    /**
     * EmptyResponseData marks calls whose payload carries nothing for the caller, which is the
     * case for many methods here.
     */
    @POST("/v3/api/user/identify_user")
    Flowable<NetResponse<EmptyResponseData>> identifyUser(@Body IdentifyUserParams params);

    @POST("/v3/api/user/set_password")
    Flowable<NetResponse<EmptyResponseData>> setPassword(@Body SetPasswordParams params);

    /**
     * Takes the same SetPasswordParams body as setPassword but posts it to the encrypted edit
     * path.
     */
    @POST("/v3/api/user/edit_encrypted_password")
    Flowable<NetResponse<EmptyResponseData>> editEncryptedPassword(@Body SetPasswordParams params);

    /**
     * Uses its own SetEncryptPwdParams body, unlike editEncryptedPassword.
     */
    @POST("/v3/api/user/set_encrypted_password")
    Flowable<NetResponse<EmptyResponseData>> setEncryptedPassword(@Body SetEncryptPwdParams params);

    /**
     * First of three password-reset calls; confirm and submit follow on the same sms_reset_pwd
     * path.
     */
    @POST("/v3/api/user/sms_reset_pwd/captcha")
    Flowable<NetResponse<EmptyResponseData>> sendResetPasswordCaptcha(@Body ResetPhoneCaptchaParams params);

    @POST("/v3/api/user/sms_reset_pwd/confirm")
    Flowable<NetResponse<EmptyResponseData>> confirmResetPasswordCaptcha(@Body ResetConfirmPhoneCaptchaParams params);

    /**
     * The only reset step that returns a payload, a GetSmsResponse, while the two earlier steps
     * return empty data.
     */
    @POST("/v3/api/user/sms_reset_pwd/submit")
    Flowable<NetResponse<GetSmsResponse>> submitResetPasswordCaptcha(@Body ResetSubmitPhoneCaptchaParams params);

    /**
     * Reuses the password-reset confirm params type for the separate sms_reset_doc_pwd path.
     */
    @POST("/v3/api/user/sms_reset_doc_pwd/confirm")
    Flowable<NetResponse<EmptyResponseData>> confirmResetDocPasswordCaptcha(@Body ResetConfirmPhoneCaptchaParams params);

    @POST("/v3/api/user/unbind")
    Flowable<NetResponse<EmptyResponseData>> unbind(@Body UnBindParam params);

    /**
     * On success the payload is the account itself, unlike the other user calls here.
     */
    @POST("/v3/api/user/login/app/wx_oauth")
    Flowable<NetResponse<AccountService.Account>> loginWithWechat(@Body WxOauthParam params);

    @POST("/v3/api/user/get_sms_token_new")
    Flowable<NetResponse<GetSmsResponse>> getSmsToken();

    @GET("/v3/api/app_config")
    Flowable<NetResponse<AppConfigResponse>> getAppConfig();

    @GET("/v4/api/member/subscribe/info")
    Flowable<NetResponse<NewSubscribeResponse>> getSubscribeInfo();

    /**
     * CreateSubscribeParams is also the body of createAlipayOrder.
     */
    @POST("/v4/api/member/subscribe/create")
    Flowable<NetResponse<CreateSubscribeResponse>> createSubscribe(@Body CreateSubscribeParams params);

    /**
     * The absolute URL overrides the Retrofit base URL for this call only. Both values are sent as
     * multipart parts named type and platform, and callers must build each RequestBody themselves.
     */
    @Multipart
    @POST("https://service.example/api/upgrade/order")
    Flowable<NetResponse<WechatOrderResponse>> createWechatOrder(@Part("type") RequestBody rechargeType,
                                                                           @Part("platform") RequestBody platform);

    /**
     * Without a leading slash, Retrofit resolves this path relative to the base URL's path, while
     * the slash-prefixed paths replace that path; the same holds for getStorageSpace and both
     * preference calls. The answer is a NetBooleanResponse rather than a NetResponse wrapper.
     */
    @GET("v4/api/user/personalStorageSpace/exceed")
    Flowable<NetBooleanResponse> isStorageSpaceExceeded();

    @GET("v4/api/user/personalStorageSpace")
    Flowable<NetResponse<UserStorageSpace>> getStorageSpace();

    @GET("/v3/api/price_settings")
    Flowable<NetResponse<PriceSettingResponse>> getPriceSettings();

    @POST("/v3/api/advertisement/get")
    Flowable<NetResponse<GetAdvertisementResponse>> getAdvertisement(@Body GetAdvertisementParams params);

    @POST("/v3/api/invite/new_user")
    Flowable<NetResponse<NewUserInvitedInfoResponse>> getNewUserInvite();

    /**
     * Takes the same NotificationParam body as getMessages.
     */
    @POST("/v3/api/message/get_message_unread")
    Flowable<NetResponse<UnReadCount>> getUnreadMessageCount(@Body NotificationParam params);

    @POST("/v3/api/notify/red_dot/tip")
    Flowable<NetResponse<RedDotTipResponse>> getRedDotTip(@Body RedDotTipParams params);

    /**
     * Takes RedDotBiz from the net facade instead of a params class, and answers with a
     * NetBooleanResponse.
     */
    @POST("/v4/api/user/closeRedDot")
    Flowable<NetBooleanResponse> closeRedDot(@Body RedDotBiz params);

    @POST("/v3/api/user/certificate/get")
    Flowable<NetResponse<StudentCertificateInfoResponse>> getStudentCertificate();

    /**
     * Sends an EmptyParams object as the body instead of omitting the body.
     */
    @POST("/v3/api/user/active_info")
    Flowable<NetResponse<UserUseStatusResponse>> getActiveInfo(@Body EmptyParams params);

    /**
     * Free-form map body: keys and value types are not checked here and are serialized as given.
     */
    @POST("v4/api/user/preferences/settings")
    Flowable<NetResponse<EmptyResponseData>> updatePreferences(@Body HashMap<String, Object> map);

    /**
     * Reads the preferences back as a typed UserSetting, even though they are written as a raw
     * map.
     */
    @GET("v4/api/user/preferences/settings")
    Flowable<NetResponse<UserSetting>> getPreferences();

    @GET("/v4/api/member/recall/pay_interruption_retention")
    Flowable<NetResponse<PayInterruptResponse>> getPayInterruption();

    @GET("/v4/api/member/recall/popups")
    Flowable<NetResponse<PopListResponse>> getRecallPopups();

    /**
     * filter becomes a query parameter, and Retrofit leaves it out of the URL when it is null.
     */
    @GET("/v4/api/member/common/productList")
    Flowable<NetResponse<ProProductListResponse>> getProductList(@Query("filter") String filter);

    /**
     * Reuses the createSubscribe params but returns an Alipay order payload.
     */
    @POST("/v4/api/member/alipay/tradeAppPay")
    Flowable<NetResponse<AliPayOrderResponse>> createAlipayOrder(@Body CreateSubscribeParams params);

    @POST("/v4/api/member/common/pay")
    Flowable<NetResponse<CommonPayResponse>> commonPay(@Body CommonPayParams params);

    /**
     * The image travels inside the params object as base64 rather than as a multipart part.
     */
    @POST("/v3/api/user/set_photo_base64")
    Flowable<NetResponse<SetPhotoBase64Response>> setPhotoBase64(@Body SetPhotoBase64Params params);

    @POST("/v3/api/user/set_name")
    Flowable<NetResponse<EmptyResponseData>> setName(@Body SetNameParams params);

    /**
     * Phone change runs as three calls, captcha, confirm and change, each with its own params type
     * and an empty result.
     */
    @POST("/v3/api/user/change_phone/captcha")
    Flowable<NetResponse<EmptyResponseData>> sendChangePhoneCaptcha(@Body ChangePhoneCaptchaParams params);

    @POST("/v3/api/user/change_phone/confirm")
    Flowable<NetResponse<EmptyResponseData>> confirmChangePhone(@Body ChangePhoneConfirmParams params);

    @POST("/v3/api/user/change_phone/change")
    Flowable<NetResponse<EmptyResponseData>> changePhone(@Body ChangePhoneChangeParams params);

    @POST("/v3/api/message/get_message")
    Flowable<NetResponse<NotificationResponse>> getMessages(@Body NotificationParam params);

    /**
     * Deleting and marking as read take the same MessageIdParam, and only the path differs.
     */
    @POST("/v3/api/message/delete_state")
    Flowable<NetResponse<EmptyResponseData>> deleteMessageState(@Body MessageIdParam params);

    @POST("/v3/api/message/read_state")
    Flowable<NetResponse<EmptyResponseData>> markMessageRead(@Body MessageIdParam params);
}
