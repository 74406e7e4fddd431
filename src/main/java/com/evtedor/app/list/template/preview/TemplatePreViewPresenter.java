/*
 * Drives the preview screen's two flows through TemplateService and hands the results back to the
 * view, on the main thread wherever observeOn is applied. Loading zips the template fetch with the
 * web view provider, so the view receives the web view first and the template only when both have
 * arrived. Creating a new document ends in onCreateSucceeded, while filling an existing document
 * ends in closeDocument; a failure on either route reaches onCreateFailed. The static callbacks
 * are the targets that PresenterConsumer dispatches to.
 */
package com.evtedor.app.list.template.preview;

import android.util.Log;

import com.evtedor.app.contract.template.bean.SetDocByTemplateResponse;
import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.WebViewProvider;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import com.evtedor.app.contract.template.TemplateService;

public class TemplatePreViewPresenter extends BasePresenter<TemplatePreViewView> {

    /**
     * Holds only the latest load subscription; a repeated loadTemplate call disposes the previous
     * one first.
     */
    private Disposable disposable;

    /**
     * Loads the template and waits for the web view before showing it.
     */
    public void loadTemplate(String templateId) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Kind 6 has no branch in PresenterConsumer, so this side effect does nothing.
        Single<TemplatePreviewResponse> templateSingle = getView().getService(TemplateService.class)
                .fetchTemplatePreview(templateId)
                .doOnSuccess(new PresenterConsumer(this, 6));

        // observeOn comes before the kind 5 side effect, so bindWebView runs on the main thread,
        // where views may be touched.
        Single<Boolean> isWebViewReady = getView().getService(WebViewProvider.class)
                .getWebViewProvider()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new PresenterConsumer(this, 5))
                .map(WebViewReadyFunction.INSTANCE);

        // zip waits for both sources. An error from either one goes to kind 1, which makes the
        // view show the load failure.
        disposable = Single.zip(templateSingle, isWebViewReady, ResponseGate.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterConsumer(this, 0),
                        new PresenterConsumer(this, 1));
        addDisposable(disposable);
    }

    public static void attachWebView(TemplatePreViewPresenter templatePreViewPresenter,
                                     BaseWebView baseWebView) {
        templatePreViewPresenter.getView().bindWebView(baseWebView);
    }

    public static void onTemplateLoadError(TemplatePreViewPresenter presenter,
                                           Throwable throwable) {
        presenter.getView().onTemplateLoaded(null);
    }

    /**
     * On success, kind 3 passes the new id to onDocCreated; on error, kind 4 reports the failure.
     */
    public void createDocFromTemplate(String templateId, String name, String src) {
        addDisposable(getView().getService(TemplateService.class)
                .createDocByTemplate(templateId, name, src)
                .subscribe(new PresenterConsumer(this, 3),
                        new PresenterConsumer(this, 4)));
    }

    public static void onCreateByTemplateError(TemplatePreViewPresenter presenter,
                                               Throwable throwable) {
        Log.e("TemplatePreViewPresenter", "create doc err", throwable);
        presenter.getView().onCreateFailed();
    }

    public static void onDocCreated(TemplatePreViewPresenter templatePreViewPresenter,
                                    String docid) {
        Log.d("TemplatePreViewPresenter", "create doc suc:" + docid);
        templatePreViewPresenter.getView().onCreateSucceeded(docid);
    }

    public static void onCreateByIdError(TemplatePreViewPresenter presenter, Throwable throwable) {
        Log.e("TemplatePreViewPresenter", "create doc err", throwable);
        presenter.getView().onCreateFailed();
    }

    /**
     * Fills the existing docId with the template. Success leads to closing that document; an error
     * goes to kind 2, which reports the failure.
     */
    public void createDocFromTemplateWithContent(String templateId, String docId, String name, String src) {
        getView().getService(TemplateService.class)
                .setDocByTemplate(templateId, docId, name, src)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDocCreatedWithResponse(this, docId, response),
                        new PresenterConsumer(this, 2));
    }

    /**
     * The response is not read; only docId is passed on.
     */
    public static void onDocCreatedWithResponse(TemplatePreViewPresenter presenter, String docId,
                                                SetDocByTemplateResponse response) {
        Log.d("TemplatePreViewPresenter", "create doc suc:" + docId);
        presenter.getView().closeDocument(docId);
    }

    public static void onTemplateResponse(TemplatePreViewPresenter templatePreViewPresenter, TemplatePreviewResponse templatePreviewResponse) {
        templatePreViewPresenter.getView().onTemplateLoaded(templatePreviewResponse);
    }
}
