/*
 * Settings-tab container that picks a profile fragment as its root by the current account's
 * anonymous flag. It keeps that fragment in a field and forwards activity results, new intents and
 * permission results to it, but only when it implements IRNDependActivityEvent. The field is
 * filled in onLazyInitView, so events arriving before that are not forwarded.
 */
package com.evtedor.common_app_lib.tabfragment;

import android.content.Intent;
import android.os.Bundle;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.facade.common.ActivityEventListener;
import com.evtedor.app.main.base.BaseMainFragment;
import com.evtedor.common_app_lib.R;
import com.evtedor.fragmentation.ISupportFragment;
import com.evtedor.rn.common_business.route.fragment.IRNDependActivityEvent;
import com.evtedor.setting.profile.AnonymousProfileFragment;
import com.evtedor.setting.profile.ProfileFragment;

public class SettingTabContainerFragment extends BaseMainFragment implements ActivityEventListener {


    /**
     * Set to the root fragment in onLazyInitView, so the forwarding below reaches it.
     */
    private ISupportFragment mSettingFragment;

    public static SettingTabContainerFragment newInstance() {
        Bundle args = new Bundle();
        SettingTabContainerFragment fragment = new SettingTabContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        AccountService accountService = getService(AccountService.class);
        // Anonymous users get AnonymousProfileFragment and others ProfileFragment; in both
        // branches an existing child of that class is reused rather than loaded again.
        if (accountService.findLoginUserBlocked().isAnonymUser()) {
            mSettingFragment = findChildFragment(AnonymousProfileFragment.class);
            if (mSettingFragment == null) {
                mSettingFragment = AnonymousProfileFragment.newInstance();
                loadRootFragment(R.id.container, mSettingFragment);
            }
        } else {
            mSettingFragment = findChildFragment(ProfileFragment.class);
            if (mSettingFragment == null) {
                mSettingFragment = ProfileFragment.newInstance();
                loadRootFragment(R.id.container, mSettingFragment);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The instanceof check already fails on null, and a root not implementing
        // IRNDependActivityEvent receives no forwarded events.
        if (mSettingFragment != null && mSettingFragment instanceof IRNDependActivityEvent) {
            ((IRNDependActivityEvent) mSettingFragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only the held fragment gets the intent.
        if (mSettingFragment != null && mSettingFragment instanceof IRNDependActivityEvent) {
            ((IRNDependActivityEvent) mSettingFragment).onNewIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mSettingFragment != null && mSettingFragment instanceof IRNDependActivityEvent) {
            ((IRNDependActivityEvent) mSettingFragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
