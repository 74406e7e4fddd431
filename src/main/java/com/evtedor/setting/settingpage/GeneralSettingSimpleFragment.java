/*
 * A settings page that combines the appearance choice (follow system, light or dark) with a choice
 * of tap or double-tap for the "drillMethod" preference. onCreateView fetches the skin service,
 * builds the statistics tracker and preference storage, then inflates the layout. onViewCreated
 * relies on these and runs after it. onViewCreated shows the current skin, with the follow-system
 * row and divider shown only when OsVersionUtils.hasQ() is true. It then resolves the drill
 * method, seeding "tap" for a flagged new user, and marks it. Clicks either change the skin and
 * report it, or store the drill method and send it to the web view bridge as a
 * "change-drill-method" message.
 */
package com.evtedor.setting.settingpage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.webview.WebViewBridgeService;
import com.evtedor.app.util.OsVersionUtils;
import com.evtedor.setting.R;

import com.evtedor.setting.report.SettingAnalysis;
import com.evtedor.app.util.appconfig.AppFirstInstallFlag;
import app.fragment.SupportMvpFragment;
import app.locator.ServiceLocator;
import mvp.Presenter;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GeneralSettingSimpleFragment extends SupportMvpFragment implements View.OnClickListener {

    /**
     * Views are assigned in onViewCreated; the service and storage fields below are assigned in
     * onCreateView. Click handling depends on both having run.
     */
    private LinearLayout followSystemLayout;
    private LinearLayout lightModeLayout;
    private LinearLayout darkModeLayout;
    private LinearLayout drillSingleLayout;
    private LinearLayout drillDoubleLayout;

    private ImageView followSystemCheck;
    private ImageView lightModeCheck;
    private ImageView darkModeCheck;
    private ImageView drillSingleCheck;
    private ImageView drillDoubleCheck;

    private AppSkinService skinService;
    private SettingAnalysis settingTracker;
    private AppSettingsManager preferenceStorage;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // These are fetched here rather than in onViewCreated, which is called afterwards and
        // immediately calls skinService.isFollowSystem().
        skinService = ServiceLocator.get(AppSkinService.class);
        settingTracker = new SettingAnalysis(
                ServiceLocator.get(StatisticsService.class));
        preferenceStorage = new AppSettingsManager();
        return inflater
                .inflate(R.layout.setting_fragment_appearance_oversea_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        followSystemLayout = getView().findViewById(R.id.ll_follow_system);
        View followSystemCheckDivider = getView().findViewById(R.id.divider_ll_follow_system);
        lightModeLayout = getView().findViewById(R.id.ll_light_mode);
        darkModeLayout = getView().findViewById(R.id.ll_dark_mode);
        drillSingleLayout = getView().findViewById(R.id.ll_drill_single);
        drillDoubleLayout = getView().findViewById(R.id.ll_drill_double);

        followSystemCheck = getView().findViewById(R.id.iv_follow_system_successful);
        lightModeCheck = getView().findViewById(R.id.iv_light_mode_successful);
        darkModeCheck = getView().findViewById(R.id.iv_dark_mode_successful);
        drillSingleCheck = getView().findViewById(R.id.iv_drill_single_successful);
        drillDoubleCheck = getView().findViewById(R.id.iv_drill_double_successful);

        followSystemLayout.setVisibility(OsVersionUtils.hasQ() ? View.VISIBLE : View.GONE);
        followSystemCheckDivider.setVisibility(OsVersionUtils.hasQ() ? View.VISIBLE : View.GONE);
        // Follow-system takes priority over the stored skin. A skin that is neither "dark" nor
        // "white" leaves all three marks as the layout set them.
        if (skinService.isFollowSystem()) {
            showSelectedStatus(AppearanceSettingStatus.FOLLOW_SYSTEM);
        } else if (TextUtils.equals(skinService.getSkin(), "dark")) {
            showSelectedStatus(AppearanceSettingStatus.DARK_MODE);
        } else if (TextUtils.equals(skinService.getSkin(), "white")) {
            showSelectedStatus(AppearanceSettingStatus.LIGHT_MODE);
        }
        // A separate AppSettingsManager instance from preferenceStorage, but it reads and writes
        // the same "drillMethod" key.
        AppSettingsManager appSettingsManager = new AppSettingsManager();
        final String flagNew = "is_new_user_for_zoom_in"; // 新用户默认使用单击下钻
        String drillMethod = "tap";
        // The new-user flag is consumed once. On the first open after install it is reset and
        // "tap" is stored, so later opens read the saved value. For example, a new user sees tap;
        // after choosing doubleTap, the next open finds no flag and reads "doubleTap". Without a
        // stored value, get returns "tap".
        if (AppFirstInstallFlag.isHasAppFirstInstallFlag(flagNew)) {
            AppFirstInstallFlag.resetAppFirstInstallFlag(flagNew);
            appSettingsManager.put("drillMethod", "tap");
        } else {
            drillMethod = appSettingsManager.get("drillMethod", "tap");
        }
        showDrillMethodStatus(drillMethod);
        followSystemLayout.setOnClickListener(this);
        darkModeLayout.setOnClickListener(this);
        lightModeLayout.setOnClickListener(this);
        drillDoubleLayout.setOnClickListener(this);
        drillSingleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_follow_system) {
            getActivity().getWindow().setWindowAnimations(R.style.SettingWindowAnimationFadeInOut);
            skinService.followSystem();
            showSelectedStatus(AppearanceSettingStatus.FOLLOW_SYSTEM);
            settingTracker.reportClickDarkMode("system");
        } else if (v.getId() == R.id.ll_light_mode) {
            getActivity().getWindow().setWindowAnimations(R.style.SettingWindowAnimationFadeInOut);
            skinService.setSkin("white");
            showSelectedStatus(AppearanceSettingStatus.LIGHT_MODE);
            settingTracker.reportClickDarkMode("light");
        } else if (v.getId() == R.id.ll_dark_mode) {
            getActivity().getWindow().setWindowAnimations(R.style.SettingWindowAnimationFadeInOut);
            skinService.setSkin("dark");
            showSelectedStatus(AppearanceSettingStatus.DARK_MODE);
            settingTracker.reportClickDarkMode("dark");
        } else if (v.getId() == R.id.ll_drill_single) {
            // Each drill branch persists and broadcasts the value first, then updates the check
            // marks. The skin and tracker are not involved.
            saveDrillMethod("tap");
            showDrillMethodStatus("tap");
        } else if (v.getId() == R.id.ll_drill_double) {
            saveDrillMethod("doubleTap");
            showDrillMethodStatus("doubleTap");
        }
    }

    /** 更新下钻方式偏好 */
    private void saveDrillMethod(@WebViewBridgeService.Value.DRILL_METHOD String drillMethod) {
        // Storage is written before the bridge message, so the saved value is set even if sending
        // does not reach the web view. Choosing double tap sends {"method":"doubleTap"} under the
        // name "change-drill-method".
        preferenceStorage.put("drillMethod", drillMethod);
        WebViewBridgeService webViewBridgeService = ServiceLocator.get(WebViewBridgeService.class);
        JsonObject data = new JsonObject();
        data.addProperty("method", drillMethod);
        webViewBridgeService.sendMessage(data, "change-drill-method");
    }


    /** 修改用户对于跳转方式的状态显示 */
    private void showDrillMethodStatus(@WebViewBridgeService.Value.DRILL_METHOD String drillMethod) {
        // Only "tap" and "doubleTap" change the marks; any other string leaves both as they were.
        // A null value makes the string switch throw NullPointerException.
        switch (drillMethod) {
            case "doubleTap":
                drillSingleCheck.setVisibility(View.INVISIBLE);
                drillDoubleCheck.setVisibility(View.VISIBLE);
                break;
            case "tap":
                drillSingleCheck.setVisibility(View.VISIBLE);
                drillDoubleCheck.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Exactly one of the three appearance marks becomes VISIBLE. INVISIBLE keeps the others'
     * space, and an unknown type changes nothing.
     */
    private void showSelectedStatus(int type) {
        switch (type) {
            case AppearanceSettingStatus.FOLLOW_SYSTEM:
                followSystemCheck.setVisibility(View.VISIBLE);
                darkModeCheck.setVisibility(View.INVISIBLE);
                lightModeCheck.setVisibility(View.INVISIBLE);
                break;
            case AppearanceSettingStatus.LIGHT_MODE:
                lightModeCheck.setVisibility(View.VISIBLE);
                followSystemCheck.setVisibility(View.INVISIBLE);
                darkModeCheck.setVisibility(View.INVISIBLE);
                break;
            case AppearanceSettingStatus.DARK_MODE:
                darkModeCheck.setVisibility(View.VISIBLE);
                followSystemCheck.setVisibility(View.INVISIBLE);
                lightModeCheck.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * The same source-retention int keys, 0, 1 and 2, as the appearance fragment, declared again
     * here for this class's own switch.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppearanceSettingStatus {

        int FOLLOW_SYSTEM = 0;
        int LIGHT_MODE = 1;
        int DARK_MODE = 2;
    }

    @NonNull
    @Override
    protected Presenter createPresenter() {
        return null;
    }
}
