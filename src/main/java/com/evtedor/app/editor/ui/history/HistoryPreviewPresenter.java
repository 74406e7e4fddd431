/*
 * Runs the network and web-view work for the history preview and reports back through
 * HistoryPreviewView. Each subscription passes a HistoryResultConsumer whose index picks one of
 * the static handlers below for the result. Most errors go to an inline ErrorConsumer, and every
 * subscription is registered with addDisposable. The flow is loadDocument2 for the web view, then
 * loadVersionDetail for the snapshot, then copyVersion or recoverVersion on user action.
 * showLoadingDelayed serves the page's loading requests.
 */
package com.evtedor.app.editor.ui.history;

import android.util.Log;

import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.WebViewProvider;
import com.evtedor.app.editor.analytic.OpenDocAnalytic;
import com.evtedor.app.editor.bean.HistoryCopyRequest;
import com.evtedor.app.editor.bean.HistoryRecoveryRequest;
import com.evtedor.app.editor.bean.HistoryVersionBean;
import com.evtedor.app.editor.bean.HistoryVersionDetail;
import com.evtedor.app.editor.bean.HistoryVersionDetailRequest;
import com.evtedor.app.editor.bean.HistoryVersionDetailResponse;
import com.evtedor.app.editor.plugin.titlebar.RxCollectUtils;
import com.evtedor.app.util.LogUtil;

