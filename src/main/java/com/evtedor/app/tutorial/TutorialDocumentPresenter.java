/*
 * Drives tutorial loading for the view: loadDocument3 subscribes to a preloaded web view and hands
 * it to the view on the main thread, and a failure shows the error state and reports a reason
 * code. scheduleLoadingTimeout shows loading and hides it again when a timer fires or fails. Each
 * subscription is handed to the base presenter through addDisposable, and TutorialConsumer calls
 * back into the static methods here.
 */
package com.evtedor.app.tutorial;

import android.util.Log;

import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.PreloadEditWebViewService;
import com.evtedor.app.editor.analytic.OpenDocAnalytic;
import com.evtedor.app.util.LogUtil;
import errorhandling.ErrorConsumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TutorialDocumentPresenter extends BasePresenter<TutorialDocumentView> {

    /**
     * Holds the latest web view request, so a repeat call can cancel one that is still pending.
     */
    private Disposable disposable;
    private OpenDocAnalytic openDocAnalytic;

    public TutorialDocumentPresenter(OpenDocAnalytic openDocAnalytic) {
        this.openDocAnalytic= openDocAnalytic;
    }

    public void loadDocument3() {
        // Disposing an unfinished earlier request keeps only one web view delivery live.
        if ((this.disposable != null) && (!this.disposable.isDisposed())) {
            this.disposable.dispose();
        }

        // getView() must return an attached view, since the service lookup goes through it.
        this.disposable = getView().getService(PreloadEditWebViewService.class)
                .getReadyWebView().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TutorialConsumer(this, 0 /*onWebViewReady*/), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("editor->EditDocumentPresenter",
                                "loadDocument()... error", e);
                        getView().showError();
                        String errCode = getLoadDocumentReason(e);
                        openDocAnalytic.reportOpenDocFinish(System.currentTimeMillis(),
                                errCode,
                                "failed");
                    }
                });
        addDisposable(this.disposable);
    }

    /**
     * A TimeoutException gives "client-2005-loadWebErr" and anything else gives
     * "client-2004-getDataErr"; both are also reported as exceptions.
     */
    private String getLoadDocumentReason(Throwable e) {
        String errCode;
        if (e instanceof TimeoutException) {
            errCode = "client-2005-loadWebErr";
            LogUtil.reportException("getLoadDocumentReason()... load webview timeout", e,
                    "");
        } else {
            errCode = "client-2004-getDataErr";
            LogUtil.reportException("getLoadDocumentReason()... loadDocument unknown error", e,
                    "");
        }
        return errCode;
    }

    /**
     * The timeout is in milliseconds. Earlier timers are not cancelled, so calls with 5000 and
     * then 1000 close the page at about 1 s and again at 5 s.
     */
    public void scheduleLoadingTimeout(long timeout) {
        getView().showLoading();
        this.addDisposable(Observable.timer(timeout, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TutorialConsumer(this, 1 /*onDelayElapsed*/),
                        new TutorialConsumer(this, 2 /*onDelayError*/), Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()));

    }

    public static void onDelayElapsed(TutorialDocumentPresenter presenter, Long aLong) {
        presenter.getView().closePage();
    }

    /**
     * A timer failure also hides the loading, so the loading layout does not stay up.
     */
    public static void onDelayError(TutorialDocumentPresenter presenter, Throwable throwable) {
        presenter.getView().closePage();
    }

    /**
     * Reached through TutorialConsumer code 0 once the preloaded web view is ready.
     */
    public static void onWebViewReady(TutorialDocumentPresenter presenter, BaseWebView baseWebView) {
        presenter.getView().attachWebView(baseWebView);
    }
}
