/*
 * Hosts two tabs, recent and personal templates, and swaps their fragments in one container by
 * hiding and showing them rather than replacing them. onActivityCreated runs bindView, then reads
 * the starting category from arguments, then builds or restores both child fragments and shows the
 * starting one. Tab clicks from the navigator adapter go to switchFragment, which keeps the
 * indicator, the filter icon and mShowingFragment in step. The filter icon opens a sort popup
 * whose choice is stored on the activity-scoped view model.
 */
package com.evtedor.app.list.template.center.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.facade.common.BaseFragment;
import com.evtedor.app.list.R;
import com.evtedor.app.list.template.center.AllTemplatesViewModel;
import com.evtedor.app.list.template.center.my.personal.PersonalTemplatesFragment;
import com.evtedor.app.list.template.center.my.recent.RecentTemplatesFragment;
import com.evtedor.app.list.template.util.AnalyticUtils;
import com.evtedor.app.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyTemplatesFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "MyTemplatesFragment";

    /**
     * These keys into mFragmentCaches double as tab positions from the navigator, so position 0 is
     * recent and 1 is personal.
     */
    private static final int RECENTTEMPLATES_FRAGMENT_INDEX = 0;
    private static final int PERSONALTEMPLATES_FRAGMENT_INDEX = 1;

    /**
     * The value "mine" opens the personal tab first; anything else, null included, opens recent.
     */
    private String mTemplateInitCategoryType;

    private ImageView mTemplatesFilter;

    /**
     * Holds exactly one fragment per tab index, filled once in initFragment.
     */
    private SparseArray<Fragment> mFragmentCaches = new SparseArray<>(2);

    private FragmentContainerHelper mFragmentContainerHelper;

    /**
     * Whichever fragment is currently visible; switchFragment hides it before showing the next.
     */
    private Fragment mShowingFragment;

    private AllTemplatesViewModel mAllTemplatesViewModel;

    public static MyTemplatesFragment newInstance(String templateInitCategoryType) {
        MyTemplatesFragment fragment = new MyTemplatesFragment();
        Bundle args = new Bundle();
        args.putString("key_template_category", templateInitCategoryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_my_template_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindView must run before initFragment, which uses the container helper and the filter
        // icon that bindView creates.
        bindView(getView());
        initData();
        initFragment();
    }

    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            mTemplateInitCategoryType = args.getString("key_template_category");
        }
    }

    private void initFragment() {
        // Looking children up by tag reuses fragments the manager restored after recreation
        // instead of adding duplicates; a new fragment is instantiated only when none is found.
        Fragment recentFragment = getChildFragmentManager().findFragmentByTag(fragmentTag(RECENTTEMPLATES_FRAGMENT_INDEX));
        Fragment personalFragment = getChildFragmentManager().findFragmentByTag(fragmentTag(PERSONALTEMPLATES_FRAGMENT_INDEX));
        mFragmentCaches.put(RECENTTEMPLATES_FRAGMENT_INDEX, recentFragment != null ? recentFragment : RecentTemplatesFragment.instantiate(getContext(), RecentTemplatesFragment.class.getName()));
        mFragmentCaches.put(PERSONALTEMPLATES_FRAGMENT_INDEX, personalFragment != null ? personalFragment : PersonalTemplatesFragment.instantiate(getContext(), PersonalTemplatesFragment.class.getName()));
        if (TextUtils.equals(mTemplateInitCategoryType, "mine")) {
            // Selects the tab without animation; the filter icon is visible only on the personal
            // tab.
            mFragmentContainerHelper.handlePageSelected(1, false);
            mShowingFragment = mFragmentCaches.get(PERSONALTEMPLATES_FRAGMENT_INDEX);
            mTemplatesFilter.setVisibility(View.VISIBLE);
        } else {
            mFragmentContainerHelper.handlePageSelected(0, false);
            mShowingFragment = mFragmentCaches.get(RECENTTEMPLATES_FRAGMENT_INDEX);
            mTemplatesFilter.setVisibility(View.GONE);
        }
        // Only the first shown fragment is added, unless restored; the other is added on its first
        // selection in switchFragment.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mFragmentCaches.size(); i++) {
            Fragment fragment = mFragmentCaches.valueAt(i);
            if (fragment != mShowingFragment && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (mShowingFragment.isAdded()) {
            transaction.show(mShowingFragment);
        } else {
            // The tag is derived back from the cache key, so the personal fragment at key 1 gets
            // "MyTemplatesFragment1", the same tag initFragment looks up after recreation.
            transaction.add(R.id.templates_fragment, mShowingFragment,
                    fragmentTag(mFragmentCaches.keyAt(mFragmentCaches.indexOfValue(mShowingFragment))));
        }
        // Committing synchronously means isAdded reflects this transaction before any later tab
        // switch checks it.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Builds the per-tab tag from TAG and the index, for example 0 gives "MyTemplatesFragment0".
     */
    private static String fragmentTag(int index) {
        return TAG + index;
    }

    private void switchFragment(int currentPosition) {

        if (currentPosition == 0) {
            mTemplatesFilter.setVisibility(View.GONE);
        } else {
            mTemplatesFilter.setVisibility(View.VISIBLE);
        }
        final Fragment toFragment = mFragmentCaches.get(currentPosition);
        // Clicking the tab already shown only reapplies the filter visibility; mShowingFragment is
        // set by initFragment before any tab click can arrive.
        if (mShowingFragment != null && mShowingFragment != toFragment) {
            if (!toFragment.isAdded()) {
                getChildFragmentManager()
                        .beginTransaction()
                        .hide(mShowingFragment)
                        .add(R.id.templates_fragment, toFragment, fragmentTag(currentPosition))
                        .commitNowAllowingStateLoss();
            } else {
                getChildFragmentManager()
                        .beginTransaction()
                        .hide(mShowingFragment)
                        .show(toFragment)
                        .commitNowAllowingStateLoss();
            }

            // The indicator is moved and mShowingFragment updated only after the swap, so the next
            // switch hides the right fragment.
            mFragmentContainerHelper.handlePageSelected(currentPosition);
            mShowingFragment = toFragment;
        }
    }

    private void bindView(View containerView) {
        mAllTemplatesViewModel =
                new ViewModelProvider(getActivity()).get(
                        AllTemplatesViewModel.class);

        // Title order must match the fragment indices: recent at 0, personal at 1.
        final List<String> personalTemplateGroupNames = new ArrayList<>(2);
        personalTemplateGroupNames.add(getString(R.string.MubuNative_List_RecentTemplate));
        personalTemplateGroupNames.add(getString(R.string.MubuNative_List_MyTemplate));
        MagicIndicator groupIndicator = containerView.findViewById(R.id.groupIndicator);
        mFragmentContainerHelper = new FragmentContainerHelper(groupIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        MyTemplatesNavigatorAdapter adapter = new MyTemplatesNavigatorAdapter(personalTemplateGroupNames, containerView.getContext());
        // Each tab click first switches fragments, then reports an analytics event for position 0
        // or 1.
        adapter.setOnPageTabChangeListener(i -> {
                    switchFragment(i);
                    AnalyticService analyticService = getService(AnalyticService.class);

                    if (i ==0){
                        AnalyticUtils.INSTANCE.reportClickTemplateSecondCategory(analyticService, "Rencently_used", "");
                    } else if (i == 1) {
                        AnalyticUtils.INSTANCE.reportClickTemplateSecondCategory(analyticService, "Created_by_me", "");
                    }
                }
        );
        commonNavigator.setAdapter(adapter);
        groupIndicator.setNavigator(commonNavigator);

        mTemplatesFilter = containerView.findViewById(R.id.templates_filter);
        mTemplatesFilter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.templates_filter) {
            // Popup index 0 maps to "createTime" and any other index to "title"; the choice goes
            // to the view model shared across this activity.
            TemplateSortWayPopupWindow popWin = new TemplateSortWayPopupWindow(getContext(), index -> {
                String groupId;
                if(index == 0) {
                    groupId = "createTime";
                } else {
                    groupId = "title";
                }
                mAllTemplatesViewModel.setPersonalSortBy(groupId);
            });
            PopupWindowUtil.showAlignTopRight(popWin, mTemplatesFilter, R.id.ll_real_container);

        }
    }

}
