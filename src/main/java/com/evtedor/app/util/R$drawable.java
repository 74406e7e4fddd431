/*
 * Maps names to fixed int values through public static final fields of a final class with a
 * private constructor, so it holds no state and is only read as R$drawable.name. Each field is
 * initialized with a literal, making every one a compile-time constant that referencing code
 * copies in when it is compiled, so a change here takes effect there only after recompiling.
 * Values rise in declaration order from 2131230876 to 2131232039, so no two fields share a value,
 * and that range lies entirely above R$dimen's highest value of 2131165943.
 */
package com.evtedor.app.util;

/**
 * Final, with only a private constructor, so the class serves purely as a holder for the int
 * fields below and no subclass can add entries.
 */
public final class R$drawable {
    /**
     * Values step by exactly one across this abc_ run and the two avd_ fields after it, from
     * 2131230876 here to 2131230956 on avd_show_password, 81 consecutive values for 81 fields.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230876;
    public static final int abc_action_bar_item_background_material = 2131230877;
    public static final int abc_btn_borderless_material = 2131230878;
    public static final int abc_btn_check_material = 2131230879;
    public static final int abc_btn_check_material_anim = 2131230880;
    /**
     * The numeric suffixes are part of the names only; the values are simply the adjacent
     * 2131230881 and 2131230882.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230881;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230882;
    public static final int abc_btn_colored_material = 2131230883;
    public static final int abc_btn_default_mtrl_shape = 2131230884;
    public static final int abc_btn_radio_material = 2131230885;
    public static final int abc_btn_radio_material_anim = 2131230886;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230887;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230888;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230889;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230890;
    public static final int abc_cab_background_internal_bg = 2131230891;
    public static final int abc_cab_background_top_material = 2131230892;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230893;
    public static final int abc_control_background_material = 2131230894;
    public static final int abc_dialog_material_background = 2131230895;
    public static final int abc_edit_text_material = 2131230896;
    public static final int abc_ic_ab_back_material = 2131230897;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230898;
    public static final int abc_ic_clear_material = 2131230899;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230900;
    public static final int abc_ic_go_search_api_material = 2131230901;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230902;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230903;
    public static final int abc_ic_menu_overflow_material = 2131230904;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230905;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230906;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230907;
    public static final int abc_ic_search_api_material = 2131230908;
    public static final int abc_ic_voice_search_api_material = 2131230909;
    public static final int abc_item_background_holo_dark = 2131230910;
    public static final int abc_item_background_holo_light = 2131230911;
    public static final int abc_list_divider_material = 2131230912;
    public static final int abc_list_divider_mtrl_alpha = 2131230913;
    public static final int abc_list_focused_holo = 2131230914;
    public static final int abc_list_longpressed_holo = 2131230915;
    public static final int abc_list_pressed_holo_dark = 2131230916;
    public static final int abc_list_pressed_holo_light = 2131230917;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230918;
    public static final int abc_list_selector_background_transition_holo_light = 2131230919;
    public static final int abc_list_selector_disabled_holo_dark = 2131230920;
    public static final int abc_list_selector_disabled_holo_light = 2131230921;
    public static final int abc_list_selector_holo_dark = 2131230922;
    public static final int abc_list_selector_holo_light = 2131230923;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230924;
    public static final int abc_popup_background_mtrl_mult = 2131230925;
    public static final int abc_ratingbar_indicator_material = 2131230926;
    public static final int abc_ratingbar_material = 2131230927;
    public static final int abc_ratingbar_small_material = 2131230928;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230929;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230930;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230931;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230932;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230933;
    public static final int abc_seekbar_thumb_material = 2131230934;
    public static final int abc_seekbar_tick_mark_material = 2131230935;
    public static final int abc_seekbar_track_material = 2131230936;
    public static final int abc_spinner_mtrl_am_alpha = 2131230937;
    public static final int abc_spinner_textfield_background_material = 2131230938;
    public static final int abc_star_black_48dp = 2131230939;
    public static final int abc_star_half_black_48dp = 2131230940;
    public static final int abc_switch_thumb_material = 2131230941;
    public static final int abc_switch_track_mtrl_alpha = 2131230942;
    public static final int abc_tab_indicator_material = 2131230943;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230944;
    public static final int abc_text_cursor_material = 2131230945;
    public static final int abc_text_select_handle_left_mtrl = 2131230946;
    public static final int abc_text_select_handle_middle_mtrl = 2131230947;
    public static final int abc_text_select_handle_right_mtrl = 2131230948;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230949;
    public static final int abc_textfield_default_mtrl_alpha = 2131230950;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230951;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230952;
    public static final int abc_textfield_search_material = 2131230953;
    public static final int abc_vector_test = 2131230954;
    public static final int avd_hide_password = 2131230955;
    public static final int avd_show_password = 2131230956;
    /**
     * The sequence jumps from 2131230956 to 2131231011 here, so the btn_ values cannot be derived
     * from the abc_ ones by offset and must be read by name.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231011;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231012;
    public static final int btn_checkbox_unchecked_mtrl = 2131231013;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231014;
    public static final int btn_radio_off_mtrl = 2131231015;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231016;
    public static final int btn_radio_on_mtrl = 2131231017;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231018;
    /**
     * Another jump, from 2131231018 to 2131231052; the design_ group that follows is consecutive
     * up to 2131231057.
     */
    public static final int design_bottom_navigation_item_background = 2131231052;
    public static final int design_fab_background = 2131231053;
    public static final int design_ic_visibility = 2131231054;
    public static final int design_ic_visibility_off = 2131231055;
    public static final int design_password_eye = 2131231056;
    public static final int design_snackbar_background = 2131231057;
    /**
     * Values jump from 2131231057 to 2131231462, then run consecutively through the three chip
     * entries to 2131231464.
     */
    public static final int ic_mtrl_chip_checked_black = 2131231462;
    public static final int ic_mtrl_chip_checked_circle = 2131231463;
    public static final int ic_mtrl_chip_close_circle = 2131231464;
    public static final int mtrl_tabs_default_indicator = 2131231710;
    /**
     * 2131231711 and 2131231712 have no field between mtrl_tabs_default_indicator at 2131231710
     * and this field at 2131231713; from here the notification entries run consecutively to
     * 2131231725.
     */
    public static final int navigation_empty_icon = 2131231713;
    public static final int notification_action_background = 2131231714;
    public static final int notification_bg = 2131231715;
    public static final int notification_bg_low = 2131231716;
    public static final int notification_bg_low_normal = 2131231717;
    public static final int notification_bg_low_pressed = 2131231718;
    public static final int notification_bg_normal = 2131231719;
    public static final int notification_bg_normal_pressed = 2131231720;
    public static final int notification_icon_background = 2131231721;
    public static final int notification_template_icon_bg = 2131231722;
    public static final int notification_template_icon_low_bg = 2131231723;
    public static final int notification_tile_bg = 2131231724;
    public static final int notify_panel_notification_icon_bg = 2131231725;
    /**
     * The last jump, from 2131231725 to 2131232038; the two tooltip frames at 2131232038 and
     * 2131232039 are the highest values in this class.
     */
    public static final int tooltip_frame_dark = 2131232038;
    public static final int tooltip_frame_light = 2131232039;

    /**
     * Private, so instances can only be created from inside this class, and no code here creates
     * one.
     */
    private R$drawable() {
    }
}
