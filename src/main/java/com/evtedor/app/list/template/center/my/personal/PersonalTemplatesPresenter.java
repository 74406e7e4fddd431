/*
 * Loads personal templates from TemplateService, sorts them by the stored template sort setting
 * and maps them to list item entities for the view. fetchPersonalTemplates shows loading,
 * subscribes and routes the result to bindDataSuc or, after logging an error, to bindDataFail.
 * onDataChange runs the same sort-and-map step on a list it is given, without fetching.
 */
package com.evtedor.app.list.template.center.my.personal;

import android.text.TextUtils;

import com.evtedor.app.contract.template.TemplateService;
import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.facade.mvp.BaseMvpPresenter;
import com.evtedor.app.list.template.center.my.IBaseMyTemplatesView;
import com.evtedor.app.list.template.util.TemplateSortUtils;
import com.evtedor.app.list.template.util.TemplateTransformUtil;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import java.util.ArrayList;
import java.util.List;

public class PersonalTemplatesPresenter extends BaseMvpPresenter<IBaseMyTemplatesView> {
    private static final String TAG = "PersonalTemplatesPresenter";

    private AppSettingsManager appSettingsManager = new AppSettingsManager();

    public void fetchPersonalTemplates() {
        getView().showLoading();
        // The subscription is handed to add, and both callbacks go back through getView().
        add(getView().getService(TemplateService.class).getPersonalList().subscribe(templateList -> getView().bindDataSuc(transformPersonalData(templateList)),
                e -> {
                    Log.e(TAG, "e: ", e);
                    getView().bindDataFail();
                }));
    }

    private List<TemplateItemEntity> transformPersonalData(List<Template> templateList) {
        // The setting key is templateSort with createTime as its default; any stored value other
        // than exactly createTime, including an unknown one, sorts by title.
        String sortType = appSettingsManager.get("templateSort", "createTime");
        if (TextUtils.equals(sortType, "createTime")){
            TemplateSortUtils.Companion.sortByCreateTime(templateList);
        }else {
            TemplateSortUtils.Companion.sortByTitle(templateList);
        }
        // Each Template becomes one entity in the sorted order, so the count is kept, and an empty
        // input yields an empty list and the fragment's onboarding hint.
        List<TemplateItemEntity> itemEntityList = new ArrayList<>();
        for (int i = 0; i < templateList.size(); i++) {
            itemEntityList.add(TemplateTransformUtil.transformTemplateEntity(templateList.get(i)));
        }
        return itemEntityList;
    }

    public void onDataChange(List<Template> personalTemplates) {
        getView().bindDataSuc(transformPersonalData(personalTemplates));
    }
}
