/*
 * Shows a settings screen with two single-choice groups: app appearance (follow system, light or
 * dark) and drill method (tap or double tap). onCreateView gets the skin and analytic services and
 * inflates the layout. onViewCreated then finds the rows and check icons, marks the current
 * choices, and makes the fragment the click listener for all five rows. A click applies the choice
 * through the skin service, or stores it and sends it to the web view bridge, and then moves the
 * visible check icon; appearance choices are also reported. Each lifecycle method, click handler
 * and private helper first calls PatchProxy and skips its own body when the redirect reports the
 * call as supported.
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
import androidx.annotation.Nullable;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.abtest.AbTestService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.contract.webview.WebViewBridgeService;
import com.evtedor.app.facade.fragmentation.BaseMvpFragment;
import com.evtedor.app.facade.mvp.MvpPresenter;
import com.evtedor.app.util.DeviceUtils;
import com.evtedor.app.util.prefs.PreferenceFlags;
import com.evtedor.app.util.prefs.PreferenceStore;
import com.evtedor.setting.R;
import com.evtedor.setting.analytic.SettingAnalytic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

public class GeneralSettingOverseaFragment extends BaseMvpFragment implements
        View.OnClickListener {
    /**
     * Redirect passed to every PatchProxy.proxy call; each method passes its own number alongside
     * it.
     */
    public static ChangeQuickRedirect patchRedirect;
    private AppSkinService skinService;
    /**
     * Despite the name, this holds the analytic reporter; it is built in onCreateView and used
     * only to report appearance changes.
     */
    private SettingAnalytic settingPresenter;
    private LinearLayout systemModeLayout;
    private LinearLayout lightModeLayout;
    private LinearLayout darkModeLayout;
    private LinearLayout tapLayout;
    private LinearLayout doubleTapLayout;
    private ImageView systemModeIcon;
    private ImageView lightModeIcon;
    private ImageView darkModeIcon;
    private ImageView tapIcon;
    private ImageView doubleTapIcon;
    /**
     * Created in onCreateView and written by setDrillMethod; initView reads and writes through its
     * own local PreferenceStore instead.
     */
    private PreferenceStore preferenceStore;

    /**
     * Returns no presenter; the screen's logic lives in the fragment itself.
     */
    @NonNull
    @Override
    public final MvpPresenter createPresenter() {
        return null;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @org.jetbrains.annotations.Nullable ViewGroup container,
                             @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // When the redirect supports this call, its result becomes the view and none of the
        // services or the store below are created.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 8230);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // These must be set here, before onViewCreated runs initView, which reads skinService
            // right away.
            skinService = getService(AppSkinService.class);
            settingPresenter = new SettingAnalytic(getService(AnalyticService.class));
            preferenceStore = new PreferenceStore();
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View servicesItemView = inflater.inflate(R.layout.setting_fragment_general_overseas, container, false);
            return servicesItemView;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 8231).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initListeners, because the row fields are null until initView
        // finds them.
        initView();
        initListeners();
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8233).isSupported) {
            return;
        }
        systemModeLayout.setOnClickListener(this);
        darkModeLayout.setOnClickListener(this);
        lightModeLayout.setOnClickListener(this);
        doubleTapLayout.setOnClickListener(this);
        tapLayout.setOnClickListener(this);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8234).isSupported) {
            return;
        }
        // getView() is non-null here because initView is called only from onViewCreated.
        systemModeLayout = (LinearLayout) getView().findViewById(R.id.layout_appearance_setting_system);
        final View systemModeDivider = (View) getView().findViewById(R.id.appearance_setting_internal_system_div);
        lightModeLayout = (LinearLayout) getView().findViewById(R.id.layout_appearance_setting_white);
        darkModeLayout = (LinearLayout) getView().findViewById(R.id.layout_appearance_setting_dark);
        tapLayout = (LinearLayout) getView().findViewById(R.id.layout_drill_method_tap);
        doubleTapLayout = (LinearLayout) getView().findViewById(R.id.layout_drill_method_double_tap);
        systemModeIcon = (ImageView) getView().findViewById(R.id.image_internal_system_mode);
        lightModeIcon = (ImageView) getView().findViewById(R.id.image_internal_white_mode);
        darkModeIcon = (ImageView) getView().findViewById(R.id.image_internal_dark_mode);
        tapIcon = (ImageView) getView().findViewById(R.id.image_internal_tap);
        doubleTapIcon = (ImageView) getView().findViewById(R.id.image_internal_double_tap);

        // On devices without system dark mode, the follow-system row and its divider are hidden,
        // so only light and dark can be chosen.
        if (!DeviceUtils.supportsSystemDarkMode()) {
            systemModeLayout.setVisibility(View.GONE);
            systemModeDivider.setVisibility(View.GONE);
        } else {
            systemModeLayout.setVisibility(View.VISIBLE);
            systemModeDivider.setVisibility(View.VISIBLE);
        }

        // Follow-system takes precedence over the stored skin. If the skin is neither "dark" nor
        // "white", no appearance icon is changed from its layout state.
        if (skinService.isFollowSystem()) {
            updateAppearanceIcons(AppearanceSettingStatus.FOLLOW_SYSTEM);
        } else {
            if (TextUtils.equals(skinService.getCurrentSkin(), "dark")) {
                updateAppearanceIcons(AppearanceSettingStatus.DARK_MODE);
            } else if (TextUtils.equals(skinService.getCurrentSkin(), "white")) {
                updateAppearanceIcons(AppearanceSettingStatus.LIGHT_MODE);
            }
        }

        //AB 实验的结果优先于默认 tap，当已有 SP 值存在时，使用已有值
        final PreferenceStore preferenceStore = new PreferenceStore();
        String newUserKey = "is_new_user_for_zoom_in";
        String defaultDrillType;
        // The new-user flag is cleared on first read, so the A/B value is consulted only once, and
        // the stored "drillMethod" wins from then on.
        if (PreferenceFlags.getFlag(newUserKey)) {
            PreferenceFlags.clearFlag(newUserKey);
            final int clickTimes = (Integer) getService(AbTestService.class).getValue("zoom_in_click_times");
            // Example: zoom_in_click_times of 1 gives "tap"; 2, or any other number, gives
            // "doubleTap".
            defaultDrillType = clickTimes == 1 ? "tap" : "doubleTap";
            preferenceStore.putString("drillMethod", defaultDrillType);
        } else {
            defaultDrillType = preferenceStore.getString("drillMethod", "tap");
        }
        // A method string other than "tap" or "doubleTap" leaves both drill icons as they are.
        updateDrillMethodIcons(defaultDrillType);
    }

    /**
     * Makes exactly one of the three check icons visible for the given AppearanceSettingStatus
     * value; any other int leaves all three unchanged.
     */
    private void updateAppearanceIcons(int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, patchRedirect, false, 8236).isSupported) {
            return;
        }
        switch (status) {
            case AppearanceSettingStatus.FOLLOW_SYSTEM:
                systemModeIcon.setVisibility(View.VISIBLE);
                darkModeIcon.setVisibility(View.INVISIBLE);
                lightModeIcon.setVisibility(View.INVISIBLE);
                break;
            case AppearanceSettingStatus.LIGHT_MODE:
                lightModeIcon.setVisibility(View.VISIBLE);
                systemModeIcon.setVisibility(View.INVISIBLE);
                darkModeIcon.setVisibility(View.INVISIBLE);
                break;
            case AppearanceSettingStatus.DARK_MODE:
                darkModeIcon.setVisibility(View.VISIBLE);
                systemModeIcon.setVisibility(View.INVISIBLE);
                lightModeIcon.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Same one-of-two scheme for the drill method. Because it switches on a String, a null
     * argument throws NullPointerException.
     */
    private void updateDrillMethodIcons(@WebViewBridgeService.Value.DRILL_METHOD String method) {
        if (PatchProxy.proxy(new Object[]{method}, this, patchRedirect, false, 8237).isSupported) {
            return;
        }
        switch (method) {
            case "tap":
                tapIcon.setVisibility(View.VISIBLE);
                doubleTapIcon.setVisibility(View.INVISIBLE);
                break;
            case "doubleTap":
                tapIcon.setVisibility(View.INVISIBLE);
                doubleTapIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Persists the choice, then notifies the web view with a "change-drill-method" event whose
     * JSON body is {"method": method}. The caller updates the icons separately.
     */
    private void setDrillMethod(@WebViewBridgeService.Value.DRILL_METHOD String method) {
        if (PatchProxy.proxy(new Object[]{method}, this, patchRedirect, false, 8238).isSupported) {
            return;
        }
        preferenceStore.putString("drillMethod", method);
        WebViewBridgeService webViewBridgeService = getService(WebViewBridgeService.class);
        final String eventName = "change-drill-method";
        final JsonObject params = new JsonObject();
        params.addProperty("method", method);
        webViewBridgeService.sendEvent(params, eventName);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 8235).isSupported) {
            return;
        }
        // ClickAgent sees every click, including clicks that no branch below matches.
        ClickAgent.onClick(v);
        // Each appearance branch sets the window animation style before changing the skin, then
        // updates the icons and reports the choice as "system", "light" or "dark".
        if (v.getId() == R.id.layout_appearance_setting_system) {
            getActivity().getWindow().setWindowAnimations(R.style.ActivityTransitionStyle);
            skinService.followSystem();
            updateAppearanceIcons(AppearanceSettingStatus.FOLLOW_SYSTEM);
            settingPresenter.reportAppearanceChange("system");
        } else if (v.getId() == R.id.layout_appearance_setting_white) {
            getActivity().getWindow().setWindowAnimations(R.style.ActivityTransitionStyle);
            skinService.applySkin("white");
            updateAppearanceIcons(AppearanceSettingStatus.LIGHT_MODE);
            settingPresenter.reportAppearanceChange("light");
        } else if (v.getId() == R.id.layout_appearance_setting_dark) {
            getActivity().getWindow().setWindowAnimations(R.style.ActivityTransitionStyle);
            skinService.applySkin("dark");
            updateAppearanceIcons(AppearanceSettingStatus.DARK_MODE);
            settingPresenter.reportAppearanceChange("dark");
        } else if (v.getId() == R.id.layout_drill_method_tap) {
            // Drill branches store and broadcast the choice first, then move the icon; unlike
            // appearance changes, they send no analytic report.
            setDrillMethod("tap");
            updateDrillMethodIcons("tap");
        } else if (v.getId() == R.id.layout_drill_method_double_tap) {
            setDrillMethod("doubleTap");
            updateDrillMethodIcons("doubleTap");
        }
    }

    /**
     * Source-only int constants used as the switch cases of updateAppearanceIcons; the annotation
     * is not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppearanceSettingStatus {
        int FOLLOW_SYSTEM = 0;
        int LIGHT_MODE = 1;
        int DARK_MODE = 2;
    }

}
