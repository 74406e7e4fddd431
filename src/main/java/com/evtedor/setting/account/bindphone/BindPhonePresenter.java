/*
 * Drives the flow for changing the bound phone through a BindPhoneView. The steps are: load the
 * account, verify identity with phone and encrypted password, confirm the current phone by code,
 * request an SMS code for the new number, then submit the change. attachView must run first,
 * because it gets the EnvironmentProvider and AccountService from the view and builds the
 * AccountApi that every later call uses. Each request is an RxJava chain added through
 * addDisposable and observed on the Android main thread. It reports success or failure back to the
 * view through a matching callback.
 */
package com.evtedor.setting.account.bindphone;

import android.util.Log;

import androidx.annotation.NonNull;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.setting.account.model.ChangePhoneCaptchaParams;
import com.evtedor.setting.account.model.ChangePhoneChangeParams;
import com.evtedor.setting.account.model.ChangePhoneConfirmParams;
import com.evtedor.setting.account.model.IdentifyUserParams;

import mvp.BasePresenter;

import app.setting.api.AccountApi;
import phonebinding.BindPhoneView;
import app.net.response.EmptyResponseData;
import com.evtedor.setting.util.PasswordUtil;
import com.evtedor.app.facade.net.consumer.NetToastErrorConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    private static final String TAG = "BindPhonePresenter";
    private AccountApi bindPhoneApi;
    private AccountService accountService;
    private EnvironmentProvider serviceLocator;

    //#region 内容绑定

    @Override
    public void attachView(@NonNull BindPhoneView view) {
        super.attachView(view);
        // serviceLocator has to be set before createService is called on it below; reversing the
        // order would throw a NullPointerException.
        serviceLocator = getView().getService(EnvironmentProvider.class);
        accountService = getView().getService(AccountService.class);
        bindPhoneApi = serviceLocator.createService(AccountApi.class);
    }

    void loadAccount() {
        // A failed fetch is only logged. The view gets no callback, so it must not wait on
        // onGetAccount.
        addDisposable(accountService.fetchAccount().observeOn(AndroidSchedulers.mainThread()).subscribe(account -> {
            getView().onGetAccount(account);
        }, e -> Log.e(TAG, "loadAccount()... error", e)));
    }

    //#endregion

    //#region 身份验证
    void identifyUser(String currentPhone, String password) {
        IdentifyUserParams params = new IdentifyUserParams();
        params.setPhone(currentPhone);
        // The password is encrypted with a key from PasswordUtil before being sent, so it never
        // goes out as plain text in params.
        String key = PasswordUtil.generateRandomKey();
        params.setPassword(PasswordUtil.encrypt(password, key));
        // On success, onCurrentPhoneChecked resets the page. On failure, acceptError logs the
        // error and calls resetLoadingState so the view leaves its loading state.
        addDisposable(bindPhoneApi.identifyUser(params).compose(new NetDataTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCurrentPhoneChecked
                        , new NetToastErrorConsumer(getView().getContext()) {
                            @Override
                            public void acceptError(Throwable error) {
                                Log.e(TAG, "validateCurrentPhone()... error", error);
                                getView().resetLoadingState();
                            }
                        }));

    }

    /**
     * The response body is empty and ignored; only the view is updated, as in the other on*
     * handlers.
     */
    void onCurrentPhoneChecked(EmptyResponseData resp) {
        Log.i(TAG, "validateCurrentPhone()... accept");
        getView().resetPage();
    }

    //endregion

    //#region 验证原手机

    void validateCurrentPhone(String nationalCode, String code) {
        ChangePhoneConfirmParams params = new ChangePhoneConfirmParams();
        params.setCode(code);
        params.setPhone(nationalCode);
        // Success and failure are handled as in identifyUser, with onCurrentPhoneValidated
        // resetting the page.
        addDisposable(bindPhoneApi.confirmChangePhone(params).compose(new NetDataTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCurrentPhoneValidated
                        , new NetToastErrorConsumer(getView().getContext()) {
                            @Override
                            public void acceptError(Throwable error) {
                                Log.e(TAG, "validateCurrentPhone()... error", error);
                                getView().resetLoadingState();
                            }
                        }));
    }

    void onCurrentPhoneValidated(EmptyResponseData resp) {
        Log.i(TAG, "validateCurrentPhone()... accept");
        getView().resetPage();
    }

    //#endregion

    //#region 发送验证码

    void sendAuthCode(String nationalCode, int tags) {
        // Two requests run in sequence. The token from getSmsToken feeds the captcha request
        // through flatMap, so the captcha is sent only after the token arrives. A failure in
        // either step reaches the same error consumer, which stops the countdown.
        addDisposable(bindPhoneApi.getSmsToken().compose(new NetDataTransformer<>())
                .flatMap(resp -> {
                    ChangePhoneCaptchaParams captchaParams = new ChangePhoneCaptchaParams();
                    captchaParams.setPhone(nationalCode);
                    captchaParams.setSmsToken(resp.getToken());
                    // tags is sent as its decimal text; for example, 2 becomes "2".
                    captchaParams.setTag(String.valueOf(tags));
                    return bindPhoneApi.sendChangePhoneCaptcha(captchaParams).compose(new NetDataTransformer<>());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAuthCodeSent
                        , new NetToastErrorConsumer(getView().getContext()) {
                            @Override
                            public void acceptError(Throwable error) {
                                Log.e(TAG, "sendAuthCode()... error", error);
                                getView().onCountDownStop();
                            }
                        }));
    }

    void onAuthCodeSent(EmptyResponseData resp) {
        Log.i(TAG, "sendAuthCode()... accept");
        // The countdown starts only after both requests in sendAuthCode succeed.
        getView().onCountDownStart();
    }

    //#endregion

    //#region 绑定新手机

    void changePhone(String countryCode, String phone, String authCode) {
        ChangePhoneChangeParams params = new ChangePhoneChangeParams();
        params.setCode(authCode);
        params.setPhone(phone);
        params.setOldPhone(countryCode);
        addDisposable(bindPhoneApi.changePhone(params).compose(new NetDataTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindPhoneDone
                        , new NetToastErrorConsumer(getView().getContext()) {
                            @Override
                            public void acceptError(Throwable error) {
                                Log.e(TAG, "doBindPhone()... error", error);
                                // On failure the view is told the request finished, and no success
                                // dialog appears.
                                getView().onRequestFinished();
                            }
                        }));
    }

    void onBindPhoneDone(EmptyResponseData resp) {
        Log.i(TAG, "doBindPhone()... accept");
        // The phone bound to the account has just changed, so the account held by AccountService
        // is cleared before the success dialog is shown.
        accountService.clearAccount();
        getView().showBindSuccessDialog();
    }

    //#endregion


}
