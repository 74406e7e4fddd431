/*
 * View contract for template upload: receives the saved template id or a failure, and supplies a
 * host Context.
 */
package template.upload;

import android.content.Context;

import mvp.MvpView;

public interface TemplateView extends MvpView {

    void onTemplateSaved(String templateId);

    void onExportFailed();

    Context getHostContext();

}
