/*
 * Shows recommended templates as one two-column grid split into category sections, with a
 * horizontal tab strip that both follows and drives the grid's scroll position. On view creation
 * it reads the initial category id, wires up the grid, the tabs and the click handlers, and then
 * asks the presenter to fetch. The presenter answers through showLoading, refreshUi or onFetchErr.
 * A tab click smooth-scrolls to that section's title and sets tempScrollIgnore so scroll events
 * don't move the indicator during the animation; the flag is cleared shortly after the scroll
 * stops. The tab handler, the scroll listener and the initial selection in refreshUi all share
 * lastActive and cateGoryItemEntities.
 */
package com.evtedor.app.list.template.center.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.facade.mvp.BaseMvpFragment;
import com.evtedor.app.list.R;
import com.evtedor.app.list.template.GridSpacingItemDecoration;
import com.evtedor.app.list.template.SimpleSelectTemplateAdapter;
import com.evtedor.app.list.template.TemplatesAdapter;
import com.evtedor.app.list.template.WrappedTemplateGridLayoutManager;
import com.evtedor.app.list.template.bean.CateGoryItemEntity;
import com.evtedor.app.list.template.center.AllTemplatesViewModel;
import com.evtedor.app.list.template.util.AnalyticUtils;
import com.evtedor.app.list.template.widget.TemplateTipLayout;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.MainLooper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * @description: 推荐模板展示Fragment
 */

