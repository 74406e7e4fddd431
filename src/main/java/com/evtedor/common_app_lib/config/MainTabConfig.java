/*
 * Builds the main page's tab list for PageModel. Each PageInfo pairs a fragment class with an
 * icon, a title string and a trailing int. The invite service is queried on every providePages
 * call, so the profile entry reflects the flag at that moment.
 */
package com.evtedor.common_app_lib.config;

import android.content.Context;

import com.evtedor.app.contract.InviteActivityService;
import com.evtedor.app.main.PageModel;
import com.evtedor.common_app_lib.R;
import com.evtedor.common_app_lib.tabfragment.FolderListTabContainerFragment;
import com.evtedor.common_app_lib.tabfragment.SettingTabContainerFragment;
import com.evtedor.common_app_lib.tabfragment.ShortcutTabContainerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main page's tabs, in order: all documents, shortcuts, profile. The profile tab shows a red
 * dot while the invite-friends activity is on.
 */
public class MainTabConfig implements PageModel.TabConfig {

    /**
     * Nothing to prepare; the tab list depends only on the service passed to providePages.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public List<PageModel.PageInfo> providePages(InviteActivityService provider) {
        List<PageModel.PageInfo> pages = new ArrayList<>();
        pages.add(new PageModel.PageInfo(FolderListTabContainerFragment.class,
                com.evtedor.app.main.R.drawable.main_ic_home,
                R.string.MubuNative_Application_Home, 0));
        pages.add(new PageModel.PageInfo(ShortcutTabContainerFragment.class,
                com.evtedor.app.main.R.drawable.main_ic_shortcut,
                R.string.MubuNative_Application_Shortcut, 0));
        pages.add(new PageModel.PageInfo(SettingTabContainerFragment.class,
                com.evtedor.app.main.R.drawable.main_ic_profile,
                R.string.MubuNative_Application_Profile,
                provider.isEnableInviteFriendV2() ? 2 : 0));
        return pages;
    }
}
