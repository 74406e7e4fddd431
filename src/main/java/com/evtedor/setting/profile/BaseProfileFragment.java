/*
 * Shared base for the profile tab fragments. It wires a ProfilePresenter through
 * SupportMvpFragment and acts as both ProfileView and click listener. onCreate creates the
 * key-value store and analytics tracker the click helpers use, so the helpers are valid only after
 * onCreate. Lazy init and each return to visibility reset the status bar; lazy init also sets
 * index 8 on the activity-scoped TopBarViewModel and calls the presenter's signOut. Clicks map by
 * view id to RouteService paths, each paired with tracker and TraceReporter reports.
 */
package com.evtedor.setting.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.util.FastClickChecker;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.StatusBarUtil;
import com.evtedor.setting.R;
import com.evtedor.setting.account.model.UserUseStatusResponse;

import com.evtedor.setting.report.SettingAnalysis;
import app.analytics2.TraceReporter;
import app.fragment.SupportMvpFragment;
import app.locator.ServiceLocator;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.app.contract.mainpage.TopBarConfig;
import app.topbar.TopBarViewModel;
import app.widgets.CustomToast;
import com.evtedor.app.util.ClipboardUtil;
import androidx.core.content.ContextCompat;

public abstract class BaseProfileFragment extends SupportMvpFragment<ProfileView, ProfilePresenter> implements View.OnClickListener, ProfileView {
    protected SettingAnalysis tracker;
    protected AppSettingsManager keyValueStore;
    /**
     * Starts as a new empty Account, so it is non-null from construction until a subclass replaces
     * it.
     */
    protected AccountService.Account account = new AccountService.Account();
    protected LinearLayout helpManualLayout;
    protected LinearLayout recommendLayout;
    protected LinearLayout trashLayout;
    protected LinearLayout generalSettingLayout;
    /**
     * The base never binds these views. Subclasses must bind redDot before openProfileSettings
     * runs, or its visibility check throws NullPointerException.
     */
    protected ImageView redDot;
    protected ImageView avatarView;
    protected ImageView settingIcon;
    protected TextView usernameView;
    protected TextView accountIdView;
    protected TextView storageText;
    protected TextView expireText;

    /**
     * Static entry that takes the fragment explicitly. It copies the clicked view's text only when
     * isThrottled() returns true, and returns true either way. The view must be a TextView or the
     * cast throws.
     */
    public static boolean handleAccountIdClick(BaseProfileFragment baseProfileFragment, View view) {
        if (FastClickChecker.isThrottled()) {
            baseProfileFragment.copyUserId(((TextView) view).getText().toString());
        }
        return true;
    }

