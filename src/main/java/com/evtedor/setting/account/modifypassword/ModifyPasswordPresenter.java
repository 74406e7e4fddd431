/*
 * Handles the network side of the password screen. attachView pulls AccountService, RouteService
 * and an AccountApi from the view. loadAccount then feeds the account to the view's onGetAccount2,
 * and three request methods post to editEncryptedPassword, setPassword or setEncryptedPassword.
 * Each request reports success through onModifySuccess and failure through onRequestError, while
 * loadEncryptStatus logs out and routes to the login screen. attachView must run before any other
 * method, because all of them use the fields it fills.
 */
package com.evtedor.setting.account.modifypassword;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.RouteService;
import com.evtedor.setting.account.model.SetPasswordParams;
import com.evtedor.setting.account.modifypassword.bean.SetEncryptPwdParams;

import app.setting.api.AccountApi;
import mvp.BasePresenter;
import mvp.MvpView;
import passwordmodify.ModifyPasswordView;
import app.net.response.EmptyResponseData;
import com.evtedor.app.facade.net.consumer.NetToastErrorConsumer;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.setting.util.PasswordUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Sends password requests for the screen. Every password is encrypted with PasswordUtil before
 * it goes out, and every subscription is registered through addDisposable.
 */
public class ModifyPasswordPresenter extends BasePresenter {

    /**
     * These four fields are filled by attachView and stay null until it runs.
     */
    private RouteService routeService;
    private AccountService accountService;
    private EnvironmentProvider serviceFactory;
    private AccountApi documentService;

    /**
     * FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK drops the current task, this
     * screen included, so the login route becomes the task's root.
     */
    public static void navigateToLogin(ModifyPasswordPresenter modifyPasswordPresenter) {
        RouteService.PostCard postCard = modifyPasswordPresenter.routeService.build("/login/activity");
        postCard.withInt("init_status", 1);
        postCard.withString("login_type", "password");
        postCard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        postCard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        postCard.navigation();
    }

    /**
     * Navigation runs for each item the logout observable emits; an error is only logged, leaving
     * the user on this screen.
     */
    @SuppressLint("CheckResult")
    void loadEncryptStatus() {
        accountService.logoutObservable().subscribe(o -> navigateToLogin(this),
                e -> Log.e("ModifyPasswordPresenter", "loadEncryptStatus()... error", e));
    }

    /**
     * super.attachView must come first so getView() returns the view that supplies the services;
     * documentService is created from serviceFactory, which is set just before it.
     */
    @Override
    public void attachView(@NonNull MvpView mvpView) {
        super.attachView(mvpView);
        serviceFactory = ((ModifyPasswordView)getView()).getService(EnvironmentProvider.class);
        accountService = ((ModifyPasswordView)getView()).getService(AccountService.class);
        routeService = ((ModifyPasswordView)getView()).getService(RouteService.class);
        documentService = serviceFactory.createService(AccountApi.class);
    }

