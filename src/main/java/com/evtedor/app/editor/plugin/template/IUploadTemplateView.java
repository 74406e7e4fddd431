/*
 * Callback contract through which the template-upload presenter reports a save's outcome and
 * obtains a Context from its view.
 */
package com.evtedor.app.editor.plugin.template;

import android.content.Context;

import com.evtedor.app.facade.mvp.MvpView;

public interface IUploadTemplateView extends MvpView {
    /**
     * 模板上传失败
     */
    void onUploadTemplateFailed();
    /**
     * 模板上传成功
     * @param templateId id
     */
    void onUploadTemplateSuccess(String templateId);

    Context context();
}
