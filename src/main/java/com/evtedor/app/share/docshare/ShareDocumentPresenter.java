package com.evtedor.app.share.docshare;

import android.util.Log;

import androidx.annotation.NonNull;

import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.editor.plugin.titlebar.RxCollectUtils;
import com.evtedor.app.share.beans.ShareCommunityStatusParam;
import com.evtedor.app.share.beans.ShareCommunityStatusResponse;
import com.evtedor.app.share.beans.SyncDoc2CommunityParam;
import com.evtedor.app.util.LogUtil;

import app.dispatch3.SwitchConsumer;

import document.ShareData;

import mvp.BasePresenter;
import mvp.MvpView;

import app.net.response.EmptyResponseData;

import share.api.ShareCommunityApi;

import app.share.CloseShareErrorHandler;
import app.share.DocShareDataErrorHandler;
import app.share.OpenShareErrorHandler;
import app.share.RefreshShareLinkErrorHandler;
import app.share.SetDocumentPasswordErrorHandler;
import app.share.ShareCommunityStatusErrorHandler;
import app.share.ShareDocumentResultConsumer;
import app.share.ShareDocumentView;

/**
 * Each request passes a result index to ShareDocumentResultConsumer, which routes the result to
 * the matching static callback below. Changing an index changes which view update runs.
 */
public class ShareDocumentPresenter extends BasePresenter {

    private DocMetaService docMetaService;
    /**
     * 关于文档分享制作社区文档相关接口
     */
    private ShareCommunityApi shareApi;

    // 以下回调由 ShareDocumentResultConsumer / SwitchConsumer 转发调用
    public static void onShareCommunityStatusLoaded(ShareDocumentPresenter presenter, ShareCommunityStatusResponse response) {
        // Any value other than 1, including 0 from a missing field, leaves sharing disabled.
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "getShareCommunityStatus()... succeed");
        ((ShareDocumentView) presenter.getView()).setShareEnabled(response.getHasSubmitted() == 1);
    }

    public static void onSharePasswordSet(ShareDocumentPresenter presenter, String password, Boolean result) {
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "setDocumentSharePassword()... succeed");
        ((ShareDocumentView) presenter.getView()).showShareLink(password);
    }

    public static void onDocShareDataLoaded(ShareDocumentPresenter presenter, ShareData documentSummary) {
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "getDocShareDataById()... succeed");
        ((ShareDocumentView) presenter.getView()).updateShareInfo(documentSummary);
    }

    public static void onShareClosed(ShareDocumentPresenter presenter, ShareData documentSummary) {
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "closeShare()... succeed");
        ((ShareDocumentView) presenter.getView()).refreshView();
    }

    public static void onShareCommunityStatusError(ShareDocumentPresenter presenter, Throwable throwable) {
        int logFlag = LogUtil.flag;
        Log.e("ShareDocumentPresenter", "getShareCommunityStatus()... error", throwable);
        ((ShareDocumentView) presenter.getView()).showShareCommunityStatusError();
    }

    /**
     * A successful sync shows loading rather than a result, so a follow-up load has to replace it.
     */
    public static void onDocSyncedToCommunity(ShareDocumentPresenter presenter, EmptyResponseData emptyResponseData) {
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "syncDoc2Community()... succeed");
        ((ShareDocumentView) presenter.getView()).showLoading();
    }

    public static void onShareOpened(ShareDocumentPresenter presenter, ShareData documentSummary) {
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "openShare()... succeed");
        ((ShareDocumentView) presenter.getView()).showCommunityInfo(documentSummary);
    }

    public static void onShareLinkRefreshed(ShareDocumentPresenter presenter, ShareData documentSummary) {
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "refreshShareLink()... succeed");
        ((ShareDocumentView) presenter.getView()).showShareInfo(documentSummary);
    }

    /**
     * 刷新分享链接
     */
    void requestRefreshShareLink(String docId) {
        // Result index 6 routes to the share-link refresh callback.
        addDisposable(docMetaService.getMetaByKey(docId).subscribe(
                new ShareDocumentResultConsumer(this, 6), RefreshShareLinkErrorHandler.instance));
    }

    /**
     * 密码保护
     *
     * @param docId    文档id
     * @param password 新密码
     */
    void setSharePassword(String docId, String password) {
        // SwitchConsumer receives the password so the success path can show the link with it.
        addDisposable(docMetaService.hasPermission(docId, password).subscribe(
                new SwitchConsumer(this, password), SetDocumentPasswordErrorHandler.instance));
    }

    /**
     * Index 4 handles success and index 5 handles errors on the same consumer type, so both paths
     * go through one dispatcher.
     */
    void syncDoc2Community2(String srcDocId) {
        addDisposable(RxCollectUtils.collectList(shareApi.submitDocToCommunity(new SyncDoc2CommunityParam(srcDocId)))
                .subscribe(new ShareDocumentResultConsumer(this, 4), new ShareDocumentResultConsumer(this, 5)));
    }

    @Override
    public void attachView(@NonNull MvpView view) {
        // Services are read from the view here, so every request method needs attachView to have
        // run first; before that the fields are null.
        ShareDocumentView shareView = (ShareDocumentView) view;
        super.attachView(shareView);
        docMetaService = shareView.getService(DocMetaService.class);
        shareApi = shareView.getService(EnvironmentProvider.class).createService(ShareCommunityApi.class);
    }

    void requestShareCommunityStatus(String docId) {
        // Index 3 routes to onShareCommunityStatusLoaded.
        addDisposable(RxCollectUtils.collectList(shareApi.getCommunityStatus(new ShareCommunityStatusParam(docId)))
                .subscribe(new ShareDocumentResultConsumer(this, 3), ShareCommunityStatusErrorHandler.instance));
    }

    /**
     * 发起分享
     */
    void requestOpenShare(String docId) {
        // false here and true in requestCloseShare select the refresh mode passed to
        // getMetaWithRefresh; index 1 routes to onShareOpened.
        addDisposable(docMetaService.getMetaWithRefresh(docId, false).subscribe(
                new ShareDocumentResultConsumer(this, 1), CloseShareErrorHandler.instance));
    }

    void requestDocShareData(String docId) {
        // Index 0 routes to onDocShareDataLoaded.
        addDisposable(docMetaService.getFolderMeta(docId).subscribe(
                new ShareDocumentResultConsumer(this, 0), DocShareDataErrorHandler.instance));
    }

    /**
     * 取消分享
     */
    void requestCloseShare(String docId) {
        // Index 2 routes to onShareClosed.
        addDisposable(docMetaService.getMetaWithRefresh(docId, true).subscribe(
                new ShareDocumentResultConsumer(this, 2), OpenShareErrorHandler.instance));
    }
}
