/*
 * Drives the forgot/change-password screen with RxJava chains whose passwordApi calls are all
 * composed with NetDataTransformer and observed on the Android main thread. Sending a code first
 * fetches an SMS token, then requests a reset captcha with that token and the phone, and starts
 * the view's countdown. Submitting checks the captcha, gets a token back and hands it to
 * resetPasswordWithToken, which encrypts the password and picks one of two confirm endpoints by
 * type. Failures in these chains call onSendCodeReset on the view. attachView must run before any
 * other call, since it fills the four service fields they read.
 */
package com.evtedor.setting.account.forgotpsw;

import android.content.Intent;
import io.reactivex.Flowable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.util.LogUtil;
import com.evtedor.setting.account.model.GetSmsResponse;
import com.evtedor.setting.account.model.ResetConfirmPhoneCaptchaParams;
import com.evtedor.setting.account.model.ResetPhoneCaptchaParams;
import com.evtedor.setting.account.model.ResetSubmitPhoneCaptchaParams;

import app.setting.api.AccountApi;



import passwordreset.ForgetPasswordView;
import com.evtedor.app.facade.net.consumer.NetToastErrorConsumer;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;


import mvp.BasePresenter;

import app.net.response.EmptyResponseData;


import com.evtedor.setting.util.PasswordUtil;

/**
 * 忘记密码/修改密码 presenter
 *
 */
public class ForgetPswPresenter extends BasePresenter<ForgetPasswordView> {
    private EnvironmentProvider serviceProvider;
    private AccountService accountService;
    private RouteService routeService;
    private AccountApi passwordApi;

    @Override
    public void attachView(@NonNull ForgetPasswordView view) {
        // The view must be a ForgetPasswordView; every later call uses getView() as one, so attaching
        // any other view fails here.
        super.attachView(view);
        serviceProvider = getView().getService(EnvironmentProvider.class);
        accountService = getView().getService(AccountService.class);
        routeService = getView().getService(RouteService.class);
        // passwordApi is created by the environment provider fetched above, so that lookup has to
        // come first.
        passwordApi = serviceProvider.createService(AccountApi.class);

    }

