package com.evtedor.setting.account.forgotpsw;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.editor.plugin.titlebar.RxCollectUtils;
import com.evtedor.app.util.LogUtil;
import com.evtedor.setting.account.model.GetSmsResponse;
import com.evtedor.setting.account.model.ResetConfirmPhoneCaptchaParams;
import com.evtedor.setting.account.model.ResetPhoneCaptchaParams;
import com.evtedor.setting.account.model.ResetSubmitPhoneCaptchaParams;

import app.setting.api.AccountApi;

import app.dispatch2.DispatchRunnable;

import errors.ApiErrorHandler;

import forgetpsw.ForgetPswCallback;
import forgetpsw.ForgetPswDispatchConsumer;
import forgetpsw.ForgetPswErrorConsumer;
import forgetpsw.ForgetPswView;

import app.dispatch3.CaseDispatchFunction;

import mvp.BasePresenter;
import mvp.MvpView;

import reactive.ResultStream;

import app.net.response.EmptyResponseData;

import schedulers.MainScheduler;

import security.PasswordCipher;

/**
 * 忘记密码/修改密码 presenter
 *
 */
public class ForgetPswPresenter extends BasePresenter {
    /**
     * Environment provider is kept only to build the account API client in attachView.
     */
    private EnvironmentProvider serviceProvider;
    private AccountService accountService;
    private RouteService routeService;
    private AccountApi passwordApi;

    @Override
    public void attachView(@NonNull MvpView view) {
        // The view must be a ForgetPswView; every later call casts getView() to it, so attaching
        // any other view fails here.
        super.attachView((ForgetPswView) view);
        serviceProvider = ((ForgetPswView) getView()).getService(EnvironmentProvider.class);
        accountService = ((ForgetPswView) getView()).getService(AccountService.class);
        routeService = ((ForgetPswView) getView()).getService(RouteService.class);
        // The API client depends on serviceProvider, so it must be created after the services are
        // looked up.
        passwordApi = serviceProvider.createService(AccountApi.class);

    }

    /**
     * Fetches the account and delivers it on the main thread; the callback is tagged 0.
     */
    void loadAccount() {
        addDisposable(accountService.fetchAccount()
                .observeOn(MainScheduler.get())
                .subscribe(new ForgetPswCallback(this,0),ForgetPswErrorConsumer.INSTANCE));

    }


    /**
     * An SMS token is fetched first, then flatMapped with the phone into the captcha request, so
     * the code is only sent once a token exists.
     */
    void sendAuthCode(String phone) {
        addDisposable(RxCollectUtils.collectList(passwordApi.getSmsToken())
             .flatMap(new CaseDispatchFunction(this,phone))
             .subscribe(new ForgetPswCallback(this,1), new ApiErrorHandler(((ForgetPswView) getView()).getContext()) {
                 @Override
                 public void onError(Throwable throwable) {
                     // The log level is read but not used to gate the log line.
                     int logLevel = LogUtil.level;
                     Log.e("ForgetPswPresenter", "sendAuthCode()... error", throwable);
                     ((ForgetPswView) ForgetPswPresenter.this.getView()).onSendAuthCodeFailed();
                 }


             }));
    }

    /**
     * Verifies the SMS captcha; the returned token is then passed to resetPasswordWithToken with
     * the chosen type.
     */
    void submitResetPassword(int type, String phone, String captcha, String password) {
        ResetSubmitPhoneCaptchaParams params = new ResetSubmitPhoneCaptchaParams();
        params.setCode(captcha);
        params.setPhone(phone);
        addDisposable(RxCollectUtils.collectList(passwordApi.submitResetPasswordCaptcha(params))
                .subscribe(response -> resetPasswordWithToken(this,type, phone, password, (GetSmsResponse) response), new ApiErrorHandler(((ForgetPswView) getView()).getContext()) {
                    @Override
                    public void onError(Throwable throwable) {
                        ((ForgetPswView) ForgetPswPresenter.this.getView()).onResetPasswordFailed();
                    }

                }));
    }

