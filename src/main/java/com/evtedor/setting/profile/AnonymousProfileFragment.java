/*
 * Profile tab for anonymous users, showing a create-account button plus help manual, trash and
 * general setting rows. Every ProfileView update is a no-op here. Views are bound in onViewCreated
 * into fields inherited from BaseProfileFragment, with this fragment as their click listener. Its
 * onClick fully replaces the base routing, so only these four ids respond. Trash and general
 * setting reuse the base helpers.
 */
package com.evtedor.setting.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.util.FastClickChecker;
import com.evtedor.setting.R;
import com.evtedor.setting.account.model.GetAdvertisementResponse;
import com.evtedor.setting.model.UserStorageSpace;

import com.evtedor.setting.report.SettingAnalysis;
import app.locator.ServiceLocator;

import org.jetbrains.annotations.NotNull;

public class AnonymousProfileFragment extends BaseProfileFragment {
    /**
     * Bound in onViewCreated; it is null before then.
     */
    private Button createAccountButton;

    @Override // com.evtedor.setting.profile.ProfileView
    public void hideLoading() {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // super.onCreate has already built a tracker and keyValueStore. This line replaces the
        // tracker, so it must stay after the super call or the base would overwrite it.
        this.tracker = new SettingAnalysis(ServiceLocator.get(StatisticsService.class));
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @org.jetbrains.annotations.Nullable ViewGroup viewGroup, @org.jetbrains.annotations.Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.setting_fragment_profile_anonymous, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Only these four views are bound here. redDot, avatar and username stay null, so base
        // paths that use them, such as openProfileSettings, must not be reached from this
        // fragment.
        this.createAccountButton = (Button) view.findViewById(R.id.btn_create_account);
        this.helpManualLayout = (LinearLayout) view.findViewById(R.id.ll_help_manual);
        this.trashLayout = (LinearLayout) view.findViewById(R.id.ll_trash);
        this.generalSettingLayout = (LinearLayout) view.findViewById(R.id.ll_general_setting);
        this.createAccountButton.setOnClickListener(this);
        this.helpManualLayout.setOnClickListener(this);
        this.trashLayout.setOnClickListener(this);
        this.generalSettingLayout.setOnClickListener(this);
    }

    public static AnonymousProfileFragment newInstance() {
        return new AnonymousProfileFragment();
    }

    @Override
    @NonNull
    protected ProfilePresenter createPresenter() {
        // Each fragment instance gets its own new presenter.
        return new ProfilePresenter();
    }

    @Override // com.evtedor.setting.profile.ProfileView
    public void showUnreadCount(int count) {
    }

    @Override // com.evtedor.setting.profile.ProfileView
    public void showAccount(AccountService.Account account) {
    }

    @Override // com.evtedor.setting.profile.ProfileView
    public void showStorageSpace(UserStorageSpace userStorageSpace) {
    }

    @Override // com.evtedor.setting.profile.ProfileView
    public void showAdvertisement(GetAdvertisementResponse getAdvertisementResponse) {
    }

    @Override // com.evtedor.setting.profile.ProfileView
    public void showVipEntry(boolean show) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Nothing happens unless FastClickChecker.isThrottled() returns true. The id chain then
        // runs one action, and unlisted ids are ignored.
        if (FastClickChecker.isThrottled()) {
            if (view.getId() == R.id.btn_create_account) {
                RouteService.PostCard postCard = ServiceLocator.get(RouteService.class).build("/login/activity");
                // The login route receives init_status 1 and FLAG_ACTIVITY_NEW_TASK, so the login
                // screen starts in a new task.
                postCard.withInt("init_status", 1);
                postCard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                postCard.navigation();
            } else if (view.getId() == R.id.ll_help_manual) {
                // The click is reported before navigating. ProfileSettingActivity maps
                // helpManualPage to HelpManualFragment.
                this.tracker.reportClickProfile("tips_for_use");
                ServiceLocator.get(RouteService.class).build("/setting/profilesetting/activity").withString("KEY_PROFILE_PAGE", "helpManualPage").navigation();
            } else if (view.getId() == R.id.ll_trash) {
                openTrash();
            } else if (view.getId() == R.id.ll_general_setting) {
                openGeneralSetting();
            }
        }
    }
}
