/*
 * Holds a table of public static final int constants, one named entry per drawable, which other
 * code reads by field name. The entries are listed by name in ASCII order, and their values rise
 * down the listing, mostly by one and with a few larger jumps. Every field but one is a
 * compile-time constant set where it is declared, so javac copies its number into each class
 * compiled against it. The remaining field is a blank final set in the static initializer at the
 * end, so reads of it go through this class at run time. No method keeps state or needs calls in
 * any order.
 */
package com.evtedor.common_app_lib;

/**
 * Final, with only a private constructor, so the type works purely as a namespace: it cannot be
 * instantiated or subclassed from outside. The dollar sign is part of this type's simple name, so
 * Java source reaches a field as R$drawable.name.
 */
public final class R$drawable {
    /**
     * Empty and private, so it only blocks instantiation. Every member is static, so an instance
     * would carry no state, and nothing in the class calls this constructor.
     */
    private R$drawable() {}
    /**
     * First of 79 consecutive abc_ entries, 2131230876 through 2131230954; for a run that rises by
     * one, the count is last - first + 1 = 78 + 1 = 79. Like every field initialized in place
     * here, this is a compile-time constant, so a class compiled against it keeps the number
     * 2131230876 in its own bytecode. Editing a value here without recompiling those readers
     * leaves them on the old number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230876;
    public static final int abc_action_bar_item_background_material = 2131230877;
    public static final int abc_btn_borderless_material = 2131230878;
    /**
     * abc_btn_check_material (2131230879) and its _anim form (2131230880) are neighbors only
     * because a name that is a prefix of another sorts first. Nothing in this class defines a
     * variant as its base value plus one.
     */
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
    /**
     * In each holo pair _dark comes before _light because 'd' sorts before 'l', giving 2131230910
     * and 2131230911 here. A lookup by theme flag still has to name both fields, because the
     * pairing exists only in the names.
     */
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
    /**
     * abc_vector_test closes the abc_ run at 2131230954, and avd_hide_password continues at
     * 2131230955 without a jump, so no spare values are kept between one prefix group and the
     * next.
     */
    public static final int abc_vector_test = 2131230954;
    /**
     * Two entries, hide at 2131230955 and show at 2131230956, ordered by 'h' < 's' and not by any
     * pairing. Code that picks one by a flag selects between the two names, because neither value
     * is derived from the other.
     */
    public static final int avd_hide_password = 2131230955;
    public static final int avd_show_password = 2131230956;
    /**
     * 19 base_ entries run 2131230957 through 2131230975 (975 - 957 + 1 = 19). Names with a shared
     * stem, such as base_bg_edit_text at 2131230957 and base_bg_edit_text_disabled at 2131230958,
     * are adjacent only because of the sort.
     */
    public static final int base_bg_edit_text = 2131230957;
    public static final int base_bg_edit_text_disabled = 2131230958;
    public static final int base_bg_guide = 2131230959;
    public static final int base_btn_bg = 2131230960;
    public static final int base_button_loading_img = 2131230961;
    public static final int base_edit_text_cursor = 2131230962;
    /**
     * The four guide arrows run down, left, right, up at 2131230963 to 2131230966. That is
     * alphabetical order, not clockwise order, so a direction-to-value mapping can add an index to
     * 2131230963 only if the index follows the same alphabetical order.
     */
    public static final int base_ic_guide_arrow_down = 2131230963;
    public static final int base_ic_guide_arrow_left = 2131230964;
    public static final int base_ic_guide_arrow_right = 2131230965;
    public static final int base_ic_guide_arrow_up = 2131230966;
    public static final int base_ic_navigation_back = 2131230967;
    public static final int base_ic_red_dot = 2131230968;
    public static final int base_ic_title_bar_more = 2131230969;
    public static final int base_ic_vip_diamond = 2131230970;
    /**
     * The round-rect menu background and its _nor and _selected forms sit at 2131230971,
     * 2131230972 and 2131230973. The bare name comes first because it is a prefix of the other
     * two.
     */
    public static final int base_menu_item_round_rect_bg = 2131230971;
    public static final int base_menu_item_round_rect_bg_nor = 2131230972;
    public static final int base_menu_item_round_rect_bg_selected = 2131230973;
    public static final int base_selector_switch_thumb = 2131230974;
    public static final int base_selector_switch_track = 2131230975;
    /**
     * basewidgets_ follows base_selector_switch_track (2131230975) because the fifth characters
     * compare 'w' (119) against '_' (95), so basewidgets_badge_num gets 2131230976. The same
     * character rule later puts every widget_ entry before the widgets_ entries.
     */
    public static final int basewidgets_badge_num = 2131230976;
    public static final int basewidgets_badge_point = 2131230977;
    public static final int basewidgets_common_title_bar_back = 2131230978;
    public static final int basewidgets_editandsharebar_edit_icon = 2131230979;
    /**
     * The two bg_dialog_ entries take 2131230980 and 2131230981. The listing then jumps to
     * 2131230988, a step of 7, and no field in this class holds 2131230982 through 2131230987.
     * Because of jumps like this, no single offset maps a position in the listing to a value.
     */
    public static final int bg_dialog_expired_pay = 2131230980;
    public static final int bg_dialog_payback_timer = 2131230981;
    /**
     * From here to bg_user_tag_pop the 20 bg_ entries are consecutive again, 2131230988 through
     * 2131231007. With the two above, the bg_ group has 22 entries spread over 28 values, and the
     * 6 skipped values account for the difference.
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
    /**
     * The four bg_user_tag_ entries (2131231004 to 2131231007) appear in letter order of their
     * last word (none, btn, input, pop), because the bare stem sorts ahead of any stem with a
     * suffix.
     */
    public static final int bg_user_tag = 2131231004;
    public static final int bg_user_tag_btn = 2131231005;
    public static final int bg_user_tag_input = 2131231006;
    public static final int bg_user_tag_pop = 2131231007;
    /**
     * Another jump: bg_user_tag_pop is 2131231007 and big_logo is 2131231010, a step of 3, so
     * 2131231008 and 2131231009 belong to no field here.
     */
    public static final int big_logo = 2131231010;
    /**
     * The 8 btn_ entries span 2131231011 to 2131231018. Plain and _animation names interleave by
     * sort, so btn_checkbox_checked_mtrl (2131231011) and
     * btn_checkbox_checked_to_unchecked_mtrl_animation (2131231012) both come before
     * btn_checkbox_unchecked_mtrl (2131231013).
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
     * 24 color_ entries span 2131231019 to 2131231042. The numeric suffix restarts for each color
     * word, so color_blue_1 is 2131231019 but color_green_1 is 2131231024. A lookup keyed by color
     * word and index therefore needs a table, not one base value plus the index.
     */
    public static final int color_blue_1 = 2131231019;
    public static final int color_blue_2 = 2131231020;
    public static final int color_blue_3 = 2131231021;
    public static final int color_brown_1 = 2131231022;
    public static final int color_brown_2 = 2131231023;
    public static final int color_green_1 = 2131231024;
    public static final int color_green_2 = 2131231025;
    public static final int color_green_3 = 2131231026;
    public static final int color_mulit_1 = 2131231027;
    public static final int color_mulit_2 = 2131231028;
    public static final int color_mulit_3 = 2131231029;
    public static final int color_purple_1 = 2131231030;
    public static final int color_purple_2 = 2131231031;
    public static final int color_purple_3 = 2131231032;
    public static final int color_red_3 = 2131231033;
    /**
     * The nine color_white_ entries form one unbroken run, so in this listing color_white_k equals
     * 2131231033 + k for k from 1 to 9 (k = 9 gives 2131231042). Adding any name that sorts among
     * them would shift that relation.
     */
    public static final int color_white_1 = 2131231034;
    public static final int color_white_2 = 2131231035;
    public static final int color_white_3 = 2131231036;
    public static final int color_white_4 = 2131231037;
    public static final int color_white_5 = 2131231038;
    public static final int color_white_6 = 2131231039;
    public static final int color_white_7 = 2131231040;
    public static final int color_white_8 = 2131231041;
    public static final int color_white_9 = 2131231042;
    /**
     * Two compat_ entries at 2131231043 and 2131231044. The longer name follows the shorter
     * because it extends it.
     */
    public static final int compat_splash_screen = 2131231043;
    public static final int compat_splash_screen_no_icon_background = 2131231044;
    /**
     * The five cpv_ entries take 2131231045 through 2131231049. The two btn_background names are
     * adjacent, with the _pressed form one above the plain one.
     */
    public static final int cpv_alpha = 2131231045;
    public static final int cpv_btn_background = 2131231046;
    public static final int cpv_btn_background_pressed = 2131231047;
    public static final int cpv_ic_arrow_right_black_24dp = 2131231048;
    public static final int cpv_preset_checked = 2131231049;
    /**
     * Two debug_ entries, 2131231050 and 2131231051, ordered by 'c' in corner before 'd' in
     * dialog.
     */
    public static final int debug_corner_color = 2131231050;
    public static final int debug_dialog_bg = 2131231051;
    /**
     * The six design_ entries span 2131231052 to 2131231057. design_ic_visibility and its _off
     * form sit one apart, at 2131231054 and 2131231055.
     */
    public static final int design_bottom_navigation_item_background = 2131231052;
    public static final int design_fab_background = 2131231053;
    public static final int design_ic_visibility = 2131231054;
    public static final int design_ic_visibility_off = 2131231055;
    public static final int design_password_eye = 2131231056;
    public static final int design_snackbar_background = 2131231057;
    /**
     * dot_empty at 2131231058 and dot_filled at 2131231059, ordered by 'e' < 'f'.
     */
    public static final int dot_empty = 2131231058;
    public static final int dot_filled = 2131231059;
    /**
     * Start of the largest prefix group: 308 editor_ entries from 2131231060 to 2131231367 (367 -
     * 60 + 1 = 308), with no jumps. Most of them are families made of a base name plus state
     * suffixes. Each member's value depends on every name that sorts before it, not on its family
     * alone.
     */
    public static final int editor_at_hash_tag_item_bg = 2131231060;
    public static final int editor_bg_at_panel = 2131231061;
    public static final int editor_bg_at_panel_shadow = 2131231062;
    /**
     * Six color words each have a base, _selected and _selector entry, in consecutive triplets
     * starting at 2131231063. The triplet for the word at alphabetical position k (black 0 through
     * red 5) starts at 2131231063 + 3k, so red gives 2131231063 + 15 = 2131231078.
     */
    public static final int editor_bg_circle_black = 2131231063;
    public static final int editor_bg_circle_black_selected = 2131231064;
    public static final int editor_bg_circle_black_selector = 2131231065;
    public static final int editor_bg_circle_blue = 2131231066;
    public static final int editor_bg_circle_blue_selected = 2131231067;
    public static final int editor_bg_circle_blue_selector = 2131231068;
    public static final int editor_bg_circle_green = 2131231069;
    public static final int editor_bg_circle_green_selected = 2131231070;
    public static final int editor_bg_circle_green_selector = 2131231071;
    public static final int editor_bg_circle_orange = 2131231072;
    public static final int editor_bg_circle_orange_selected = 2131231073;
    public static final int editor_bg_circle_orange_selector = 2131231074;
    public static final int editor_bg_circle_purple = 2131231075;
    public static final int editor_bg_circle_purple_selected = 2131231076;
    public static final int editor_bg_circle_purple_selector = 2131231077;
    public static final int editor_bg_circle_red = 2131231078;
    public static final int editor_bg_circle_red_selected = 2131231079;
    public static final int editor_bg_circle_red_selector = 2131231080;
    public static final int editor_bg_editor_tool_bar = 2131231081;
    public static final int editor_bg_export_segmented_item = 2131231082;
    public static final int editor_bg_export_setting_menu = 2131231083;
    public static final int editor_bg_guide_dialog = 2131231084;
    public static final int editor_bg_highlight = 2131231085;
    public static final int editor_bg_import_menu = 2131231086;
    public static final int editor_bg_mask_guide = 2131231087;
    public static final int editor_bg_menu_item = 2131231088;
    public static final int editor_bg_mind_item_selected = 2131231089;
    public static final int editor_bg_mind_select = 2131231090;
    public static final int editor_bg_mind_select_title = 2131231091;
    public static final int editor_bg_mind_select_title_selected = 2131231092;
    public static final int editor_bg_mind_style_btn = 2131231093;
    public static final int editor_bg_point = 2131231094;
    public static final int editor_bg_red_round = 2131231095;
    public static final int editor_bg_round_rect = 2131231096;
    public static final int editor_bg_search_round_rect_container = 2131231097;
    public static final int editor_bg_shortcut_action = 2131231098;
    /**
     * editor_bottombar_bg (2131231099) comes after every editor_bg_ entry because, after the
     * shared "editor_b", 'o' (111) sorts after 'g' (103).
     */
    public static final int editor_bottombar_bg = 2131231099;
    public static final int editor_do_style_bg = 2131231100;
    public static final int editor_do_style_item_bg = 2131231101;
    public static final int editor_error_picture = 2131231102;
    public static final int editor_export_setting_menu_item_selector = 2131231103;
    /**
     * Each editor_fontcolor_ suffix is paired with its _selected form, 2131231104 and 2131231105
     * for 333, and five more suffixes follow up to 2131231115. The suffixes are compared as text,
     * so 3da (2131231106) comes before 75c (2131231108) because '3' sorts before '7'.
     */
    public static final int editor_fontcolor_333 = 2131231104;
    public static final int editor_fontcolor_333_selected = 2131231105;
    public static final int editor_fontcolor_3da = 2131231106;
    public static final int editor_fontcolor_3da_selected = 2131231107;
    public static final int editor_fontcolor_75c = 2131231108;
    public static final int editor_fontcolor_75c_selected = 2131231109;
    public static final int editor_fontcolor_797 = 2131231110;
    public static final int editor_fontcolor_797_selected = 2131231111;
    public static final int editor_fontcolor_dc2 = 2131231112;
    public static final int editor_fontcolor_dc2_selected = 2131231113;
    public static final int editor_fontcolor_ffa = 2131231114;
    public static final int editor_fontcolor_ffa_selected = 2131231115;
    /**
     * The unsuffixed editor_fontcolor_selected comes last in its family at 2131231116, because 's'
     * sorts after 'f', the highest first character among the suffixed entries.
     */
    public static final int editor_fontcolor_selected = 2131231116;
    public static final int editor_fontsize_batch_operation_bg = 2131231117;
    public static final int editor_fontsize_style_bg = 2131231118;
    public static final int editor_fontsize_style_item_bg = 2131231119;
    public static final int editor_gesture_onboarding = 2131231120;
    public static final int editor_gif_desc_guide = 2131231121;
    public static final int editor_gif_finish_guide = 2131231122;
    public static final int editor_gif_zoom_in_guide = 2131231123;
    public static final int editor_guide_btn_bg = 2131231124;
    public static final int editor_guide_confirm_btn = 2131231125;
    public static final int editor_guide_iv_bg = 2131231126;
    public static final int editor_guide_multiselector_row = 2131231127;
    /**
     * Most editor_highlight_ entries pair a color word with its _selected form, such as blue at
     * 2131231128 and 2131231129. none (2131231134), note (2131231135) and style_bg (2131231142)
     * have no partner, so red_selected at 2131231141 and yellow at 2131231143 are two apart.
     */
    public static final int editor_highlight_blue = 2131231128;
    public static final int editor_highlight_blue_selected = 2131231129;
    public static final int editor_highlight_cyan = 2131231130;
    public static final int editor_highlight_cyan_selected = 2131231131;
    public static final int editor_highlight_grey = 2131231132;
    public static final int editor_highlight_grey_selected = 2131231133;
    public static final int editor_highlight_none = 2131231134;
    public static final int editor_highlight_note = 2131231135;
    public static final int editor_highlight_olive = 2131231136;
    public static final int editor_highlight_olive_selected = 2131231137;
    public static final int editor_highlight_pink = 2131231138;
    public static final int editor_highlight_pink_selected = 2131231139;
    public static final int editor_highlight_red = 2131231140;
    public static final int editor_highlight_red_selected = 2131231141;
    public static final int editor_highlight_style_bg = 2131231142;
    public static final int editor_highlight_yellow = 2131231143;
    public static final int editor_highlight_yellow_selected = 2131231144;
    /**
     * The editor_ic_ subgroup starts here at 2131231145 and runs to editor_ic_word at 2131231306,
     * 162 entries ordered by the words after the prefix.
     */
    public static final int editor_ic_add = 2131231145;
    public static final int editor_ic_add_after_node = 2131231146;
    public static final int editor_ic_add_sub_node = 2131231147;
    public static final int editor_ic_at_bg = 2131231148;
    public static final int editor_ic_at_doc = 2131231149;
    public static final int editor_ic_at_loading = 2131231150;
    public static final int editor_ic_at_selected = 2131231151;
    public static final int editor_ic_at_tag = 2131231152;
    public static final int editor_ic_at_unselected = 2131231153;
    public static final int editor_ic_bread_crumb_divider = 2131231154;
    public static final int editor_ic_change_style = 2131231155;
    public static final int editor_ic_close_fullscreen = 2131231156;
    public static final int editor_ic_close_search = 2131231157;
    /**
     * The copy family shows that a state's value is no fixed offset from its base.
     * editor_ic_copy_bg is 2131231158 and its _selecetd form is 2131231159, but the matching
     * _unselecetd is 2131231163, because the three editor_ic_copy_text_ names sort between them.
     */
    public static final int editor_ic_copy_bg = 2131231158;
    public static final int editor_ic_copy_selecetd = 2131231159;
    public static final int editor_ic_copy_text_bg = 2131231160;
    public static final int editor_ic_copy_text_selecetd = 2131231161;
    public static final int editor_ic_copy_text_unselecetd = 2131231162;
    public static final int editor_ic_copy_unselecetd = 2131231163;
    public static final int editor_ic_darkmode = 2131231164;
    public static final int editor_ic_delete_bg = 2131231165;
    public static final int editor_ic_delete_selected = 2131231166;
    public static final int editor_ic_delete_unselected = 2131231167;
    public static final int editor_ic_doc_quick_template = 2131231168;
    public static final int editor_ic_done_bg = 2131231169;
    public static final int editor_ic_done_selected = 2131231170;
    public static final int editor_ic_done_unselected = 2131231171;
    public static final int editor_ic_download = 2131231172;
    public static final int editor_ic_export_mindmap = 2131231173;
    public static final int editor_ic_export_mindnote_image = 2131231174;
    public static final int editor_ic_export_outline_image = 2131231175;
    public static final int editor_ic_export_save = 2131231176;
    public static final int editor_ic_export_segmented_image = 2131231177;
    public static final int editor_ic_export_share = 2131231178;
    public static final int editor_ic_export_template = 2131231179;
    /**
     * Bold, italic, strikethrough and underline each form a block of four in the order bg,
     * pressed, selected, unselected, which is plain letter order. Bold spans 2131231180 to
     * 2131231183 and italic 2131231212 to 2131231215. The blocks are unevenly spaced because other
     * font names fall between them.
     */
    public static final int editor_ic_font_bold_bg = 2131231180;
    public static final int editor_ic_font_bold_pressed = 2131231181;
    public static final int editor_ic_font_bold_selected = 2131231182;
    public static final int editor_ic_font_bold_unselected = 2131231183;
    public static final int editor_ic_font_color_333_bg = 2131231184;
    public static final int editor_ic_font_color_3da_bg = 2131231185;
    public static final int editor_ic_font_color_75c_bg = 2131231186;
    public static final int editor_ic_font_color_797_bg = 2131231187;
    public static final int editor_ic_font_color_dc2_bg = 2131231188;
    public static final int editor_ic_font_color_ffa_bg = 2131231189;
    public static final int editor_ic_font_content_style_bg = 2131231190;
    public static final int editor_ic_font_content_style_selected = 2131231191;
    public static final int editor_ic_font_content_style_unselected = 2131231192;
    /**
     * The h1, h2 and h3 style families hold four entries each, in a row starting at 2131231193.
     * Level N starts at 2131231193 + 4(N - 1), which gives 2131231201 for h3, the value of
     * editor_ic_font_h3_style.
     */
    public static final int editor_ic_font_h1_style = 2131231193;
    public static final int editor_ic_font_h1_style_bg = 2131231194;
    public static final int editor_ic_font_h1_style_selected = 2131231195;
    public static final int editor_ic_font_h1_style_unselected = 2131231196;
    public static final int editor_ic_font_h2_style = 2131231197;
    public static final int editor_ic_font_h2_style_bg = 2131231198;
    public static final int editor_ic_font_h2_style_selected = 2131231199;
    public static final int editor_ic_font_h2_style_unselected = 2131231200;
    public static final int editor_ic_font_h3_style = 2131231201;
    public static final int editor_ic_font_h3_style_bg = 2131231202;
    public static final int editor_ic_font_h3_style_selected = 2131231203;
    public static final int editor_ic_font_h3_style_unselected = 2131231204;
    public static final int editor_ic_font_highlight_blue_bg = 2131231205;
    public static final int editor_ic_font_highlight_cyan_bg = 2131231206;
    public static final int editor_ic_font_highlight_grey_bg = 2131231207;
    public static final int editor_ic_font_highlight_olive_bg = 2131231208;
    public static final int editor_ic_font_highlight_pink_bg = 2131231209;
    public static final int editor_ic_font_highlight_red_bg = 2131231210;
    public static final int editor_ic_font_highlight_yellow_bg = 2131231211;
    public static final int editor_ic_font_italic_bg = 2131231212;
    public static final int editor_ic_font_italic_pressed = 2131231213;
    public static final int editor_ic_font_italic_selected = 2131231214;
    public static final int editor_ic_font_italic_unselected = 2131231215;
    public static final int editor_ic_font_mask = 2131231216;
    public static final int editor_ic_font_strikethrough_bg = 2131231217;
    public static final int editor_ic_font_strikethrough_pressed = 2131231218;
    public static final int editor_ic_font_strikethrough_selected = 2131231219;
    public static final int editor_ic_font_strikethrough_unselected = 2131231220;
    public static final int editor_ic_font_style_bg = 2131231221;
    public static final int editor_ic_font_style_selected = 2131231222;
    public static final int editor_ic_font_style_unselected = 2131231223;
    /**
     * editor_ic_font_t_style has only a base and an _unselected entry (2131231224 and 2131231225),
     * so the four-entry pattern of the h-style blocks does not carry over to it.
     */
    public static final int editor_ic_font_t_style = 2131231224;
    public static final int editor_ic_font_t_style_unselected = 2131231225;
    public static final int editor_ic_font_underline_bg = 2131231226;
    public static final int editor_ic_font_underline_pressed = 2131231227;
    public static final int editor_ic_font_underline_selected = 2131231228;
    public static final int editor_ic_font_underline_unselected = 2131231229;
    /**
     * The fontsize and fontstyle names follow every editor_ic_font_ entry because, after "font",
     * '_' (95) sorts before 's' (115). That puts editor_ic_fontsize_style_selected at 2131231230,
     * right after underline_unselected at 2131231229.
     */
    public static final int editor_ic_fontsize_style_selected = 2131231230;
    public static final int editor_ic_fontstyle_unselected = 2131231231;
    public static final int editor_ic_fullscreen = 2131231232;
    public static final int editor_ic_hide_mask = 2131231233;
    public static final int editor_ic_highlight = 2131231234;
    public static final int editor_ic_highlight_selected = 2131231235;
    public static final int editor_ic_indent = 2131231236;
    /**
     * The level names show the character order at work. editor_ic_level (2131231237) comes before
     * level1 to level3 (2131231238 to 2131231240), which come before level_all (2131231241),
     * because a shorter prefix sorts first and '1' (49) sorts before '_' (95).
     */
    public static final int editor_ic_level = 2131231237;
    public static final int editor_ic_level1 = 2131231238;
    public static final int editor_ic_level2 = 2131231239;
    public static final int editor_ic_level3 = 2131231240;
    public static final int editor_ic_level_all = 2131231241;
    public static final int editor_ic_level_bg = 2131231242;
    public static final int editor_ic_level_selected = 2131231243;
    public static final int editor_ic_level_unselected = 2131231244;
    public static final int editor_ic_lock_bg = 2131231245;
    public static final int editor_ic_locked = 2131231246;
    public static final int editor_ic_long_image = 2131231247;
    public static final int editor_ic_long_picture_sign = 2131231248;
    public static final int editor_ic_mind_theme_vip = 2131231249;
    public static final int editor_ic_more_vert = 2131231250;
    public static final int editor_ic_multiple_images = 2131231251;
    /**
     * editor_ic_new_doc_1 to _4 run 2131231252 to 2131231255, so in this listing the entry for n
     * is 2131231251 + n, and n = 4 gives 2131231255.
     */
    public static final int editor_ic_new_doc_1 = 2131231252;
    public static final int editor_ic_new_doc_2 = 2131231253;
    public static final int editor_ic_new_doc_3 = 2131231254;
    public static final int editor_ic_new_doc_4 = 2131231255;
    public static final int editor_ic_new_label = 2131231256;
    public static final int editor_ic_note_bg = 2131231257;
    public static final int editor_ic_note_selected = 2131231258;
    public static final int editor_ic_note_unselected = 2131231259;
    public static final int editor_ic_outdent = 2131231260;
    public static final int editor_ic_pdf = 2131231261;
    public static final int editor_ic_photo_bg = 2131231262;
    public static final int editor_ic_photo_selected = 2131231263;
    public static final int editor_ic_photo_unselected = 2131231264;
    public static final int editor_ic_placeholder = 2131231265;
    public static final int editor_ic_red_dot = 2131231266;
    /**
     * The redo family (2131231267 to 2131231269) keeps bg, selecetd and unselecetd adjacent
     * because no other name sorts between them. The undo family below, at 2131231302 to
     * 2131231304, has the same shape.
     */
    public static final int editor_ic_redo_bg = 2131231267;
    public static final int editor_ic_redo_selecetd = 2131231268;
    public static final int editor_ic_redo_unselecetd = 2131231269;
    public static final int editor_ic_retract = 2131231270;
    public static final int editor_ic_search = 2131231271;
    public static final int editor_ic_setting = 2131231272;
    public static final int editor_ic_share = 2131231273;
    public static final int editor_ic_side_bar_back_arrow = 2131231274;
    public static final int editor_ic_sidebar = 2131231275;
    /**
     * Four struct names each have a plain and an _enable entry, in adjacent pairs from 2131231276
     * to 2131231283. structmap sits between structleft and structright because 'm' falls between
     * 'l' and 'r'.
     */
    public static final int editor_ic_structleft = 2131231276;
    public static final int editor_ic_structleft_enable = 2131231277;
    public static final int editor_ic_structmap = 2131231278;
    public static final int editor_ic_structmap_enable = 2131231279;
    public static final int editor_ic_structright = 2131231280;
    public static final int editor_ic_structright_enable = 2131231281;
    public static final int editor_ic_structtreedown = 2131231282;
    public static final int editor_ic_structtreedown_enable = 2131231283;
    public static final int editor_ic_table = 2131231284;
    public static final int editor_ic_tag_bg = 2131231285;
    public static final int editor_ic_tag_selected = 2131231286;
    public static final int editor_ic_tag_unselected = 2131231287;
    public static final int editor_ic_title_bar_back = 2131231288;
    public static final int editor_ic_title_bar_mind = 2131231289;
    public static final int editor_ic_title_bar_outline = 2131231290;
    public static final int editor_ic_trash_delete_white = 2131231291;
    public static final int editor_ic_tree_node_file = 2131231292;
    public static final int editor_ic_tree_node_fold = 2131231293;
    public static final int editor_ic_tree_node_folder = 2131231294;
    public static final int editor_ic_tree_node_unfold = 2131231295;
    public static final int editor_ic_tree_root_item = 2131231296;
    public static final int editor_ic_tree_trash_item = 2131231297;
    /**
     * The four editor_ic_tutorial_ entries take 2131231298 to 2131231301, in letter order of bg,
     * bubble, fireworks, hands.
     */
    public static final int editor_ic_tutorial_bg = 2131231298;
    public static final int editor_ic_tutorial_bubble = 2131231299;
    public static final int editor_ic_tutorial_fireworks = 2131231300;
    public static final int editor_ic_tutorial_hands = 2131231301;
    public static final int editor_ic_undo_bg = 2131231302;
    public static final int editor_ic_undo_selecetd = 2131231303;
    public static final int editor_ic_undo_unselecetd = 2131231304;
    public static final int editor_ic_unlocked = 2131231305;
    public static final int editor_ic_word = 2131231306;
    /**
     * The seven editor_icon_ entries start at 2131231307, just after editor_ic_word (2131231306).
     * After "editor_ic", '_' (95) sorts before 'o' (111), so every editor_ic_ name precedes them.
     */
    public static final int editor_icon_history = 2131231307;
    public static final int editor_icon_history_expand = 2131231308;
    public static final int editor_icon_image = 2131231309;
    public static final int editor_icon_navigationback = 2131231310;
    public static final int editor_icon_redo = 2131231311;
    public static final int editor_icon_setting = 2131231312;
    public static final int editor_icon_undo = 2131231313;
    public static final int editor_import_sheet_divider = 2131231314;
    public static final int editor_level_item_bg = 2131231315;
    public static final int editor_level_list_bg = 2131231316;
    public static final int editor_mask_bottom_dialog_top = 2131231317;
    public static final int editor_mask_export_segmented_item = 2131231318;
    public static final int editor_menu_item_selector = 2131231319;
    public static final int editor_menus_shortcut = 2131231320;
    /**
     * The editor_mind_ entries run 2131231321 to 2131231331. Each color and struct entry has its
     * _selected partner one above the _normal one, for example 2131231322 and 2131231323.
     */
    public static final int editor_mind_canvas_color = 2131231321;
    public static final int editor_mind_color_normal = 2131231322;
    public static final int editor_mind_color_selected = 2131231323;
    public static final int editor_mind_select_top_line = 2131231324;
    public static final int editor_mind_struct_normal = 2131231325;
    public static final int editor_mind_struct_selected = 2131231326;
    public static final int editor_mind_style_save = 2131231327;
    public static final int editor_mind_style_set = 2131231328;
    public static final int editor_mind_theme_cover_selected_mask = 2131231329;
    public static final int editor_mind_vip_corner = 2131231330;
    public static final int editor_mind_vip_lock = 2131231331;
    public static final int editor_new_tab_close = 2131231332;
    public static final int editor_popup_menu_bg = 2131231333;
    public static final int editor_preview_index_back = 2131231334;
    public static final int editor_selector_export_share_and_save = 2131231335;
    public static final int editor_setting_dialog_shape = 2131231336;
    public static final int editor_shadow_export_select_dialog = 2131231337;
    public static final int editor_shadow_more_dialog = 2131231338;
    public static final int editor_shadow_setting = 2131231339;
    public static final int editor_shadow_switch_export_mode_pop_window = 2131231340;
    public static final int editor_side_bar_bg = 2131231341;
    /**
     * The theme entries carry numbers in their names, but their values follow the letters.
     * editor_theme_blueprint_ic_3 is 2131231342, while editor_theme_default_ic_1 is 2131231345,
     * and five of the 15 theme names carry no number. Mapping a theme number to a value needs an
     * explicit table, because counting up from the lowest value follows alphabetical order.
     */
    public static final int editor_theme_blueprint_ic_3 = 2131231342;
    public static final int editor_theme_classic_ic_2 = 2131231343;
    public static final int editor_theme_colorless_ic = 2131231344;
    public static final int editor_theme_default_ic_1 = 2131231345;
    public static final int editor_theme_f1_ic_4 = 2131231346;
    public static final int editor_theme_fresh_ic_5 = 2131231347;
    public static final int editor_theme_fruit_ic_6 = 2131231348;
    public static final int editor_theme_green_ic = 2131231349;
    public static final int editor_theme_nature_ic_7 = 2131231350;
    public static final int editor_theme_printblack_ic = 2131231351;
    public static final int editor_theme_printwhite_ic = 2131231352;
    public static final int editor_theme_pro_ic_9 = 2131231353;
    public static final int editor_theme_rose_ic_10 = 2131231354;
    public static final int editor_theme_summer_ic = 2131231355;
    public static final int editor_theme_vanilla_ic_8 = 2131231356;
    /**
     * The toolbar item bg, selected and unselected forms take 2131231357 to 2131231359, the same
     * bg-first order as the other three-state families.
     */
    public static final int editor_toolbar_item_bg = 2131231357;
    public static final int editor_toolbar_item_selected = 2131231358;
    public static final int editor_toolbar_item_unselected = 2131231359;
    public static final int editor_upgrade_dialog_shape = 2131231360;
    public static final int editor_upgrade_icon1 = 2131231361;
    public static final int editor_upgrade_icon2 = 2131231362;
    public static final int editor_user_tag_disabled = 2131231363;
    public static final int editor_user_tag_enabled = 2131231364;
    public static final int editor_vip_highlight_lock = 2131231365;
    public static final int editor_vip_lock = 2131231366;
    /**
     * editor_vip_yellow closes the editor_ group at 2131231367. exo_controls_fastforward continues
     * at 2131231368.
     */
    public static final int editor_vip_yellow = 2131231367;
    /**
     * 79 exo_ entries run 2131231368 to 2131231446, split by the word after the prefix: controls,
     * edit, ic, icon, notification, rounded, styled_controls. Several actions appear in more than
     * one of these. exo_controls_pause is 2131231372 and exo_icon_pause is 2131231405, so values
     * compared against one name never match the other.
     */
    public static final int exo_controls_fastforward = 2131231368;
    public static final int exo_controls_fullscreen_enter = 2131231369;
    public static final int exo_controls_fullscreen_exit = 2131231370;
    public static final int exo_controls_next = 2131231371;
    public static final int exo_controls_pause = 2131231372;
    public static final int exo_controls_play = 2131231373;
    public static final int exo_controls_previous = 2131231374;
    public static final int exo_controls_repeat_all = 2131231375;
    public static final int exo_controls_repeat_off = 2131231376;
    public static final int exo_controls_repeat_one = 2131231377;
    public static final int exo_controls_rewind = 2131231378;
    public static final int exo_controls_shuffle_off = 2131231379;
    public static final int exo_controls_shuffle_on = 2131231380;
    public static final int exo_controls_vr = 2131231381;
    public static final int exo_edit_mode_logo = 2131231382;
    public static final int exo_ic_audiotrack = 2131231383;
    public static final int exo_ic_check = 2131231384;
    public static final int exo_ic_chevron_left = 2131231385;
    public static final int exo_ic_chevron_right = 2131231386;
    public static final int exo_ic_default_album_image = 2131231387;
    public static final int exo_ic_forward = 2131231388;
    public static final int exo_ic_fullscreen_enter = 2131231389;
    public static final int exo_ic_fullscreen_exit = 2131231390;
    public static final int exo_ic_pause_circle_filled = 2131231391;
    public static final int exo_ic_play_circle_filled = 2131231392;
    public static final int exo_ic_rewind = 2131231393;
    public static final int exo_ic_settings = 2131231394;
    public static final int exo_ic_skip_next = 2131231395;
    public static final int exo_ic_skip_previous = 2131231396;
    public static final int exo_ic_speed = 2131231397;
    public static final int exo_ic_subtitle_off = 2131231398;
    public static final int exo_ic_subtitle_on = 2131231399;
    /**
     * The 16 exo_icon_ entries (2131231400 to 2131231415) follow the 17 exo_ic_ entries for the
     * same '_' before 'o' reason as the editor_ic_ and editor_icon_ split.
     */
    public static final int exo_icon_circular_play = 2131231400;
    public static final int exo_icon_fastforward = 2131231401;
    public static final int exo_icon_fullscreen_enter = 2131231402;
    public static final int exo_icon_fullscreen_exit = 2131231403;
    public static final int exo_icon_next = 2131231404;
    public static final int exo_icon_pause = 2131231405;
    public static final int exo_icon_play = 2131231406;
    public static final int exo_icon_previous = 2131231407;
    public static final int exo_icon_repeat_all = 2131231408;
    public static final int exo_icon_repeat_off = 2131231409;
    public static final int exo_icon_repeat_one = 2131231410;
    public static final int exo_icon_rewind = 2131231411;
    public static final int exo_icon_shuffle_off = 2131231412;
    public static final int exo_icon_shuffle_on = 2131231413;
    public static final int exo_icon_stop = 2131231414;
    public static final int exo_icon_vr = 2131231415;
    /**
     * Eight exo_notification_ entries take 2131231416 to 2131231423. Their pause entry
     * (2131231418) again differs from the pause entries of the other exo_ subgroups.
     */
    public static final int exo_notification_fastforward = 2131231416;
    public static final int exo_notification_next = 2131231417;
    public static final int exo_notification_pause = 2131231418;
    public static final int exo_notification_play = 2131231419;
    public static final int exo_notification_previous = 2131231420;
    public static final int exo_notification_rewind = 2131231421;
    public static final int exo_notification_small_icon = 2131231422;
    public static final int exo_notification_stop = 2131231423;
    public static final int exo_rounded_rectangle = 2131231424;
    /**
     * The 22 exo_styled_controls_ entries span 2131231425 to 2131231446, 446 - 425 + 1 = 22, and
     * close the exo_ group.
     */
    public static final int exo_styled_controls_audiotrack = 2131231425;
    public static final int exo_styled_controls_check = 2131231426;
    public static final int exo_styled_controls_fastforward = 2131231427;
    public static final int exo_styled_controls_fullscreen_enter = 2131231428;
    public static final int exo_styled_controls_fullscreen_exit = 2131231429;
    public static final int exo_styled_controls_next = 2131231430;
    public static final int exo_styled_controls_overflow_hide = 2131231431;
    public static final int exo_styled_controls_overflow_show = 2131231432;
    public static final int exo_styled_controls_pause = 2131231433;
    public static final int exo_styled_controls_play = 2131231434;
    public static final int exo_styled_controls_previous = 2131231435;
    public static final int exo_styled_controls_repeat_all = 2131231436;
    public static final int exo_styled_controls_repeat_off = 2131231437;
    public static final int exo_styled_controls_repeat_one = 2131231438;
    public static final int exo_styled_controls_rewind = 2131231439;
    public static final int exo_styled_controls_settings = 2131231440;
    public static final int exo_styled_controls_shuffle_off = 2131231441;
    public static final int exo_styled_controls_shuffle_on = 2131231442;
    public static final int exo_styled_controls_speed = 2131231443;
    public static final int exo_styled_controls_subtitle_off = 2131231444;
    public static final int exo_styled_controls_subtitle_on = 2131231445;
    public static final int exo_styled_controls_vr = 2131231446;
    /**
     * Two facade_ entries at 2131231447 and 2131231448. A placeholder name with the same ending
     * appears under the list_ and widget_ prefixes with separate values.
     */
    public static final int facade_ic_placeholder_nodocuments = 2131231447;
    public static final int facade_progressbar = 2131231448;
    /**
     * Two fingerprint_ entries, 2131231449 and 2131231450, ordered by the first letter after
     * dialog_: 'e' before 'f'.
     */
    public static final int fingerprint_dialog_error_to_fp = 2131231449;
    public static final int fingerprint_dialog_fp_to_error = 2131231450;
    /**
     * The four fragmentation_ entries run 2131231451 to 2131231454 in letter order of help,
     * ic_expandable, ic_right, ic_stack.
     */
    public static final int fragmentation_help = 2131231451;
    public static final int fragmentation_ic_expandable = 2131231452;
    public static final int fragmentation_ic_right = 2131231453;
    public static final int fragmentation_ic_stack = 2131231454;
    /**
     * 16 ic_ entries: fifteen consecutive values from 2131231455 to 2131231469, then a step of 4
     * to ic_unpay at 2131231473. No field here holds 2131231470 to 2131231472.
     */
    public static final int ic_arrow_down_24dp = 2131231455;
    public static final int ic_backspace = 2131231456;
    public static final int ic_dialog_expired_divider = 2131231457;
    public static final int ic_expired_plan = 2131231458;
    public static final int ic_launcher = 2131231459;
    public static final int ic_mask_guide_down = 2131231460;
    /**
     * The four ic_mtrl_ entries take 2131231461 to 2131231464. The chip entries follow
     * ic_mtrl_checked_circle because "ch" followed by 'e' sorts before "ch" followed by 'i'.
     */
    public static final int ic_mtrl_checked_circle = 2131231461;
    public static final int ic_mtrl_chip_checked_black = 2131231462;
    public static final int ic_mtrl_chip_checked_circle = 2131231463;
    public static final int ic_mtrl_chip_close_circle = 2131231464;
    public static final int ic_pay_expire_dialog_close = 2131231465;
    public static final int ic_payback_method_normal = 2131231466;
    public static final int ic_payback_method_selected = 2131231467;
    public static final int ic_payback_one_close = 2131231468;
    public static final int ic_sheet_close = 2131231469;
    public static final int ic_unpay = 2131231473;
    /**
     * 36 icon_ entries run 2131231474 to 2131231509, starting with icon_background and icon_i. The
     * 34 icon_shortcut_ names that follow make up the rest.
     */
    public static final int icon_background = 2131231474;
    public static final int icon_i = 2131231475;
    /**
     * The icon_shortcut_ names are ordered as plain text. Single-letter suffixes such as b
     * (2131231476) sort before longer ones starting with the same letter, such as body
     * (2131231477), and z ends the group at 2131231509.
     */
    public static final int icon_shortcut_b = 2131231476;
    public static final int icon_shortcut_body = 2131231477;
    public static final int icon_shortcut_body_level = 2131231478;
    public static final int icon_shortcut_check = 2131231479;
    public static final int icon_shortcut_copy = 2131231480;
    public static final int icon_shortcut_cursor_up_down = 2131231481;
    public static final int icon_shortcut_delete_line = 2131231482;
    public static final int icon_shortcut_desc = 2131231483;
    public static final int icon_shortcut_expand = 2131231484;
    public static final int icon_shortcut_expand_all = 2131231485;
    public static final int icon_shortcut_expand_number = 2131231486;
    public static final int icon_shortcut_expand_same_level = 2131231487;
    /**
     * icon_shortcut_h (2131231488) and icon_shortcut_h_level (2131231489) are adjacent, as are the
     * body, text_color and i entries with their longer forms. A name and its extended form stay
     * together only when no other name falls between them.
     */
    public static final int icon_shortcut_h = 2131231488;
    public static final int icon_shortcut_h_level = 2131231489;
    public static final int icon_shortcut_i = 2131231490;
    public static final int icon_shortcut_image = 2131231491;
    public static final int icon_shortcut_left_tab = 2131231492;
    public static final int icon_shortcut_mode = 2131231493;
    public static final int icon_shortcut_new_node = 2131231494;
    public static final int icon_shortcut_node_down = 2131231495;
    public static final int icon_shortcut_node_enter = 2131231496;
    public static final int icon_shortcut_node_leave = 2131231497;
    public static final int icon_shortcut_node_up = 2131231498;
    public static final int icon_shortcut_quick_delete = 2131231499;
    public static final int icon_shortcut_search = 2131231500;
    public static final int icon_shortcut_select_all = 2131231501;
    public static final int icon_shortcut_select_down = 2131231502;
    public static final int icon_shortcut_select_up = 2131231503;
    public static final int icon_shortcut_tab = 2131231504;
    public static final int icon_shortcut_text_color = 2131231505;
    public static final int icon_shortcut_text_color_level = 2131231506;
    public static final int icon_shortcut_u = 2131231507;
    public static final int icon_shortcut_y = 2131231508;
    public static final int icon_shortcut_z = 2131231509;
    /**
     * image_bg_bottom opens the image_ entries at 2131231523, 14 above icon_shortcut_z
     * (2131231509), so 13 values lie between them. The 12 image_ entries then run without a jump
     * to 2131231534.
     */
    public static final int image_bg_bottom = 2131231523;
    public static final int image_bg_top = 2131231524;
    public static final int image_btn_cancel = 2131231525;
    public static final int image_btn_clip = 2131231526;
    public static final int image_btn_doodle = 2131231527;
    public static final int image_btn_mosaic = 2131231528;
    public static final int image_btn_ok = 2131231529;
    public static final int image_btn_rotate = 2131231530;
    public static final int image_btn_text = 2131231531;
    public static final int image_btn_undo = 2131231532;
    public static final int image_magic_window = 2131231533;
    public static final int image_magic_window_hornor = 2131231534;
    /**
     * list_bg_back_template at 2131231540 follows image_magic_window_hornor (2131231534) after a
     * step of 6. The 117 list_ entries that start here run unbroken to 2131231656, the
     * third-largest prefix group after editor_ and setting_.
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
    /**
     * The grid and list item backgrounds sit apart (2131231552 and 2131231559) even though their
     * names share a structure, because every list_bg_ name starting with letters between 'g' and
     * 'l' falls between them.
     */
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
    /**
     * The 18 list_ic_more_menu_ entries run 2131231594 to 2131231611 in letter order of the action
     * word, so add_quick_access is first and up is last. Showing them in a menu's on-screen order
     * means naming each field rather than walking the range.
     */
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
    /**
     * The four list_icon_ entries (2131231637 to 2131231640) follow the last list_ic_ entry,
     * list_ic_use_template at 2131231636, by the same '_' before 'o' rule.
     */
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
     * logic_left_1 to _4 take 2131231657 to 2131231660, and logic_right_1 to _4 take 2131231661 to
     * 2131231664, so here right_k = left_k + 4. The org_ and tree_ entries below form blocks of
     * the same shape.
     */
    public static final int logic_left_1 = 2131231657;
    public static final int logic_left_2 = 2131231658;
    public static final int logic_left_3 = 2131231659;
    public static final int logic_left_4 = 2131231660;
    public static final int logic_right_1 = 2131231661;
    public static final int logic_right_2 = 2131231662;
    public static final int logic_right_3 = 2131231663;
    public static final int logic_right_4 = 2131231664;
    /**
     * The 22 main_ entries span 2131231665 to 2131231686. The home, profile and shortcut icons
     * each come as a bare, _nor and _press triplet, at 2131231674, 2131231681 and 2131231684.
     */
    public static final int main_bg_create_text_onboarding = 2131231665;
    public static final int main_bg_selected_item = 2131231666;
    public static final int main_gray_round_rect = 2131231667;
    public static final int main_guide_create = 2131231668;
    public static final int main_ic_add = 2131231669;
    public static final int main_ic_add_shadow = 2131231670;
    public static final int main_ic_black_plane = 2131231671;
    public static final int main_ic_create_onboarding_jiao = 2131231672;
    public static final int main_ic_guide_corner_mark = 2131231673;
    public static final int main_ic_home = 2131231674;
    public static final int main_ic_home_nor = 2131231675;
    public static final int main_ic_home_press = 2131231676;
    public static final int main_ic_mu_xiao_bu_multi_select_onboarding = 2131231677;
    public static final int main_ic_muxiao_create_onboarding = 2131231678;
    public static final int main_ic_navigation = 2131231679;
    public static final int main_ic_plus = 2131231680;
    public static final int main_ic_profile = 2131231681;
    public static final int main_ic_profile_nor = 2131231682;
    public static final int main_ic_profile_press = 2131231683;
    public static final int main_ic_shortcut = 2131231684;
    public static final int main_ic_shortcut_nor = 2131231685;
    public static final int main_ic_shortcut_press = 2131231686;
    /**
     * Seven material_ entries at 2131231687 to 2131231693, ordered by the word after material_ic_.
     */
    public static final int material_ic_calendar_black_24dp = 2131231687;
    public static final int material_ic_clear_black_24dp = 2131231688;
    public static final int material_ic_edit_black_24dp = 2131231689;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231690;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231691;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231692;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231693;
    /**
     * mindmap_1 to mindmap_8 run 2131231694 to 2131231701, so mindmap_n is 2131231693 + n in this
     * listing, and n = 8 gives 2131231701. The relation holds only while no other name sorts
     * between them.
     */
    public static final int mindmap_1 = 2131231694;
    public static final int mindmap_2 = 2131231695;
    public static final int mindmap_3 = 2131231696;
    public static final int mindmap_4 = 2131231697;
    public static final int mindmap_5 = 2131231698;
    public static final int mindmap_6 = 2131231699;
    public static final int mindmap_7 = 2131231700;
    public static final int mindmap_8 = 2131231701;
    /**
     * Nine mtrl_ entries take 2131231702 to 2131231710. The popupmenu background and its _dark
     * form sit one apart at 2131231708 and 2131231709.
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
    public static final int mubu_logo = 2131231712;
    /**
     * navigation_empty_icon has a prefix of its own and sits alone at 2131231713, between two
     * other groups.
     */
    public static final int navigation_empty_icon = 2131231713;
    /**
     * Eleven notification_ entries take 2131231714 to 2131231724.
     * notify_panel_notification_icon_bg follows at 2131231725 because, after "notif", 'i' sorts
     * before 'y'.
     */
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
     * org_down_1 to _4 run 2131231726 to 2131231729 and org_up_1 to _4 run 2131231730 to
     * 2131231733, so up_k = down_k + 4 in this listing.
     */
    public static final int org_down_1 = 2131231726;
    public static final int org_down_2 = 2131231727;
    public static final int org_down_3 = 2131231728;
    public static final int org_down_4 = 2131231729;
    public static final int org_up_1 = 2131231730;
    public static final int org_up_2 = 2131231731;
    public static final int org_up_3 = 2131231732;
    public static final int org_up_4 = 2131231733;
    /**
     * The three password_dot_ entries, current, default and filled, take 2131231734 to 2131231736
     * in letter order.
     */
    public static final int password_dot_current = 2131231734;
    public static final int password_dot_default = 2131231735;
    public static final int password_dot_filled = 2131231736;
    /**
     * A bare name with no prefix at 2131231737. It sorts after the password_ entries and before
     * preference_ because the second letters compare 'a' < 'd' < 'r'.
     */
    public static final int pdf = 2131231737;
    public static final int preference_list_divider_material = 2131231738;
    public static final int profile_arrow_right = 2131231739;
    public static final int profile_back = 2131231740;
    /**
     * 62 ps_ entries run 2131231741 to 2131231802 (802 - 741 + 1 = 62), with no jump inside the
     * group.
     */
    public static final int ps_album_bg = 2131231741;
    public static final int ps_anim_progress = 2131231742;
    public static final int ps_audio_placeholder = 2131231743;
    /**
     * The left and right button families each hold bottom_selector, normal and select entries in
     * that order, at 2131231744 to 2131231746 and 2131231747 to 2131231749.
     */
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
    /**
     * The seek bar thumb normal and pressed forms take 2131231796 and 2131231797 and are separate
     * from ps_ic_seek_bar_thumb at 2131231778.
     */
    public static final int ps_seek_bar_thumb_normal = 2131231796;
    public static final int ps_seek_bar_thumb_pressed = 2131231797;
    public static final int ps_select_complete_bg = 2131231798;
    public static final int ps_select_complete_normal_bg = 2131231799;
    public static final int ps_transparent_space = 2131231800;
    public static final int ps_view_normal = 2131231801;
    public static final int ps_view_press = 2131231802;
    /**
     * redbox_top_border_background stands alone at 2131231803, just before the setting_ group.
     */
    public static final int redbox_top_border_background = 2131231803;
    /**
     * Start of 136 setting_ entries, from 2131231804 to 2131231939, the second-largest prefix
     * group. They run without a jump.
     */
    public static final int setting_alipay = 2131231804;
    public static final int setting_bg_basic_avatar = 2131231805;
    public static final int setting_bg_create_account_button = 2131231806;
    public static final int setting_bg_dialog_expired = 2131231807;
    public static final int setting_bg_dialog_payback_three = 2131231808;
    public static final int setting_bg_item = 2131231809;
    public static final int setting_bg_loading_button = 2131231810;
    public static final int setting_bg_payback_dialog_two = 2131231811;
    /**
     * Each setting_bg_price_ background has a _selected form, and the _top variants sit between.
     * So setting_bg_price_plan_one_year is 2131231819, its _selected form 2131231820, and _top and
     * _top_selected 2131231821 and 2131231822.
     */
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
    /**
     * setting_heat_point_level_k is 2131231847 + k for k from 0 to 3, giving 2131231850 at k = 3.
     * The preview and ware entries that follow each come with a _12 variant one above them.
     */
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
    /**
     * The 20 setting_ic_pro_ entries span 2131231877 to 2131231896, ordered by the word after
     * pro_. The digit in setting_ic_pro_1 puts it first, since '1' sorts before any letter.
     */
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
    /**
     * setting_pro_pager_k is 2131231923 + k for k from 0 to 2, giving 2131231925 at k = 2. A pager
     * index outside 0 to 2 would land on setting_pro_shadow or earlier setting_ entries.
     */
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
    /**
     * Three shadow_ entries, bottom, left and right, at 2131231940 to 2131231942.
     */
    public static final int shadow_bottom = 2131231940;
    public static final int shadow_left = 2131231941;
    public static final int shadow_right = 2131231942;
    /**
     * 34 share_ entries take 2131231943 to 2131231976. Within them the _grey and _selector forms
     * of an icon are not at a fixed distance from the plain icon, because longer names sharing its
     * stem can sort between.
     */
    public static final int share_bg_copy = 2131231943;
    public static final int share_bg_document_link = 2131231944;
    public static final int share_bg_document_link_selected = 2131231945;
    public static final int share_bg_exchange_vip = 2131231946;
    public static final int share_bg_invite_link = 2131231947;
    public static final int share_bg_invite_number_icon = 2131231948;
    public static final int share_bg_method_icon = 2131231949;
    public static final int share_bg_modify_share_pwd = 2131231950;
    public static final int share_bg_regenerate_link = 2131231951;
    public static final int share_bg_share_page_top_line = 2131231952;
    public static final int share_dialog_bg = 2131231953;
    public static final int share_dialog_btn_bg = 2131231954;
    public static final int share_dialog_sync_success_context = 2131231955;
    public static final int share_ic_arrow_right = 2131231956;
    public static final int share_ic_download = 2131231957;
    public static final int share_ic_download_selector = 2131231958;
    public static final int share_ic_email = 2131231959;
    public static final int share_ic_link = 2131231960;
    public static final int share_ic_more = 2131231961;
    public static final int share_ic_qq = 2131231962;
    public static final int share_ic_qq_grey = 2131231963;
    public static final int share_ic_qq_selector = 2131231964;
    public static final int share_ic_qzone = 2131231965;
    public static final int share_ic_qzone_grey = 2131231966;
    public static final int share_ic_qzone_selector = 2131231967;
    public static final int share_ic_refresh_link = 2131231968;
    public static final int share_ic_share = 2131231969;
    public static final int share_ic_wechat = 2131231970;
    public static final int share_ic_wechat_grey = 2131231971;
    public static final int share_ic_wechat_moment_selector = 2131231972;
    public static final int share_ic_wechat_moments = 2131231973;
    public static final int share_ic_wechat_moments_grey = 2131231974;
    public static final int share_ic_wechat_selector = 2131231975;
    public static final int share_round_rect_bg = 2131231976;
    /**
     * Declared without an initializer, so this is a blank final and not a constant variable. javac
     * does not copy its value into readers, it cannot be a switch case label, and the first read
     * from another class initializes R$drawable and runs the static block. The value set there,
     * 2131231977, falls between share_round_rect_bg (2131231976) and space_kit_btn_l1_bg_sel
     * (2131231978), so values still rise with names.
     */
    public static final int shortcut_ic_create_new_doc;
    /**
     * Two blocks of four: l1 at 2131231978 to 2131231981 and l2 at 2131231982 to 2131231985, each
     * ordered bg_sel, disable_bg, enable_bg, press_bg by letters. The l2 entry for a state is the
     * l1 entry plus 4.
     */
    public static final int space_kit_btn_l1_bg_sel = 2131231978;
    public static final int space_kit_btn_l1_disable_bg = 2131231979;
    public static final int space_kit_btn_l1_enable_bg = 2131231980;
    public static final int space_kit_btn_l1_press_bg = 2131231981;
    public static final int space_kit_btn_l2_bg_sel = 2131231982;
    public static final int space_kit_btn_l2_disable_bg = 2131231983;
    public static final int space_kit_btn_l2_enable_bg = 2131231984;
    public static final int space_kit_btn_l2_press_bg = 2131231985;
    public static final int t = 2131232025;
    /**
     * test_custom_background is 2131232029. The entries before it step up from 2131231985 by 40
     * and then by 4, the two largest jumps in the listing.
     */
    public static final int test_custom_background = 2131232029;
    /**
     * timeline_horizon_1 to _4 take 2131232030 to 2131232033, and timeline_tree_5 to _8 continue
     * at 2131232034 to 2131232037. The number in the name matches the position in the eight (value
     * = 2131232029 + n, so n = 8 gives 2131232037) only because horizon sorts before tree.
     */
    public static final int timeline_horizon_1 = 2131232030;
    public static final int timeline_horizon_2 = 2131232031;
    public static final int timeline_horizon_3 = 2131232032;
    public static final int timeline_horizon_4 = 2131232033;
    public static final int timeline_tree_5 = 2131232034;
    public static final int timeline_tree_6 = 2131232035;
    public static final int timeline_tree_7 = 2131232036;
    public static final int timeline_tree_8 = 2131232037;
    /**
     * tooltip_frame_dark at 2131232038 and _light at 2131232039, the same dark-before-light order
     * as the holo pairs.
     */
    public static final int tooltip_frame_dark = 2131232038;
    public static final int tooltip_frame_light = 2131232039;
    /**
     * tree_left_1 to _4 take 2131232040 to 2131232043 and tree_right_1 to _4 take 2131232044 to
     * 2131232047, the same left-then-right block shape as the logic_ entries.
     */
    public static final int tree_left_1 = 2131232040;
    public static final int tree_left_2 = 2131232041;
    public static final int tree_left_3 = 2131232042;
    public static final int tree_left_4 = 2131232043;
    public static final int tree_right_1 = 2131232044;
    public static final int tree_right_2 = 2131232045;
    public static final int tree_right_3 = 2131232046;
    public static final int tree_right_4 = 2131232047;
    /**
     * Seven tutorial_ entries take 2131232048 to 2131232054. The three btn entries in the middle
     * are ordered bg_selector, normal_bg, unselected_bg by their first differing letters.
     */
    public static final int tutorial_bg_guide = 2131232048;
    public static final int tutorial_btn_bg_selector = 2131232049;
    public static final int tutorial_btn_normal_bg = 2131232050;
    public static final int tutorial_btn_unselected_bg = 2131232051;
    public static final int tutorial_highlight_next_btn = 2131232052;
    public static final int tutorial_ic_title_bar_mind = 2131232053;
    public static final int tutorial_ic_title_bar_outline = 2131232054;
    /**
     * 21 ucrop_ entries run 2131232055 to 2131232075. The crop, rotate and scale icons each sit
     * just before their _unselected form; for example ucrop_ic_rotate is 2131232065 and
     * ucrop_ic_rotate_unselected is 2131232066.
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
    /**
     * ucrop_rotate (2131232069) and ucrop_ic_rotate (2131232065) are distinct values despite the
     * shared word, so comparing against one never matches the other.
     */
    public static final int ucrop_rotate = 2131232069;
    public static final int ucrop_scale = 2131232070;
    public static final int ucrop_shadow_upside = 2131232071;
    public static final int ucrop_vector_ic_crop = 2131232072;
    public static final int ucrop_vector_loader = 2131232073;
    public static final int ucrop_vector_loader_animated = 2131232074;
    public static final int ucrop_wrapper_controls_shape = 2131232075;
    /**
     * Two upgrade_ entries, mind and timeline, at 2131232076 and 2131232077.
     */
    public static final int upgrade_mind = 2131232076;
    public static final int upgrade_timeline = 2131232077;
    /**
     * A single name with no underscore at 2131232078. It follows the upgrade_ entries because 'v'
     * sorts after 'u'.
     */
    public static final int vipbannerpro = 2131232078;
    /**
     * The twelve web_ entries run 2131232079 to 2131232090. The eight web_share_ic_ icons among
     * them take 2131232083 to 2131232090.
     */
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
     * 20 widget_ entries span 2131232091 to 2131232110. All of them come before the widgets_
     * entries because the seventh characters compare '_' (95) with 's' (115).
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
    /**
     * The search arrow down, arrow up and replace entries take 2131232104 to 2131232106 in letter
     * order.
     */
    public static final int widget_search_arrow_down = 2131232104;
    public static final int widget_search_arrow_up = 2131232105;
    public static final int widget_search_replace = 2131232106;
    public static final int widget_shadow_list_menu = 2131232107;
    /**
     * The failed and successful toast icons take 2131232108 and 2131232109. The black background
     * that follows at 2131232110 closes the widget_ group.
     */
    public static final int widget_toast_icon_failed = 2131232108;
    public static final int widget_toast_icon_successful = 2131232109;
    public static final int widget_toast_round_rect_black_bg = 2131232110;
    /**
     * The last 35 entries, all widgets_, run 2131232111 to 2131232145 (145 - 111 + 1 = 35).
     * 2131232145 is the largest value in the class and lies 16251502 below Integer.MAX_VALUE. No
     * value in the class is zero or negative.
     */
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
    /**
     * widgets_main_ic_feedback_score_n_emoji is 2131232130 + n for n from 1 to 5, so n = 5 gives
     * 2131232135. n = 0 would give 2131232130, which is widgets_main_ic_feedback_close, so an
     * index of 0 in that formula lands on a different entry.
     */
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
    public static final int widgets_upgrade_dialog_round_rect_bg = 2131232145;

    static {
        // The only assignment of shortcut_ic_create_new_doc. A blank static final must be
        // definitely assigned exactly once during class initialization, so removing this statement
        // or adding a second assignment fails to compile. It runs once, when R$drawable is
        // initialized. Reading any other constant from another class does not trigger that,
        // because those values are inlined.
        shortcut_ic_create_new_doc = 2131231977;
    }
}