    /**
     * Fetches the current account and passes it to the view on the main thread; a failure is only
     * logged and leaves the view unchanged.
     */
    void loadAccount() {
        addDisposable(accountService.fetchAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> handleAccountLoaded(this, account),
                        e -> Log.e("ForgetPswPresenter", "loadAccount()... error", e)));

    }


    /**
     * Two requests run in sequence: the SMS token from getSmsToken feeds flatMap, which sends the
     * reset captcha for phone, and only when both succeed does handleAuthCodeSent start the
     * countdown.
     */
    void sendAuthCode(String phone) {
        addDisposable(passwordApi.getSmsToken().compose(new NetDataTransformer<>())
             .flatMap(response -> requestResetCaptcha(this, phone, response))
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(data -> handleAuthCodeSent(this, data), new NetToastErrorConsumer(getView().getContext()) {
                 @Override
                 public void acceptError(Throwable throwable) {
                     int logLevel = LogUtil.level;
                     Log.e("ForgetPswPresenter", "sendAuthCode()... error", throwable);
                     ForgetPswPresenter.this.getView().onSendCodeReset();
                 }


             }));
    }

    /**
     * Checks captcha against phone; the successful response carries the token that
     * resetPasswordWithToken needs, so type, phone and password are captured by the lambda. A
     * failed check calls onSendCodeReset and no password is sent.
     */
    void submitResetPassword(int type, String phone, String captcha, String password) {
        ResetSubmitPhoneCaptchaParams params = new ResetSubmitPhoneCaptchaParams();
        params.setCode(captcha);
        params.setPhone(phone);
        addDisposable(passwordApi.submitResetPasswordCaptcha(params).compose(new NetDataTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> resetPasswordWithToken(this,type, phone, password, response), new NetToastErrorConsumer(getView().getContext()) {
                    @Override
                    public void acceptError(Throwable throwable) {
                        ForgetPswPresenter.this.getView().onSendCodeReset();
                    }

                }));
    }

    /**
     * Logs the account out and opens the login page for each item the logout observable emits;
     * errors are only logged.
     */
    public void refreshAccount () {
        accountService.logoutObservable()
                .subscribe(o -> openLoginPage(this),
                        e -> Log.e("ForgetPswPresenter", "refreshAccount()... error", e));
    }

    public static void handleConfirmSuccess(ForgetPswPresenter presenter, EmptyResponseData data) {
        presenter.getView().onResetSuccess();
    }

    // type 1 sets the password through the confirm request, any other type through the reset request
    public static void resetPasswordWithToken(ForgetPswPresenter presenter, int type, String phone, String password, GetSmsResponse response) {
        // A null response or an empty token ends here with onSendCodeReset and no request. Both
        // branches build identical params from token, phone and encrypted password and differ only
        // in endpoint and error handler: type 1 uses confirmResetPasswordCaptcha with
        // ConfirmErrorHandler, while for example type 2 uses confirmResetDocPasswordCaptcha with
        // ResetErrorHandler.
        if (response != null && !TextUtils.isEmpty(response.getToken())) {
            if (type == 1) {
                String token = response.getToken();
                ResetConfirmPhoneCaptchaParams params = new ResetConfirmPhoneCaptchaParams();
                params.setToken(token);
                params.setPhone(phone);
                // The params receive only the output of PasswordUtil.encrypt, called with a key
                // from generateRandomKey that is produced anew on every call.
                params.setPassword(PasswordUtil.encrypt(password, PasswordUtil.generateRandomKey()));
                presenter.addDisposable(presenter.passwordApi.confirmResetPasswordCaptcha(params).compose(new NetDataTransformer<>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> handleConfirmSuccess(presenter, data), new ConfirmErrorHandler(presenter, presenter.getView().getContext())));
            } else {
                String token = response.getToken();
                ResetConfirmPhoneCaptchaParams params = new ResetConfirmPhoneCaptchaParams();
                params.setToken(token);
                params.setPhone(phone);
                params.setPassword(PasswordUtil.encrypt(password, PasswordUtil.generateRandomKey()));
                presenter.addDisposable(presenter.passwordApi.confirmResetDocPasswordCaptcha(params).compose(new NetDataTransformer<>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> handleResetSuccess(presenter, data), new ResetErrorHandler(presenter, presenter.getView().getContext())));
            }
        } else {
            presenter.getView().onSendCodeReset();
        }
    }

    /**
     * Success callback of the non-type-1 request; it ends in the same onResetSuccess as
     * handleConfirmSuccess.
     */
    public static void handleResetSuccess(ForgetPswPresenter presenter, EmptyResponseData data) {
        presenter.getView().onResetSuccess();
    }

    /**
     * Routes to /login/activity with init_status 1 and login_type password; NEW_TASK together with
     * CLEAR_TASK clears the current task so the login page starts a fresh one.
     */
    public static void openLoginPage(ForgetPswPresenter presenter) {
        RouteService.PostCard card = presenter.routeService.build("/login/activity");
        card.withInt("init_status", 1);
        card.withString("login_type", "password");
        card.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        card.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        card.navigation();
    }

    public static void handleAccountLoaded(ForgetPswPresenter presenter, AccountService.Account account) {
        presenter.getView().onAccountLoaded(account);
    }

    /**
     * Second step of sendAuthCode: wraps phone and the token from the first response into
     * ResetPhoneCaptchaParams and returns the composed captcha request for flatMap to subscribe
     * to.
     */
    public static Flowable<EmptyResponseData> requestResetCaptcha(ForgetPswPresenter presenter, String phone, GetSmsResponse response) {
        ResetPhoneCaptchaParams params = new ResetPhoneCaptchaParams();
        params.setPhone(phone);
        params.setSmsToken(response.getToken());
        return presenter.passwordApi.sendResetPasswordCaptcha(params).compose(new NetDataTransformer<>());
    }

    /**
     * Success end of sendAuthCode; logs the result and tells the view to start its countdown.
     */
    public static void handleAuthCodeSent(ForgetPswPresenter presenter, EmptyResponseData data) {
        int logLevel = LogUtil.level;
        Log.i("ForgetPswPresenter", "sendAuthCode()... accept");
        presenter.getView().onCountDownStart();
    }

}