    /**
     * The subscription to logoutObservable is not added as a disposable; the consumers are tagged
     * 0 for success and 1 for error.
     */
    public void refreshAccount () {
        DispatchRunnable runnable = new DispatchRunnable(this);
        accountService.logoutObservable()
                .subscribe(new ForgetPswDispatchConsumer(runnable,0),
                        new ForgetPswDispatchConsumer(runnable,1));
    }

    public static void handleConfirmSuccess(ForgetPswPresenter presenter, EmptyResponseData data) {
        ((ForgetPswView) presenter.getView()).onResetPasswordSuccess();
    }

    // type 1 sets the password through the confirm request, any other type through the reset request
    public static void resetPasswordWithToken(ForgetPswPresenter presenter, int type, String phone, String password, GetSmsResponse response) {
        // A null response or an empty token reports failure without making a second request.
        if (response != null && !TextUtils.isEmpty(response.getToken())) {
            if (type == 1) {
                String token = response.getToken();
                ResetConfirmPhoneCaptchaParams params = new ResetConfirmPhoneCaptchaParams();
                params.setToken(token);
                params.setPhone(phone);
                // The password is encrypted before it is sent; the plain text is never placed in
                // the params.
                params.setPassword(PasswordCipher.encrypt(password, PasswordCipher.getKey()));
                presenter.addDisposable(RxCollectUtils.collectList(presenter.passwordApi.confirmResetPassword(params))
                        .subscribe(new ForgetPswCallback(presenter, 3), new ConfirmErrorHandler(presenter, ((ForgetPswView) presenter.getView()).getContext())));
            } else {
                String token = response.getToken();
                ResetConfirmPhoneCaptchaParams params = new ResetConfirmPhoneCaptchaParams();
                params.setToken(token);
                params.setPhone(phone);
                params.setPassword(PasswordCipher.encrypt(password, PasswordCipher.getKey()));
                presenter.addDisposable(RxCollectUtils.collectList(presenter.passwordApi.resetPassword(params))
                        .subscribe(new ForgetPswCallback(presenter, 2), new ResetErrorHandler(presenter, ((ForgetPswView) presenter.getView()).getContext())));
            }
        } else {
            ((ForgetPswView) presenter.getView()).onResetPasswordFailed();
        }
    }

    public static void handleResetSuccess(ForgetPswPresenter presenter, EmptyResponseData data) {
        ((ForgetPswView) presenter.getView()).onResetPasswordSuccess();
    }

    public static void openLoginPage(ForgetPswPresenter presenter) {
        // Opens the login page in password mode with init_status 1.
        RouteService.PostCard card = presenter.routeService.build("/login/activity");
        card.withInt("init_status", 1);
        card.withString("login_type", "password");
        // 268435456 is 0x10000000 and 32768 is 0x8000, Intent.FLAG_ACTIVITY_NEW_TASK and
        // FLAG_ACTIVITY_CLEAR_TASK, so the login page starts a fresh task and clears the existing
        // back stack.
        card.addFlags(268435456);
        card.addFlags(32768);
        card.navigation();
    }

    public static void handleAccountLoaded(ForgetPswPresenter presenter, AccountService.Account account) {
        ((ForgetPswView) presenter.getView()).showAccount(account);
    }

    /**
     * Called inside the flatMap in sendAuthCode; response must be non-null, and its token becomes
     * sms_token.
     */
    public static ResultStream requestResetCaptcha(ForgetPswPresenter presenter, String phone, GetSmsResponse response) {
        ResetPhoneCaptchaParams params = new ResetPhoneCaptchaParams();
        params.setPhone(phone);
        params.setSmsToken(response.getToken());
        return RxCollectUtils.collectList(presenter.passwordApi.sendResetPhoneCaptcha(params));
    }

    public static void handleAuthCodeSent(ForgetPswPresenter presenter, EmptyResponseData data) {
        int logLevel = LogUtil.level;
        Log.i("ForgetPswPresenter", "sendAuthCode()... accept");
        ((ForgetPswView) presenter.getView()).onSendAuthCodeSuccess();
    }

}