    /**
     * Reports the copy click before trying it. Success shows a success toast with duration 3000;
     * failure shows a failure toast with its default duration. Needs an attached fragment, since
     * getContext is dereferenced.
     */
    private void copyUserId(String str) {
        this.tracker.reportClickProfile("copy_uid");
        if (ClipboardUtil.copyString(getContext(), str)) {
            CustomToast.showSuccess(getContext(), getContext().getString(R.string.MubuNative_Profile_CopyUserIdSuccess), 3000);
        } else {
            CustomToast.showFailed(getContext(), getContext().getString(R.string.MubuNative_Common_CopyFailed));
        }
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // false selects the default status bar color rather than the settings one.
        updateStatusBar(false);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The ViewModel is scoped to the activity, so other fragments of the same activity
            // share the selected index and config set here.
            TopBarViewModel topBarViewModel = new ViewModelProvider(activity).get(TopBarViewModel.class);
            topBarViewModel.setSelectedIndex(8);
            topBarViewModel.setTopBarConfig(new TopBarConfig(false, 8));
        } else {
            // Without an activity the top bar is left untouched and only an exception report is
            // sent; the presenter call below still runs.
            LogUtil.reportException("updateMainPageConfig getActivity is null ", new IllegalStateException("activity is null"), "");
        }
        getPresenter().signOut();
    }

    @Override // com.evtedor.setting.profile.ProfileView
    public void showRedDot(boolean show) {
    }

    @Override // com.evtedor.setting.profile.ProfileView
    public void showUseStatus(UserUseStatusResponse userUseStatusResponse) {
    }

    protected void openProfileSettings() {
        // 0 is View.VISIBLE. The stored flag is cleared and the dot hidden only when the dot is
        // showing, so repeat opens do not rewrite the store. Navigation then always goes to
        // generalSettingPage, the same page openGeneralSetting opens, but the trace reports
        // accountInfo.
        if (this.redDot.getVisibility() == 0) {
            this.keyValueStore.put("setting_need_show_profile_setting_red_dot", Boolean.FALSE);
            this.redDot.setVisibility(View.GONE);
        }
        ServiceLocator.get(RouteService.class).build("/setting/profilesetting/activity").withString("KEY_PROFILE_PAGE", "generalSettingPage").navigation();
        TraceReporter.instance.reportTabProfileAction("accountInfo");
    }

    protected void openGeneralSetting() {
        this.tracker.reportClickProfile("setting");
        ServiceLocator.get(RouteService.class).build("/setting/profilesetting/activity").withString("KEY_PROFILE_PAGE", "generalSettingPage").navigation();
        TraceReporter.instance.reportTabProfileAction("setting");
    }

    protected void openTrash() {
        this.tracker.reportClickProfile("trash");
        ServiceLocator.get(RouteService.class).build("/list/trash/activity").navigation();
        TraceReporter.instance.reportTabProfileAction("trash");
    }

    protected void updateStatusBar(boolean useSettingColor) {
        // updateStatusBar(false) uses base_default_status_bar_color, and true switches to
        // setting_status_bar_color. The resolved color and the skin availability flag both go to
        // StatusBarUtil. Requires an attached fragment for getContext and getActivity.
        boolean skinAvailable = ServiceLocator.get(AppSkinService.class).isSkinAvailable(getActivity());
        int colorRes = R.color.base_default_status_bar_color;
        if (useSettingColor) {
            colorRes = R.color.setting_status_bar_color;
        }
        int color = ContextCompat.getColor(getContext(), colorRes);
        StatusBarUtil.setStatusBarColor2(getActivity(), color, skinAvailable);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The settings icon, avatar and username all open profile settings, but only the first two
        // report a click first. Unlisted ids are ignored. Unlike handleAccountIdClick, no
        // FastClickChecker check is made here.
        if (view.getId() == R.id.iv_setting) {
            this.tracker.reportClickProfile("account_settings");
            openProfileSettings();
        } else if (view.getId() == R.id.iv_avatar) {
            this.tracker.reportClickProfile("avatar");
            openProfileSettings();
        } else if (view.getId() == R.id.ll_trash) {
            openTrash();
        } else if (view.getId() == R.id.tv_username) {
            openProfileSettings();
        } else if (view.getId() == R.id.ll_recommend) {
            this.tracker.reportClickProfile("invite");
            this.tracker.reportInvitationPageShow("profile");
            ServiceLocator.get(RouteService.class).build("/share/invite/activity").navigation();
            TraceReporter.instance.reportTabProfileAction("invite");
        } else if (view.getId() == R.id.ll_general_setting) {
            openGeneralSetting();
        } else if (view.getId() == R.id.tv_account_id) {
            // Same copy as handleAccountIdClick, but without the throttle check.
            copyUserId(((TextView) view).getText().toString());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Both fields are created here, so a subclass overriding onCreate must call super before
        // using them.
        this.keyValueStore = new AppSettingsManager();
        this.tracker = new SettingAnalysis(ServiceLocator.get(StatisticsService.class));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to visibility, so a status bar color changed while this fragment
        // was hidden is restored.
        updateStatusBar(false);
    }
}
