/*
 * Describes the main screen's tabs. A TabConfig supplies the list of PageInfo entries, one per
 * tab, and each entry holds the tab's fragment class, icon, name resource and red-dot flag.
 * PageModel only holds the config it was given.
 */
package com.evtedor.app.main;

import com.evtedor.app.contract.ConfigService;
import com.evtedor.app.contract.InviteActivityService;
import com.evtedor.fragmentation.ISupportFragment;

import java.util.List;

public class PageModel {
    private TabConfig mTabConfig;

    public PageModel(TabConfig tabConfig) {
        mTabConfig = tabConfig;
    }

    public interface TabConfig extends ConfigService.Config {
        /**
         * Receives an InviteActivityService when building the page list, so the set of tabs can
         * depend on it.
         */
        List<PageInfo> providePages(InviteActivityService provider);
    }

    public static class PageInfo {

        public final int iconId;

        public final Class<? extends ISupportFragment> fragment;

        public final int tabNameId;
        /**
         * 控制是否显示红色小点
         */
        public final int               redDotControlFlag;

        /**
         * The constructor takes the fragment first, while the fields list the icon first, so check
         * the order when adding tabs.
         */
        public PageInfo(Class<? extends ISupportFragment> fragment, int iconId,
                        int tabNameId, int redDotControlFlag) {
            this.iconId = iconId;
            this.fragment = fragment;
            this.tabNameId = tabNameId;
            this.redDotControlFlag = redDotControlFlag;
        }

    }

}
