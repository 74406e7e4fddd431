/*
 * Supplies the names of stored setting entries, and a few fixed values they can take, under the
 * nested Setting interface; nothing here reads or writes storage. Interface fields are implicitly
 * public, static and final, and each is set from a literal, so every entry is a compile-time
 * constant that javac copies into the code using it, and a changed value only takes effect in
 * callers once they are recompiled.
 */
package com.evtedor.app.facade.constants;

public interface ConfigConstants {

    interface Setting {
        String SETTING_NEED_SHOW_STUDENT_ACTIVITY_RED_DOT = "setting_need_show_student_activity_red_dot";
        String SETTING_NEED_SHOW_NOVICE_REWARD_RED_DOT = "setting_need_show_novice_reward_red_dot";
        String SETTING_NEED_SHOW_PROFILE_SETTING_RED_DOT = "setting_need_show_profile_setting_red_dot";
        String SETTING_NEED_SHOW_STUDENT_SETTING_RED_DOT = "setting_need_show_student_setting_red_dot";
        @Deprecated
        String SETTING_NEED_SHOW_APPEARANCE_SETTING_RED_DOT = "setting_need_show_appearance_setting_red_dot";
        String SETTING_NEED_SHOW_HEAT_MAP = "setting_need_show_heat_map";
        String SETTING_KEL_HEAT_MAP_LOCAL_INFO = "setting_kel_heat_map_local_info";
        String SETTING_NEED_SHOW_RECOMMEND_V2_RED_DOT = "setting_need_show_recommend_v2_red_dot";
        String SETTING_PRICE = "setting_price";

        String KEY_OUTLINE_NOTE_RENDER_MODE = "outline_note_render_mode";
        String KEY_MIND_MAP_NOTE_RENDER_MODE = "mind_map_note_render_mode";

        /**
         * KEY_LIST_SORT_FIELD is the entry name, while the four LIST_SORT_ constants after it are
         * value strings, not keys.
         */
        String KEY_LIST_SORT_FIELD = "listSort";
        String LIST_SORT_CREATE_TIME = "createTime";
        String LIST_SORT_UPDATE_TIME = "updateTime";
        String LIST_SORT_NAME = "name";
        String LIST_SORT_CUSTOM = "customSort";

        /**
         * Same split as the sort group: one key name, then the grid and list value strings.
         */
        String KEY_LIST_VIEW_MODE_FIELD = "listView";
        String LIST_VIEW_MODE_FIELD_GRID = "grid";
        String LIST_VIEW_MODE_FIELD_LIST = "list";

        String KEY_TEMPLATE_SORT_MODE_FIELD = "templateSort";
        /**
         * TEMPLATE_VIEW_MODE_FIELD_TIME holds the same text, createTime, as LIST_SORT_CREATE_TIME,
         * so the value alone does not show which group it came from.
         */
        String TEMPLATE_VIEW_MODE_FIELD_TIME = "createTime";
        String TEMPLATE_VIEW_MODE_FIELD_TITLE = "title";

        String KEY_REPORT_TEMPLATE_AD_SENSE = "report_template_ad_sense";
        @Deprecated
        String KEY_SHOW_TEMPLATE_AD_SENSE = "show_template_ad_sense";

        String LAST_SHOW_UPDATE_DIALOG_TIME = "last_show_update_dialog_time";
        String LAST_SHOW_PROMOTION_DIALOG_TIME = "last_show_promotion_dialog_time";
        String APP_UPDATE_DIALOG_SHOW_COUNT = "app_update_dialog_show_count";

        String KEY_EDITOR_THEME = "editor_theme";
        /**
         * Key texts here mix snake_case and camelCase (noteCollapsable, listSort), so match stored
         * entries by the exact string.
         */
        String KEY_NOTE_COLLAPSABLE = "noteCollapsable";

        String HAS_LOGGED_IN = "has_logged_in";
        String HAS_SUMMIT_PERSONAL_INFO = "has_summit_personal_info";
        String LIST_HAS_SHOW_CREATE_GUIDE = "list_has_show_create_guide";
        String LIST_HAS_SHOW_CREATE_NEW_GUIDE = "list_has_show_create_new_guide";
        String LIST_HAS_SHOW_IMPORT_HINT_DIALOG = "list_has_show_import_hint_dialog";
        String EDITOR_HAS_SHOW_DRAG_GUIDE = "editor_has_show_drag_guide";
        String EDITOR_HAS_SHOW_IDENT_GUIDE = "editor_has_show_ident_guide";

        String KEY_EDITOR_SHOW_UNDO_ONBOARDING = "editor_key_show_undo_onboarding";
        String KEY_EDITOR_MENUS_HAS_DO_UNDO = "editor_key_editor_menus_has_do_undo";
        String KEY_EDITOR_ENABLE_EDITOR_SHOW_LOCK_RED_DOT = "editor_show_lock_red_dot";
        String KEY_APP_SKIN_THEME = "key_app_skin_theme";
        String KEY_IS_APP_SKIN_THEME_FOLLOW_SYSTEM = "key_is_app_skin_theme_follow_system";
        /*是否显示跳过教程*/
        String KEY_NEED_SHOW_SKIP_TUTORIAL = "key_need_show_skip_tutorial";
        /*教程信息*/
        String KEY_TUTORIAL_INFO = "key_tutorial_info";
    }
}