public class RecommendTemplatesFragment extends
        BaseMvpFragment<IRecommendTemplatesView, RecommendTemplatesPresenter> implements IRecommendTemplatesView {

    private static final String TAG = "RecommendTemplateFragment";

    private TemplateTipLayout mTemplateTipsLayout;

    private TemplatesAdapter mRecommendTemplateAdapter;

    /**
     * Category id taken from the arguments; refreshUi reads it once and then sets it to null, so
     * later refreshes do not jump back to it.
     */
    private String mTemplateInitCategoryId;

    private FragmentContainerHelper mFragmentContainerHelper;

    private RecommendTemplatesNavigatorAdapter recommendTemplateNavigatorAdapter;

    /**
     * True while a tab-triggered smooth scroll runs; both the scroll listener and updateIndicator
     * skip indicator updates while it is set.
     */
    private boolean tempScrollIgnore = false;
    /**
     * Index of the currently highlighted tab. updateIndicator compares against it so that
     * handlePageSelected is called only when the section changes.
     */
    private int lastActive = 0;

    private GridLayoutManager gridLayoutManager;

    /**
     * Fragment-owned section list whose title positions and sizes map adapter positions to tab
     * indices; refreshUi refills it in place instead of replacing it.
     */
    private List<CateGoryItemEntity> cateGoryItemEntities = new ArrayList<>();

    /**
     * The same instance returned by createPresenter, kept so that onViewCreated and the retry
     * listener can call it directly.
     */
    private RecommendTemplatesPresenter recommendTemplateViewPresenter;

    /**
     * The id is stored as a string and later compared against String.valueOf of each section id.
     */
    public static RecommendTemplatesFragment newInstance(String initCategoryId) {
        RecommendTemplatesFragment fragment = new RecommendTemplatesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_category_id", initCategoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_recommend_template_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: refreshUi reads the initial category id and uses the adapters and layout
        // manager, so both initData and bindView must finish before the fetch is started.
        initData();
        bindView(view);
        recommendTemplateViewPresenter.fetchRecommendTemplates();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTemplateInitCategoryId = bundle.getString("key_category_id");
        }
    }

    private void bindView(View view) {
        // The ViewModel is scoped to the hosting activity, so the folder id and level sent with a
        // template click come from state shared with that activity.
        AllTemplatesViewModel viewModel = new ViewModelProvider(getActivity()).get(
                AllTemplatesViewModel.class);
        mTemplateTipsLayout = view.findViewById(R.id.template_tip_view);
        MagicIndicator magicIndicator = view.findViewById(R.id.groupIndicator);
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        RecyclerView mRecyclerView = view.findViewById(R.id.templates);
        // Scroller used for tab clicks; SNAP_TO_START places the target section title at the top
        // of the grid.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected void onStop() {
                super.onStop();
                // The flag is cleared 500 ms after the scroll ends rather than at once, so scroll
                // callbacks that arrive around the end of the animation still leave the tab chosen
                // by the click in place.
                MainLooper.postDelayed(() -> tempScrollIgnore = false, 500);
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        gridLayoutManager = new WrappedTemplateGridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(
                new GridSpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen
                                .ListGridTemplateCenterPadding)));
        mRecommendTemplateAdapter = new TemplatesAdapter(
                new TemplatesAdapter.Builder()
                        .showTitle(true)
                        .showTitleLeft(true)
                        .setDefaultAppTheme(
                                getService(AppSkinService.class).isDefaultAppTheme(getActivity()))
                        .setType(1)
                        .showTitleRight(false)
        );
        mRecyclerView.setAdapter(mRecommendTemplateAdapter);

        // On each scroll, the highlighted tab is recomputed from the first fully visible item,
        // unless a tab click is currently scrolling.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!tempScrollIgnore) {
                    updateIndicator();
                }
            }
        });

        CommonNavigator magicIndicatorNavigator = new CommonNavigator(getContext());
        recommendTemplateNavigatorAdapter = new RecommendTemplatesNavigatorAdapter(
                view.getContext());
        magicIndicatorNavigator.setAdapter(recommendTemplateNavigatorAdapter);
        magicIndicator.setNavigator(magicIndicatorNavigator);

        recommendTemplateNavigatorAdapter.setOnPageChangeListener(
                (page) -> {
                    // Set before the scroll starts so that the intermediate positions passed
                    // during the animation do not retarget the indicator.
                    tempScrollIgnore = true;
                    lastActive = page;
                    // 移动到指定位置
                    smoothScroller.setTargetPosition(
                            cateGoryItemEntities.get(page).getTitlePosition());
                    gridLayoutManager.startSmoothScroll(smoothScroller);
                    // Selects the tab immediately instead of waiting for updateIndicator, which
                    // stays suppressed until the scroll has ended.
                    mFragmentContainerHelper.handlePageSelected(page);
                    AnalyticService analyticService = getService(AnalyticService.class);
                    AnalyticUtils.INSTANCE.reportClickTemplateSecondCategory(analyticService,
                            "operation_template",
                            cateGoryItemEntities.get(page).getId() + "");
                }
        );

        // A template tap reports two analytics events and then opens the preview route with the
        // template uuid, the folder id and level from the shared ViewModel, and the template's
        // category.
        mRecommendTemplateAdapter.setItemClickListener(new SimpleSelectTemplateAdapter() {
            @Override
            public void onTemplateSingleClick(TemplateItemEntity entity) {
                super.onTemplateSingleClick(entity);
                AnalyticService analyticService = getService(AnalyticService.class);
                AnalyticUtils.INSTANCE.reportClickTemplate(analyticService, "template_center",
                        entity, null);
                AnalyticUtils.INSTANCE.reportClickFileOpen(analyticService, entity.getUuid(),
                        viewModel.getFolderLevel());
                getService(RouteService.class)
                        .build("/list/template/preview/activity")
                        .withRequestCode(256)
                        .withString("KEY_TEMPLATE_ID", entity.getUuid())
                        .withString("folder_id",
                                viewModel.getFolderId())
                        .withInt("folder_level",
                                viewModel.getFolderLevel())
                        .withString("status",
                                "template_center")
                        .withString("key_category_id",
                                entity.getTemplateCategoryId())
                        .withString("key_template_category",
                                AnalyticUtils.INSTANCE.getTemplateCategory(entity))
                        .navigation();

            }
        });

        // Retry from the tip layout reruns the whole fetch, which shows the loading state again.
        mTemplateTipsLayout.setOnRefreshListener(
                () -> recommendTemplateViewPresenter.fetchRecommendTemplates());
    }

    @Override
    protected RecommendTemplatesPresenter createPresenter() {
        recommendTemplateViewPresenter = new RecommendTemplatesPresenter();
        return recommendTemplateViewPresenter;
    }

    /**
     * An empty group list only shows the empty view, leaving any earlier sections, tabs and items
     * as they were. Otherwise the section list is refilled in place, the tabs are rebuilt and the
     * grid gets the flat item list.
     */
    @Override
    public void refreshUi(List<CateGoryItemEntity> groupList, List<TemplateItemEntity> datas) {
        if (groupList.size() <= 0) {
            mTemplateTipsLayout.showEmptyView();
        } else {
            mTemplateTipsLayout.hide();
            cateGoryItemEntities.clear();
            cateGoryItemEntities.addAll(groupList);
            recommendTemplateNavigatorAdapter.setEntities(groupList);
            mRecommendTemplateAdapter.setTemplates(datas);
        }

        // Picks the section whose id equals the initial id. Example: sections with ids 3 and 7 and
        // an initial id "7" give lastActive = 1, and the grid jumps to the second section's title
        // position.
        if (!TextUtils.isEmpty(mTemplateInitCategoryId)) {
            // 选中指定 index
            for (int i = 0; i < cateGoryItemEntities.size(); i++) {
                CateGoryItemEntity currentGroup = cateGoryItemEntities.get(i);
                if (TextUtils.equals(String.valueOf(currentGroup.getId()),
                        mTemplateInitCategoryId)) {
                    lastActive = i;
                    // Posted to the main looper so that the jump and the tab selection run after
                    // the adapters have taken the new data, not in the same pass.
                    MainLooper.post(() -> {
                        int position = currentGroup.getTitlePosition();
                        gridLayoutManager.scrollToPosition(position);
                        mFragmentContainerHelper.handlePageSelected(lastActive);
                    });
                    break;
                }
            }
            // Cleared even when no section matched, so the initial selection is tried only on the
            // first refreshUi that reaches this point.
            mTemplateInitCategoryId = null;
        }
    }

    @Override
    public void onFetchErr() {
        mTemplateTipsLayout.showError();
    }

    @Override
    public void showLoading() {
        mTemplateTipsLayout.showLoading();
    }

    /**
     * Maps the first completely visible adapter position to a section by walking cumulative
     * section sizes. Example: sizes 4 and 6 give the ranges [0,4) and [4,10), so position 5
     * selects tab 1. When no item is fully visible, the layout manager returns -1, which falls in
     * no range.
     */
    private void updateIndicator() {
        Log.d(TAG, "updateIndicator");

        if (tempScrollIgnore) {
            return;
        }

        // With an empty grid there is no position to map, and lastActive is left unchanged.
        if (mRecommendTemplateAdapter.getItemCount() == 0) {
            return;
        }
        int firstCompletelyVisibleItemPosition = gridLayoutManager
                .findFirstCompletelyVisibleItemPosition();
        int active = 0;
        int start = 0;

        // 未命中任何分组时 active 等于分组数量
        for (; active < cateGoryItemEntities.size(); active++) {
            CateGoryItemEntity cateGoryItemEntity = cateGoryItemEntities.get(active);
            int end = start + cateGoryItemEntity.getSize();
            Log.d(TAG,
                    "firstCompletelyVisibleItemPosition: " + firstCompletelyVisibleItemPosition
                            + " activeStart: " + start + " activeEnd: " + end);
            if (firstCompletelyVisibleItemPosition >= start
                    && firstCompletelyVisibleItemPosition < end) {
                // handlePageSelected runs only on a change, not on every scroll frame inside the
                // same section.
                if (lastActive != active) {
                    mFragmentContainerHelper.handlePageSelected(active);
                }
                break;
            }
            start = end;
        }
        // Also stored when no section matched, so the next match counts as a change and reselects
        // its tab.
        lastActive = active;
        Log.d(TAG, "active: " + active);
    }
}
