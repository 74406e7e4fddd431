package com.evtedor.app.share.invite;

import io.reactivex.Single;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.editor.plugin.titlebar.RxCollectUtils;
import com.evtedor.app.share.beans.GetInviteCountResponse;
import com.evtedor.app.util.LogUtil;

import errors.ApiErrorConsumer;

import share.invite.InviteFriendsCallback;
import share.invite.InviteFriendsErrorLogger;
import share.invite.InviteFriendsView;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import mvp.BasePresenter;
import mvp.MvpView;

import schedulers.MainScheduler;

import share.api.ShareCommunityApi;

/**
 * Callback index 0 delivers the account and 1 delivers the invite count, both through
 * InviteFriendsCallback.
 */
public class InviteFriendsPresenter extends BasePresenter {

    private EnvironmentProvider serviceProvider;
    private Context context;
    private ShareCommunityApi shareApi;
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
        // All services come from the view, so the request methods need attachView to have run
        // first.
        serviceProvider = inviteView.getService(EnvironmentProvider.class);
        accountService = inviteView.getService(AccountService.class);
        context = inviteView.getContext();
        shareApi = serviceProvider.createService(ShareCommunityApi.class);
    }

    void requestInviteCount() {
        addDisposable(RxCollectUtils.collectList(shareApi.getInviteCount())
                .subscribe(new InviteFriendsCallback(this, 1), new ApiErrorConsumer(context) {
                    @Override
                    public void onError(Throwable e) {
                        int logFlag = LogUtil.flag;
                        Log.e("InviteFriendsPresenter", "getInviteCount()... error", e);
                        ((InviteFriendsView) InviteFriendsPresenter.this.getView()).hideLoading();
                    }
                }));
    }

    void requestAccount() {
        // Results are observed on the main thread because the callback updates views.
        Single accountTask = accountService.fetchAccount().observeOn(MainScheduler.mainThread());
        InviteFriendsCallback callback = new InviteFriendsCallback(this, 0);
        InviteFriendsErrorLogger errorLogger = InviteFriendsErrorLogger.INSTANCE;
        ConsumerSingleObserver observer = new ConsumerSingleObserver(callback, errorLogger);
        accountTask.subscribe(observer);
        // The observer is registered as a disposable so detaching the view cancels a pending
        // account fetch.
        addDisposable(observer);
    }
}
