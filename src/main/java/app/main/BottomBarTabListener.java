/*
 * Reacts to bottom bar tab switches on the main tab fragment. It swaps the visible child fragment,
 * reports tab-show statistics, then sets the status bar colour and sends tracking events for the
 * tab just selected. The colour and the events depend only on the new index. Reselect and unselect
 * callbacks do nothing.
 */
package app.main;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.main.widgets.BottomBar;
import com.evtedor.app.util.StatusBarUtil;
import com.evtedor.setting.R;

import java.util.HashMap;
import java.util.Objects;

import app.analytics2.TraceReporter;
import androidx.core.content.ContextCompat;
import app.locator.ServiceLocator;
import app.settings.AppPreferences;

class BottomBarTabListener implements BottomBar.OnTabChangeListener {

    final MainTabFragment fragment;

    BottomBarTabListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabChanged(int oldIndex, int newIndex) {
        // Hides the old tab's fragment and shows the new one; both indices must lie within the
        // fragments array or this throws.
        fragment.showHideChildFragment(fragment.fragments[oldIndex], fragment.fragments[newIndex]);
        Objects.requireNonNull(fragment);
        // Tab stats are keyed by the new index.
        TabStatsHelper.reportTabShow(ServiceLocator.get(StatisticsService.class), newIndex);
        Objects.requireNonNull(fragment);
        // Skin availability is read once here and passed to whichever status bar colour call the
        // branches below make.
        boolean skinAvailable = ServiceLocator.get(AppSkinService.class).isSkinAvailable(fragment.getActivity());
        // Branches use newIndex to choose colour and events; any index above 1
        // takes the profile branch.
        if (newIndex == 0) {
            int color = ContextCompat.getColor(fragment.getContext(), R.color.base_default_status_bar_color);
            StatusBarUtil.setStatusBarColor2(fragment.getActivity(), color, skinAvailable);
            TraceReporter.instance.setEventValue("tab_doc");
            HashMap<String, Object> extra = new HashMap<>();
            extra.put("timestamp", System.currentTimeMillis());
            TraceReporter.instance.reportEvent("cm_tab_doc_view", extra);

            Objects.requireNonNull(fragment);
            ServiceLocator.get(StatisticsService.class).trackPage("client_home_page_show", new HashMap<>());
        } else if (newIndex == 1) {
            int color = ContextCompat.getColor(fragment.getContext(), R.color.base_default_status_bar_color);
            StatusBarUtil.setStatusBarColor2(fragment.getActivity(), color, skinAvailable);
            TraceReporter.instance.setEventValue("tab_shortcut");

            Objects.requireNonNull(fragment);
            ServiceLocator.get(StatisticsService.class).trackPage("client_shortcuts_page_show", new HashMap<>());
            HashMap<String, Object> extra = new HashMap<>();
            extra.put("timestamp", System.currentTimeMillis());
            AppPreferences preferences = AppPreferences.INSTANCE;
            // The stored shortcut count defaults to 0 when the key is absent, and a null result is
            // also sent as 0.
            Integer shortcutCount = AppPreferences.getStore().get("key_shortcut_count", 0);
            extra.put("shortcutCount", shortcutCount != null ? shortcutCount.intValue() : 0);
            TraceReporter.instance.reportEvent("cm_tab_shortcut_view", extra);
        } else {
            // The profile tab uses its own background colour, so the status bar matches the
            // profile page instead of the default colour.
            int color = ContextCompat.getColor(fragment.getContext(), R.color.setting_profile_bg_color);
            StatusBarUtil.setStatusBarColor2(fragment.getActivity(), color, skinAvailable);
            TraceReporter.instance.setEventValue("tab_profile");

            Objects.requireNonNull(fragment);
            ServiceLocator.get(StatisticsService.class).trackPage("client_user_page_show", new HashMap<>());
            // Unlike the other two branches, the profile view is reported as a scene, with no
            // timestamp map.
            TraceReporter.instance.reportScene("cm_tab_profile_view");

        }
    }

    @Override
    public void onTabReselected(int index) {

    }

    @Override
    public void onTabUnselected(int index) {

    }
}