    /**
     * Results are observed on the main thread because onGetAccount2 touches views; an error is
     * only logged, so the activity's button stays in status 2.
     */
    void loadAccount() {
        addDisposable(accountService.fetchAccount().observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> onAccountLoaded(this, account),
                        e -> Log.e("ModifyPasswordPresenter", "loadAccount()... error", e)));
    }

    public static void onAccountLoaded(ModifyPasswordPresenter modifyPasswordPresenter, AccountService.Account account) {
        ((ModifyPasswordView)modifyPasswordPresenter.getView()).onGetAccount2(account);
    }

    /**
     * Each of the three values is encrypted with a key from its own generateRandomKey call, and
     * setEnhance(true) is set before the params go to editEncryptedPassword.
     */
    public void modifyDocumentPwd2(String lastPassword, String newPassword, String confirmPassword) {
        SetPasswordParams setPasswordParams = new SetPasswordParams();
        setPasswordParams.setCurrent(PasswordUtil.encrypt(lastPassword, PasswordUtil.generateRandomKey()));
        setPasswordParams.setPassword(PasswordUtil.encrypt(newPassword, PasswordUtil.generateRandomKey()));
        setPasswordParams.setConfirm(PasswordUtil.encrypt(confirmPassword, PasswordUtil.generateRandomKey()));
        setPasswordParams.setEnhance(true);
        // NetDataTransformer is applied before subscribing; both outcomes end in view callbacks,
        // so the activity learns of success or failure only through them.
        addDisposable(documentService.editEncryptedPassword(setPasswordParams).compose(new NetDataTransformer<>())
                .subscribe(response -> onModifyDocumentPwdSuccess(this, response),
                        new NetToastErrorConsumer(((ModifyPasswordView)getView()).getContext()) {
                            // The consumer is built with the view's context; this hook logs the
                            // failure and lets the activity return its button to idle.
                            @Override
                            public void acceptError(Throwable throwable) {
                                Log.e("ModifyPasswordPresenter", "modifyDocumentPwd()... error", throwable);
                                ((ModifyPasswordView)getView()).onRequestError();
                            }
                        }));
    }

    /**
     * The response body is ignored; any success leads to the same onModifySuccess dialog.
     */
    public static void onModifyDocumentPwdSuccess(ModifyPasswordPresenter modifyPasswordPresenter, EmptyResponseData response) {
        Log.i("ModifyPasswordPresenter", "modifyDocumentPwd()... accept");
        ((ModifyPasswordView)modifyPasswordPresenter.getView()).onModifySuccess();
    }

    /**
     * Same encryption and parameter layout as modifyDocumentPwd2, but posted to setPassword; the
     * activity's ModifyLoginPwdStrategy check decides what follows success.
     */
    public void modifyLoginPassword2(String lastPassword, String newPassword, String confirmPassword) {
        SetPasswordParams setPasswordParams = new SetPasswordParams();
        setPasswordParams.setCurrent(PasswordUtil.encrypt(lastPassword, PasswordUtil.generateRandomKey()));
        setPasswordParams.setPassword(PasswordUtil.encrypt(newPassword, PasswordUtil.generateRandomKey()));
        setPasswordParams.setConfirm(PasswordUtil.encrypt(confirmPassword, PasswordUtil.generateRandomKey()));
        setPasswordParams.setEnhance(true);
        addDisposable(documentService.setPassword(setPasswordParams).compose(new NetDataTransformer<>())
                .subscribe(response -> onModifyLoginPasswordSuccess(this, response),
                        new NetToastErrorConsumer(((ModifyPasswordView)getView()).getContext()) {
                            @Override
                            public void acceptError(Throwable throwable) {
                                // The log tag names modifyLoginPassword so failures of this
                                // request can be told apart from the other two.
                                Log.e("ModifyPasswordPresenter", "modifyLoginPassword()... error", throwable);
                                ((ModifyPasswordView)getView()).onRequestError();
                            }
                        }));
    }

    /**
     * Shares onModifySuccess with the other requests, so the activity tells them apart only by its
     * current strategy.
     */
    public static void onModifyLoginPasswordSuccess(ModifyPasswordPresenter modifyPasswordPresenter, EmptyResponseData response) {
        Log.i("ModifyPasswordPresenter", "modifyLoginPassword()... accept");
        ((ModifyPasswordView)modifyPasswordPresenter.getView()).onModifySuccess();
    }

    /**
     * Takes no current password: the params carry only the encrypted new and confirm values plus
     * true as the third argument, and go to setEncryptedPassword.
     */
    public void setDocumentPwd2(String newPassword, String confirmPassword) {
        SetEncryptPwdParams setEncryptPwdParams = new SetEncryptPwdParams(PasswordUtil.encrypt(newPassword, PasswordUtil.generateRandomKey()), PasswordUtil.encrypt(confirmPassword, PasswordUtil.generateRandomKey()), true);
        addDisposable(documentService.setEncryptedPassword(setEncryptPwdParams).compose(new NetDataTransformer<>())
                .subscribe(response -> onSetDocumentPwdSuccess(this, response),
                        new NetToastErrorConsumer(((ModifyPasswordView)getView()).getContext()) {
                            @Override
                            public void acceptError(Throwable throwable) {
                                Log.e("ModifyPasswordPresenter", "setDocumentPwd()... error", throwable);
                                ((ModifyPasswordView)getView()).onRequestError();
                            }
                        }));
    }

    /**
     * Like the other success handlers, this ignores the response and only logs before notifying
     * the view.
     */
    public static void onSetDocumentPwdSuccess(ModifyPasswordPresenter modifyPasswordPresenter, EmptyResponseData response) {
        Log.i("ModifyPasswordPresenter", "setDocumentPwd()... accept");
        ((ModifyPasswordView)modifyPasswordPresenter.getView()).onModifySuccess();
    }
}
