/*
 * Callbacks a presenter drives to display templates, a loading state or an error.
 */
package app.template;

import com.evtedor.app.contract.template.bean.TemplateItemEntity;

import java.util.List;

import mvp.MvpView;

public interface TemplateView extends MvpView {

    void showTemplates(List<TemplateItemEntity> items);

    void showLoading();

    void showError();
}
