/*
 * String and numeric constants shared by the list module: tab names, vibration settings and sync
 * type codes.
 */
package com.evtedor.app.list.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class ListConstants {

    /**
     * tab name
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TAB_TYPE {
        /**
         * These are compared with the tab string given to SettingListMenu.Builder, where SHORTCUT
         * hides the sort and multi-select options.
         */
        String HOME = "home";
        String STAR_ALL = "star_all";
        String STAR = "star";
        String TRASH = "trash";
        String RECENTLY = "recently";
        String SHORTCUT = "shortcut";
        String SEARCH = "search";
    }

    public static class Vibrator {
        //震动强度
        public static final int STRENGTH = 5;
        //震动持续时间，毫秒
        public static final long MILLISECONDS = 3L;
    }

    public static class SyncType {
        public static final int SYNC_META = 0;
        public static final int SYNC_DEFINITION = 1;
    }
}
