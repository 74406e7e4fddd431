/*
 * Contract the presenter uses to drive the recommended-template screen: show loading, show fetched
 * sections and items, or report a failed fetch.
 */
package com.evtedor.app.list.template.center.recommend;

import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.facade.mvp.MvpView;
import com.evtedor.app.list.template.bean.CateGoryItemEntity;

import java.util.List;

/**
 * @description: 推荐模板展示
 */

public interface IRecommendTemplatesView extends MvpView {
    void refreshUi(List<CateGoryItemEntity> groupList, List<TemplateItemEntity> datas);

    void onFetchErr();

    void showLoading();
}
