package com.evtedor.app.facade.login;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.login.bean.AnonymousParams;
import com.evtedor.app.contract.login.bean.AnonymousPreRegResponse;
import com.evtedor.app.contract.login.bean.AnonymousSendCodeParams;
import com.evtedor.app.contract.login.bean.EmailVerifyResponse;
import com.evtedor.app.contract.login.bean.GetSmsResponse;
import com.evtedor.app.contract.login.bean.GoogleOauthParam;
import com.evtedor.app.contract.login.bean.LoginParams;
import com.evtedor.app.contract.login.bean.RegisterParams;
import com.evtedor.app.contract.login.bean.SendCodeParams;
import com.evtedor.app.contract.login.bean.VerifyEmailParams;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.transformer.DataEmpty;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 登录请求相关
 */
public interface LoginRequestService {

    // 邮箱登录
    @POST("/v3/api/user/email_login")
    Flowable<NetResponse<AccountService.Account>> login(@Body LoginParams loginParams);

    // 匿名预注册
    @POST("/v3/api/user/anonym_pre_reg")
    Flowable<NetResponse<AnonymousPreRegResponse>> anonymousPreReg();

    // 匿名注册
    @POST("/v3/api/user/anonym_reg")
    Flowable<NetResponse<AccountService.Account>> anonymousReg(@Body AnonymousParams anonymousParams);

    // 获取短信token
    @POST("/v3/api/user/get_sms_token_new")
    Flowable<NetResponse<GetSmsResponse>> getSmsToken();

    // 发送验证码
    @POST("/v3/api/user/email_reg/captcha")
    Flowable<NetResponse<DataEmpty>> sendCode(@Body SendCodeParams sendCodeParams);

    // 验证邮箱和验证码
    @POST("/v3/api/user/email_reg/verify")
    Flowable<NetResponse<EmailVerifyResponse>> verifyEmail(@Body VerifyEmailParams verifyEmailParams);

    // 邮箱注册
    @POST("/v3/api/user/email_reg/submit")
    Flowable<NetResponse<AccountService.Account>> register(@Body RegisterParams registerParams);

    //匿名用户登录绑定邮箱
    @POST("/v3/api/user/set_email/submit")
    Flowable<NetResponse<AccountService.Account>> anonymousRegister(@Body RegisterParams registerParams);

    //google oauth授权登录
    @POST("/v3/api/user/login/app/google_oauth")
    Flowable<NetResponse<AccountService.Account>> googleOauth(@Body GoogleOauthParam googleOauthParam);

    // 匿名用户直接发送邮箱验证码
    @POST("/v3/api/user/set_email/captcha")
    Flowable<NetResponse<DataEmpty>> sendAuthCodeDirectly(@Body AnonymousSendCodeParams anonymousSendCodeParams);
}
