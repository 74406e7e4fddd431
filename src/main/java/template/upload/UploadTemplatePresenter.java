/*
 * Creates a template from a document for a TemplateView. createTemplate calls TemplateService,
 * switches results to the Android main thread and hands them to two TemplateCreateCallback
 * instances. Those call onTemplateCreated or onTemplateCreateError, which forward to the view's
 * onTemplateSaved or onExportFailed.
 */
package template.upload;

import android.util.Log;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.evtedor.app.contract.AccountService;

import mvp.BasePresenter;
import mvp.MvpView;

import com.evtedor.app.contract.template.TemplateService;

public class UploadTemplatePresenter extends BasePresenter {
    /**
     * Set in attachView, so createTemplate must not run before a view is attached.
     */
    private TemplateService service;

    public static void onTemplateCreated(UploadTemplatePresenter self, String id) {
        Log.d("UploadTemplatePresenter", "createTemplate succ");
        ((TemplateView)self.getView()).onTemplateSaved(id);
    }

    public static void onTemplateCreateError(UploadTemplatePresenter self, Throwable err) {
        Log.e("UploadTemplatePresenter", "createTemplate error", err);
        ((TemplateView)self.getView()).onExportFailed();
    }

    @Override
    public void attachView(@NonNull MvpView view) {
        // Any view that is not a TemplateView fails here with ClassCastException.
        TemplateView templateView = (TemplateView) view;
        super.attachView(templateView);
        service = templateView.getService(TemplateService.class);
        templateView.getHostContext();
    }

    public void createTemplate(String documentId, String templateName, AccountService.Account account) {
        addDisposable(service.createTemplate(documentId, templateName, account).toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TemplateCreateCallback(this, 0), new TemplateCreateCallback(this, 1)));
    }

}
