/*
 * Maps names to fixed positive int identifiers, stored as public static final fields with literal
 * initializers in a final class that cannot be instantiated. The names are in ASCII order, and the
 * values rise strictly from 2131230876 to 2131232145 in that same order. The sequence has gaps, so
 * an ID cannot be worked out from its neighbour. Callers only read the fields. Each initializer is
 * a compile-time constant, so the Java compiler copies the number into any class that uses it: a
 * changed value reaches those classes only after they are recompiled too.
 */
package com.evtedor.app.list;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated. It serves only as a namespace for the constants below. Because every field is a
 * constant expression, each one can also appear as a case label in a switch on an int. Every value
 * here is distinct, so no two labels taken from this class can clash.
 */
public final class R$drawable {
    /**
     * Lowest value in the class. The abc_ names run without a gap from 2131230876 here to
     * abc_vector_test at 2131230954, which is 79 constants exactly one apart.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230876;
    public static final int abc_action_bar_item_background_material = 2131230877;
    public static final int abc_btn_borderless_material = 2131230878;
    public static final int abc_btn_check_material = 2131230879;
    public static final int abc_btn_check_material_anim = 2131230880;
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
    /**
     * The run that began at abc_ continues one apart through the avd_, base_ and basewidgets_
     * names and the first bg_ names. It ends at bg_dialog_payback_timer, 2131230981.
     */
    public static final int avd_hide_password = 2131230955;
    public static final int avd_show_password = 2131230956;
    public static final int base_bg_edit_text = 2131230957;
    public static final int base_bg_edit_text_disabled = 2131230958;
    public static final int base_bg_guide = 2131230959;
    public static final int base_btn_bg = 2131230960;
    public static final int base_button_loading_img = 2131230961;
    public static final int base_edit_text_cursor = 2131230962;
    public static final int base_ic_guide_arrow_down = 2131230963;
    public static final int base_ic_guide_arrow_left = 2131230964;
    public static final int base_ic_guide_arrow_right = 2131230965;
    public static final int base_ic_guide_arrow_up = 2131230966;
    public static final int base_ic_navigation_back = 2131230967;
    public static final int base_ic_red_dot = 2131230968;
    public static final int base_ic_title_bar_more = 2131230969;
    /**
     * The base_ names are distinct IDs from the list_ and setting_ names further down. For
     * example, base_menu_item_round_rect_bg is 2131230971 while list_menu_item_round_rect_bg is
     * 2131231642, so names with the same suffix are not interchangeable.
     */
    public static final int base_ic_vip_diamond = 2131230970;
    public static final int base_menu_item_round_rect_bg = 2131230971;
    public static final int base_menu_item_round_rect_bg_nor = 2131230972;
    public static final int base_menu_item_round_rect_bg_selected = 2131230973;
    public static final int base_selector_switch_thumb = 2131230974;
    public static final int base_selector_switch_track = 2131230975;
    public static final int basewidgets_badge_num = 2131230976;
    public static final int basewidgets_badge_point = 2131230977;
    public static final int basewidgets_common_title_bar_back = 2131230978;
    public static final int basewidgets_editandsharebar_edit_icon = 2131230979;
    public static final int bg_dialog_expired_pay = 2131230980;
    public static final int bg_dialog_payback_timer = 2131230981;
    /**
     * The value jumps from 2131230981 to 2131230988, leaving the six numbers 2131230982 through
     * 2131230987 unused here. Adding one to the previous ID therefore does not give the next
     * name's ID.
     */
    public static final int bg_pay_expired_discount = 2131230988;
    public static final int bg_pay_interrupt = 2131230989;
    public static final int bg_pay_interrupt_cancel = 2131230990;
    public static final int bg_pay_interrupt_confirm = 2131230991;
    public static final int bg_pay_interrupt_dialog = 2131230992;
    public static final int bg_payback_average = 2131230993;
    public static final int bg_payback_btn = 2131230994;
    public static final int bg_payback_btn_two = 2131230995;
    public static final int bg_payback_dialog_one = 2131230996;
    public static final int bg_payback_one_middle = 2131230997;
    public static final int bg_payback_three_left_bt = 2131230998;
    public static final int bg_payback_three_left_line = 2131230999;
    public static final int bg_payback_three_right_bt = 2131231000;
    public static final int bg_payback_three_right_line = 2131231001;
    public static final int bg_top_tip = 2131231002;
    public static final int bg_upgrade = 2131231003;
    public static final int bg_user_tag = 2131231004;
    /**
     * Follows 2131231004 with 2131231006, so the single number 2131231005 has no field in this
     * class.
     */
    public static final int bg_user_tag_input = 2131231006;
    /**
     * Jumps from 2131231006 to 2131231011, leaving four numbers unused. The btn_ names then run
     * one apart up to 2131231018.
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
     * Jumps from 2131231018 to 2131231052, leaving 33 numbers unused before the design_ names. The
     * run then goes one apart through dot_filled at 2131231059.
     */
    public static final int design_bottom_navigation_item_background = 2131231052;
    public static final int design_fab_background = 2131231053;
    public static final int design_ic_visibility = 2131231054;
    public static final int design_ic_visibility_off = 2131231055;
    public static final int design_password_eye = 2131231056;
    public static final int design_snackbar_background = 2131231057;
    public static final int dot_empty = 2131231058;
    public static final int dot_filled = 2131231059;
    /**
     * Largest gap in the class: from 2131231059 to 2131231447, leaving 387 numbers with no field
     * here. facade_ic_placeholder_nodocuments is a different ID from
     * list_ic_placeholder_nodocuments (2131231613) and widget_ic_placeholder_nodocuments
     * (2131232099), despite the shared suffix.
     */
    public static final int facade_ic_placeholder_nodocuments = 2131231447;
    public static final int facade_progressbar = 2131231448;
    public static final int fingerprint_dialog_error_to_fp = 2131231449;
    public static final int fingerprint_dialog_fp_to_error = 2131231450;
    public static final int fragmentation_help = 2131231451;
    public static final int fragmentation_ic_expandable = 2131231452;
    public static final int fragmentation_ic_right = 2131231453;
    public static final int fragmentation_ic_stack = 2131231454;
    /**
     * Skips 2131231455. The sequence resumes one apart at 2131231456.
     */
    public static final int ic_backspace = 2131231456;
    public static final int ic_dialog_expired_divider = 2131231457;
    public static final int ic_expired_plan = 2131231458;
    /**
     * Skips 2131231459, between ic_expired_plan at 2131231458 and this field.
     */
    public static final int ic_mask_guide_down = 2131231460;
    public static final int ic_mtrl_checked_circle = 2131231461;
    public static final int ic_mtrl_chip_checked_black = 2131231462;
    public static final int ic_mtrl_chip_checked_circle = 2131231463;
    public static final int ic_mtrl_chip_close_circle = 2131231464;
    public static final int ic_pay_expire_dialog_close = 2131231465;
    public static final int ic_payback_method_normal = 2131231466;
    public static final int ic_payback_method_selected = 2131231467;
    public static final int ic_payback_one_close = 2131231468;
    /**
     * Jumps from 2131231468 to 2131231473, leaving four numbers unused.
     */
    public static final int ic_unpay = 2131231473;
    /**
     * Skips 2131231474. The name icon_i sorts after every ic_ name because the underscore, at code
     * 95, comes before the letter o.
     */
    public static final int icon_i = 2131231475;
    /**
     * Jumps from 2131231475 to 2131231540, leaving 64 numbers unused. The list_ names then form
     * one unbroken run of 117 constants, from 2131231540 here to list_template_op_item_bg at
     * 2131231656.
     */
    public static final int list_bg_back_template = 2131231540;
    public static final int list_bg_banner = 2131231541;
    public static final int list_bg_bottom_create_dialog = 2131231542;
    public static final int list_bg_bottom_create_dialog_item = 2131231543;
    public static final int list_bg_bottom_create_page = 2131231544;
    public static final int list_bg_bottom_explore_more_template = 2131231545;
    public static final int list_bg_bottom_menu = 2131231546;
    public static final int list_bg_bottom_menu_top_line = 2131231547;
    public static final int list_bg_drag_item_count = 2131231548;
    public static final int list_bg_empty_header = 2131231549;
    public static final int list_bg_folder_cover_page = 2131231550;
    public static final int list_bg_folder_cover_page_top_line = 2131231551;
    public static final int list_bg_grid_item = 2131231552;
    public static final int list_bg_grid_locate_item = 2131231553;
    public static final int list_bg_item_template_color_selected = 2131231554;
    public static final int list_bg_item_template_color_selector = 2131231555;
    public static final int list_bg_item_template_des_nor = 2131231556;
    public static final int list_bg_item_template_nor = 2131231557;
    public static final int list_bg_item_template_selector = 2131231558;
    public static final int list_bg_list_item = 2131231559;
    public static final int list_bg_list_item_slide = 2131231560;
    public static final int list_bg_list_locate_item = 2131231561;
    public static final int list_bg_move_file_cancel = 2131231562;
    public static final int list_bg_move_file_put_it_here = 2131231563;
    public static final int list_bg_popup_menu = 2131231564;
    public static final int list_bg_search_history = 2131231565;
    /**
     * Three similar names hold three separate IDs: list_bg_search_round_rect_container here,
     * widget_bg_search_round_rect_container at 2131232094, and
     * widgets_bg_search_round_rect_container at 2131232117. A lookup must use the exact field
     * name.
     */
    public static final int list_bg_search_round_rect_container = 2131231566;
    public static final int list_bg_setting_menu_item = 2131231567;
    public static final int list_bg_template_op_page = 2131231568;
    public static final int list_bg_template_sort_item_selector = 2131231569;
    public static final int list_bg_template_sort_pop = 2131231570;
    public static final int list_bg_use_template = 2131231571;
    public static final int list_bottom_dialog_bg = 2131231572;
    public static final int list_bottom_dialog_center_card_bg = 2131231573;
    public static final int list_bottom_menu_shadow_single_line = 2131231574;
    public static final int list_bottom_menu_shadow_two_line = 2131231575;
    public static final int list_folder_cover_selected_mask = 2131231576;
    public static final int list_ic_banner_close = 2131231577;
    public static final int list_ic_bottom_create_close = 2131231578;
    public static final int list_ic_bottom_create_document = 2131231579;
    public static final int list_ic_bottom_create_folder = 2131231580;
    public static final int list_ic_bottom_create_import = 2131231581;
    public static final int list_ic_bottom_explorer_1 = 2131231582;
    public static final int list_ic_bottom_explorer_2 = 2131231583;
    public static final int list_ic_collaborators = 2131231584;
    public static final int list_ic_default_cover = 2131231585;
    public static final int list_ic_default_folder_cover = 2131231586;
    public static final int list_ic_document = 2131231587;
    public static final int list_ic_document_share = 2131231588;
    public static final int list_ic_encrypt = 2131231589;
    public static final int list_ic_grid_document = 2131231590;
    public static final int list_ic_grid_document_share = 2131231591;
    public static final int list_ic_menu_multi_select = 2131231592;
    public static final int list_ic_more_horizontal = 2131231593;
    public static final int list_ic_more_menu_add_quick_access = 2131231594;
    public static final int list_ic_more_menu_cancel_quick_access = 2131231595;
    public static final int list_ic_more_menu_copy = 2131231596;
    public static final int list_ic_more_menu_cover = 2131231597;
    public static final int list_ic_more_menu_delete = 2131231598;
    public static final int list_ic_more_menu_down = 2131231599;
    public static final int list_ic_more_menu_left = 2131231600;
    public static final int list_ic_more_menu_lock = 2131231601;
    public static final int list_ic_more_menu_move_to = 2131231602;
    public static final int list_ic_more_menu_open_new_tab = 2131231603;
    public static final int list_ic_more_menu_rename = 2131231604;
    public static final int list_ic_more_menu_restore = 2131231605;
    public static final int list_ic_more_menu_right = 2131231606;
    public static final int list_ic_more_menu_share = 2131231607;
    public static final int list_ic_more_menu_shortcut = 2131231608;
    public static final int list_ic_more_menu_star = 2131231609;
    public static final int list_ic_more_menu_unstar = 2131231610;
    public static final int list_ic_more_menu_up = 2131231611;
    public static final int list_ic_navigationback = 2131231612;
    public static final int list_ic_placeholder_nodocuments = 2131231613;
    public static final int list_ic_quickaccess = 2131231614;
    public static final int list_ic_rect_corner_upload = 2131231615;
    public static final int list_ic_search_fragment = 2131231616;
    public static final int list_ic_selected = 2131231617;
    public static final int list_ic_setting_menu_grid = 2131231618;
    public static final int list_ic_setting_menu_list = 2131231619;
    public static final int list_ic_setting_menu_select = 2131231620;
    public static final int list_ic_setting_menu_sync = 2131231621;
    public static final int list_ic_star = 2131231622;
    public static final int list_ic_template_be_viewed = 2131231623;
    public static final int list_ic_template_bottom_entrance = 2131231624;
    public static final int list_ic_template_center_entrance = 2131231625;
    public static final int list_ic_template_default = 2131231626;
    public static final int list_ic_template_delete = 2131231627;
    public static final int list_ic_template_empty = 2131231628;
    public static final int list_ic_template_filter = 2131231629;
    public static final int list_ic_template_item_shadow = 2131231630;
    public static final int list_ic_template_rect_corner_upload = 2131231631;
    public static final int list_ic_template_rename = 2131231632;
    public static final int list_ic_title_bar_search = 2131231633;
    public static final int list_ic_unselected = 2131231634;
    public static final int list_ic_upload_in_grid_item = 2131231635;
    public static final int list_ic_use_template = 2131231636;
    public static final int list_icon_freemind = 2131231637;
    public static final int list_icon_markdown = 2131231638;
    public static final int list_icon_opml = 2131231639;
    public static final int list_icon_xmind = 2131231640;
    public static final int list_menu_item_divider = 2131231641;
    public static final int list_menu_item_round_rect_bg = 2131231642;
    public static final int list_menu_item_round_rect_bg_2 = 2131231643;
    public static final int list_menu_item_round_rect_bg_nor = 2131231644;
    public static final int list_menu_item_round_rect_bg_nor_grey = 2131231645;
    public static final int list_menu_item_round_rect_bg_selected = 2131231646;
    public static final int list_multi_select_menu_shadow = 2131231647;
    public static final int list_node_dot = 2131231648;
    public static final int list_ripple_bg_round_rect = 2131231649;
    public static final int list_shadow_grid_drag_item = 2131231650;
    public static final int list_shadow_list_drag_item = 2131231651;
    public static final int list_shadow_list_drag_item_drak = 2131231652;
    public static final int list_shadow_list_menu = 2131231653;
    public static final int list_shortcut_logo = 2131231654;
    public static final int list_template_create_onboarding = 2131231655;
    public static final int list_template_op_item_bg = 2131231656;
    /**
     * Jumps from 2131231656 to 2131231687, leaving 30 numbers unused before the material_ names.
     * These run one apart through 2131231693.
     */
    public static final int material_ic_calendar_black_24dp = 2131231687;
    public static final int material_ic_clear_black_24dp = 2131231688;
    public static final int material_ic_edit_black_24dp = 2131231689;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231690;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231691;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231692;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231693;
    /**
     * Jumps from 2131231693 to 2131231702, leaving eight numbers unused. The mtrl_ names then run
     * one apart to mubu_explore at 2131231711.
     */
    public static final int mtrl_dialog_background = 2131231702;
    public static final int mtrl_dropdown_arrow = 2131231703;
    public static final int mtrl_ic_arrow_drop_down = 2131231704;
    public static final int mtrl_ic_arrow_drop_up = 2131231705;
    public static final int mtrl_ic_cancel = 2131231706;
    public static final int mtrl_ic_error = 2131231707;
    public static final int mtrl_popupmenu_background = 2131231708;
    public static final int mtrl_popupmenu_background_dark = 2131231709;
    public static final int mtrl_tabs_default_indicator = 2131231710;
    public static final int mubu_explore = 2131231711;
    /**
     * Skips 2131231712. Values then run one apart through the notification_ names and
     * notify_panel_notification_icon_bg at 2131231725.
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
     * Jumps from 2131231725 to 2131231734, leaving eight numbers unused before the three
     * password_dot_ names.
     */
    public static final int password_dot_current = 2131231734;
    public static final int password_dot_default = 2131231735;
    public static final int password_dot_filled = 2131231736;
    /**
     * Skips 2131231737 and 2131231738. From here the values run without a gap for 204 constants,
     * through the profile_, ps_, redbox_, setting_ and shadow_ names, up to shadow_right at
     * 2131231942.
     */
    public static final int profile_arrow_right = 2131231739;
    public static final int profile_back = 2131231740;
    /**
     * The ps_ names take 62 consecutive values, from 2131231741 here to ps_view_press at
     * 2131231802.
     */
    public static final int ps_album_bg = 2131231741;
    public static final int ps_anim_progress = 2131231742;
    public static final int ps_audio_placeholder = 2131231743;
    public static final int ps_btn_left_bottom_selector = 2131231744;
    public static final int ps_btn_left_normal = 2131231745;
    public static final int ps_btn_left_select = 2131231746;
    public static final int ps_btn_right_bottom_selector = 2131231747;
    public static final int ps_btn_right_normal = 2131231748;
    public static final int ps_btn_right_select = 2131231749;
    public static final int ps_btn_selector = 2131231750;
    public static final int ps_cancel_default_bg = 2131231751;
    public static final int ps_checkbox_selector = 2131231752;
    public static final int ps_default_num_oval_normal = 2131231753;
    public static final int ps_default_num_oval_selected = 2131231754;
    public static final int ps_default_num_selector = 2131231755;
    public static final int ps_dialog_loading_bg = 2131231756;
    public static final int ps_dialog_shadow = 2131231757;
    public static final int ps_gif_tag = 2131231758;
    public static final int ps_ic_audio = 2131231759;
    public static final int ps_ic_audio_placeholder = 2131231760;
    public static final int ps_ic_audio_play = 2131231761;
    public static final int ps_ic_audio_play_cover = 2131231762;
    public static final int ps_ic_audio_stop = 2131231763;
    public static final int ps_ic_back = 2131231764;
    public static final int ps_ic_black_back = 2131231765;
    public static final int ps_ic_camera = 2131231766;
    public static final int ps_ic_default_arrow = 2131231767;
    public static final int ps_ic_delete = 2131231768;
    public static final int ps_ic_editor = 2131231769;
    public static final int ps_ic_fast_play = 2131231770;
    public static final int ps_ic_grey_arrow = 2131231771;
    public static final int ps_ic_no_data = 2131231772;
    public static final int ps_ic_normal = 2131231773;
    public static final int ps_ic_normal_back = 2131231774;
    public static final int ps_ic_placeholder = 2131231775;
    public static final int ps_ic_preview_selected = 2131231776;
    public static final int ps_ic_progress = 2131231777;
    public static final int ps_ic_seek_bar_thumb = 2131231778;
    public static final int ps_ic_selected = 2131231779;
    public static final int ps_ic_shadow_bg = 2131231780;
    public static final int ps_ic_slow_audio = 2131231781;
    public static final int ps_ic_trans_1px = 2131231782;
    public static final int ps_ic_video = 2131231783;
    public static final int ps_ic_video_play = 2131231784;
    public static final int ps_image_placeholder = 2131231785;
    public static final int ps_item_select_bg = 2131231786;
    public static final int ps_layer_progress = 2131231787;
    public static final int ps_num_oval = 2131231788;
    public static final int ps_orange_oval = 2131231789;
    public static final int ps_original_checkbox = 2131231790;
    public static final int ps_original_wechat_normal = 2131231791;
    public static final int ps_original_wechat_selected = 2131231792;
    public static final int ps_preview_checkbox_selector = 2131231793;
    public static final int ps_preview_gallery_bg = 2131231794;
    public static final int ps_preview_gallery_frame = 2131231795;
    public static final int ps_seek_bar_thumb_normal = 2131231796;
    public static final int ps_seek_bar_thumb_pressed = 2131231797;
    public static final int ps_select_complete_bg = 2131231798;
    public static final int ps_select_complete_normal_bg = 2131231799;
    public static final int ps_transparent_space = 2131231800;
    public static final int ps_view_normal = 2131231801;
    public static final int ps_view_press = 2131231802;
    public static final int redbox_top_border_background = 2131231803;
    /**
     * The setting_ names take 136 consecutive values, from 2131231804 here to setting_wxpay at
     * 2131231939.
     */
    public static final int setting_alipay = 2131231804;
    public static final int setting_bg_basic_avatar = 2131231805;
    public static final int setting_bg_create_account_button = 2131231806;
    public static final int setting_bg_dialog_expired = 2131231807;
    public static final int setting_bg_dialog_payback_three = 2131231808;
    public static final int setting_bg_item = 2131231809;
    public static final int setting_bg_loading_button = 2131231810;
    public static final int setting_bg_payback_dialog_two = 2131231811;
    public static final int setting_bg_price_discount_one_year = 2131231812;
    public static final int setting_bg_price_discount_one_year_selected = 2131231813;
    public static final int setting_bg_price_discount_three_year = 2131231814;
    public static final int setting_bg_price_discount_three_year_selected = 2131231815;
    public static final int setting_bg_price_most_choose = 2131231816;
    public static final int setting_bg_price_new_friend = 2131231817;
    public static final int setting_bg_price_new_friend_selected = 2131231818;
    public static final int setting_bg_price_plan_one_year = 2131231819;
    public static final int setting_bg_price_plan_one_year_selected = 2131231820;
    public static final int setting_bg_price_plan_one_year_top = 2131231821;
    public static final int setting_bg_price_plan_one_year_top_selected = 2131231822;
    public static final int setting_bg_price_plan_three_year = 2131231823;
    public static final int setting_bg_price_plan_three_year_selected = 2131231824;
    public static final int setting_bg_price_plan_three_year_top = 2131231825;
    public static final int setting_bg_price_plan_three_year_top_selected = 2131231826;
    public static final int setting_bg_pro = 2131231827;
    public static final int setting_bg_pro_2 = 2131231828;
    public static final int setting_bg_pro_3 = 2131231829;
    public static final int setting_bg_pro_label = 2131231830;
    public static final int setting_bg_pro_top = 2131231831;
    public static final int setting_bg_profile_buy_btn = 2131231832;
    public static final int setting_bg_profile_person_area = 2131231833;
    public static final int setting_bg_subscribe_inner_round = 2131231834;
    public static final int setting_bg_subscribe_round = 2131231835;
    public static final int setting_bg_today_linear = 2131231836;
    public static final int setting_bg_upgrade_item = 2131231837;
    public static final int setting_bg_vip_avatar = 2131231838;
    public static final int setting_bg_white_12 = 2131231839;
    public static final int setting_bg_white_round = 2131231840;
    public static final int setting_divider = 2131231841;
    public static final int setting_divider_2 = 2131231842;
    public static final int setting_divider_left = 2131231843;
    public static final int setting_heat_card_bg = 2131231844;
    public static final int setting_heat_card_head_bg = 2131231845;
    public static final int setting_heat_map_line_divider = 2131231846;
    public static final int setting_heat_point_level_0 = 2131231847;
    public static final int setting_heat_point_level_1 = 2131231848;
    public static final int setting_heat_point_level_2 = 2131231849;
    public static final int setting_heat_point_level_3 = 2131231850;
    public static final int setting_heat_point_preview = 2131231851;
    public static final int setting_heat_point_preview_12 = 2131231852;
    public static final int setting_heat_point_ware = 2131231853;
    public static final int setting_heat_point_ware_12 = 2131231854;
    public static final int setting_heat_top_line = 2131231855;
    public static final int setting_ic_add_shadow = 2131231856;
    public static final int setting_ic_appearance_setting = 2131231857;
    public static final int setting_ic_bound = 2131231858;
    public static final int setting_ic_check_pro = 2131231859;
    public static final int setting_ic_close = 2131231860;
    public static final int setting_ic_cloud_info = 2131231861;
    public static final int setting_ic_cloud_storage = 2131231862;
    public static final int setting_ic_contact = 2131231863;
    public static final int setting_ic_contact_us = 2131231864;
    public static final int setting_ic_default_avatar = 2131231865;
    public static final int setting_ic_default_avatar_overseas = 2131231866;
    public static final int setting_ic_drag_up = 2131231867;
    public static final int setting_ic_explore = 2131231868;
    public static final int setting_ic_feedback = 2131231869;
    public static final int setting_ic_help_manual = 2131231870;
    public static final int setting_ic_logo = 2131231871;
    public static final int setting_ic_logout_loading = 2131231872;
    public static final int setting_ic_my_collection = 2131231873;
    public static final int setting_ic_navigation = 2131231874;
    public static final int setting_ic_navigation_to_upgrade = 2131231875;
    public static final int setting_ic_notification = 2131231876;
    public static final int setting_ic_pro_1 = 2131231877;
    public static final int setting_ic_pro_checkbox = 2131231878;
    public static final int setting_ic_pro_checkbox_checked = 2131231879;
    public static final int setting_ic_pro_checked = 2131231880;
    public static final int setting_ic_pro_checked_normal = 2131231881;
    public static final int setting_ic_pro_close = 2131231882;
    public static final int setting_ic_pro_export = 2131231883;
    public static final int setting_ic_pro_highlight = 2131231884;
    public static final int setting_ic_pro_light = 2131231885;
    public static final int setting_ic_pro_lock = 2131231886;
    public static final int setting_ic_pro_mind_style = 2131231887;
    public static final int setting_ic_pro_node = 2131231888;
    public static final int setting_ic_pro_offline = 2131231889;
    public static final int setting_ic_pro_recycle = 2131231890;
    public static final int setting_ic_pro_scene_export = 2131231891;
    public static final int setting_ic_pro_scene_lock = 2131231892;
    public static final int setting_ic_pro_scene_offline = 2131231893;
    public static final int setting_ic_pro_table = 2131231894;
    public static final int setting_ic_pro_theme = 2131231895;
    public static final int setting_ic_pro_trash = 2131231896;
    public static final int setting_ic_push_message = 2131231897;
    public static final int setting_ic_recommend = 2131231898;
    public static final int setting_ic_reward = 2131231899;
    public static final int setting_ic_reward_new = 2131231900;
    public static final int setting_ic_setting = 2131231901;
    public static final int setting_ic_student_activity = 2131231902;
    public static final int setting_ic_successful = 2131231903;
    public static final int setting_ic_trash = 2131231904;
    public static final int setting_ic_unbound = 2131231905;
    public static final int setting_ic_update_loading = 2131231906;
    public static final int setting_ic_upgrade = 2131231907;
    public static final int setting_ic_upgrade_note = 2131231908;
    public static final int setting_ic_video_tutorial = 2131231909;
    public static final int setting_indicatior_dot = 2131231910;
    public static final int setting_indicatior_dot_current = 2131231911;
    public static final int setting_label_free = 2131231912;
    public static final int setting_label_vip = 2131231913;
    public static final int setting_li_dot = 2131231914;
    public static final int setting_logout_progress_bar = 2131231915;
    public static final int setting_message_avatar = 2131231916;
    public static final int setting_plan_bg = 2131231917;
    public static final int setting_plan_bg_selected = 2131231918;
    public static final int setting_plan_label_bg = 2131231919;
    public static final int setting_pro2_bg = 2131231920;
    public static final int setting_pro_back = 2131231921;
    public static final int setting_pro_image_bg = 2131231922;
    public static final int setting_pro_pager_0 = 2131231923;
    public static final int setting_pro_pager_1 = 2131231924;
    public static final int setting_pro_pager_2 = 2131231925;
    public static final int setting_pro_shadow = 2131231926;
    public static final int setting_pro_submit = 2131231927;
    public static final int setting_pro_submit_2 = 2131231928;
    public static final int setting_profile_account_adjusted = 2131231929;
    public static final int setting_profile_account_pro = 2131231930;
    public static final int setting_profile_account_pro_origin = 2131231931;
    public static final int setting_profile_heat_card_bg = 2131231932;
    public static final int setting_profile_item = 2131231933;
    public static final int setting_selector_appearance_setting_item = 2131231934;
    public static final int setting_shadow_profile_heat_area = 2131231935;
    public static final int setting_subscribe_dialog_close = 2131231936;
    public static final int setting_update_progress_bar = 2131231937;
    public static final int setting_viplock = 2131231938;
    public static final int setting_wxpay = 2131231939;
    public static final int shadow_bottom = 2131231940;
    public static final int shadow_left = 2131231941;
    public static final int shadow_right = 2131231942;
    /**
     * Jumps from 2131231942 to 2131231978, leaving 35 numbers unused. The eight space_kit_ names
     * then run one apart through 2131231985.
     */
    public static final int space_kit_btn_l1_bg_sel = 2131231978;
    public static final int space_kit_btn_l1_disable_bg = 2131231979;
    public static final int space_kit_btn_l1_enable_bg = 2131231980;
    public static final int space_kit_btn_l1_press_bg = 2131231981;
    public static final int space_kit_btn_l2_bg_sel = 2131231982;
    public static final int space_kit_btn_l2_disable_bg = 2131231983;
    public static final int space_kit_btn_l2_enable_bg = 2131231984;
    public static final int space_kit_btn_l2_press_bg = 2131231985;
    /**
     * Jumps from 2131231985 to 2131232029, leaving 43 numbers unused.
     */
    public static final int test_custom_background = 2131232029;
    /**
     * Jumps from 2131232029 to 2131232038, leaving eight numbers unused. The two tooltip_ names
     * are one apart.
     */
    public static final int tooltip_frame_dark = 2131232038;
    public static final int tooltip_frame_light = 2131232039;
    /**
     * Jumps from 2131232039 to 2131232055, leaving 15 numbers unused. The ucrop_ names then run
     * one apart to 2131232075.
     */
    public static final int ucrop_crop = 2131232055;
    public static final int ucrop_gallery_bg = 2131232056;
    public static final int ucrop_gallery_current = 2131232057;
    public static final int ucrop_ic_angle = 2131232058;
    public static final int ucrop_ic_crop = 2131232059;
    public static final int ucrop_ic_crop_unselected = 2131232060;
    public static final int ucrop_ic_cross = 2131232061;
    public static final int ucrop_ic_done = 2131232062;
    public static final int ucrop_ic_next = 2131232063;
    public static final int ucrop_ic_reset = 2131232064;
    public static final int ucrop_ic_rotate = 2131232065;
    public static final int ucrop_ic_rotate_unselected = 2131232066;
    public static final int ucrop_ic_scale = 2131232067;
    public static final int ucrop_ic_scale_unselected = 2131232068;
    public static final int ucrop_rotate = 2131232069;
    public static final int ucrop_scale = 2131232070;
    public static final int ucrop_shadow_upside = 2131232071;
    public static final int ucrop_vector_ic_crop = 2131232072;
    public static final int ucrop_vector_loader = 2131232073;
    public static final int ucrop_vector_loader_animated = 2131232074;
    public static final int ucrop_wrapper_controls_shape = 2131232075;
    /**
     * Skips 2131232076 and 2131232077. From here the values run without a gap for 68 constants, to
     * the last field at 2131232145.
     */
    public static final int vipbannerpro = 2131232078;
    public static final int web_ic_close = 2131232079;
    public static final int web_ic_placeholder_error = 2131232080;
    public static final int web_share_dialog_bg = 2131232081;
    public static final int web_share_dialog_top_line = 2131232082;
    public static final int web_share_ic_copy = 2131232083;
    public static final int web_share_ic_email = 2131232084;
    public static final int web_share_ic_more = 2131232085;
    public static final int web_share_ic_qq = 2131232086;
    public static final int web_share_ic_qzone = 2131232087;
    public static final int web_share_ic_sms = 2131232088;
    public static final int web_share_ic_wechat = 2131232089;
    public static final int web_share_ic_wechat_moments = 2131232090;
    /**
     * widget_ names sort before widgets_ names because the underscore, at code 95, comes before
     * the letter s, at 115. The two prefixes hold different IDs even where the rest of the name
     * matches.
     */
    public static final int widget_actionbar_shadow_up = 2131232091;
    public static final int widget_bg_dialog = 2131232092;
    public static final int widget_bg_popup_shortcut = 2131232093;
    public static final int widget_bg_search_round_rect_container = 2131232094;
    public static final int widget_common_search_icon = 2131232095;
    public static final int widget_ic_clear = 2131232096;
    public static final int widget_ic_exclamation = 2131232097;
    public static final int widget_ic_loading_error_placeholder = 2131232098;
    public static final int widget_ic_placeholder_nodocuments = 2131232099;
    public static final int widget_ic_sheet_close = 2131232100;
    public static final int widget_loading_progressbar = 2131232101;
    public static final int widget_main_ic_feedback_reward = 2131232102;
    public static final int widget_main_ic_five_star = 2131232103;
    public static final int widget_search_arrow_down = 2131232104;
    public static final int widget_search_arrow_up = 2131232105;
    public static final int widget_search_replace = 2131232106;
    public static final int widget_shadow_list_menu = 2131232107;
    public static final int widget_toast_icon_failed = 2131232108;
    public static final int widget_toast_icon_successful = 2131232109;
    public static final int widget_toast_round_rect_black_bg = 2131232110;
    public static final int widgets_alert_bg_bottom_right_radius = 2131232111;
    public static final int widgets_alert_btn_bg_bottom_left_radius = 2131232112;
    public static final int widgets_alert_dialog_selected = 2131232113;
    public static final int widgets_bg_auth_code_disable = 2131232114;
    public static final int widgets_bg_auth_code_normal = 2131232115;
    public static final int widgets_bg_search_left_rect_container = 2131232116;
    public static final int widgets_bg_search_round_rect_container = 2131232117;
    public static final int widgets_button_feedback_loading_img = 2131232118;
    public static final int widgets_edit_text_cursor = 2131232119;
    public static final int widgets_enter_name_dialog_bg = 2131232120;
    public static final int widgets_ic_bottom_create_close = 2131232121;
    public static final int widgets_ic_close = 2131232122;
    public static final int widgets_ic_loading_button_loading = 2131232123;
    public static final int widgets_ic_progress_dialog_error = 2131232124;
    public static final int widgets_ic_search_input = 2131232125;
    public static final int widgets_ic_upgrade = 2131232126;
    public static final int widgets_main_bg_feedback_score_select_full_mask = 2131232127;
    public static final int widgets_main_bg_feedback_score_select_mask = 2131232128;
    public static final int widgets_main_bg_feedback_score_text = 2131232129;
    public static final int widgets_main_ic_feedback_close = 2131232130;
    public static final int widgets_main_ic_feedback_score_1_emoji = 2131232131;
    public static final int widgets_main_ic_feedback_score_2_emoji = 2131232132;
    public static final int widgets_main_ic_feedback_score_3_emoji = 2131232133;
    public static final int widgets_main_ic_feedback_score_4_emoji = 2131232134;
    public static final int widgets_main_ic_feedback_score_5_emoji = 2131232135;
    public static final int widgets_main_shape_feedback_score_text_divider = 2131232136;
    public static final int widgets_mask_bottom_dialog_top = 2131232137;
    public static final int widgets_name_input_bg = 2131232138;
    public static final int widgets_progressbar_horizontal = 2131232139;
    public static final int widgets_round_rect_bg = 2131232140;
    public static final int widgets_selector_gray_rect_bottom_left_radius = 2131232141;
    public static final int widgets_selector_gray_rect_bottom_right_radius = 2131232142;
    public static final int widgets_shadow_bottom_dialog = 2131232143;
    public static final int widgets_shadow_setting_dialog = 2131232144;
    /**
     * Highest value in the class. The span from 2131230876 to 2131232145 covers 1270 numbers, of
     * which 616 are used here and 654 fall in gaps. The top value is 16251502 below
     * Integer.MAX_VALUE, 2147483647, so every constant fits in a positive int.
     */
    public static final int widgets_upgrade_dialog_round_rect_bg = 2131232145;

    /**
     * Private and empty, so no instance of the class can be created from outside it. All members
     * are static constants, so an instance would have no state to hold.
     */
    private R$drawable() {
    }
}
