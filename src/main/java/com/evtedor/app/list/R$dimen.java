/*
 * Holds only public static final int constants, one per named dimension, in a final holder class
 * that nothing can instantiate. The ints serve as Android dimension resource identifiers, not as
 * sizes. There are no methods and no mutable state, so no call order matters: code reads a field
 * by name and passes the number on. Every initializer is a literal, so every field is a
 * compile-time constant that Java copies into any class that reads it. The values run from
 * 2131165184 to 2131165980 and rise with the field order, which sorts names by character code, and
 * some numbers in that span belong to no field.
 */
package com.evtedor.app.list;

/**
 * Only static members and a private constructor are declared, so the class is used through its
 * fields alone, for example R$dimen.dp_10. Because every field is a constant variable, a field can
 * serve as a switch case label or an annotation argument. A changed value reaches another class
 * only when that class is recompiled, since the number is copied in at compile time.
 */
public final class R$dimen {
    /**
     * Lowest id in the class, 2131165184. From here through SettingSettingSmallAvatarTextSize the
     * values climb by exactly one per field with no hole: 45 fields, 2131165184 to 2131165228.
     * Uppercase letters have lower character codes than lowercase ones, so every name that starts
     * with "L" or "S" sorts, and is numbered, ahead of abc_action_bar_content_inset_material.
     */
    public static final int ListBottomDialogHeight = 2131165184;
    public static final int ListBottomDialogHorizontalMargin = 2131165185;
    public static final int ListBottomDialogPadding = 2131165186;
    public static final int ListCoverGridItemHeaderVerticalMargin = 2131165187;
    public static final int ListCoverGridItemHorizontalMargin = 2131165188;
    public static final int ListCoverGridItemVerticalMargin = 2131165189;
    public static final int ListCoverGridSectionHorizontalMargin = 2131165190;
    public static final int ListCoverGridSectionVerticalMargin = 2131165191;
    /**
     * The number is an identifier, not a measurement, so arithmetic on it is meaningless. For
     * example, adding ListCoverMarginHorizontal (2131165192) to ListCoverRvMarginTop (2131165193)
     * yields no margin.
     */
    public static final int ListCoverMarginHorizontal = 2131165192;
    public static final int ListCoverRvMarginTop = 2131165193;
    public static final int ListCoverRvPaddingHorizontal = 2131165194;
    /**
     * ListCreateTemplateItemCornerRadius follows ListCoverRvPaddingHorizontal because "Co" sorts
     * before "Cr". The ids follow spelling, so 2131165194 and 2131165195 are neighbours only by
     * name.
     */
    public static final int ListCreateTemplateItemCornerRadius = 2131165195;
    public static final int ListFolderCoverItemCornerRadius = 2131165196;
    /**
     * 文件夹的icon 上下左右的padding值
     */
    public static final int ListFolderIconPaddingBottom = 2131165197;
    /**
     * The four folder-icon paddings take 2131165197 to 2131165200 in the order Bottom, End, Start,
     * Top, which is alphabetical rather than a walk around the icon. A side's id therefore cannot
     * be found from another side's id by an offset that matches layout order.
     */
    public static final int ListFolderIconPaddingEnd = 2131165198;
    public static final int ListFolderIconPaddingStart = 2131165199;
    public static final int ListFolderIconPaddingTop = 2131165200;
    /**
     * grid文件夹的icon上下左右的padding值
     */
    public static final int ListGridFolderIconPaddingBottom = 2131165201;
    /**
     * Each grid padding id is exactly four above the matching plain folder one, for example
     * 2131165197 for ListFolderIconPaddingBottom and 2131165201 for
     * ListGridFolderIconPaddingBottom. This holds only because no other name sorts between the two
     * blocks; a new field whose name falls between them would widen the distance.
     */
    public static final int ListGridFolderIconPaddingEnd = 2131165202;
    public static final int ListGridFolderIconPaddingStart = 2131165203;
    public static final int ListGridFolderIconPaddingTop = 2131165204;
    public static final int ListGridItemHorizontalMargin = 2131165205;
    /**
     * ListGridItemLabelMarginLeft (2131165206) comes before ListGridItemLayerInset (2131165207)
     * because "b" sorts before "y". Neighbouring ids say nothing about where the items sit on
     * screen.
     */
    public static final int ListGridItemLabelMarginLeft = 2131165206;
    public static final int ListGridItemLayerInset = 2131165207;
    public static final int ListGridItemMiddleMargin = 2131165208;
    public static final int ListGridItemVerticalMargin = 2131165209;
    /**
     * ListGridTemplateCenterPadding sorts ahead of ListGridTemplatePadding because "C" is below
     * "P", which gives them 2131165210 and 2131165211.
     */
    public static final int ListGridTemplateCenterPadding = 2131165210;
    public static final int ListGridTemplatePadding = 2131165211;
    /**
     * 横版模版左右边距
     * */
    public static final int ListHorizontalTemplatePadding = 2131165212;
    /**
     * ListMoreMenuMaskPadding, 2131165213, lands right after ListHorizontalTemplatePadding because
     * "H" sorts before "M". Its id is one above that entry only through spelling.
     */
    public static final int ListMoreMenuMaskPadding = 2131165213;
    /**
     * ListShortcutHeaderNormalHeight is 2131165214 and ListShortcutHeaderSingleLineHeight is
     * 2131165220. Five entries (the RightEdge one and four beginning with Rv) sort between them,
     * so the pair is six apart rather than adjacent.
     */
    public static final int ListShortcutHeaderNormalHeight = 2131165214;
    public static final int ListShortcutHeaderRightEdgeItemDisplayWidth = 2131165215;
    /**
     * list头部最近的recycleview 的 itemmargin值
     */
    public static final int ListShortcutHeaderRvItemBottomMargin = 2131165216;
    public static final int ListShortcutHeaderRvItemRightMargin = 2131165217;
    /**
     * ListShortcutHeaderRvNormalHeight (2131165218) and ListShortcutHeaderRvSingleLineHeight
     * (2131165219) are distinct ids from the header-level pair above and below. The names differ
     * only by "Rv", so picking the wrong one compiles without error and silently resolves a
     * different dimension.
     */
    public static final int ListShortcutHeaderRvNormalHeight = 2131165218;
    public static final int ListShortcutHeaderRvSingleLineHeight = 2131165219;
    public static final int ListShortcutHeaderSingleLineHeight = 2131165220;
    /**
     * 文档列表cover日期文字paddingTop值
     */
    public static final int ListShortcutHeaderTvRecentlyPaddingTop10 = 2131165221;
    /**
     * The Top10 and Top30 variants are separate ids, 2131165221 and 2131165222. The digits belong
     * only to the names, so choosing between them means choosing another field, not scaling a
     * number.
     */
    public static final int ListShortcutHeaderTvRecentlyPaddingTop30 = 2131165222;
    public static final int ListShortcutPagePaddingLeft = 2131165223;
    /**
     * ListShortcutSecondaryTextPaddingbottom is spelled with a lowercase "b" at "bottom", and Java
     * names are case sensitive, so references must match that spelling exactly.
     */
    public static final int ListShortcutSecondaryTextPaddingbottom = 2131165224;
    /**
     * 头像默认大圆尺寸
     */
    public static final int SettingSettingLargeAvatarSize = 2131165225;
    /**
     * 头像默认大圆Text尺寸
     */
    public static final int SettingSettingLargeAvatarTextSize = 2131165226;
    /**
     * 默认小圆尺寸
     */
    public static final int SettingSettingSmallAvatarSize = 2131165227;
    /**
     * 头像默认小圆Text尺寸
     */
    public static final int SettingSettingSmallAvatarTextSize = 2131165228;
    /**
     * The abc_ entries continue directly from 2131165229 to 2131165309 with no hole, 81 fields for
     * 81 numbers. Within the group the order is again by spelling, so
     * abc_action_bar_stacked_max_height (2131165238) precedes abc_action_bar_stacked_tab_max_width
     * (2131165239) because "m" sorts before "t".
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
    /**
     * abc_config_prefDialogWidth has mixed case inside an otherwise lowercase name. Uppercase "D"
     * only affects order against a name that shares the prefix up to that point, and none does
     * here, so it sits at 2131165252 between the cascading and control entries.
     */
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
     * Like every other field, abc_disabled_alpha_material_dark and
     * abc_disabled_alpha_material_light hold ids, 2131165268 and 2131165269, so neither int can
     * stand in directly for an alpha factor.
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
    /**
     * abc_star_big, abc_star_medium and abc_star_small get 2131165288, 2131165289 and 2131165290.
     * Their ids rise with size only because "b", "m" and "s" happen to sort that way.
     */
    public static final int abc_star_big = 2131165288;
    public static final int abc_star_medium = 2131165289;
    public static final int abc_star_small = 2131165290;
    public static final int abc_switch_padding = 2131165291;
    public static final int abc_text_size_body_1_material = 2131165292;
    public static final int abc_text_size_body_2_material = 2131165293;
    public static final int abc_text_size_button_material = 2131165294;
    public static final int abc_text_size_caption_material = 2131165295;
    /**
     * abc_text_size_display_1 to abc_text_size_display_4 are consecutive, 2131165296 to
     * 2131165299. Here the trailing digit and the id move together, because each suffix is a
     * single digit. The multi-digit space_kit names below break that link.
     */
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
     * action_bar_size, 2131165310, follows abc_text_size_title_material_toolbar by one. The
     * contiguous stretch that began at 2131165184 continues through
     * compat_notification_large_icon_max_width at 2131165321.
     */
    public static final int action_bar_size = 2131165310;
    public static final int appcompat_dialog_background_inset = 2131165311;
    public static final int cardview_compat_inset_shadow = 2131165312;
    public static final int cardview_default_elevation = 2131165313;
    public static final int cardview_default_radius = 2131165314;
    /**
     * The seven compat_ entries take 2131165315 to 2131165321. The next field, def_height, jumps
     * to 2131165330, so the eight numbers 2131165322 to 2131165329 belong to no field in this
     * class.
     */
    public static final int compat_button_inset_horizontal_material = 2131165315;
    public static final int compat_button_inset_vertical_material = 2131165316;
    public static final int compat_button_padding_horizontal_material = 2131165317;
    public static final int compat_button_padding_vertical_material = 2131165318;
    public static final int compat_control_corner_material = 2131165319;
    public static final int compat_notification_large_icon_max_height = 2131165320;
    public static final int compat_notification_large_icon_max_width = 2131165321;
    /**
     * def_height sorts ahead of default_button_size because "_" (code 95) is below "a" (code 97).
     * Code that assumes it is one above compat_notification_large_icon_max_width would be off by
     * nine, because of the gap just before it.
     */
    public static final int def_height = 2131165330;
    /**
     * The default_ entries are consecutive, 2131165331 to 2131165338. default_dimension and
     * default_dot_diameter sit next to each other only because "di" and "do" sort that way.
     */
    public static final int default_button_size = 2131165331;
    public static final int default_delete_button_size = 2131165332;
    public static final int default_dimension = 2131165333;
    public static final int default_dot_diameter = 2131165334;
    public static final int default_dot_spacing = 2131165335;
    public static final int default_horizontal_spacing = 2131165336;
    public static final int default_text_size = 2131165337;
    public static final int default_vertical_spacing = 2131165338;
    /**
     * The design_ block has 46 fields on 2131165339 to 2131165384, with no hole. Within it,
     * design_bottom_navigation_active_item_max_width precedes
     * design_bottom_navigation_active_text_size because "i" sorts before "t".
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
    public static final int design_bottom_sheet_elevation = 2131165351;
    public static final int design_bottom_sheet_modal_elevation = 2131165352;
    public static final int design_bottom_sheet_peek_height_min = 2131165353;
    public static final int design_fab_border_width = 2131165354;
    public static final int design_fab_elevation = 2131165355;
    public static final int design_fab_image_size = 2131165356;
    /**
     * design_fab_size_mini (2131165357) and design_fab_size_normal (2131165358) are separate ids.
     * Size variants are told apart by field choice, not by any relation between their numbers.
     */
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
    public static final int design_snackbar_action_text_color_alpha = 2131165370;
    public static final int design_snackbar_background_corner_radius = 2131165371;
    public static final int design_snackbar_elevation = 2131165372;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165373;
    public static final int design_snackbar_max_width = 2131165374;
    public static final int design_snackbar_min_width = 2131165375;
    public static final int design_snackbar_padding_horizontal = 2131165376;
    public static final int design_snackbar_padding_vertical = 2131165377;
    /**
     * design_snackbar_padding_vertical_2lines sorts directly after
     * design_snackbar_padding_vertical because the shorter name is a prefix of the longer, which
     * gives 2131165377 and 2131165378.
     */
    public static final int design_snackbar_padding_vertical_2lines = 2131165378;
    public static final int design_snackbar_text_size = 2131165379;
    public static final int design_tab_max_width = 2131165380;
    public static final int design_tab_scrollable_min_width = 2131165381;
    public static final int design_tab_text_size = 2131165382;
    public static final int design_tab_text_size_2line = 2131165383;
    public static final int design_textinput_caption_translate_y = 2131165384;
    /**
     * disabled_alpha_material_dark and disabled_alpha_material_light (2131165385, 2131165386) are
     * different fields from the abc_-prefixed pair with the same tail. They carry different ids
     * and are not interchangeable.
     */
    public static final int disabled_alpha_material_dark = 2131165385;
    public static final int disabled_alpha_material_light = 2131165386;
    /**
     * The four dp_ names sort as strings, not as numbers: dp_10 2131165387, dp_25 2131165388, dp_4
     * 2131165389, dp_40 2131165390. dp_4 falls after dp_25 because "4" follows "2", and before
     * dp_40 because a name that is a prefix of another sorts first. The digits are only text, so
     * no number in the name can be read back from the id.
     */
    public static final int dp_10 = 2131165387;
    public static final int dp_25 = 2131165388;
    public static final int dp_4 = 2131165389;
    public static final int dp_40 = 2131165390;
    /**
     * fastscroll_default_thickness is 2131165438, 48 above dp_40 at 2131165390. The 47 numbers
     * 2131165391 to 2131165437 have no field here, so any assumption of consecutive ids across
     * this boundary fails.
     */
    public static final int fastscroll_default_thickness = 2131165438;
    public static final int fastscroll_margin = 2131165439;
    public static final int fastscroll_minimum_range = 2131165440;
    /**
     * fingerprint_icon_size (2131165441) sits between the fastscroll_ trio and the highlight_ trio
     * purely by spelling: "fa" < "fi" < "hi".
     */
    public static final int fingerprint_icon_size = 2131165441;
    public static final int highlight_alpha_material_colored = 2131165442;
    public static final int highlight_alpha_material_dark = 2131165443;
    public static final int highlight_alpha_material_light = 2131165444;
    /**
     * The hint_ and hint_pressed_ alpha pairs occupy 2131165445 to 2131165448. "hint_a" sorts
     * before "hint_p", so both plain hint entries come first.
     */
    public static final int hint_alpha_material_dark = 2131165445;
    public static final int hint_alpha_material_light = 2131165446;
    public static final int hint_pressed_alpha_material_dark = 2131165447;
    public static final int hint_pressed_alpha_material_light = 2131165448;
    /**
     * item_touch_helper_max_drag_scroll_per_frame starts at 2131165452, after a hole of three
     * numbers, 2131165449 to 2131165451, that follows hint_pressed_alpha_material_light.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165452;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165453;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165454;
    /**
     * 几种列表布局的 标题距离起始边距
     */
    public static final int listListTitleMarginStart = 2131165455;
    /**
     * The eleven list_ entries take 2131165456 to 2131165466 without a hole. Groups such as
     * list_multi_select_ and list_slide_select_ stay together only because they share prefixes.
     */
    public static final int list_bottom_create_peek_height = 2131165456;
    public static final int list_folder_icon_corner_radius = 2131165457;
    public static final int list_grid_folder_icon_corner_radius = 2131165458;
    public static final int list_item_drag_shadow_scale_size = 2131165459;
    /**
     * list_item_list_bottom_line_height and list_item_list_bottom_line_padding_start are
     * neighbours, 2131165460 and 2131165461, because the names agree up to "line_" and then "h"
     * precedes "p".
     */
    public static final int list_item_list_bottom_line_height = 2131165460;
    public static final int list_item_list_bottom_line_padding_start = 2131165461;
    public static final int list_multi_select_exit_text_horizontal_padding = 2131165462;
    public static final int list_multi_select_menu_top_padding = 2131165463;
    public static final int list_setting_menu_width = 2131165464;
    public static final int list_slide_select_scroll_hotspot_height = 2131165465;
    public static final int list_slide_select_slide_left_restriction = 2131165466;
    /**
     * main_bottombar_height is 2131165468. The single number 2131165467 between it and
     * list_slide_select_slide_left_restriction has no field here.
     */
    public static final int main_bottombar_height = 2131165468;
    /**
     * material_emphasis_disabled starts at 2131165477, after an eight-number hole (2131165469 to
     * 2131165476). The five material_ fields then run to 2131165481.
     */
    public static final int material_emphasis_disabled = 2131165477;
    public static final int material_emphasis_high_type = 2131165478;
    public static final int material_emphasis_medium = 2131165479;
    /**
     * material_text_view_test_line_height_override sorts directly after
     * material_text_view_test_line_height because the shorter name is its prefix, giving
     * 2131165480 and 2131165481.
     */
    public static final int material_text_view_test_line_height = 2131165480;
    public static final int material_text_view_test_line_height_override = 2131165481;
    /**
     * The mtrl_ block is the largest contiguous prefix group: 163 fields from 2131165482 to
     * 2131165644, one id per field with no hole.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131165482;
    public static final int mtrl_alert_dialog_background_inset_end = 2131165483;
    public static final int mtrl_alert_dialog_background_inset_start = 2131165484;
    public static final int mtrl_alert_dialog_background_inset_top = 2131165485;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131165486;
    public static final int mtrl_badge_horizontal_edge_offset = 2131165487;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131165488;
    public static final int mtrl_badge_radius = 2131165489;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131165490;
    public static final int mtrl_badge_text_size = 2131165491;
    public static final int mtrl_badge_with_text_radius = 2131165492;
    /**
     * mtrl_bottomappbar_fabOffsetEndMode (2131165493) precedes mtrl_bottomappbar_fab_bottom_margin
     * (2131165494) because uppercase "O" (code 79) is below "_" (code 95). Mixed-case names
     * therefore do not group with their lowercase siblings.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165493;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165494;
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
     * The mtrl_calendar_ entries take 41 consecutive ids, 2131165521 to 2131165561.
     * mtrl_calendar_day_width (2131165530) precedes mtrl_calendar_days_of_week_height (2131165531)
     * because "_" sorts before "s".
     */
    public static final int mtrl_calendar_action_height = 2131165521;
    public static final int mtrl_calendar_action_padding = 2131165522;
    public static final int mtrl_calendar_bottom_padding = 2131165523;
    public static final int mtrl_calendar_content_padding = 2131165524;
    public static final int mtrl_calendar_day_corner = 2131165525;
    public static final int mtrl_calendar_day_height = 2131165526;
    public static final int mtrl_calendar_day_horizontal_padding = 2131165527;
    public static final int mtrl_calendar_day_today_stroke = 2131165528;
    public static final int mtrl_calendar_day_vertical_padding = 2131165529;
    public static final int mtrl_calendar_day_width = 2131165530;
    public static final int mtrl_calendar_days_of_week_height = 2131165531;
    public static final int mtrl_calendar_dialog_background_inset = 2131165532;
    public static final int mtrl_calendar_header_content_padding = 2131165533;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165534;
    public static final int mtrl_calendar_header_divider_thickness = 2131165535;
    public static final int mtrl_calendar_header_height = 2131165536;
    public static final int mtrl_calendar_header_height_fullscreen = 2131165537;
    public static final int mtrl_calendar_header_selection_line_height = 2131165538;
    public static final int mtrl_calendar_header_text_padding = 2131165539;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165540;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131165541;
    public static final int mtrl_calendar_landscape_header_width = 2131165542;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165543;
    public static final int mtrl_calendar_month_horizontal_padding = 2131165544;
    public static final int mtrl_calendar_month_vertical_padding = 2131165545;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131165546;
    public static final int mtrl_calendar_navigation_height = 2131165547;
    public static final int mtrl_calendar_navigation_top_padding = 2131165548;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165549;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165550;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165551;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165552;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165553;
    public static final int mtrl_calendar_text_input_padding_top = 2131165554;
    public static final int mtrl_calendar_title_baseline_to_top = 2131165555;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165556;
    public static final int mtrl_calendar_year_corner = 2131165557;
    public static final int mtrl_calendar_year_height = 2131165558;
    public static final int mtrl_calendar_year_horizontal_padding = 2131165559;
    public static final int mtrl_calendar_year_vertical_padding = 2131165560;
    public static final int mtrl_calendar_year_width = 2131165561;
    /**
     * The six mtrl_card_ entries sit on 2131165562 to 2131165567, followed directly by the two
     * mtrl_chip_ entries.
     */
    public static final int mtrl_card_checked_icon_margin = 2131165562;
    public static final int mtrl_card_checked_icon_size = 2131165563;
    public static final int mtrl_card_corner_radius = 2131165564;
    public static final int mtrl_card_dragged_z = 2131165565;
    public static final int mtrl_card_elevation = 2131165566;
    public static final int mtrl_card_spacing = 2131165567;
    public static final int mtrl_chip_pressed_translation_z = 2131165568;
    public static final int mtrl_chip_text_size = 2131165569;
    public static final int mtrl_edittext_rectangle_top_offset = 2131165570;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165571;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165572;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165573;
    /**
     * The mtrl_extended_fab_ entries fill 2131165574 to 2131165590. mtrl_extended_fab_end_padding
     * comes just before mtrl_extended_fab_end_padding_icon because its name is a prefix of the
     * other's.
     */
    public static final int mtrl_extended_fab_bottom_padding = 2131165574;
    public static final int mtrl_extended_fab_corner_radius = 2131165575;
    public static final int mtrl_extended_fab_disabled_elevation = 2131165576;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131165577;
    public static final int mtrl_extended_fab_elevation = 2131165578;
    public static final int mtrl_extended_fab_end_padding = 2131165579;
    public static final int mtrl_extended_fab_end_padding_icon = 2131165580;
    public static final int mtrl_extended_fab_icon_size = 2131165581;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131165582;
    public static final int mtrl_extended_fab_min_height = 2131165583;
    public static final int mtrl_extended_fab_min_width = 2131165584;
    public static final int mtrl_extended_fab_start_padding = 2131165585;
    public static final int mtrl_extended_fab_start_padding_icon = 2131165586;
    public static final int mtrl_extended_fab_top_padding = 2131165587;
    public static final int mtrl_extended_fab_translation_z_base = 2131165588;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165589;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131165590;
    public static final int mtrl_fab_elevation = 2131165591;
    public static final int mtrl_fab_min_touch_target = 2131165592;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165593;
    public static final int mtrl_fab_translation_z_pressed = 2131165594;
    /**
     * The high and low ripple alpha sets are each four consecutive ids, but
     * mtrl_large_touch_target at 2131165599 sits between them. Each low entry is therefore five
     * above its high counterpart, for example 2131165595 for mtrl_high_ripple_default_alpha and
     * 2131165600 for mtrl_low_ripple_default_alpha.
     */
    public static final int mtrl_high_ripple_default_alpha = 2131165595;
    public static final int mtrl_high_ripple_focused_alpha = 2131165596;
    public static final int mtrl_high_ripple_hovered_alpha = 2131165597;
    public static final int mtrl_high_ripple_pressed_alpha = 2131165598;
    public static final int mtrl_large_touch_target = 2131165599;
    public static final int mtrl_low_ripple_default_alpha = 2131165600;
    public static final int mtrl_low_ripple_focused_alpha = 2131165601;
    public static final int mtrl_low_ripple_hovered_alpha = 2131165602;
    public static final int mtrl_low_ripple_pressed_alpha = 2131165603;
    public static final int mtrl_min_touch_target_size = 2131165604;
    public static final int mtrl_navigation_elevation = 2131165605;
    public static final int mtrl_navigation_item_horizontal_padding = 2131165606;
    public static final int mtrl_navigation_item_icon_padding = 2131165607;
    public static final int mtrl_navigation_item_icon_size = 2131165608;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165609;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131165610;
    /**
     * The three corner size entries order as large, medium, small (2131165611 to 2131165613),
     * which is alphabetical rather than by size.
     */
    public static final int mtrl_shape_corner_size_large_component = 2131165611;
    public static final int mtrl_shape_corner_size_medium_component = 2131165612;
    public static final int mtrl_shape_corner_size_small_component = 2131165613;
    /**
     * The ten mtrl_slider_ entries take 2131165614 to 2131165623. mtrl_slider_track_height,
     * mtrl_slider_track_side_padding and mtrl_slider_track_top stay together through the shared
     * prefix.
     */
    public static final int mtrl_slider_halo_radius = 2131165614;
    public static final int mtrl_slider_label_padding = 2131165615;
    public static final int mtrl_slider_label_radius = 2131165616;
    public static final int mtrl_slider_label_square_side = 2131165617;
    public static final int mtrl_slider_thumb_elevation = 2131165618;
    public static final int mtrl_slider_thumb_radius = 2131165619;
    public static final int mtrl_slider_track_height = 2131165620;
    public static final int mtrl_slider_track_side_padding = 2131165621;
    public static final int mtrl_slider_track_top = 2131165622;
    public static final int mtrl_slider_widget_height = 2131165623;
    /**
     * The mtrl_snackbar_ alpha and corner entries are distinct from the design_snackbar_ ones with
     * similar tails, for example 2131165624 here against 2131165370 for
     * design_snackbar_action_text_color_alpha.
     */
    public static final int mtrl_snackbar_action_text_color_alpha = 2131165624;
    public static final int mtrl_snackbar_background_corner_radius = 2131165625;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165626;
    public static final int mtrl_snackbar_margin = 2131165627;
    public static final int mtrl_switch_thumb_elevation = 2131165628;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165629;
    public static final int mtrl_textinput_box_corner_radius_small = 2131165630;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131165631;
    public static final int mtrl_textinput_box_stroke_width_default = 2131165632;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131165633;
    public static final int mtrl_textinput_counter_margin_start = 2131165634;
    public static final int mtrl_textinput_end_icon_margin_start = 2131165635;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165636;
    public static final int mtrl_textinput_start_icon_margin_end = 2131165637;
    public static final int mtrl_toolbar_default_height = 2131165638;
    /**
     * mtrl_tooltip_arrowSize through mtrl_tooltip_padding (2131165639 to 2131165643) use mixed
     * case. Those names still sort after mtrl_toolbar_default_height because "tool" ties and then
     * "t" follows "b".
     */
    public static final int mtrl_tooltip_arrowSize = 2131165639;
    public static final int mtrl_tooltip_cornerSize = 2131165640;
    public static final int mtrl_tooltip_minHeight = 2131165641;
    public static final int mtrl_tooltip_minWidth = 2131165642;
    public static final int mtrl_tooltip_padding = 2131165643;
    /**
     * mtrl_transition_shared_axis_slide_distance, 2131165644, is the last mtrl_ id. The run that
     * began at material_emphasis_disabled ends with notification_top_pad_large_text at 2131165659.
     */
    public static final int mtrl_transition_shared_axis_slide_distance = 2131165644;
    /**
     * The fifteen notification_ entries occupy 2131165645 to 2131165659. notification_top_pad and
     * notification_top_pad_large_text are adjacent through the prefix rule.
     */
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
     * shadow_top_height is 2131165666. The six numbers 2131165660 to 2131165665 after the
     * notification_ block have no field in this class.
     */
    public static final int shadow_top_height = 2131165666;
    /**
     * sp_14 (2131165667) sorts before every space_kit_ name because "_" (code 95) is below "a"
     * (code 97) at the third character. Its digits, like those in dp_ names, are part of the name
     * only.
     */
    public static final int sp_14 = 2131165667;
    /**
     * The space_kit_font_ group has 42 fields on 2131165668 to 2131165709. Its suffixes sort as
     * text: font_1 is 2131165668, font_10 is 2131165669, and so on up to font_19 at 2131165678.
     */
    public static final int space_kit_font_1 = 2131165668;
    public static final int space_kit_font_10 = 2131165669;
    public static final int space_kit_font_11 = 2131165670;
    public static final int space_kit_font_12 = 2131165671;
    public static final int space_kit_font_13 = 2131165672;
    public static final int space_kit_font_14 = 2131165673;
    public static final int space_kit_font_15 = 2131165674;
    public static final int space_kit_font_16 = 2131165675;
    public static final int space_kit_font_17 = 2131165676;
    public static final int space_kit_font_18 = 2131165677;
    public static final int space_kit_font_19 = 2131165678;
    /**
     * space_kit_font_2 is 2131165679, eleven above space_kit_font_1, because font_10 to font_19
     * sort between them. An id cannot be computed by adding the suffix to a base value.
     */
    public static final int space_kit_font_2 = 2131165679;
    public static final int space_kit_font_20 = 2131165680;
    public static final int space_kit_font_21 = 2131165681;
    public static final int space_kit_font_22 = 2131165682;
    public static final int space_kit_font_23 = 2131165683;
    public static final int space_kit_font_24 = 2131165684;
    public static final int space_kit_font_25 = 2131165685;
    public static final int space_kit_font_26 = 2131165686;
    public static final int space_kit_font_27 = 2131165687;
    public static final int space_kit_font_28 = 2131165688;
    public static final int space_kit_font_29 = 2131165689;
    public static final int space_kit_font_3 = 2131165690;
    public static final int space_kit_font_30 = 2131165691;
    public static final int space_kit_font_31 = 2131165692;
    public static final int space_kit_font_32 = 2131165693;
    public static final int space_kit_font_33 = 2131165694;
    public static final int space_kit_font_34 = 2131165695;
    public static final int space_kit_font_35 = 2131165696;
    public static final int space_kit_font_36 = 2131165697;
    public static final int space_kit_font_37 = 2131165698;
    public static final int space_kit_font_38 = 2131165699;
    public static final int space_kit_font_39 = 2131165700;
    public static final int space_kit_font_4 = 2131165701;
    public static final int space_kit_font_40 = 2131165702;
    /**
     * space_kit_font_44 (2131165703) directly follows space_kit_font_40 (2131165702). No field is
     * named font_41 to font_43, so the ids stay consecutive: numbering depends on which names
     * exist, not on the digits.
     */
    public static final int space_kit_font_44 = 2131165703;
    public static final int space_kit_font_5 = 2131165704;
    public static final int space_kit_font_6 = 2131165705;
    public static final int space_kit_font_7 = 2131165706;
    public static final int space_kit_font_8 = 2131165707;
    public static final int space_kit_font_9 = 2131165708;
    /**
     * space_kit_font_btn, 2131165709, is the last font entry because "b" sorts after every digit.
     */
    public static final int space_kit_font_btn = 2131165709;
    /**
     * The space_kit_len_ group holds 206 fields on 2131165710 to 2131165915, with no hole.
     * space_kit_len_0 is first, and its id is 2131165710, not any value related to zero.
     */
    public static final int space_kit_len_0 = 2131165710;
    public static final int space_kit_len_1 = 2131165711;
    public static final int space_kit_len_10 = 2131165712;
    /**
     * space_kit_len_100 (2131165713) falls between space_kit_len_10 (2131165712) and
     * space_kit_len_101 (2131165714). Text order places every three-digit name beginning "10"
     * right after len_10.
     */
    public static final int space_kit_len_100 = 2131165713;
    public static final int space_kit_len_101 = 2131165714;
    public static final int space_kit_len_102 = 2131165715;
    public static final int space_kit_len_103 = 2131165716;
    public static final int space_kit_len_104 = 2131165717;
    public static final int space_kit_len_105 = 2131165718;
    public static final int space_kit_len_106 = 2131165719;
    public static final int space_kit_len_107 = 2131165720;
    public static final int space_kit_len_108 = 2131165721;
    public static final int space_kit_len_109 = 2131165722;
    /**
     * space_kit_len_11 comes after len_109 at 2131165723, so neighbouring numeric suffixes can be
     * many ids apart. For example, len_10 and len_11 differ by eleven.
     */
    public static final int space_kit_len_11 = 2131165723;
    public static final int space_kit_len_110 = 2131165724;
    public static final int space_kit_len_111 = 2131165725;
    public static final int space_kit_len_112 = 2131165726;
    public static final int space_kit_len_113 = 2131165727;
    public static final int space_kit_len_114 = 2131165728;
    public static final int space_kit_len_115 = 2131165729;
    public static final int space_kit_len_116 = 2131165730;
    public static final int space_kit_len_117 = 2131165731;
    public static final int space_kit_len_118 = 2131165732;
    public static final int space_kit_len_119 = 2131165733;
    public static final int space_kit_len_12 = 2131165734;
    public static final int space_kit_len_120 = 2131165735;
    public static final int space_kit_len_121 = 2131165736;
    public static final int space_kit_len_122 = 2131165737;
    public static final int space_kit_len_123 = 2131165738;
    public static final int space_kit_len_124 = 2131165739;
    public static final int space_kit_len_125 = 2131165740;
    public static final int space_kit_len_126 = 2131165741;
    public static final int space_kit_len_127 = 2131165742;
    public static final int space_kit_len_128 = 2131165743;
    public static final int space_kit_len_129 = 2131165744;
    public static final int space_kit_len_13 = 2131165745;
    public static final int space_kit_len_130 = 2131165746;
    public static final int space_kit_len_131 = 2131165747;
    public static final int space_kit_len_132 = 2131165748;
    public static final int space_kit_len_133 = 2131165749;
    public static final int space_kit_len_134 = 2131165750;
    public static final int space_kit_len_135 = 2131165751;
    public static final int space_kit_len_136 = 2131165752;
    public static final int space_kit_len_137 = 2131165753;
    public static final int space_kit_len_138 = 2131165754;
    public static final int space_kit_len_139 = 2131165755;
    public static final int space_kit_len_14 = 2131165756;
    public static final int space_kit_len_140 = 2131165757;
    public static final int space_kit_len_141 = 2131165758;
    public static final int space_kit_len_142 = 2131165759;
    public static final int space_kit_len_143 = 2131165760;
    public static final int space_kit_len_144 = 2131165761;
    public static final int space_kit_len_145 = 2131165762;
    public static final int space_kit_len_146 = 2131165763;
    public static final int space_kit_len_147 = 2131165764;
    public static final int space_kit_len_148 = 2131165765;
    public static final int space_kit_len_149 = 2131165766;
    public static final int space_kit_len_15 = 2131165767;
    public static final int space_kit_len_150 = 2131165768;
    public static final int space_kit_len_151 = 2131165769;
    public static final int space_kit_len_152 = 2131165770;
    public static final int space_kit_len_153 = 2131165771;
    public static final int space_kit_len_154 = 2131165772;
    public static final int space_kit_len_155 = 2131165773;
    public static final int space_kit_len_156 = 2131165774;
    public static final int space_kit_len_157 = 2131165775;
    public static final int space_kit_len_158 = 2131165776;
    public static final int space_kit_len_159 = 2131165777;
    public static final int space_kit_len_16 = 2131165778;
    public static final int space_kit_len_160 = 2131165779;
    public static final int space_kit_len_161 = 2131165780;
    public static final int space_kit_len_162 = 2131165781;
    public static final int space_kit_len_163 = 2131165782;
    public static final int space_kit_len_164 = 2131165783;
    public static final int space_kit_len_165 = 2131165784;
    public static final int space_kit_len_166 = 2131165785;
    public static final int space_kit_len_167 = 2131165786;
    public static final int space_kit_len_168 = 2131165787;
    public static final int space_kit_len_169 = 2131165788;
    public static final int space_kit_len_17 = 2131165789;
    public static final int space_kit_len_170 = 2131165790;
    public static final int space_kit_len_171 = 2131165791;
    public static final int space_kit_len_172 = 2131165792;
    public static final int space_kit_len_173 = 2131165793;
    public static final int space_kit_len_174 = 2131165794;
    public static final int space_kit_len_175 = 2131165795;
    public static final int space_kit_len_176 = 2131165796;
    public static final int space_kit_len_177 = 2131165797;
    public static final int space_kit_len_178 = 2131165798;
    public static final int space_kit_len_179 = 2131165799;
    public static final int space_kit_len_18 = 2131165800;
    public static final int space_kit_len_180 = 2131165801;
    public static final int space_kit_len_181 = 2131165802;
    public static final int space_kit_len_182 = 2131165803;
    public static final int space_kit_len_183 = 2131165804;
    public static final int space_kit_len_184 = 2131165805;
    public static final int space_kit_len_185 = 2131165806;
    public static final int space_kit_len_186 = 2131165807;
    public static final int space_kit_len_187 = 2131165808;
    public static final int space_kit_len_188 = 2131165809;
    public static final int space_kit_len_189 = 2131165810;
    public static final int space_kit_len_19 = 2131165811;
    public static final int space_kit_len_190 = 2131165812;
    public static final int space_kit_len_191 = 2131165813;
    public static final int space_kit_len_192 = 2131165814;
    public static final int space_kit_len_193 = 2131165815;
    public static final int space_kit_len_194 = 2131165816;
    public static final int space_kit_len_195 = 2131165817;
    public static final int space_kit_len_196 = 2131165818;
    public static final int space_kit_len_197 = 2131165819;
    public static final int space_kit_len_198 = 2131165820;
    public static final int space_kit_len_199 = 2131165821;
    /**
     * space_kit_len_2 is 2131165822, which is 111 above space_kit_len_1 (2131165711). Every name
     * starting with "1" after the bare "1" sorts between them.
     */
    public static final int space_kit_len_2 = 2131165822;
    public static final int space_kit_len_20 = 2131165823;
    /**
     * Three-digit names land inside the two-digit ones that share their start: len_20 2131165823,
     * len_200 2131165824, len_21 2131165825, len_210 2131165826, len_22 2131165827, len_224
     * 2131165828.
     */
    public static final int space_kit_len_200 = 2131165824;
    public static final int space_kit_len_21 = 2131165825;
    public static final int space_kit_len_210 = 2131165826;
    public static final int space_kit_len_22 = 2131165827;
    public static final int space_kit_len_224 = 2131165828;
    public static final int space_kit_len_23 = 2131165829;
    public static final int space_kit_len_24 = 2131165830;
    public static final int space_kit_len_25 = 2131165831;
    public static final int space_kit_len_26 = 2131165832;
    public static final int space_kit_len_27 = 2131165833;
    public static final int space_kit_len_28 = 2131165834;
    public static final int space_kit_len_29 = 2131165835;
    public static final int space_kit_len_3 = 2131165836;
    public static final int space_kit_len_30 = 2131165837;
    public static final int space_kit_len_31 = 2131165838;
    /**
     * space_kit_len_315 (2131165839) sits between len_31 (2131165838) and len_32 (2131165840).
     * Only those three-digit suffixes that actually exist break the run of two-digit names.
     */
    public static final int space_kit_len_315 = 2131165839;
    public static final int space_kit_len_32 = 2131165840;
    public static final int space_kit_len_33 = 2131165841;
    public static final int space_kit_len_34 = 2131165842;
    public static final int space_kit_len_35 = 2131165843;
    public static final int space_kit_len_36 = 2131165844;
    public static final int space_kit_len_37 = 2131165845;
    public static final int space_kit_len_38 = 2131165846;
    public static final int space_kit_len_39 = 2131165847;
    public static final int space_kit_len_4 = 2131165848;
    public static final int space_kit_len_40 = 2131165849;
    public static final int space_kit_len_41 = 2131165850;
    public static final int space_kit_len_42 = 2131165851;
    public static final int space_kit_len_43 = 2131165852;
    public static final int space_kit_len_44 = 2131165853;
    public static final int space_kit_len_45 = 2131165854;
    public static final int space_kit_len_46 = 2131165855;
    public static final int space_kit_len_47 = 2131165856;
    public static final int space_kit_len_48 = 2131165857;
    public static final int space_kit_len_49 = 2131165858;
    public static final int space_kit_len_5 = 2131165859;
    public static final int space_kit_len_50 = 2131165860;
    public static final int space_kit_len_51 = 2131165861;
    public static final int space_kit_len_52 = 2131165862;
    public static final int space_kit_len_53 = 2131165863;
    public static final int space_kit_len_54 = 2131165864;
    public static final int space_kit_len_55 = 2131165865;
    public static final int space_kit_len_56 = 2131165866;
    public static final int space_kit_len_57 = 2131165867;
    public static final int space_kit_len_58 = 2131165868;
    public static final int space_kit_len_59 = 2131165869;
    public static final int space_kit_len_6 = 2131165870;
    public static final int space_kit_len_60 = 2131165871;
    public static final int space_kit_len_61 = 2131165872;
    public static final int space_kit_len_62 = 2131165873;
    public static final int space_kit_len_63 = 2131165874;
    public static final int space_kit_len_64 = 2131165875;
    public static final int space_kit_len_65 = 2131165876;
    public static final int space_kit_len_66 = 2131165877;
    public static final int space_kit_len_67 = 2131165878;
    public static final int space_kit_len_68 = 2131165879;
    public static final int space_kit_len_69 = 2131165880;
    public static final int space_kit_len_7 = 2131165881;
    public static final int space_kit_len_70 = 2131165882;
    public static final int space_kit_len_71 = 2131165883;
    public static final int space_kit_len_72 = 2131165884;
    public static final int space_kit_len_73 = 2131165885;
    public static final int space_kit_len_74 = 2131165886;
    public static final int space_kit_len_75 = 2131165887;
    public static final int space_kit_len_76 = 2131165888;
    public static final int space_kit_len_77 = 2131165889;
    public static final int space_kit_len_78 = 2131165890;
    public static final int space_kit_len_79 = 2131165891;
    public static final int space_kit_len_8 = 2131165892;
    public static final int space_kit_len_80 = 2131165893;
    public static final int space_kit_len_81 = 2131165894;
    public static final int space_kit_len_82 = 2131165895;
    public static final int space_kit_len_83 = 2131165896;
    public static final int space_kit_len_84 = 2131165897;
    public static final int space_kit_len_85 = 2131165898;
    public static final int space_kit_len_86 = 2131165899;
    public static final int space_kit_len_87 = 2131165900;
    public static final int space_kit_len_88 = 2131165901;
    public static final int space_kit_len_89 = 2131165902;
    public static final int space_kit_len_9 = 2131165903;
    public static final int space_kit_len_90 = 2131165904;
    public static final int space_kit_len_91 = 2131165905;
    public static final int space_kit_len_92 = 2131165906;
    public static final int space_kit_len_93 = 2131165907;
    public static final int space_kit_len_94 = 2131165908;
    public static final int space_kit_len_95 = 2131165909;
    public static final int space_kit_len_96 = 2131165910;
    public static final int space_kit_len_97 = 2131165911;
    public static final int space_kit_len_98 = 2131165912;
    public static final int space_kit_len_99 = 2131165913;
    /**
     * space_kit_len_divider and space_kit_len_half (2131165914, 2131165915) come after every digit
     * suffix because letters sort above digits.
     */
    public static final int space_kit_len_divider = 2131165914;
    public static final int space_kit_len_half = 2131165915;
    /**
     * space_kit_title1, space_kit_title2 and space_kit_title_bar take 2131165916 to 2131165918.
     * Digits precede "_" in character code, so the two numbered titles come before the underscore
     * ones.
     */
    public static final int space_kit_title1 = 2131165916;
    public static final int space_kit_title2 = 2131165917;
    public static final int space_kit_title_bar = 2131165918;
    public static final int space_kit_title_h1 = 2131165919;
    public static final int space_kit_title_h2 = 2131165920;
    public static final int space_kit_title_h3 = 2131165921;
    /**
     * The four space_kit_txt entries end the space_kit_ family at 2131165925. The run that began
     * at shadow_top_height covers 260 consecutive ids.
     */
    public static final int space_kit_txt1 = 2131165922;
    public static final int space_kit_txt2 = 2131165923;
    public static final int space_kit_txt_helper = 2131165924;
    public static final int space_kit_txt_label = 2131165925;
    /**
     * test_mtrl_calendar_day_cornerSize is 2131165933, after a seven-number hole (2131165926 to
     * 2131165932). It sorts before titlebar_ because "e" is below "i".
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131165933;
    public static final int titlebar_left_title_homepage_text_size = 2131165934;
    public static final int titlebar_left_title_subpage_text_size = 2131165935;
    /**
     * The eight tooltip_ entries use 2131165936 to 2131165943. tooltip_y_offset_non_touch precedes
     * tooltip_y_offset_touch because "n" sorts before "t".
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
     * The ucrop_ group has 22 consecutive ids, 2131165944 to 2131165965. The rect corner entries
     * keep together by prefix: touch_area_line_length at 2131165947, then touch_threshold at
     * 2131165948.
     */
    public static final int ucrop_default_crop_frame_stoke_width = 2131165944;
    public static final int ucrop_default_crop_grid_stoke_width = 2131165945;
    public static final int ucrop_default_crop_logo_size = 2131165946;
    public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 2131165947;
    public static final int ucrop_default_crop_rect_corner_touch_threshold = 2131165948;
    public static final int ucrop_default_crop_rect_min_size = 2131165949;
    public static final int ucrop_height_crop_aspect_ratio_text = 2131165950;
    public static final int ucrop_height_divider_shadow = 2131165951;
    public static final int ucrop_height_horizontal_wheel_progress_line = 2131165952;
    public static final int ucrop_height_wrapper_controls = 2131165953;
    public static final int ucrop_height_wrapper_states = 2131165954;
    public static final int ucrop_margin_horizontal_wheel_progress_line = 2131165955;
    public static final int ucrop_margin_top_controls_text = 2131165956;
    public static final int ucrop_margin_top_widget_text = 2131165957;
    public static final int ucrop_padding_crop_frame = 2131165958;
    public static final int ucrop_progress_size = 2131165959;
    public static final int ucrop_size_dot_scale_text_view = 2131165960;
    public static final int ucrop_size_wrapper_rotate_button = 2131165961;
    public static final int ucrop_text_size_controls_text = 2131165962;
    public static final int ucrop_text_size_widget_text = 2131165963;
    public static final int ucrop_width_horizontal_wheel_progress_line = 2131165964;
    public static final int ucrop_width_middle_wheel_progress_line = 2131165965;
    /**
     * widget_menu_action_left_margin starts at 2131165972, after a six-number hole (2131165966 to
     * 2131165971) that follows the ucrop_ group.
     */
    public static final int widget_menu_action_left_margin = 2131165972;
    public static final int widget_menu_half_margin = 2131165973;
    public static final int widget_menu_img_size = 2131165974;
    public static final int widget_menu_left_margin = 2131165975;
    public static final int widget_menu_right_margin = 2131165976;
    /**
     * widget_widgets_title_height (2131165977) precedes widgets_noNetworkBannerHeight (2131165978)
     * because after "widget" the "_" (code 95) sorts below "s" (code 115).
     */
    public static final int widget_widgets_title_height = 2131165977;
    public static final int widgets_noNetworkBannerHeight = 2131165978;
    public static final int widgets_popup_menu_divider_height = 2131165979;
    /**
     * Highest id, 2131165980. Values strictly rise from 2131165184 to here, so no two fields share
     * an id, and a switch over them has no duplicate labels. The span covers 797 numbers, of which
     * 711 have fields and 86 fall in the holes noted above.
     */
    public static final int widgets_titlebar_left_size = 2131165980;

    /**
     * An empty private constructor stops Java from supplying a public no-argument one, so no code
     * outside the class can create an instance that would hold nothing but static fields.
     */
    private R$dimen() {
    }
}
