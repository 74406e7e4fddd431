/*
 * View contract through which a loading state, a loaded template list, or a load failure is shown.
 */
package com.evtedor.app.list.template.center.my;

import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.facade.mvp.MvpView;

import java.util.List;

public interface IBaseMyTemplatesView extends MvpView {

    void showLoading();

    void bindDataSuc(List<TemplateItemEntity> templateInfos);

    void bindDataFail();
}
