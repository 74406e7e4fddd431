/*
 * Maps names to fixed int values through public static final fields of a class that cannot be
 * instantiated or subclassed, so it holds no state and callers only read R$dimen.name. Most fields
 * are initialized with a literal, which makes each a compile-time constant that referencing code
 * copies in when it is compiled, so a changed value takes effect there only after those callers
 * are recompiled. Two fields, dp_25 and shadow_top_height, are instead assigned once in the static
 * initializer, so other classes read them at run time and the first such read initializes this
 * class. Values rise in declaration order from 2131165229 to 2131165943, so no two fields here
 * share a value.
 */
package com.evtedor.app.util;

/**
 * Final, with only a private constructor, so the class acts purely as a holder for the int fields
 * below and no subclass can add or shadow entries.
 */
public final class R$dimen {
    /**
     * Fields are sorted by name, and their values follow the same order, usually stepping by one
     * within a run, e.g. 2131165229 here and 2131165230 on the next field; code that needs one of
     * these values should name the field rather than rely on its position.
     */
    public static final int abc_action_bar_content_inset_material = 2131165229;
    public static final int abc_action_bar_content_inset_with_nav = 2131165230;
    public static final int abc_action_bar_default_height_material = 2131165231;
    public static final int abc_action_bar_default_padding_end_material = 2131165232;
    public static final int abc_action_bar_default_padding_start_material = 2131165233;
    public static final int abc_action_bar_elevation_material = 2131165234;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165235;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165236;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165237;
    public static final int abc_action_bar_stacked_max_height = 2131165238;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165239;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165240;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165241;
    public static final int abc_action_button_min_height_material = 2131165242;
    public static final int abc_action_button_min_width_material = 2131165243;
    public static final int abc_action_button_min_width_overflow_material = 2131165244;
    public static final int abc_alert_dialog_button_bar_height = 2131165245;
    public static final int abc_alert_dialog_button_dimen = 2131165246;
    public static final int abc_button_inset_horizontal_material = 2131165247;
    public static final int abc_button_inset_vertical_material = 2131165248;
    public static final int abc_button_padding_horizontal_material = 2131165249;
    public static final int abc_button_padding_vertical_material = 2131165250;
    public static final int abc_cascading_menus_min_smallest_width = 2131165251;
    public static final int abc_config_prefDialogWidth = 2131165252;
    public static final int abc_control_corner_material = 2131165253;
    public static final int abc_control_inset_material = 2131165254;
    public static final int abc_control_padding_material = 2131165255;
    public static final int abc_dialog_corner_radius_material = 2131165256;
    public static final int abc_dialog_fixed_height_major = 2131165257;
    public static final int abc_dialog_fixed_height_minor = 2131165258;
    public static final int abc_dialog_fixed_width_major = 2131165259;
    public static final int abc_dialog_fixed_width_minor = 2131165260;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165261;
    public static final int abc_dialog_list_padding_top_no_title = 2131165262;
    public static final int abc_dialog_min_width_major = 2131165263;
    public static final int abc_dialog_min_width_minor = 2131165264;
    public static final int abc_dialog_padding_material = 2131165265;
    public static final int abc_dialog_padding_top_material = 2131165266;
    public static final int abc_dialog_title_divider_material = 2131165267;
    /**
     * Both alpha fields are stored as plain ints like every other entry, so nothing in this class
     * tells a reader what kind of value each key is used to look up elsewhere.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165268;
    public static final int abc_disabled_alpha_material_light = 2131165269;
    public static final int abc_dropdownitem_icon_width = 2131165270;
    public static final int abc_dropdownitem_text_padding_left = 2131165271;
    public static final int abc_dropdownitem_text_padding_right = 2131165272;
    public static final int abc_edit_text_inset_bottom_material = 2131165273;
    public static final int abc_edit_text_inset_horizontal_material = 2131165274;
    public static final int abc_edit_text_inset_top_material = 2131165275;
    public static final int abc_floating_window_z = 2131165276;
    public static final int abc_list_item_height_large_material = 2131165277;
    public static final int abc_list_item_height_material = 2131165278;
    public static final int abc_list_item_height_small_material = 2131165279;
    public static final int abc_list_item_padding_horizontal_material = 2131165280;
    public static final int abc_panel_menu_list_width = 2131165281;
    public static final int abc_progress_bar_height_material = 2131165282;
    public static final int abc_search_view_preferred_height = 2131165283;
    public static final int abc_search_view_preferred_width = 2131165284;
    public static final int abc_seekbar_track_background_height_material = 2131165285;
    public static final int abc_seekbar_track_progress_height_material = 2131165286;
    public static final int abc_select_dialog_padding_start_material = 2131165287;
    public static final int abc_star_big = 2131165288;
    public static final int abc_star_medium = 2131165289;
    public static final int abc_star_small = 2131165290;
    public static final int abc_switch_padding = 2131165291;
    public static final int abc_text_size_body_1_material = 2131165292;
    public static final int abc_text_size_body_2_material = 2131165293;
    public static final int abc_text_size_button_material = 2131165294;
    public static final int abc_text_size_caption_material = 2131165295;
    public static final int abc_text_size_display_1_material = 2131165296;
    public static final int abc_text_size_display_2_material = 2131165297;
    public static final int abc_text_size_display_3_material = 2131165298;
    public static final int abc_text_size_display_4_material = 2131165299;
    public static final int abc_text_size_headline_material = 2131165300;
    public static final int abc_text_size_large_material = 2131165301;
    public static final int abc_text_size_medium_material = 2131165302;
    public static final int abc_text_size_menu_header_material = 2131165303;
    public static final int abc_text_size_menu_material = 2131165304;
    public static final int abc_text_size_small_material = 2131165305;
    public static final int abc_text_size_subhead_material = 2131165306;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165307;
    public static final int abc_text_size_title_material = 2131165308;
    public static final int abc_text_size_title_material_toolbar = 2131165309;
    /**
     * The sequence skips here, from 2131165309 on the previous field to 2131165312, a gap of 3, so
     * an id must never be computed by adding an offset to a neighbouring field.
     */
    public static final int cardview_compat_inset_shadow = 2131165312;
    public static final int cardview_default_elevation = 2131165313;
    public static final int cardview_default_radius = 2131165314;
    public static final int compat_button_inset_horizontal_material = 2131165315;
    public static final int compat_button_inset_vertical_material = 2131165316;
    public static final int compat_button_padding_horizontal_material = 2131165317;
    public static final int compat_button_padding_vertical_material = 2131165318;
    public static final int compat_control_corner_material = 2131165319;
    public static final int compat_notification_large_icon_max_height = 2131165320;
    public static final int compat_notification_large_icon_max_width = 2131165321;
    /**
     * Another jump, from 2131165321 to 2131165339, leaves 17 values with no field in this class,
     * so value ranges cannot be used to tell which prefix group a number belongs to.
     */
    public static final int design_appbar_elevation = 2131165339;
    public static final int design_bottom_navigation_active_item_max_width = 2131165340;
    public static final int design_bottom_navigation_active_item_min_width = 2131165341;
    public static final int design_bottom_navigation_active_text_size = 2131165342;
    public static final int design_bottom_navigation_elevation = 2131165343;
    public static final int design_bottom_navigation_height = 2131165344;
    public static final int design_bottom_navigation_icon_size = 2131165345;
    public static final int design_bottom_navigation_item_max_width = 2131165346;
    public static final int design_bottom_navigation_item_min_width = 2131165347;
    public static final int design_bottom_navigation_margin = 2131165348;
    public static final int design_bottom_navigation_shadow_height = 2131165349;
    public static final int design_bottom_navigation_text_size = 2131165350;
    /**
     * 2131165351 has no field, sitting between design_bottom_navigation_text_size at 2131165350
     * and this field at 2131165352, so even a single name prefix does not guarantee contiguous
     * values.
     */
    public static final int design_bottom_sheet_modal_elevation = 2131165352;
    public static final int design_bottom_sheet_peek_height_min = 2131165353;
    public static final int design_fab_border_width = 2131165354;
    public static final int design_fab_elevation = 2131165355;
    public static final int design_fab_image_size = 2131165356;
    public static final int design_fab_size_mini = 2131165357;
    public static final int design_fab_size_normal = 2131165358;
    public static final int design_fab_translation_z_hovered_focused = 2131165359;
    public static final int design_fab_translation_z_pressed = 2131165360;
    public static final int design_navigation_elevation = 2131165361;
    public static final int design_navigation_icon_padding = 2131165362;
    public static final int design_navigation_icon_size = 2131165363;
    public static final int design_navigation_item_horizontal_padding = 2131165364;
    public static final int design_navigation_item_icon_padding = 2131165365;
    public static final int design_navigation_max_width = 2131165366;
    public static final int design_navigation_padding_bottom = 2131165367;
    public static final int design_navigation_separator_vertical_padding = 2131165368;
    public static final int design_snackbar_action_inline_max_width = 2131165369;
    /**
     * 2131165370 is skipped between design_snackbar_action_inline_max_width and this field, so the
     * snackbar entries are not contiguous either.
     */
    public static final int design_snackbar_background_corner_radius = 2131165371;
    public static final int design_snackbar_elevation = 2131165372;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165373;
    public static final int design_snackbar_max_width = 2131165374;
    public static final int design_snackbar_min_width = 2131165375;
    public static final int design_snackbar_padding_horizontal = 2131165376;
    public static final int design_snackbar_padding_vertical = 2131165377;
    public static final int design_snackbar_padding_vertical_2lines = 2131165378;
    public static final int design_snackbar_text_size = 2131165379;
    public static final int design_tab_max_width = 2131165380;
    public static final int design_tab_scrollable_min_width = 2131165381;
    public static final int design_tab_text_size = 2131165382;
    public static final int design_tab_text_size_2line = 2131165383;
    public static final int design_textinput_caption_translate_y = 2131165384;
    public static final int disabled_alpha_material_dark = 2131165385;
    public static final int disabled_alpha_material_light = 2131165386;
    /**
     * Blank final with no initializer, so it is not a constant expression: other classes read the
     * field at run time instead of inlining its value, it cannot be used as a switch case label,
     * and the static block below must assign it exactly once or the class fails to compile.
     */
    public static final int dp_25;
    /**
     * Values resume at 2131165438 after dp_25's 2131165388 from the static block, so declaration
     * order still matches value order even across the field assigned later in the initializer.
     */
    public static final int fastscroll_default_thickness = 2131165438;
    public static final int fastscroll_margin = 2131165439;
    public static final int fastscroll_minimum_range = 2131165440;
    public static final int highlight_alpha_material_colored = 2131165442;
    public static final int highlight_alpha_material_dark = 2131165443;
    public static final int highlight_alpha_material_light = 2131165444;
    public static final int hint_alpha_material_dark = 2131165445;
    public static final int hint_alpha_material_light = 2131165446;
    public static final int hint_pressed_alpha_material_dark = 2131165447;
    public static final int hint_pressed_alpha_material_light = 2131165448;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165452;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165453;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165454;
    /**
     * 2131165494 has no field between this value of 2131165493 and
     * mtrl_bottomappbar_fab_cradle_margin at 2131165495.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165493;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165495;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165496;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165497;
    public static final int mtrl_bottomappbar_height = 2131165498;
    public static final int mtrl_btn_corner_radius = 2131165499;
    public static final int mtrl_btn_dialog_btn_min_width = 2131165500;
    public static final int mtrl_btn_disabled_elevation = 2131165501;
    public static final int mtrl_btn_disabled_z = 2131165502;
    public static final int mtrl_btn_elevation = 2131165503;
    public static final int mtrl_btn_focused_z = 2131165504;
    public static final int mtrl_btn_hovered_z = 2131165505;
    public static final int mtrl_btn_icon_btn_padding_left = 2131165506;
    public static final int mtrl_btn_icon_padding = 2131165507;
    public static final int mtrl_btn_inset = 2131165508;
    public static final int mtrl_btn_letter_spacing = 2131165509;
    public static final int mtrl_btn_padding_bottom = 2131165510;
    public static final int mtrl_btn_padding_left = 2131165511;
    public static final int mtrl_btn_padding_right = 2131165512;
    public static final int mtrl_btn_padding_top = 2131165513;
    public static final int mtrl_btn_pressed_z = 2131165514;
    public static final int mtrl_btn_stroke_size = 2131165515;
    public static final int mtrl_btn_text_btn_icon_padding = 2131165516;
    public static final int mtrl_btn_text_btn_padding_left = 2131165517;
    public static final int mtrl_btn_text_btn_padding_right = 2131165518;
    public static final int mtrl_btn_text_size = 2131165519;
    public static final int mtrl_btn_z = 2131165520;
    /**
     * Jumps from 2131165520 on mtrl_btn_z to 2131165566, so the card, chip and fab groups below
     * start well past the end of the button run.
     */
    public static final int mtrl_card_elevation = 2131165566;
    public static final int mtrl_card_spacing = 2131165567;
    public static final int mtrl_chip_pressed_translation_z = 2131165568;
    public static final int mtrl_chip_text_size = 2131165569;
    public static final int mtrl_fab_elevation = 2131165591;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165593;
    public static final int mtrl_fab_translation_z_pressed = 2131165594;
    public static final int mtrl_navigation_elevation = 2131165605;
    public static final int mtrl_navigation_item_horizontal_padding = 2131165606;
    public static final int mtrl_navigation_item_icon_padding = 2131165607;
    public static final int mtrl_snackbar_background_corner_radius = 2131165625;
    public static final int mtrl_snackbar_margin = 2131165627;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165629;
    public static final int mtrl_textinput_box_corner_radius_small = 2131165630;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131165631;
    public static final int mtrl_textinput_box_stroke_width_default = 2131165632;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131165633;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165636;
    /**
     * After this field's 2131165638 the next value is 2131165645, a gap of 7 before the
     * notification group.
     */
    public static final int mtrl_toolbar_default_height = 2131165638;
    public static final int notification_action_icon_size = 2131165645;
    public static final int notification_action_text_size = 2131165646;
    public static final int notification_big_circle_margin = 2131165647;
    public static final int notification_content_margin_start = 2131165648;
    public static final int notification_large_icon_height = 2131165649;
    public static final int notification_large_icon_width = 2131165650;
    public static final int notification_main_column_padding_top = 2131165651;
    public static final int notification_media_narrow_margin = 2131165652;
    public static final int notification_right_icon_size = 2131165653;
    public static final int notification_right_side_padding_top = 2131165654;
    public static final int notification_small_icon_background_padding = 2131165655;
    public static final int notification_small_icon_size_as_large = 2131165656;
    public static final int notification_subtext_size = 2131165657;
    public static final int notification_top_pad = 2131165658;
    public static final int notification_top_pad_large_text = 2131165659;
    /**
     * Like dp_25, left blank here and set in the static initializer to 2131165666, which still
     * falls between notification_top_pad_large_text at 2131165659 and tooltip_corner_radius at
     * 2131165936, keeping the value order intact.
     */
    public static final int shadow_top_height;
    /**
     * The tooltip group runs consecutively from 2131165936 to 2131165943, the highest value in
     * this class.
     */
    public static final int tooltip_corner_radius = 2131165936;
    public static final int tooltip_horizontal_padding = 2131165937;
    public static final int tooltip_margin = 2131165938;
    public static final int tooltip_precise_anchor_extra_offset = 2131165939;
    public static final int tooltip_precise_anchor_threshold = 2131165940;
    public static final int tooltip_vertical_padding = 2131165941;
    public static final int tooltip_y_offset_non_touch = 2131165942;
    public static final int tooltip_y_offset_touch = 2131165943;

    /**
     * Private, so instances can only be created from inside this class, and no code here creates
     * one.
     */
    private R$dimen() {
    }

    static {
        // Runs once, when the class is first initialized; assigning here rather than at the
        // declaration is what keeps dp_25 and shadow_top_height from being constant variables, so
        // reading either one from another class goes through the field and can trigger this
        // initialization.
        dp_25 = 2131165388;
        // The two assignments are independent and neither reads the other, so their order does not
        // change either value.
        shadow_top_height = 2131165666;
    }
}
