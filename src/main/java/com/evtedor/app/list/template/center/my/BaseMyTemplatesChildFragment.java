/*
 * Shared base for the child lists of the "my templates" area: it lays templates out in a
 * two-column grid, handles their clicks, and owns a tip layout for loading and refresh.
 * onViewCreated wires the views through bindView and then registers with the template service for
 * personal-data changes; onDestroyView unregisters. A single click reports analytics and routes to
 * the template preview. A long click on an eligible template opens an operation fragment.
 * Subclasses supply fetchData, bindDataSuc, bindDataFail and the personal-data callback, and they
 * read folder context from an activity-scoped view model.
 */
package com.evtedor.app.list.template.center.my;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.template.TemplateService;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.facade.mvp.BaseMvpFragment;
import com.evtedor.app.facade.mvp.MvpPresenter;
import com.evtedor.app.list.R;
import com.evtedor.app.list.template.GridSpacingItemDecoration;
import com.evtedor.app.list.template.SimpleSelectTemplateAdapter;
import com.evtedor.app.list.template.TemplatesAdapter;
import com.evtedor.app.list.template.WrappedTemplateGridLayoutManager;
import com.evtedor.app.list.template.center.AllTemplatesViewModel;
import com.evtedor.app.list.template.center.operation.TemplateOperationFragment;
import com.evtedor.app.list.template.util.AnalyticUtils;
import com.evtedor.app.list.template.widget.TemplateTipLayout;

public abstract class BaseMyTemplatesChildFragment extends BaseMvpFragment<IBaseMyTemplatesView, MvpPresenter<IBaseMyTemplatesView>> implements
        IBaseMyTemplatesView, TemplateService.PersonalDataChangedListener {

    private static final String TAG = "BaseMyTemplatesChildFragment";

    protected TemplatesAdapter mTemplatesAdapter;

    protected TemplateTipLayout mTemplateTipsLayout;

    protected RecyclerView mRvTemplateGroups;

    protected AllTemplatesViewModel mAllTemplatesViewModel;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view);
        // Registration comes after bindView so callbacks from the template service find the
        // adapter and tip layout already set.
        getService(TemplateService.class).registerPersonalDataChangedListener(this);
    }

    protected void bindView(View containerView) {
        // With the activity as owner, every fragment in the same activity that asks for this view
        // model gets one shared instance, which carries the current folder id and level.
        mAllTemplatesViewModel =
                new ViewModelProvider(getActivity()).get(
                        AllTemplatesViewModel.class);
        mRvTemplateGroups = containerView.findViewById(R.id.my_templates);
        // Two columns per row; the spacing decoration takes its gap from a dimension resource.
        final WrappedTemplateGridLayoutManager layoutManager = new WrappedTemplateGridLayoutManager(getContext(), 2);
        mRvTemplateGroups.setLayoutManager(layoutManager);
        mRvTemplateGroups.addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.ListGridTemplateCenterPadding)));

        // Built with type 1 and titles hidden, plus a flag from the skin service telling whether
        // the activity uses the default app theme.
        mTemplatesAdapter = new TemplatesAdapter(new TemplatesAdapter.Builder()
                .setType(1)
                .setDefaultAppTheme(getService(AppSkinService.class).isDefaultAppTheme(getActivity()))
                .showTitle(false)
        );
        mRvTemplateGroups.setAdapter(mTemplatesAdapter);
        mTemplatesAdapter.setItemClickListener(new SimpleSelectTemplateAdapter() {
            @Override
            public void onTemplateSingleClick(TemplateItemEntity templateItemEntity) {
                // After the base handler, two analytics events are reported, then the preview
                // screen is opened with the template uuid, the current folder id and level, the
                // category id and name, and request code 256.
                super.onTemplateSingleClick(templateItemEntity);
                AnalyticService analyticService = getService(AnalyticService.class);
                AnalyticUtils.INSTANCE.reportClickTemplate(analyticService, "template_center", templateItemEntity, null);

                AnalyticUtils.INSTANCE.reportClickFileOpen(analyticService, templateItemEntity.getUuid(), mAllTemplatesViewModel.getFolderLevel());

                getService(RouteService.class)
                        .build("/list/template/preview/activity")
                        .withString("KEY_TEMPLATE_ID", templateItemEntity
                                .getUuid())
                        .withString("folder_id", mAllTemplatesViewModel.getFolderId())
                        .withInt("folder_level", mAllTemplatesViewModel.getFolderLevel())
                        .withRequestCode(256)
                        .withString("status", "template_center")
                        .withString("key_category_id", templateItemEntity.getTemplateCategoryId())
                        .withString("key_template_category", AnalyticUtils.INSTANCE.getTemplateCategory(templateItemEntity))
                        .navigation();
            }

            @Override
            public void onTemplateLongClick(TemplateItemEntity templateItemEntity) {
                super.onTemplateLongClick(templateItemEntity);
                // Only templates whose source equals 3 open the operation fragment; long clicks on
                // any other template do nothing beyond the base handler.
                if (templateItemEntity.getSource() == 3L){
                    TemplateOperationFragment operationFragment = TemplateOperationFragment.instance(
                            templateItemEntity.getName(), templateItemEntity.getUuid());
                    // The fragment is added with no container view, tagged by its class name, and
                    // committed synchronously; allowing state loss keeps the commit from throwing
                    // after state was saved.
                    getChildFragmentManager().beginTransaction().add(operationFragment,
                            operationFragment.getClass().getName()).commitNowAllowingStateLoss();
                }
            }
        });
        mTemplateTipsLayout = containerView.findViewById(R.id.template_tip_view);
        // The tip layout's refresh action simply reruns the subclass's load.
        mTemplateTipsLayout.setOnRefreshListener(this::fetchData);
    }

    /**
     * Subclasses load their list here, and the tip layout also calls it on refresh.
     */
    protected abstract void fetchData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so the service stops calling back once the
        // view is gone and a recreated view registers again.
        getService(TemplateService.class).unregisterPersonalDataChangedListener(this);
    }

    @Override
    public void showLoading() {
        // Valid only after bindView has assigned the tip layout.
        mTemplateTipsLayout.showLoading();
    }
}
