/*
 * Drives the document share screen: each request method starts an RxJava call on either the
 * document metadata service or the share network API, and the static callbacks forward each
 * successful result to the attached IShareDocumentView. Both services are fetched from the view in
 * attachView, so attachView must run before any request method; until then the service fields are
 * null. Most success paths go through ShareDocumentResultConsumer, built with this presenter and
 * an integer that selects the callback. Most errors go to shared handler singletons, and every
 * subscription is handed to addDisposable.
 */
package com.evtedor.app.share.docshare;

import android.util.Log;

import androidx.annotation.NonNull;

import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.facade.net.transformer.DataEmpty;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.app.share.api.ShareNetApi;
import com.evtedor.app.share.beans.ShareCommunityStatusParam;
import com.evtedor.app.share.beans.ShareCommunityStatusResponse;
import com.evtedor.app.share.beans.SyncDoc2CommunityParam;
import com.evtedor.app.util.LogUtil;

import document.ShareData;

import mvp.BasePresenter;
import mvp.MvpView;

import app.share.CloseShareErrorHandler;
import app.share.DocShareDataErrorHandler;
import app.share.OpenShareErrorHandler;
import app.share.RefreshShareLinkErrorHandler;
import app.share.SetDocumentPasswordErrorHandler;
import app.share.ShareCommunityStatusErrorHandler;
import app.share.ShareDocumentResultConsumer;

public class ShareDocumentPresenter extends BasePresenter {

    /**
     * Supplies the share-link, password, shared-flag and share-data calls, each keyed by document
     * id; it is set in attachView.
     */
    private DocMetaService docMetaService;
    /**
     * 关于文档分享制作社区文档相关接口
     */
    private ShareNetApi shareApi;

