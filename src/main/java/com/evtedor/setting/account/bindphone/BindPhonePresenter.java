package com.evtedor.setting.account.bindphone;

import android.util.Log;

import androidx.annotation.NonNull;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.editor.plugin.titlebar.RxCollectUtils;
import com.evtedor.setting.account.model.ChangePhoneCaptchaParams;
import com.evtedor.setting.account.model.ChangePhoneChangeParams;
import com.evtedor.setting.account.model.ChangePhoneConfirmParams;
import com.evtedor.setting.account.model.IdentifyUserParams;

import mvp.BasePresenter;

import app.setting.api.AccountApi;
import phonebinding.BindPhoneView;
import phonebinding.BindPhoneErrorHandler;
import app.net.response.EmptyResponseData;
import crypto.PasswordCrypto;
import subscribers.ErrorSubscriber;
import schedulers.MainScheduler;

/**
 * Drives the change-phone flow. The steps are: check the password, confirm the old phone with a
 * code, send a code to the new phone, then bind it.
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    private static final String TAG = "BindPhonePresenter";
    private AccountApi bindPhoneApi;
    private AccountService accountService;
    private EnvironmentProvider serviceLocator;

    //#region 内容绑定

    @Override
    public void attachView(@NonNull BindPhoneView view) {
        // The services must be resolved after super.attachView, because getView() is only usable
        // once a view is attached. Calling any flow method before attach fails on the null fields.
        super.attachView(view);
        serviceLocator = getView().getService(EnvironmentProvider.class);
        accountService = getView().getService(AccountService.class);
        bindPhoneApi = serviceLocator.createService(AccountApi.class);
    }

    void loadAccount() {
        addDisposable(accountService.observeAccount().k(MainScheduler.get()).m(account -> {
            getView().showAccount(account);
        }, BindPhoneErrorHandler.INSTANCE));
    }

    //#endregion

    //#region 身份验证
    void identifyUser(String currentPhone, String password) {
        IdentifyUserParams params = new IdentifyUserParams();
        params.setPhone(currentPhone);
        // The password is encrypted with a key from PasswordCrypto before being sent, so it never
        // goes out as plain text in params.
        String key = PasswordCrypto.getKey();
        params.setPassword(PasswordCrypto.encrypt(password, key));
        // Each request is registered with addDisposable so it is tied to the presenter's
        // disposables instead of running unmanaged.
        addDisposable(RxCollectUtils.collectList(bindPhoneApi.identifyUser(params))
                .o(this::onCurrentPhoneChecked
                        , new ErrorSubscriber(getView().getContext()) {
                            @Override
                            public void onError(Throwable error) {
                                Log.e(TAG, "validateCurrentPhone()... error", error);
                                getView().showVerifyFailed();
                            }
                        }));

    }

    void onCurrentPhoneChecked(EmptyResponseData resp) {
        Log.i(TAG, "validateCurrentPhone()... accept");
        getView().showVerifySuccess();
    }

    //endregion

    //#region 验证原手机

    void validateCurrentPhone(String nationalCode, String code) {
        ChangePhoneConfirmParams params = new ChangePhoneConfirmParams();
        params.setCode(code);
        // The value passed as nationalCode is stored as the phone field.
        params.setPhone(nationalCode);
        addDisposable(RxCollectUtils.collectList(bindPhoneApi.confirmChangePhone(params))
                .o(this::onCurrentPhoneValidated
                        , new ErrorSubscriber(getView().getContext()) {
                            @Override
                            public void onError(Throwable error) {
                                Log.e(TAG, "validateCurrentPhone()... error", error);
                                getView().showVerifyFailed();
                            }
                        }));
    }

    void onCurrentPhoneValidated(EmptyResponseData resp) {
        Log.i(TAG, "validateCurrentPhone()... accept");
        getView().showVerifySuccess();
    }

    //#endregion

    //#region 发送验证码

    void sendAuthCode(String nationalCode, int tags) {
        // The SMS token must be fetched first, and the captcha request is chained on its result.
        // If the token call fails, no captcha is requested and the error handler runs.
        addDisposable(RxCollectUtils.collectList(bindPhoneApi.getSmsToken())
                .h(resp -> {
                    ChangePhoneCaptchaParams captchaParams = new ChangePhoneCaptchaParams();
                    captchaParams.setPhone(nationalCode);
                    captchaParams.setSmsToken(resp.getToken());
                    // The tag is sent as its decimal string, so for example 2 becomes "2".
                    captchaParams.setTag(String.valueOf(tags));
                    return RxCollectUtils.collectList(bindPhoneApi.sendChangePhoneCaptcha(captchaParams));
                })
                .o(this::onAuthCodeSent
                        , new ErrorSubscriber(getView().getContext()) {
                            @Override
                            public void onError(Throwable error) {
                                Log.e(TAG, "sendAuthCode()... error", error);
                                getView().showSendAuthCodeFailed();
                            }
                        }));
    }

    void onAuthCodeSent(EmptyResponseData resp) {
        Log.i(TAG, "sendAuthCode()... accept");
        getView().showAuthCodeSent();
    }

    //#endregion

    //#region 绑定新手机

    void changePhone(String countryCode, String phone, String authCode) {
        ChangePhoneChangeParams params = new ChangePhoneChangeParams();
        params.setCode(authCode);
        params.setPhone(phone);
        // The countryCode argument is stored as the old phone.
        params.setOldPhone(countryCode);
        addDisposable(RxCollectUtils.collectList(bindPhoneApi.changePhone(params))
                .o(this::onBindPhoneDone
                        , new ErrorSubscriber(getView().getContext()) {
                            @Override
                            public void onError(Throwable error) {
                                Log.e(TAG, "doBindPhone()... error", error);
                                getView().showBindPhoneFailed();
                            }
                        }));
    }

    void onBindPhoneDone(EmptyResponseData resp) {
        Log.i(TAG, "doBindPhone()... accept");
        // The cached account is cleared after a successful bind, so the next read gets the new
        // phone number and not the stale one.
        accountService.clearAccount();
        getView().showBindPhoneSuccess();
    }

    //#endregion


}
