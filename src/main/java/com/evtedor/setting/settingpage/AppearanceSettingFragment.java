/*
 * A settings page where the user picks one of three appearance choices: follow the system theme, a
 * light skin or a dark skin. onViewCreated finds the rows and their check marks. It hides the
 * follow-system row and its divider unless OsVersionUtils.hasQ() is true, then reads the current
 * choice from the skin service and marks it. Each row click applies that choice through the skin
 * service, moves the one visible check mark with showSelectedStatus and reports "system", "light"
 * or "dark" through the contract service. Both services are reached through inherited getters.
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

import com.evtedor.app.util.OsVersionUtils;
import com.evtedor.setting.R;

import generalsetting.BaseSettingFragment;
import mvp.Presenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AppearanceSettingFragment extends BaseSettingFragment implements View.OnClickListener {

    /**
     * Row containers and their check icons are assigned in onViewCreated, so onClick and
     * showSelectedStatus may only run after that method has filled them.
     */
    private LinearLayout followSystemLayout;
    private LinearLayout lightModeLayout;
    private LinearLayout darkModeLayout;
    private ImageView followSystemCheck;
    private ImageView lightModeCheck;
    private ImageView darkModeCheck;

    @Override
    @NonNull
    protected Presenter createPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_fragment_appearance_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        followSystemLayout = getView().findViewById(R.id.ll_follow_system);
        View followSystemCheckDivider = getView().findViewById(R.id.divider_ll_follow_system);
        lightModeLayout = getView().findViewById(R.id.ll_light_mode);
        darkModeLayout = getView().findViewById(R.id.ll_dark_mode);
        followSystemCheck = getView().findViewById(R.id.iv_follow_system_successful);
        lightModeCheck = getView().findViewById(R.id.iv_light_mode_successful);
        darkModeCheck = getView().findViewById(R.id.iv_dark_mode_successful);

        // GONE removes the row and its divider from the layout entirely, so on versions where
        // hasQ() is false no gap is left where the option would be.
        followSystemLayout.setVisibility(OsVersionUtils.hasQ() ? View.VISIBLE : View.GONE);
        followSystemCheckDivider.setVisibility(OsVersionUtils.hasQ() ? View.VISIBLE : View.GONE);
        // The follow-system flag is tested first and wins over any stored skin. A skin other than
        // "dark" or "white" matches no branch, so every check mark keeps the visibility set in the
        // layout.
        if (getSkinService().isFollowSystem()) {
            showSelectedStatus(AppearanceSettingStatus.FOLLOW_SYSTEM);
        } else if (TextUtils.equals(getSkinService().getSkin(), "dark")) {
            showSelectedStatus(AppearanceSettingStatus.DARK_MODE);
        } else if (TextUtils.equals(getSkinService().getSkin(), "white")) {
            showSelectedStatus(AppearanceSettingStatus.LIGHT_MODE);
        }
        // Listeners are attached only after the initial mark is shown, so no click can run against
        // unset check icons.
        followSystemLayout.setOnClickListener(this);
        darkModeLayout.setOnClickListener(this);
        lightModeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_follow_system) {
            // Each branch switches the window to the fade animation style before changing the
            // skin, so the three choices share the same transition.
            getActivity().getWindow().setWindowAnimations(R.style.SettingWindowAnimationFadeInOut);
            getSkinService().followSystem();
            showSelectedStatus(AppearanceSettingStatus.FOLLOW_SYSTEM);
            getContractService().reportClickDarkMode("system");
        } else if (v.getId() == R.id.ll_light_mode) {
            getActivity().getWindow().setWindowAnimations(R.style.SettingWindowAnimationFadeInOut);
            getSkinService().setSkin("white");
            showSelectedStatus(AppearanceSettingStatus.LIGHT_MODE);
            getContractService().reportClickDarkMode("light");
        } else if (v.getId() == R.id.ll_dark_mode) {
            getActivity().getWindow().setWindowAnimations(R.style.SettingWindowAnimationFadeInOut);
            getSkinService().setSkin("dark");
            showSelectedStatus(AppearanceSettingStatus.DARK_MODE);
            getContractService().reportClickDarkMode("dark");
        }
    }

    /**
     * Makes the chosen mark VISIBLE and the other two INVISIBLE, which keeps their space so the
     * rows do not shift. A value outside the three constants matches no case and changes nothing.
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
     * Source-only int constants used as the switch keys of showSelectedStatus. With SOURCE
     * retention the annotation is dropped at compile time, leaving plain ints 0, 1 and 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppearanceSettingStatus {
        int FOLLOW_SYSTEM = 0;
        int LIGHT_MODE = 1;
        int DARK_MODE = 2;
    }
}
