/*
 * Loads recommended templates from TemplateService and turns the result into two lists for the
 * view. The first is a flat adapter list of section title rows, each followed by that section's
 * templates. The second holds section descriptors that record where each title row sits and how
 * many rows the section spans, which the fragment uses to map scroll positions to tabs. The
 * subscription is passed to add for the base presenter to hold; errors are logged and reported
 * through onFetchErr.
 */
package com.evtedor.app.list.template.center.recommend;

import com.evtedor.app.contract.template.TemplateService;
import com.evtedor.app.contract.template.bean.CateGory;
import com.evtedor.app.contract.template.bean.Template;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.contract.template.bean.TemplatecateGory;
import com.evtedor.app.facade.mvp.BaseMvpPresenter;
import com.evtedor.app.list.template.bean.CateGoryItemEntity;
import com.evtedor.app.list.template.util.TemplateTransformUtil;
import com.evtedor.app.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: RecommendTemplatePresenter
 */

public class RecommendTemplatesPresenter extends BaseMvpPresenter<IRecommendTemplatesView> {

    private static final String TAG = "RecommendTemplateViewPr";

    /**
     * fetch 推荐模板数据
     */
    public void fetchRecommendTemplates() {
        // The loading state is shown before subscribing; the view is also used to reach
        // TemplateService.
        getView().showLoading();
        add(getView().getService(TemplateService.class).getRecommendTemplatesList()
                .subscribe(recommendResult -> {
                    // Sections follow the natural ordering of the category list, which is sorted
                    // in place.
                    Collections.sort(recommendResult.getCategoryList());
                    List<TemplateItemEntity> adapterLists = new ArrayList<>();
                    List<CateGoryItemEntity> cateGoryItemEntities = new ArrayList<>();

                    // Recommended items are indexed by category id; if the same id appears twice,
                    // the later entry wins.
                    Map<Integer, ArrayList<Template>> recommend = new HashMap<>();
                    for (TemplatecateGory item : recommendResult.getRecommend()) {
                        recommend.put((int) item.getCategoryId(), item.getItems());
                    }

                    int start = 0;
                    for (CateGory cateGory : recommendResult.getCategoryList()) {
                        // Only categories flagged for the center are used, and those without
                        // templates are dropped below, so no section is ever empty.
                        if (cateGory.isShowCenter()) {
                            List<TemplateItemEntity> currentGroupList = new java.util.ArrayList<>();
                            ArrayList<Template> list = recommend.get(cateGory.getId());
                            if (list != null) {
                                for (Template template : list) {
                                    currentGroupList.add(
                                            TemplateTransformUtil
                                                    .transformTemplateEntity(template));
                                }
                            }
                            if (currentGroupList.size() > 0) {
                                // Sorted by descending priority; Collections.sort is stable, so
                                // equal priorities keep their received order.
                                Collections.sort(currentGroupList,
                                        (templateItemEntity, t1) -> {
                                            if (templateItemEntity.getPriority() > t1
                                                    .getPriority()) {
                                                return -1;
                                            } else if (templateItemEntity.getPriority() < t1
                                                    .getPriority()) {
                                                return 1;
                                            } else {
                                                return 0;
                                            }
                                        });
                                CateGoryItemEntity data = new CateGoryItemEntity();
                                data.setName(cateGory.getName());
                                data.setTitlePosition(start);
                                // The extra row is the title. Example: category A with 3 templates
                                // and B with 2 gives A a title at 0 and size 4, and B a title at 4
                                // and size 3, for 7 rows in all.
                                int size = currentGroupList.size() + 1;
                                data.setSize(size);
                                data.setId(String.valueOf(cateGory.getId()));
                                cateGoryItemEntities.add(data);
                                // Each title row is built with the name-only TemplateItemEntity
                                // constructor and placed just before its templates.
                                adapterLists.add(new TemplateItemEntity(cateGory.getName()));
                                adapterLists.addAll(currentGroupList);
                                start = start + size;
                            }
                        }
                    }
                    // If no category qualifies, both lists are empty and the fragment shows its
                    // empty view.
                    getView().refreshUi(cateGoryItemEntities, adapterLists);
                }, e -> {
                    Log.e(TAG, "err: ", e);
                    getView().onFetchErr();
                }));
    }

}
