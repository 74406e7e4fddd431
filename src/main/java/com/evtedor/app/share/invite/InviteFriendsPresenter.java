/*
 * Backs the invite screen with two requests: the invite count from the share network API and the
 * current account from the account service. Both successes reach the view through
 * InviteFriendsCallback, built with this presenter and an index. attachView must run first because
 * it supplies the services and the context. Only the account reply is moved to the Android main
 * thread here.
 */
package com.evtedor.app.share.invite;

import io.reactivex.Single;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.facade.net.consumer.NetToastErrorConsumer;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.app.share.api.ShareNetApi;
import com.evtedor.app.share.beans.GetInviteCountResponse;
import com.evtedor.app.util.LogUtil;

import share.invite.InviteFriendsCallback;
import share.invite.InviteFriendsErrorLogger;
import share.invite.InviteFriendsView;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import mvp.BasePresenter;
import mvp.MvpView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class InviteFriendsPresenter extends BasePresenter {

    private EnvironmentProvider serviceProvider;
    private Context context;
    private ShareNetApi shareApi;
    private AccountService accountService;

    // 由 InviteFriendsCallback 按序号回调
    public static void onInviteCountLoaded(InviteFriendsPresenter presenter, GetInviteCountResponse response) {
        int logFlag = LogUtil.flag;
        Log.i("InviteFriendsPresenter", "getInviteCount()...success");
        ((InviteFriendsView) presenter.getView()).showInviteCount(response);
    }

    public static void onAccountLoaded(InviteFriendsPresenter presenter, AccountService.Account account) {
        ((InviteFriendsView) presenter.getView()).updateAccount(account);
    }

    @Override
    public void attachView(@NonNull MvpView view) {
        InviteFriendsView inviteView = (InviteFriendsView) view;
        super.attachView(inviteView);
        serviceProvider = inviteView.getService(EnvironmentProvider.class);
        accountService = inviteView.getService(AccountService.class);
        // The context is kept for the error consumer in requestInviteCount.
        context = inviteView.getContext();
        shareApi = serviceProvider.createService(ShareNetApi.class);
    }

    void requestInviteCount() {
        addDisposable(shareApi.getInviteCount().compose(new NetDataTransformer<>())
                .subscribe(new InviteFriendsCallback(this, 1), new NetToastErrorConsumer(context) {
                    // The overridden acceptError is where a failed count ends: after logging, the
                    // view hides its count and exchange texts.
                    @Override
                    public void acceptError(Throwable e) {
                        int logFlag = LogUtil.flag;
                        Log.e("InviteFriendsPresenter", "getInviteCount()... error", e);
                        ((InviteFriendsView) InviteFriendsPresenter.this.getView()).hideLoading();
                    }
                }));
    }

    void requestAccount() {
        // The raw Single is observed on the main thread because the account callback updates
        // views.
        Single accountTask = accountService.fetchAccount().observeOn(AndroidSchedulers.mainThread());
        InviteFriendsCallback callback = new InviteFriendsCallback(this, 0);
        InviteFriendsErrorLogger errorLogger = InviteFriendsErrorLogger.INSTANCE;
        // The observer is built by hand so the same object can be both subscribed and handed to
        // addDisposable; ConsumerSingleObserver is itself a Disposable.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(callback, errorLogger);
        accountTask.subscribe(observer);
        addDisposable(observer);
    }
}
