/*
 * Single host activity for several settings screens. The KEY_PROFILE_PAGE string extra picks a
 * title and a root fragment class, which is created by reflection and loaded into fl_container.
 * The anonymous flag, read from AccountService at creation, chooses between the simple and full
 * general setting fragments. The title bar background and status bar use the setting colors.
 */
package com.evtedor.setting.profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.evtedor.app.basewidgets.CommonTitleBar;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.facade.fragmentation.BaseFragmentationActivity;
import com.evtedor.app.util.LogUtil;
import com.evtedor.fragmentation.ISupportFragment;
import com.evtedor.setting.R;
import com.evtedor.setting.settingpage.AppearanceSettingFragment;
import com.evtedor.setting.settingpage.GeneralSettingSimpleFragment;
import app.push.PushMessageSettingFragment;
import generalsetting.DrillMethodFragment;
import generalsetting.GeneralSettingFragment;
import generalsetting.HelpManualFragment;
import com.evtedor.setting.settingpage.ManagePermissionFragment;

@AppSkinService.Skinable
public class ProfileSettingActivity extends BaseFragmentationActivity {
    private boolean anonymousUser;

    private void setupTitleBar(String str) {
        CommonTitleBar commonTitleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        // Only the left padding comes from a resource; top, right and bottom are zero.
        commonTitleBar.setTitlePadding(getResources().getInteger(R.integer.base_title_left_padding), 0, 0, 0);
        commonTitleBar.setTitle(str);
        commonTitleBar.setBgColor(R.color.setting_title_bar_bg_color);
    }

    @Override
    protected int getDefaultStatusBarColor() {
        return R.color.setting_status_bar_color;
    }

    @Override
    protected void onDoCreate(@Nullable Bundle bundle) {
        super.onDoCreate(bundle);
        setContentView(R.layout.setting_activity_profile_setting);
        // Read before the intent check, because the general setting branch needs it to pick the
        // simple fragment for anonymous users.
        this.anonymousUser = getService(AccountService.class).getAccount().isAnonymUser();
        Intent intent = getIntent();
        // With no intent the activity finishes right after inflating its layout, without loading a
        // fragment.
        if (intent == null) {
            int errorCode = LogUtil.noErrorCode;
            Log.w("AppearanceSettingActivity", "intent is null");
            finish();
            return;
        }
        // For example, "helpManualPage" sets the help manual title and selects HelpManualFragment.
        // A null or unknown value reaches the final else: a warning is logged, no title is set,
        // and the activity stays open with an empty container.
        String stringExtra = intent.getStringExtra("KEY_PROFILE_PAGE");
        Class cls = null;
        if ("generalSettingPage".equals(stringExtra)) {
            setupTitleBar(getString(R.string.MubuNative_Setting_GeneralSetting));
            if (this.anonymousUser) {
                cls = GeneralSettingSimpleFragment.class;
            } else {
                cls = GeneralSettingFragment.class;
            }
        } else if ("pushMessageSettingPage".equals(stringExtra)) {
            setupTitleBar(getString(R.string.MubuNative_Message_MessageSettings));
            cls = PushMessageSettingFragment.class;
        } else if ("appearanceSettingPage".equals(stringExtra)) {
            setupTitleBar(getString(R.string.MubuNative_Setting_AppearanceSetting));
            cls = AppearanceSettingFragment.class;
        } else if ("enterTopicPage".equals(stringExtra)) {
            setupTitleBar(getString(R.string.MubuNative_Message_NodeDrillingType));
            cls = DrillMethodFragment.class;
        } else if ("helpManualPage".equals(stringExtra)) {
            setupTitleBar(getString(R.string.MubuNative_Setting_HelpManual));
            cls = HelpManualFragment.class;
        } else if ("ManagePermissionPage".equals(stringExtra)) {
            setupTitleBar(getString(R.string.MubuNative_Setting_ManagePermissionsList));
            cls = ManagePermissionFragment.class;
        } else {
            int errorCode = LogUtil.noErrorCode;
            Log.w("AppearanceSettingActivity", "page is not match");
        }
        // Loading is skipped when a fragment of this class is already present, such as one
        // restored by the system, so the root is not added twice.
        if (cls != null && findFragment(cls) == null) {
            try {
                // newInstance needs a public no-argument constructor. Any failure is only logged
                // and leaves the container empty.
                loadRootFragment(R.id.fl_container, (ISupportFragment) cls.newInstance());
            } catch (Exception e) {
                int errorCode = LogUtil.noErrorCode;
                Log.e("", "AppearanceSettingActivity", e);
            }
        }
    }
}