import app.network.api.EditorApi;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import errorhandling.ErrorConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HistoryPreviewPresenter   extends BasePresenter<HistoryPreviewView> {
    private final OpenDocAnalytic analytic;
    public HistoryPreviewPresenter(final OpenDocAnalytic openDocAnalytic) {
        analytic = openDocAnalytic;
    }

    public void loadVersionDetail(String docId, HistoryVersionBean historyVersionBean){
        // Wraps the version's single snapshot id in a list for the detail request.
        List<Integer> snaps = new ArrayList<>(Collections.singletonList(historyVersionBean.getSnapshotId()));
        EditorApi editorApi = getView().getService(EnvironmentProvider.class).createService(EditorApi.class);
        addDisposable(RxCollectUtils.collectList(editorApi.getHistoryVersionDetail(new HistoryVersionDetailRequest(docId, snaps)))
            .subscribe(new HistoryResultConsumer(this, 2), new ErrorConsumer() {
            @Override
            public void onError(final Throwable throwable) {
                getView().showRestoreDialog();
            }
        }));

    }

    /**
     * 历史文档快照resp
     */
    public static void onVersionDetailResponse(final HistoryPreviewPresenter presenter, HistoryVersionDetailResponse response ) {
       // A null response, a null snapshot list and an empty list all count as failure. Otherwise
       // only the first snapshot is shown.
       if (response==null || response.getSnapshots()==null || response.getSnapshots().isEmpty()){
           presenter.getView().showRestoreDialog();
       }else{
           presenter.getView().showVersionDetail( response.getSnapshots().get(0));
       }

    }

    /**
     * 历史文档加载webview
     */
    private Disposable loadDisposable;

    public void loadDocument2() {
        // Disposes a still-running earlier request, so a repeated call cannot deliver a second web
        // view to bindWebView.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
         addDisposable( loadDisposable = getView().getService(WebViewProvider.class).getWebViewProvider()
             .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HistoryResultConsumer(this, 0), new ErrorConsumer() {
            @Override
            public void onError(final Throwable t) {
                Log.e("editor->EditDocumentPresenter", "loadDocument()... error", t);
                getView().closeView();
                // The reason string is sent to analytics together with the "failed" result.
                String reason = getLoadDocumentReason(t);
                analytic.reportOpenDocFinish(System.currentTimeMillis(), reason,
                    "failed");
            }
        }));
    }

    /**
     * 历史文档加载webview
     */
    public static void onWebViewAttached(final HistoryPreviewPresenter presenter, BaseWebView webView) {
        presenter.getView().bindWebView( webView);
    }

    private String getLoadDocumentReason(Throwable t) {
        String reason = "";
        // A TimeoutException maps to "client-2005-loadWebErr"; any other error maps to
        // "client-2004-getDataErr". Both cases are reported as exceptions.
        if (t instanceof TimeoutException) {
            reason = "client-2005-loadWebErr";
            LogUtil.reportException("getLoadDocumentReason()... load webview timeout", t, "");
        } else {
            reason = "client-2004-getDataErr";
            LogUtil.reportException("getLoadDocumentReason()... loadDocument unknown error", t,
                "");
        }
        return reason;
    }


    /**
     * 恢复历史版本文档
     */
    public void recoverVersion(String docId, HistoryVersionBean historyVersionBean){
        EditorApi editorApi = getView().getService(EnvironmentProvider.class).createService(EditorApi.class);
        HistoryRecoveryRequest historyRecoveryRequest = new HistoryRecoveryRequest(docId,historyVersionBean.getSnapshotId());
        // Index 5 falls through to the default branch of HistoryResultConsumer, which calls
        // onRecoveryResult.
        addDisposable(RxCollectUtils.collectList(editorApi.recoverHistory(historyRecoveryRequest)).subscribe(new HistoryResultConsumer(this, 5), new ErrorConsumer() {
            @Override
            public void onError(final Throwable throwable) {
                getView().showRestoreDialog();
            }
        }));
    }

    /**
     * 恢复历史版本文档结果
     */
    public static void onRecoveryResult(final HistoryPreviewPresenter presenter, ResponseBaseData response ) {
       // Any non-null response counts as success; none of its fields are checked.
       if (response!=null ){
           presenter.getView().showRestoreSuccess();
       }else{
           presenter.getView().onPageReady();
       }

    }

    /**
     * 复制历史版本为新文档
     */
    public void copyVersion(String docName,HistoryVersionDetail historyVersion){

        // Nothing happens when the snapshot detail has not arrived or its definition is empty. No
        // toast or error is shown in that case.
        if (historyVersion!=null&& !historyVersion.getDefinition().isEmpty()){
            // The new title is the current name plus "-副本". For example, "无标题" becomes "无标题-副本".
            HistoryCopyRequest request = new HistoryCopyRequest(docName+ "-副本", historyVersion.getDefinition(), 0,1);
            EditorApi editorApi = getView().getService(EnvironmentProvider.class).createService(EditorApi.class);
            addDisposable(RxCollectUtils.collectList(editorApi.importDoc(request)).subscribe(new HistoryResultConsumer(this, 1), new ErrorConsumer() {
                @Override
                public void onError(final Throwable throwable) {
                    getView().hideLoading();
                }
            }));

        }
    }
    /**
     * 复制结果
     */
    public static void onCopyResult(final HistoryPreviewPresenter presenter, ResponseBaseData response ) {
       // A non-null response counts as success and leads to the main screen through
       // hideVersionMenu. A null response shows the creation-failed toast.
       if (response!=null ){

            presenter.getView().hideVersionMenu();

       }else{
           presenter.getView().hideLoading();
       }

    }

    public static void onLoadingFinished(final HistoryPreviewPresenter presenter, Long o) {
        presenter.getView().closePage();
    }

    /**
     * A timer failure also hides the overlay, so the overlay cannot stay visible forever.
     */
    public static void onLoadingError(final HistoryPreviewPresenter presenter, Throwable o) {
        presenter.getView().closePage();
    }

    /**
     * 显示loading，到时后自动关闭
     *
     */
    public void showLoadingDelayed(final long delayed) {
        // Shows the overlay at once and hides it when the timer fires. For example, 1500 hides it
        // about 1.5 s later through index 3, and an error hides it through index 4. Each call
        // starts its own timer, so the earliest timer to fire hides the overlay.
        getView().showLoading();
        addDisposable(io.reactivex.Observable.timer(delayed, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HistoryResultConsumer(this, 3),
            new HistoryResultConsumer(this, 4), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
    }
}
