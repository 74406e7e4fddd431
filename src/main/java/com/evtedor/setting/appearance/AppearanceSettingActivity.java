/*
 * Shows and changes two user preferences: the app theme (follow system, light or dark) and the
 * drill method (single tap or double tap). initContent builds the screen in order. initView reads
 * the current theme from the skin service and the drill method from storage, then marks the
 * matching rows. bindListener routes taps on the rows to onClick. For a tap on the theme rows,
 * onClick updates the skin service, moves the check mark and reports the choice; for a tap on the
 * drill rows, it saves the method, tells an open web view and moves the check mark.
 */
package com.evtedor.setting.appearance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.j;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.evtedor.app.basewidgets.CommonTitleBar;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.abtest.ABTestService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.webview.WebViewBridgeService;
import com.evtedor.app.facade.fragmentation.BaseFragmentationActivity;
import com.evtedor.app.util.DeviceUtils;
import com.evtedor.app.util.storage.FlagStorage;
import com.evtedor.app.util.storage.KeyValueStorage;
import com.evtedor.setting.R;
import com.evtedor.setting.analytic.SettingAnalytic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import skin.support.h.y;

/**
 * The same instance is the click listener for all five option rows, so onClick tells them apart by
 * view id.
 */
public class AppearanceSettingActivity extends BaseFragmentationActivity implements
        View.OnClickListener, y {

    /**
     * Passed to every PatchProxy.proxy call below. When a call's result has isSupported set, the
     * method skips its own body or returns the proxied result instead.
     */
    public static ChangeQuickRedirect patchRedirect;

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

    /**
     * Set in initContent before initView runs, because initView and onClick both read and change
     * the theme through it.
     */
    private AppSkinService skinService;
    private SettingAnalytic reporter;

    /**
     * Used by saveDrillMethod to save the method under the key "drillMethod", which initView reads
     * back with "tap" as its default.
     */
    private KeyValueStorage drillStore;

    @Override
    public final void initContent(@Nullable final Bundle savedInstanceState) {
        if (!PatchProxy
                .proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 6897).isSupported) {
            super.initContent(savedInstanceState);
            setContentView(R.layout.setting_activity_appearance_setting);
            skinService = getService(AppSkinService.class);
            reporter = new SettingAnalytic(getService(AnalyticService.class));
            drillStore = new KeyValueStorage();
            initView();
            bindListener();
        }
    }

    /**
     * Static, so the proxy call passes null as the target and true as the static flag. A patched
     * result is cast and returned in place of the plain Intent.
     */
    public static Intent newIntent(final Context context) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{context}, null, patchRedirect, true, 6898);
        if (!result.isSupported) {
            return new Intent(context, AppearanceSettingActivity.class);
        }
        return (Intent) result.result;
    }

    private void initTitleBar() {
        CommonTitleBar titleBar = findViewById(R.id.common_title_bar);
        // The left padding comes from an integer resource; the other two padding values are zero.
        titleBar.setTitlePadding(getResources().getInteger(R.integer.base_title_left_padding), 0, 0);
        titleBar.setTitle(getString(R.string.MubuNative_Setting_AppearanceSetting));
        // Passes the colour resource id, not a resolved colour.
        titleBar.setBgColor(R.color.setting_title_bar_bg_color);
    }

    private void initView() {
        if (!PatchProxy
                .proxy(new Object[0], this, patchRedirect, false, 6900).isSupported) {
            initTitleBar();
            followSystemLayout = findViewById(R.id.ll_follow_system);
            View followSystemDividerLayout = findViewById(R.id.divider_ll_follow_system);
            lightModeLayout = findViewById(R.id.ll_light_mode);
            darkModeLayout = findViewById(R.id.ll_dark_mode);
            drillSingleLayout = findViewById(R.id.ll_drill_single);
            drillDoubleLayout = findViewById(R.id.ll_drill_double);
            followSystemCheck = findViewById(R.id.iv_follow_system_successful);
            lightModeCheck = findViewById(R.id.iv_light_mode_successful);
            darkModeCheck = findViewById(R.id.iv_dark_mode_successful);
            drillSingleCheck = findViewById(R.id.iv_drill_single_successful);
            drillDoubleCheck = findViewById(R.id.iv_drill_double_successful);
            // The follow-system row and its divider share one condition, so on devices without
            // system dark mode both disappear together.
            followSystemLayout.setVisibility(DeviceUtils.supportsSystemDarkMode() ? View.VISIBLE : View.GONE);
            followSystemDividerLayout.setVisibility(DeviceUtils.supportsSystemDarkMode() ? View.VISIBLE : View.GONE);
            // Follow-system takes precedence over the stored skin name. If the name is neither
            // "dark" nor "white", no theme row is checked.
            if (skinService.isFollowSystem()) {
                showThemeCheck(AppearanceSettingStatus.FOLLOW_SYSTEM);
            } else if (TextUtils.equals(skinService.getSkinName(), "dark")) {
                showThemeCheck(AppearanceSettingStatus.DARK_MODE);
            } else if (TextUtils.equals(skinService.getSkinName(), "white")) {
                showThemeCheck(AppearanceSettingStatus.LIGHT_MODE);
            }

            KeyValueStorage drillStore = new KeyValueStorage();
            String userMethod;
            // 存在 is_new_user_for_zoom_in 标记时清除标记，按 abtest 的 zoom_in_click_times 决定缩进方式（1 为单击，其余为双击）并保存
            // 否则读取已保存的缩进方式，默认单击
            if (FlagStorage.contains("is_new_user_for_zoom_in")) {
                // Removing the flag first means the A/B value is consulted only on the first
                // opening. Later openings take the else branch and read the saved value.
                FlagStorage.remove("is_new_user_for_zoom_in");
                // The value is cast to Integer and unboxed. For example, 1 gives "tap", while 2 or
                // 0 gives "doubleTap".
                if (((Integer) getService(ABTestService.class)
                        .getValue("zoom_in_click_times")) == 1) {
                    userMethod = "tap";
                } else {
                    userMethod = "doubleTap";
                }
                drillStore.put("drillMethod", userMethod);
            } else {
                userMethod = drillStore.get("drillMethod", "tap");
            }
            // Marks the drill row that matches the chosen or restored method.
            showDrillCheck(userMethod);
        }
    }

    private void bindListener() {
        if (!PatchProxy
                .proxy(new Object[0], this, patchRedirect, false, 6899).isSupported) {
            followSystemLayout.setOnClickListener(this);
            darkModeLayout.setOnClickListener(this);
            lightModeLayout.setOnClickListener(this);
            drillDoubleLayout.setOnClickListener(this);
            drillSingleLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(final View v) {
        if (!PatchProxy
                .proxy(new Object[]{v}, this, patchRedirect, false, 6901).isSupported) {
            ClickAgent.onClick(v);
            if (v.getId() == R.id.ll_follow_system) {
                // Switching to follow-system does not call setSkin. Only the service's follow mode
                // changes here.
                skinService.followSystem();
                showThemeCheck(AppearanceSettingStatus.FOLLOW_SYSTEM);
                reporter.reportAppearance("system");
            } else if (v.getId() == R.id.ll_light_mode) {
                skinService.setSkin("white");
                showThemeCheck(AppearanceSettingStatus.LIGHT_MODE);
                reporter.reportAppearance("light");
            } else if (v.getId() == R.id.ll_dark_mode) {
                skinService.setSkin("dark");
                showThemeCheck(AppearanceSettingStatus.DARK_MODE);
                reporter.reportAppearance("dark");
            } else if (v.getId() == R.id.ll_drill_single) {
                // The method is saved and sent before the check mark moves. The screen then shows
                // what was just stored.
                saveDrillMethod("tap");
                showDrillCheck("tap");
            } else if (v.getId() == R.id.ll_drill_double) {
                saveDrillMethod("doubleTap");
                showDrillCheck("doubleTap");
            }
        }
    }

    /**
     * Makes exactly one of the three theme check marks visible. The others use INVISIBLE rather
     * than GONE, so the rows keep their size. A value outside 0 to 2 falls to default and leaves
     * all marks as they were.
     */
    private void showThemeCheck(@AppearanceSettingStatus final int showType) {
        if (!PatchProxy
                .proxy(new Object[]{showType}, this, patchRedirect, false, 6902).isSupported) {
            switch (showType) {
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
                default:
            }
        }
    }

    /**
     * Accepts only "tap" and "doubleTap"; any other string changes nothing. Because the switch is
     * on a String, a null argument would throw a NullPointerException.
     */
    private void showDrillCheck(@
            WebViewBridgeService.Value.DRILL_METHOD final String drillMethod) {
        if (!PatchProxy
                .proxy(new Object[]{drillMethod}, this, patchRedirect, false, 6903).isSupported) {
            switch (drillMethod) {
                case "tap":
                    drillSingleCheck.setVisibility(View.VISIBLE);
                    drillDoubleCheck.setVisibility(View.INVISIBLE);
                    break;
                case "doubleTap":
                    drillSingleCheck.setVisibility(View.INVISIBLE);
                    drillDoubleCheck.setVisibility(View.VISIBLE);
                    break;
                default:
            }
        }
    }

    /**
     * Always writes the method to storage first. The "change-drill-method" message with a "method"
     * property is sent only when the bridge reports a current web view. Without one, the stored
     * value is the only record of the change.
     */
    private void saveDrillMethod(@WebViewBridgeService.Value.DRILL_METHOD final String drillMethod) {
        if (!PatchProxy
                .proxy(new Object[]{drillMethod}, this, patchRedirect, false, 6904).isSupported) {
            drillStore.put("drillMethod", drillMethod);
            WebViewBridgeService bridgeService = getService(WebViewBridgeService.class);
            if (bridgeService.getCurrentWebView() != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("method", drillMethod);
                bridgeService.sendMessage(jsonObject, "change-drill-method");
            }
        }
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[0], this, patchRedirect, false, 6905);
        return !result.isSupported ?
                j.b(this, this) : (AppCompatDelegate) result.result;
    }

    @Override
    public final void a() {
        if (!PatchProxy
                .proxy(new Object[0], this, patchRedirect, false, 6906).isSupported) {
            updateStatusBar();
            updateNavigationBar();
        }
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.setting_status_bar_color;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (!PatchProxy
                .proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 6907).isSupported) {
            ActivityAgent.onTrace("com.evtedor.setting.appearance.AppearanceSettingActivity", "onCreate", true);
            super.onCreate(savedInstanceState);
            ActivityAgent.onTrace("com.evtedor.setting.appearance.AppearanceSettingActivity", "onCreate", false);
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy
                .proxy(new Object[0], this, patchRedirect, false, 6908).isSupported) {
            ActivityAgent.onTrace("com.evtedor.setting.appearance.AppearanceSettingActivity", "onResume", true);
            super.onResume();
            ActivityAgent.onTrace("com.evtedor.setting.appearance.AppearanceSettingActivity", "onResume", false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is boxed as a byte, 1 or 0, in the argument array given to the proxy.
        if (!PatchProxy
                .proxy(new Object[]{hasFocus ? (byte) 1 : (byte) 0
                        }, this, patchRedirect, false,
                        6909).isSupported) {
            // Records a start trace before calling super.
            ActivityAgent.onTrace("com.evtedor.setting.appearance.AppearanceSettingActivity", "onWindowFocusChanged", true);
            super.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Has source retention only, so it marks which ints showThemeCheck expects at compile time and
     * does nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppearanceSettingStatus {

        /**
         * The three values 0, 1 and 2 are the only cases showThemeCheck handles.
         */
        int FOLLOW_SYSTEM = 0;
        int LIGHT_MODE = 1;
        int DARK_MODE = 2;
    }
}
