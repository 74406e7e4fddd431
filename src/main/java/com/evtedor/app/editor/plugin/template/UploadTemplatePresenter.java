/*
 * Presenter that creates a template from a document through TemplateService and reports the result
 * to its IUploadTemplateView. attachView caches the service and the context from the view, so
 * startSave depends on attachView having run first.
 */
package com.evtedor.app.editor.plugin.template;

import android.content.Context;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.template.TemplateService;
import com.evtedor.app.facade.mvp.BaseMvpPresenter;
import com.evtedor.app.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 上传模板
 
 *
 */
public class UploadTemplatePresenter extends BaseMvpPresenter<IUploadTemplateView> {

    private static final String TAG = "UploadTemplatePresenter";
    private static final String TEMPLATE = "template";

    private TemplateService mTemplateService;
    private Context mContext;

    @Override
    public void attachView(IUploadTemplateView view) {
        super.attachView(view);
        mTemplateService = view.getService(TemplateService.class);
        mContext = view.context();
    }

    /**
     * 保存输入的名字
     *
     * @param name 名字
     */
    public void startSave(String docId, String name, AccountService.Account account) {
        // The create call is turned into a Flowable and delivered on the Android main thread so
        // the view callbacks can update UI, and its subscription is handed to add from the base
        // presenter. On success the new template id goes to the view; any error is logged and
        // reported as a failure.
        add(mTemplateService.createTemplate(docId, name, account).toFlowable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(templateId -> {
                    Log.d(TAG, "createTemplate succ");
                    getView().onUploadTemplateSuccess(templateId);
                }, error -> {
                    Log.e(TAG, "createTemplate error", error);
                    getView().onUploadTemplateFailed();
                }));
    }

}
