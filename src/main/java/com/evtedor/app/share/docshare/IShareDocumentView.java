/*
 * Callbacks the view receives for each document-sharing result: share data loaded, sharing opened,
 * link refreshed, password set, sharing closed, community status refreshed, and sync success or
 * failure.
 */
package com.evtedor.app.share.docshare;

import document.ShareData;
import com.evtedor.app.facade.mvp.MvpView;

/**
 * 描述：文档分享view接口定义
 */
public interface IShareDocumentView extends MvpView {

    void onGetDocShareDataSucceed(ShareData shareData);

    void onOpenShareSucceed(ShareData shareData);

    void onRefreshLinkSucceed(ShareData shareData);

    void onSetSharePasswordSucceed(String password);

    void onCloseShareSucceed();

    void onRefreshShareCommunityStatus(boolean isHasSubmit);

    void onSyncSuccess();

    void onSyncFailed();
}
