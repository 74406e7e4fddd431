/*
 * Loads recently used templates from TemplateService, orders them by use time and maps each to a
 * list item entity for the view. A fetch shows loading first, then reports bindDataSuc with the
 * mapped list or bindDataFail after logging the error. onDataChange maps a list it is given
 * without fetching.
 */
package com.evtedor.app.list.template.center.my.recent;

import com.evtedor.app.contract.template.TemplateService;
import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.facade.mvp.BaseMvpPresenter;
import com.evtedor.app.list.template.center.my.IBaseMyTemplatesView;
import com.evtedor.app.list.template.util.TemplateSortUtils;
import com.evtedor.app.list.template.util.TemplateTransformUtil;
import com.evtedor.app.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RecentTemplatesPresenter extends BaseMvpPresenter<IBaseMyTemplatesView> {
    private static final String TAG = "RecentTemplatesPresenter";

    public void fetchRecentTemplates() {
        // Loading is shown before subscribing, so the view is in that state before any result or
        // error callback reaches it.
        getView().showLoading();
        add(getView().getService(TemplateService.class).getRecentList().subscribe(templateList -> getView().bindDataSuc(transformRecentData(templateList)),
                e -> {
                    Log.e(TAG, "e: ", e);
                    getView().bindDataFail();
                }));
    }

    private List<TemplateItemEntity> transformRecentData(List<Template> templateList) {
        // Use time is the only order applied here; there is no sort setting.
        TemplateSortUtils.Companion.sortByUseTime(templateList);
        List<TemplateItemEntity> itemEntityList = new ArrayList<>();
        for (int i = 0; i < templateList.size(); i++) {
            itemEntityList.add(TemplateTransformUtil.transformTemplateEntity(templateList.get(i)));
        }
        return itemEntityList;
    }

    public void onDataChange(List<Template> recentTemplates) {
        getView().bindDataSuc(transformRecentData(recentTemplates));
    }
}