    // 以下回调由 ShareDocumentResultConsumer 转发调用
    public static void onGetShareCommunityStatusSucceed(ShareDocumentPresenter presenter, ShareCommunityStatusResponse response) {
        // Any value other than 1, including 0 from a missing field, counts as not submitted.
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "getShareCommunityStatus()... succeed");
        ((IShareDocumentView) presenter.getView()).onRefreshShareCommunityStatus(response.getHasSubmitted() == 1);
    }

    /**
     * Reached from the lambda in setSharePassword, which supplies the password captured when the
     * request was made.
     */
    public static void onSetSharePasswordSucceed(ShareDocumentPresenter presenter, String password, Boolean result) {
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "setDocumentSharePassword()... succeed");
        ((IShareDocumentView) presenter.getView()).onSetSharePasswordSucceed(password);
    }

    public static void onGetDocShareDataSucceed(ShareDocumentPresenter presenter, ShareData shareData) {
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "getDocShareDataById()... succeed");
        ((IShareDocumentView) presenter.getView()).onGetDocShareDataSucceed(shareData);
    }

    public static void onCloseShareSucceed(ShareDocumentPresenter presenter, ShareData shareData) {
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "closeShare()... succeed");
        ((IShareDocumentView) presenter.getView()).onCloseShareSucceed();
    }

    public static void onGetShareCommunityStatusError(ShareDocumentPresenter presenter, Throwable throwable) {
        int logFlag = LogUtil.flag;
        Log.e("ShareDocumentPresenter", "syncDoc2Community()... error", throwable);
        ((IShareDocumentView) presenter.getView()).onSyncFailed();
    }

    /**
     * The DataEmpty payload is not read; the call completing is what reports success to the view.
     */
    public static void onSyncDoc2CommunitySucceed(ShareDocumentPresenter presenter, DataEmpty dataEmpty) {
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "syncDoc2Community()... succeed");
        ((IShareDocumentView) presenter.getView()).onSyncSuccess();
    }

    public static void onOpenShareSucceed(ShareDocumentPresenter presenter, ShareData shareData) {
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "openShare()... succeed");
        ((IShareDocumentView) presenter.getView()).onOpenShareSucceed(shareData);
    }

    public static void onRefreshShareLinkSucceed(ShareDocumentPresenter presenter, ShareData shareData) {
        int logFlag = LogUtil.flag;
        Log.i("ShareDocumentPresenter", "refreshShareLink()... succeed");
        ((IShareDocumentView) presenter.getView()).onRefreshLinkSucceed(shareData);
    }

    /**
     * 刷新分享链接
     */
    void requestRefreshShareLink(String docId) {
        // Result index 1 routes to the share-link refresh callback.
        addDisposable(docMetaService.refreshDocumentShareLink(docId).subscribe(
                new ShareDocumentResultConsumer(this, 1), RefreshShareLinkErrorHandler.instance));
    }

    /**
     * 密码保护
     *
     * @param docId    文档id
     * @param password 新密码
     */
    void setSharePassword(String docId, String password) {
        // The password goes with the result so the success path can show it.
        addDisposable(docMetaService.setDocumentSharePassword(docId, password).subscribe(
                result -> onSetSharePasswordSucceed(this, password, result), SetDocumentPasswordErrorHandler.instance));
    }

    /**
     * Copies the document to the community through the share API. Unlike the other requests, both
     * the success path and the error path use ShareDocumentResultConsumer, told apart only by the
     * index, 4 or 5, so any renumbering of the consumer's cases must keep these two in step.
     */
    void syncDoc2Community2(String srcDocId) {
        addDisposable(shareApi.syncDoc2Community(new SyncDoc2CommunityParam(srcDocId))
                .compose(new NetDataTransformer<>())
                .subscribe(new ShareDocumentResultConsumer(this, 4), new ShareDocumentResultConsumer(this, 5)));
    }

    @Override
    public void attachView(@NonNull MvpView view) {
        // The cast runs before super.attachView, so a view that is not an IShareDocumentView fails
        // with ClassCastException before anything is attached.
        IShareDocumentView shareView = (IShareDocumentView) view;
        super.attachView(view);
        // Both service lookups go through the view, and every request method relies on the fields
        // set here.
        docMetaService = shareView.getService(DocMetaService.class);
        // The share API is not looked up directly; the environment provider builds it for the
        // ShareNetApi interface.
        shareApi = shareView.getService(EnvironmentProvider.class).createService(ShareNetApi.class);
    }

    /**
     * Asks whether the document was already submitted to the community; the answer reaches the
     * view as a boolean through the status callback.
     */
    void requestShareCommunityStatus(String docId) {
        // Index 3 routes to onGetShareCommunityStatusSucceed.
        addDisposable(shareApi.getShareCommunityStatus(new ShareCommunityStatusParam(docId))
                .compose(new NetDataTransformer<>())
                .subscribe(new ShareDocumentResultConsumer(this, 3), ShareCommunityStatusErrorHandler.instance));
    }

    /**
     * 发起分享
     */
    void requestOpenShare(String docId) {
        // Index 2 routes to onOpenShareSucceed.
        addDisposable(docMetaService.setDocumentShared(docId, true).subscribe(
                new ShareDocumentResultConsumer(this, 2), OpenShareErrorHandler.instance));
    }

    /**
     * Loads the document's current share data; the success path hands the ShareData object to the
     * view unchanged.
     */
    void requestDocShareData(String docId) {
        // Index 0 routes to onGetDocShareDataSucceed.
        addDisposable(docMetaService.getDocumentShareDataById(docId).subscribe(
                new ShareDocumentResultConsumer(this, 0), DocShareDataErrorHandler.instance));
    }

    /**
     * 取消分享
     */
    void requestCloseShare(String docId) {
        // Index 6 routes to onCloseShareSucceed.
        addDisposable(docMetaService.setDocumentShared(docId, false).subscribe(
                new ShareDocumentResultConsumer(this, 6), CloseShareErrorHandler.instance));
    }
}
