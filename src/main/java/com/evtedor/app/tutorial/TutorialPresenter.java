/*
 * Gets a ready web view from the preload service and attaches it to the host view on the main
 * thread; on failure it shows a load error and reports a failed open with a reason code. A
 * separate method shows a loading indicator and hides it after a set delay. Both subscriptions are
 * passed to the base presenter's add, and loadTutorial cancels any earlier request first.
 */
package com.evtedor.app.tutorial;

import com.evtedor.app.contract.webview.PreloadEditWebViewService;
import com.evtedor.app.editor.analytic.OpenDocAnalytic;
import com.evtedor.app.facade.mvp.BaseMvpPresenter;
import com.evtedor.app.facade.rn.consumer.RNErrorConsumer;
import com.evtedor.app.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TutorialPresenter extends BaseMvpPresenter<ITutorialDocumentHostView> {

    private static final String TAG = "editor->EditDocumentPresenter";

    private Disposable mOpenDocDisposable;

    private OpenDocAnalytic mOpenDocAnalytic;

    public TutorialPresenter(OpenDocAnalytic openDocAnalytic) {
        this.mOpenDocAnalytic = openDocAnalytic;
    }

    public void loadTutorial() {
        // Disposing a request still in flight means that calling loadTutorial twice leaves only
        // the latest subscription able to attach a web view.
        if (mOpenDocDisposable != null && !mOpenDocDisposable.isDisposed()) {
            mOpenDocDisposable.dispose();
        }

        mOpenDocDisposable = getView().getService(PreloadEditWebViewService.class)
                .getReadyWebView()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(webView -> {
                    getView().attachWebView(webView);
                }, new RNErrorConsumer() {
                    @Override
                    public void acceptError(final Throwable throwable) {
                        Log.e(TAG, "loadDocument()... error", throwable);
                        getView().showLoadError();
                        // The reason code and the current time go to the open-document analytic
                        // with a "failed" status.
                        String reason1 = getLoadDocumentReason(throwable);

                        mOpenDocAnalytic
                                .reportOpenDocFinish(System.currentTimeMillis(),
                                        reason1, "failed");
                    }
                });
        add(mOpenDocDisposable);
    }


    private String getLoadDocumentReason(Throwable throwable) {
        String reason;
        // A TimeoutException maps to the web view timeout code, and every other error maps to the
        // data error code; both are also logged as exceptions.
        if (throwable instanceof TimeoutException) {
            Log.reportException("getLoadDocumentReason()... load webview timeout", throwable);
            reason = "client-2005-loadWebErr";
        } else {
            Log.reportException("getLoadDocumentReason()... loadDocument unknown error", throwable);
            reason = "client-2004-getDataErr";
        }
        return reason;
    }

    public void showLoadingWithTimeOut(long mills) {
        getView().showLoading();
        add(Observable.timer(mills, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    getView().hideLoading();
                }, throwable -> {
                    // The indicator is hidden on a timer error too, so it is never left showing.
                    getView().hideLoading();
                }));
    }
}
