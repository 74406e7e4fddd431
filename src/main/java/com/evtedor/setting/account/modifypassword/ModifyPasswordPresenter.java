package com.evtedor.setting.account.modifypassword;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.editor.plugin.titlebar.RxCollectUtils;
import com.evtedor.setting.account.model.SetPasswordParams;
import com.evtedor.setting.account.modifypassword.bean.SetEncryptPwdParams;

import app.setting.api.AccountApi;
import consumer.DispatchConsumer;
import crypto.PasswordCipher;
import mvp.BasePresenter;
import mvp.MvpView;
import network.RequestErrorConsumer;
import app.setting.password.DispatchRunnable;
import passwordmodify.ModifyPasswordView;
import passwordmodify.PasswordErrorHandler;
import passwordmodify.PasswordResultConsumer;
import app.net.response.EmptyResponseData;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Sends password requests for the screen. Every password is encrypted with PasswordCipher before
 * it goes out, and every subscription is registered through addDisposable.
 */
public class ModifyPasswordPresenter extends BasePresenter {

    private RouteService routeService;
    private AccountService accountService;
    private EnvironmentProvider serviceFactory;
    private AccountApi documentService;

    /**
     * Opens the login screen in password mode with init_status 1.
     */
    public static void navigateToLogin(ModifyPasswordPresenter modifyPasswordPresenter) {
        RouteService.PostCard postCard = modifyPasswordPresenter.routeService.build("/login/activity");
        postCard.withInt("init_status", 1);
        postCard.withString("login_type", "password");
        postCard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        postCard.addFlags(32768);
        postCard.navigation();
    }

    @SuppressLint("CheckResult")
    void loadEncryptStatus() {
        DispatchRunnable dispatch = new DispatchRunnable(this);
        accountService.logoutObservable().o(new DispatchConsumer(dispatch, 2), new DispatchConsumer(dispatch, 3));
    }

    @Override
    public void attachView(@NonNull MvpView mvpView) {
        super.attachView(mvpView);
        serviceFactory = ((ModifyPasswordView)getView()).getService(EnvironmentProvider.class);
        accountService = ((ModifyPasswordView)getView()).getService(AccountService.class);
        routeService = ((ModifyPasswordView)getView()).getService(RouteService.class);
        documentService = serviceFactory.createService(AccountApi.class);
    }

    void loadAccount() {
        // The result is delivered on the main scheduler because the callback updates views.
        addDisposable(accountService.fetchAccount().k(AndroidSchedulers.mainThread())
                .m(new PasswordResultConsumer(this, 0), PasswordErrorHandler.INSTANCE));
    }

    public static void onAccountLoaded(ModifyPasswordPresenter modifyPasswordPresenter, AccountService.Account account) {
        ((ModifyPasswordView)modifyPasswordPresenter.getView()).onGetAccount2(account);
    }

    /**
     * Changes the document password. Current, new and confirm values are each encrypted
     * separately, and on failure the view resets its button through onRequestError.
     */
    public void modifyDocumentPwd2(String lastPassword, String newPassword, String confirmPassword) {
        SetPasswordParams setPasswordParams = new SetPasswordParams();
        setPasswordParams.setCurrent(PasswordCipher.encrypt(lastPassword, PasswordCipher.getKey()));
        setPasswordParams.setPassword(PasswordCipher.encrypt(newPassword, PasswordCipher.getKey()));
        setPasswordParams.setConfirm(PasswordCipher.encrypt(confirmPassword, PasswordCipher.getKey()));
        setPasswordParams.setEnhance(true);
        addDisposable(RxCollectUtils.collectList(documentService.editEncryptedPassword(setPasswordParams))
                .o(new PasswordResultConsumer(this, 1),
                        new RequestErrorConsumer(((ModifyPasswordView)getView()).getContext()) {
                            @Override
                            public void onError(Throwable throwable) {
                                Log.e("ModifyPasswordPresenter", "modifyDocumentPwd()... error", throwable);
                                ((ModifyPasswordView)getView()).onRequestError();
                            }
                        }));
    }

    public static void onModifyDocumentPwdSuccess(ModifyPasswordPresenter modifyPasswordPresenter, EmptyResponseData response) {
        Log.i("ModifyPasswordPresenter", "modifyDocumentPwd()... accept");
        ((ModifyPasswordView)modifyPasswordPresenter.getView()).onModifySuccess();
    }

    /**
     * Same as the document-password change but sends to setPassword, and success is routed with
     * code 3.
     */
    public void modifyLoginPassword2(String lastPassword, String newPassword, String confirmPassword) {
        SetPasswordParams setPasswordParams = new SetPasswordParams();
        setPasswordParams.setCurrent(PasswordCipher.encrypt(lastPassword, PasswordCipher.getKey()));
        setPasswordParams.setPassword(PasswordCipher.encrypt(newPassword, PasswordCipher.getKey()));
        setPasswordParams.setConfirm(PasswordCipher.encrypt(confirmPassword, PasswordCipher.getKey()));
        setPasswordParams.setEnhance(true);
        addDisposable(RxCollectUtils.collectList(documentService.setPassword(setPasswordParams))
                .o(new PasswordResultConsumer(this, 3),
                        new RequestErrorConsumer(((ModifyPasswordView)getView()).getContext()) {
                            @Override
                            public void onError(Throwable throwable) {
                                Log.e("ModifyPasswordPresenter", "modifyLoginPassword()... error", throwable);
                                ((ModifyPasswordView)getView()).onRequestError();
                            }
                        }));
    }

    public static void onModifyLoginPasswordSuccess(ModifyPasswordPresenter modifyPasswordPresenter, EmptyResponseData response) {
        Log.i("ModifyPasswordPresenter", "modifyLoginPassword()... accept");
        ((ModifyPasswordView)modifyPasswordPresenter.getView()).onModifySuccess();
    }

    /**
     * Sets a document password for the first time, so no current password is sent. Success is
     * routed with code 2.
     */
    public void setDocumentPwd2(String newPassword, String confirmPassword) {
        SetEncryptPwdParams setEncryptPwdParams = new SetEncryptPwdParams(PasswordCipher.encrypt(newPassword, PasswordCipher.getKey()), PasswordCipher.encrypt(confirmPassword, PasswordCipher.getKey()), true);
        addDisposable(RxCollectUtils.collectList(documentService.setEncryptedPassword(setEncryptPwdParams))
                .o(new PasswordResultConsumer(this, 2),
                        new RequestErrorConsumer(((ModifyPasswordView)getView()).getContext()) {
                            @Override
                            public void onError(Throwable throwable) {
                                Log.e("ModifyPasswordPresenter", "setDocumentPwd()... error", throwable);
                                ((ModifyPasswordView)getView()).onRequestError();
                            }
                        }));
    }

    public static void onSetDocumentPwdSuccess(ModifyPasswordPresenter modifyPasswordPresenter, EmptyResponseData response) {
        Log.i("ModifyPasswordPresenter", "setDocumentPwd()... accept");
        ((ModifyPasswordView)modifyPasswordPresenter.getView()).onModifySuccess();
    }
}
