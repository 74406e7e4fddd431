/*
 * Defines one int constant per view identifier name, each marked @IdRes so static checks can tell
 * these ints apart from other resource or plain integer values wherever a view id is expected.
 * Nothing here runs or holds state: the class cannot be instantiated, and callers only read the
 * constants. The values rise strictly in declaration order, so no two fields share a value, but
 * they are not consecutive, so one id cannot be reached from another by adding an offset.
 */
package com.evtedor.setting;

import androidx.annotation.IdRes;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so it serves purely as a namespace for static constants.
 */
public final class R$id {

    /**
     * Each field is a static final int set from a literal, which makes it a Java constant
     * variable: it can be used as a switch case label, and its value is copied into every class
     * that reads it at compile time. Code compiled against an old value keeps that old value until
     * it is recompiled.
     */
    @IdRes
    public static final int BOTTOM_END = 2131361793;

    @IdRes
    public static final int BOTTOM_START = 2131361794;

    @IdRes
    public static final int BaseQuickAdapter_databinding_support = 2131361795;

    @IdRes
    public static final int BaseQuickAdapter_dragging_support = 2131361796;

    @IdRes
    public static final int BaseQuickAdapter_swiping_support = 2131361797;

    @IdRes
    public static final int BaseQuickAdapter_viewholder_support = 2131361798;

    @IdRes
    public static final int FixedBehind = 2131361802;

    @IdRes
    public static final int FixedFront = 2131361803;

    @IdRes
    public static final int MatchLayout = 2131361805;

    @IdRes
    public static final int NO_DEBUG = 2131361806;

    @IdRes
    public static final int SHOW_ALL = 2131361808;

    @IdRes
    public static final int SHOW_PATH = 2131361809;

    @IdRes
    public static final int SHOW_PROGRESS = 2131361810;

    /**
     * Java names are case-sensitive, so Scale (2131361812) and the lower-case scale further down
     * (2131363145) are separate fields with different values; choosing the wrong one refers to a
     * different id.
     */
    @IdRes
    public static final int Scale = 2131361812;

    @IdRes
    public static final int TOP_END = 2131361813;

    @IdRes
    public static final int TOP_START = 2131361814;

    @IdRes
    public static final int Translate = 2131361815;

    @IdRes
    public static final int accelerate = 2131361816;

    @IdRes
    public static final int accessibility_action_clickable_span = 2131361817;

    @IdRes
    public static final int accessibility_actions = 2131361818;

    /**
     * The numbered accessibility_custom_action fields are ordered as text, not by number, and
     * their values follow that order: _0 is 2131361819 and _1 is 2131361820, but the next value,
     * 2131361821, belongs to _10.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 2131361819;

    @IdRes
    public static final int accessibility_custom_action_1 = 2131361820;

    @IdRes
    public static final int accessibility_custom_action_10 = 2131361821;

    @IdRes
    public static final int accessibility_custom_action_11 = 2131361822;

    @IdRes
    public static final int accessibility_custom_action_12 = 2131361823;

    @IdRes
    public static final int accessibility_custom_action_13 = 2131361824;

    @IdRes
    public static final int accessibility_custom_action_14 = 2131361825;

    @IdRes
    public static final int accessibility_custom_action_15 = 2131361826;

    @IdRes
    public static final int accessibility_custom_action_16 = 2131361827;

    @IdRes
    public static final int accessibility_custom_action_17 = 2131361828;

    @IdRes
    public static final int accessibility_custom_action_18 = 2131361829;

    @IdRes
    public static final int accessibility_custom_action_19 = 2131361830;

    /**
     * Because _10 through _19 sort before _2, this field is 2131361831, eleven above _1 rather
     * than one above it, so the id for action n cannot be computed as the id of action 0 plus n.
     */
    @IdRes
    public static final int accessibility_custom_action_2 = 2131361831;

    @IdRes
    public static final int accessibility_custom_action_20 = 2131361832;

    @IdRes
    public static final int accessibility_custom_action_21 = 2131361833;

    @IdRes
    public static final int accessibility_custom_action_22 = 2131361834;

    @IdRes
    public static final int accessibility_custom_action_23 = 2131361835;

    @IdRes
    public static final int accessibility_custom_action_24 = 2131361836;

    @IdRes
    public static final int accessibility_custom_action_25 = 2131361837;

    @IdRes
    public static final int accessibility_custom_action_26 = 2131361838;

    @IdRes
    public static final int accessibility_custom_action_27 = 2131361839;

    @IdRes
    public static final int accessibility_custom_action_28 = 2131361840;

    @IdRes
    public static final int accessibility_custom_action_29 = 2131361841;

    @IdRes
    public static final int accessibility_custom_action_3 = 2131361842;

    @IdRes
    public static final int accessibility_custom_action_30 = 2131361843;

    @IdRes
    public static final int accessibility_custom_action_31 = 2131361844;

    @IdRes
    public static final int accessibility_custom_action_4 = 2131361845;

    @IdRes
    public static final int accessibility_custom_action_5 = 2131361846;

    @IdRes
    public static final int accessibility_custom_action_6 = 2131361847;

    @IdRes
    public static final int accessibility_custom_action_7 = 2131361848;

    @IdRes
    public static final int accessibility_custom_action_8 = 2131361849;

    @IdRes
    public static final int accessibility_custom_action_9 = 2131361850;

    @IdRes
    public static final int accessibility_hint = 2131361851;

    @IdRes
    public static final int accessibility_label = 2131361852;

    @IdRes
    public static final int accessibility_role = 2131361853;

    @IdRes
    public static final int accessibility_state = 2131361854;

    @IdRes
    public static final int accessibility_states = 2131361855;

    @IdRes
    public static final int accountAvatar = 2131361856;

    @IdRes
    public static final int accountAvatarIv = 2131361857;

    @IdRes
    public static final int accountDescTv = 2131361858;

    @IdRes
    public static final int accountInfoView = 2131361859;

    @IdRes
    public static final int accountMainTitle = 2131361860;

    @IdRes
    public static final int accountNameTv = 2131361861;

    @IdRes
    public static final int accountRightBtn = 2131361862;

    @IdRes
    public static final int accountRoot = 2131361863;

    @IdRes
    public static final int accountSubTitle = 2131361864;

    @IdRes
    public static final int accountTv = 2131361865;

    @IdRes
    public static final int action = 2131361866;

    @IdRes
    public static final int action0 = 2131361867;

    @IdRes
    public static final int actionDown = 2131361868;

    @IdRes
    public static final int actionDownUp = 2131361869;

    @IdRes
    public static final int actionUp = 2131361870;

    @IdRes
    public static final int action_bar = 2131361871;

    @IdRes
    public static final int action_bar_activity_content = 2131361872;

    @IdRes
    public static final int action_bar_container = 2131361873;

    @IdRes
    public static final int action_bar_root = 2131361874;

    @IdRes
    public static final int action_bar_spinner = 2131361875;

    @IdRes
    public static final int action_bar_subtitle = 2131361876;

    @IdRes
    public static final int action_bar_title = 2131361877;

    @IdRes
    public static final int action_container = 2131361878;

    @IdRes
    public static final int action_context_bar = 2131361879;

    @IdRes
    public static final int action_divider = 2131361880;

    @IdRes
    public static final int action_image = 2131361881;

    @IdRes
    public static final int action_menu_divider = 2131361882;

    @IdRes
    public static final int action_menu_presenter = 2131361883;

    @IdRes
    public static final int action_mode_bar = 2131361884;

    @IdRes
    public static final int action_mode_bar_stub = 2131361885;

    @IdRes
    public static final int action_mode_close_button = 2131361886;

    @IdRes
    public static final int action_text = 2131361887;

    @IdRes
    public static final int actions = 2131361888;

    @IdRes
    public static final int activity_chooser_view_content = 2131361889;

    @IdRes
    public static final int add = 2131361891;

    /**
     * agreementCheckbox (2131361893) and agreement_checkbox (2131361896) differ only in spelling
     * style, yet they are distinct ids; a lookup with one never finds a view tagged with the
     * other. The same holds for agreementText and agreement_text.
     */
    @IdRes
    public static final int agreementCheckbox = 2131361893;

    @IdRes
    public static final int agreementText = 2131361894;

    @IdRes
    public static final int agreement_check_container = 2131361895;

    @IdRes
    public static final int agreement_checkbox = 2131361896;

    @IdRes
    public static final int agreement_text = 2131361897;

    @IdRes
    public static final int alertTitle = 2131361898;

    @IdRes
    public static final int aliPayIv = 2131361899;

    @IdRes
    public static final int aliPayTv = 2131361900;

    @IdRes
    public static final int aligned = 2131361901;

    @IdRes
    public static final int alipayCheckbox = 2131361902;

    @IdRes
    public static final int alipayLayout = 2131361903;

    @IdRes
    public static final int allStates = 2131361905;

    @IdRes
    public static final int animateToEnd = 2131361907;

    @IdRes
    public static final int animateToStart = 2131361908;

    @IdRes
    public static final int antiClockwise = 2131361909;

    @IdRes
    public static final int anticipate = 2131361910;

    @IdRes
    public static final int appRecommendRv = 2131361911;

    @IdRes
    public static final int asConfigured = 2131361912;

    @IdRes
    public static final int async = 2131361913;

    @IdRes
    public static final int auth_code_container = 2131361914;

    @IdRes
    public static final int auth_code_edit_text = 2131361915;

    @IdRes
    public static final int auto = 2131361916;

    @IdRes
    public static final int autoComplete = 2131361917;

    @IdRes
    public static final int autoCompleteToEnd = 2131361918;

    @IdRes
    public static final int autoCompleteToStart = 2131361919;

    @IdRes
    public static final int autoRenewAgreementText = 2131361920;

    @IdRes
    public static final int autoRenewLeftText = 2131361921;

    @IdRes
    public static final int autoRenewManageTv = 2131361922;

    @IdRes
    public static final int auto_renew_agreement_text = 2131361923;

    @IdRes
    public static final int auto_renew_container = 2131361924;

    @IdRes
    public static final int auto_renew_container_inner = 2131361925;

    @IdRes
    public static final int averagePriceTv = 2131361926;

    @IdRes
    public static final int backIv = 2131361927;

    /**
     * The jump from backIv (2131361927) to baseline (2131361938) shows that values are not dense,
     * so no id range in this class can be assumed to hold only consecutive, valid entries.
     */
    @IdRes
    public static final int baseline = 2131361938;

    @IdRes
    public static final int bestChoice = 2131361941;

    @IdRes
    public static final int bgIv = 2131361942;

    @IdRes
    public static final int bg_divider = 2131361943;

    @IdRes
    public static final int biggerTv = 2131361945;

    @IdRes
    public static final int blocking = 2131361946;

    @IdRes
    public static final int bold = 2131361948;

    @IdRes
    public static final int bottom = 2131361949;

    @IdRes
    public static final int bottomBar = 2131361950;

    @IdRes
    public static final int bottomDotTv1 = 2131361951;

    @IdRes
    public static final int bottomDotTv2 = 2131361952;

    @IdRes
    public static final int bottomLayout = 2131361953;

    @IdRes
    public static final int bottomTv1 = 2131361954;

    @IdRes
    public static final int bottomTv2 = 2131361955;

    @IdRes
    public static final int bottom_bar = 2131361956;

    @IdRes
    public static final int bottom_bar_shadow = 2131361957;

    @IdRes
    public static final int bottom_btn_divider = 2131361958;

    @IdRes
    public static final int bottom_divider = 2131361959;

    @IdRes
    public static final int bottom_line = 2131361960;

    @IdRes
    public static final int bottom_nar_bar = 2131361961;

    @IdRes
    public static final int bounce = 2131361964;

    @IdRes
    public static final int btnCheck = 2131361968;

    @IdRes
    public static final int btnOk = 2131361969;

    @IdRes
    public static final int btn_bottom = 2131361972;

    @IdRes
    public static final int btn_cancel = 2131361974;

    @IdRes
    public static final int btn_commit = 2131361976;

    @IdRes
    public static final int btn_confirm = 2131361977;

    @IdRes
    public static final int btn_copy = 2131361978;

    @IdRes
    public static final int btn_create_account = 2131361979;

    @IdRes
    public static final int btn_email = 2131361981;

    @IdRes
    public static final int btn_item = 2131361982;

    @IdRes
    public static final int btn_left = 2131361983;

    @IdRes
    public static final int btn_more = 2131361984;

    @IdRes
    public static final int btn_ok = 2131361986;

    @IdRes
    public static final int btn_qq = 2131361987;

    @IdRes
    public static final int btn_qzone = 2131361989;

    @IdRes
    public static final int btn_right = 2131361990;

    @IdRes
    public static final int btn_sms = 2131361991;

    @IdRes
    public static final int btn_sure = 2131361992;

    @IdRes
    public static final int btn_wechat = 2131361995;

    @IdRes
    public static final int btn_wechat_moments = 2131361996;

    @IdRes
    public static final int button = 2131361997;

    @IdRes
    public static final int buttonImage = 2131361998;

    @IdRes
    public static final int buttonPanel = 2131361999;

    @IdRes
    public static final int button_left = 2131362000;

    @IdRes
    public static final int button_right = 2131362001;

    @IdRes
    public static final int callMeasure = 2131362003;

    @IdRes
    public static final int calligraphy_tag_id = 2131362004;

    @IdRes
    public static final int cancelBt = 2131362005;

    @IdRes
    public static final int cancel_action = 2131362006;

    @IdRes
    public static final int cancel_button = 2131362007;

    @IdRes
    public static final int carryVelocity = 2131362008;

    @IdRes
    public static final int catalyst_redbox_title = 2131362009;

    @IdRes
    public static final int cb_original = 2131362011;

    @IdRes
    public static final int center = 2131362012;

    @IdRes
    public static final int centerCrop = 2131362013;

    @IdRes
    public static final int centerInside = 2131362014;

    @IdRes
    public static final int centerTv = 2131362015;

    @IdRes
    public static final int chain = 2131362020;

    @IdRes
    public static final int chain2 = 2131362021;

    @IdRes
    public static final int checkbox = 2131362024;

    @IdRes
    public static final int checked = 2131362025;

    @IdRes
    public static final int chip = 2131362026;

    @IdRes
    public static final int chip1 = 2131362027;

    @IdRes
    public static final int chip2 = 2131362028;

    @IdRes
    public static final int chip3 = 2131362029;

    @IdRes
    public static final int chip_group = 2131362030;

    @IdRes
    public static final int chronometer = 2131362031;

    @IdRes
    public static final int clamp = 2131362035;

    @IdRes
    public static final int clear_text = 2131362036;

    @IdRes
    public static final int clockwise = 2131362039;

    @IdRes
    public static final int close = 2131362040;

    @IdRes
    public static final int closeBt = 2131362041;

    @IdRes
    public static final int closeIv = 2131362042;

    @IdRes
    public static final int closeSheetIv = 2131362043;

    @IdRes
    public static final int closest = 2131362046;

    @IdRes
    public static final int cloudDescIv = 2131362047;

    @IdRes
    public static final int cloudDescTv = 2131362048;

    @IdRes
    public static final int column = 2131362055;

    @IdRes
    public static final int column_reverse = 2131362056;

    @IdRes
    public static final int common_bar_action = 2131362058;

    @IdRes
    public static final int common_bar_title = 2131362059;

    @IdRes
    public static final int common_fl_webview = 2131362060;

    @IdRes
    public static final int common_no_net_title = 2131362061;

    @IdRes
    public static final int common_title_bar = 2131362062;

    @IdRes
    public static final int common_webview = 2131362063;

    @IdRes
    public static final int confirmBt = 2131362065;

    @IdRes
    public static final int confirm_button = 2131362066;

    @IdRes
    public static final int confirm_password_edit_text = 2131362067;

    @IdRes
    public static final int constraint = 2131362068;

    @IdRes
    public static final int container = 2131362069;

    @IdRes
    public static final int content = 2131362071;

    @IdRes
    public static final int contentPanel = 2131362072;

    @IdRes
    public static final int continuousVelocity = 2131362073;

    @IdRes
    public static final int controls_shadow = 2131362074;

    @IdRes
    public static final int controls_wrapper = 2131362075;

    @IdRes
    public static final int coordinator = 2131362076;

    @IdRes
    public static final int cos = 2131362078;

    @IdRes
    public static final int csl_ad_sense = 2131362089;

    @IdRes
    public static final int currentState = 2131362090;

    @IdRes
    public static final int current_password_edit_text = 2131362091;

    @IdRes
    public static final int custom = 2131362092;

    @IdRes
    public static final int customPanel = 2131362093;

    @IdRes
    public static final int cut = 2131362094;

    @IdRes
    public static final int dataBinding = 2131362095;

    @IdRes
    public static final int date_picker_actions = 2131362096;

    @IdRes
    public static final int decelerate = 2131362097;

    @IdRes
    public static final int decelerateAndComplete = 2131362098;

    @IdRes
    public static final int decor_content_parent = 2131362099;

    @IdRes
    public static final int default_activity_button = 2131362100;

    @IdRes
    public static final int deltaRelative = 2131362101;

    @IdRes
    public static final int desc = 2131362103;

    @IdRes
    public static final int descTv = 2131362104;

    @IdRes
    public static final int desc_export = 2131362105;

    @IdRes
    public static final int desc_node = 2131362106;

    @IdRes
    public static final int desc_offline = 2131362107;

    @IdRes
    public static final int desc_recycle = 2131362108;

    @IdRes
    public static final int desc_theme = 2131362109;

    @IdRes
    public static final int desc_title = 2131362110;

    @IdRes
    public static final int design_bottom_sheet = 2131362111;

    @IdRes
    public static final int design_menu_item_action_area = 2131362112;

    @IdRes
    public static final int design_menu_item_action_area_stub = 2131362113;

    @IdRes
    public static final int design_menu_item_text = 2131362114;

    @IdRes
    public static final int design_navigation_view = 2131362115;

    @IdRes
    public static final int dialogRoot = 2131362116;

    @IdRes
    public static final int dialog_button = 2131362117;

    @IdRes
    public static final int discountPercentTv = 2131362125;

    @IdRes
    public static final int discountPriceTv = 2131362126;

    @IdRes
    public static final int divider = 2131362127;

    @IdRes
    public static final int divider_appearance_mode = 2131362130;

    @IdRes
    public static final int divider_contact_us = 2131362131;

    @IdRes
    public static final int divider_feedback = 2131362134;

    @IdRes
    public static final int divider_ll_follow_system = 2131362137;

    @IdRes
    public static final int divider_manage_permissions_list = 2131362138;

    @IdRes
    public static final int divider_personal_info_collect_list = 2131362139;

    @IdRes
    public static final int divider_request_permissions_list = 2131362140;

    @IdRes
    public static final int divider_student = 2131362142;

    @IdRes
    public static final int divider_third_party_sdk_list = 2131362143;

    @IdRes
    public static final int dot1 = 2131362147;

    @IdRes
    public static final int dot2 = 2131362148;

    @IdRes
    public static final int dot3 = 2131362149;

    @IdRes
    public static final int dot4 = 2131362150;

    @IdRes
    public static final int dragAnticlockwise = 2131362152;

    @IdRes
    public static final int dragClockwise = 2131362153;

    @IdRes
    public static final int dragDown = 2131362154;

    @IdRes
    public static final int dragEnd = 2131362155;

    @IdRes
    public static final int dragLeft = 2131362157;

    @IdRes
    public static final int dragRight = 2131362158;

    @IdRes
    public static final int dragStart = 2131362159;

    @IdRes
    public static final int dragUp = 2131362160;

    @IdRes
    public static final int drill_item_container = 2131362162;

    @IdRes
    public static final int dropdown_menu = 2131362163;

    @IdRes
    public static final int easeIn = 2131362164;

    @IdRes
    public static final int easeInOut = 2131362165;

    @IdRes
    public static final int easeOut = 2131362166;

    @IdRes
    public static final int east = 2131362167;

    @IdRes
    public static final int edit_query = 2131362219;

    @IdRes
    public static final int eduDiscountIv = 2131362253;

    @IdRes
    public static final int eduDiscountTv = 2131362254;

    @IdRes
    public static final int empty_view = 2131362255;

    @IdRes
    public static final int enable_service_text = 2131362256;

    @IdRes
    public static final int end = 2131362257;

    @IdRes
    public static final int end_padder = 2131362258;

    @IdRes
    public static final int et_bottom_line = 2131362267;

    @IdRes
    public static final int et_confirm_password = 2131362268;

    @IdRes
    public static final int et_enter_password = 2131362269;

    @IdRes
    public static final int et_enter_phone = 2131362270;

    @IdRes
    public static final int et_folder_name = 2131362271;

    @IdRes
    public static final int expand_activities_button = 2131362325;

    @IdRes
    public static final int expanded_menu = 2131362326;

    @IdRes
    public static final int expireLine = 2131362327;

    @IdRes
    public static final int expireTitleTv = 2131362328;

    @IdRes
    public static final int fade = 2131362329;

    @IdRes
    public static final int fill = 2131362332;

    @IdRes
    public static final int fillWithAnimation = 2131362333;

    @IdRes
    public static final int filled = 2131362336;

    @IdRes
    public static final int fingerSwitchLayout = 2131362337;

    @IdRes
    public static final int fingerprint_description = 2131362338;

    @IdRes
    public static final int fingerprint_error = 2131362339;

    @IdRes
    public static final int fingerprint_icon = 2131362340;

    @IdRes
    public static final int fingerprint_subtitle = 2131362341;

    @IdRes
    public static final int first_image = 2131362342;

    @IdRes
    public static final int fitBottomStart = 2131362344;

    @IdRes
    public static final int fitCenter = 2131362345;

    @IdRes
    public static final int fitEnd = 2131362346;

    @IdRes
    public static final int fitStart = 2131362347;

    @IdRes
    public static final int fitXY = 2131362349;

    @IdRes
    public static final int fixed = 2131362350;

    @IdRes
    public static final int fl_container = 2131362358;

    @IdRes
    public static final int flex_end = 2131362384;

    @IdRes
    public static final int flex_start = 2131362385;

    @IdRes
    public static final int flip = 2131362386;

    @IdRes
    public static final int floating = 2131362387;

    @IdRes
    public static final int focusCrop = 2131362388;

    @IdRes
    public static final int folder_list = 2131362389;

    @IdRes
    public static final int forever = 2131362391;

    @IdRes
    public static final int forgetPassword = 2131362392;

    @IdRes
    public static final int fps_text = 2131362393;

    @IdRes
    public static final int fragment_container = 2131362395;

    @IdRes
    public static final int frost = 2131362396;

    @IdRes
    public static final int ghost_view = 2131362397;

    @IdRes
    public static final int ghost_view_holder = 2131362398;

    @IdRes
    public static final int glide_custom_view_target_tag = 2131362399;

    @IdRes
    public static final int gone = 2131362400;

    @IdRes
    public static final int gray_layer = 2131362403;

    @IdRes
    public static final int group_divider = 2131362407;

    @IdRes
    public static final int heatRoot = 2131362414;

    @IdRes
    public static final int heat_map_divider = 2131362415;

    @IdRes
    public static final int heat_map_divider_bottom_line = 2131362416;

    @IdRes
    public static final int heat_map_divider_line = 2131362417;

    @IdRes
    public static final int heat_point = 2131362418;

    @IdRes
    public static final int heat_point_pre = 2131362419;

    @IdRes
    public static final int heat_point_wave_one = 2131362420;

    @IdRes
    public static final int heat_point_wave_two = 2131362421;

    @IdRes
    public static final int hierarchy = 2131362423;

    @IdRes
    public static final int hint = 2131362424;

    @IdRes
    public static final int hint_sheet_how_to_cancel = 2131362425;

    @IdRes
    public static final int home = 2131362428;

    @IdRes
    public static final int honorRequest = 2131362430;

    @IdRes
    public static final int horizontal_only = 2131362431;

    @IdRes
    public static final int icon = 2131362438;

    @IdRes
    public static final int icon_group = 2131362440;

    @IdRes
    public static final int ignore = 2131362442;

    @IdRes
    public static final int ignoreRequest = 2131362443;

    @IdRes
    public static final int image = 2131362444;

    @IdRes
    public static final int image_view_crop = 2131362449;

    @IdRes
    public static final int image_view_logo = 2131362450;

    @IdRes
    public static final int image_view_state_aspect_ratio = 2131362452;

    @IdRes
    public static final int image_view_state_rotate = 2131362453;

    @IdRes
    public static final int image_view_state_scale = 2131362454;

    @IdRes
    public static final int immediateStop = 2131362455;

    @IdRes
    public static final int included = 2131362457;

    @IdRes
    public static final int indicator_container = 2131362459;

    @IdRes
    public static final int info = 2131362460;

    @IdRes
    public static final int invisible = 2131362461;

    @IdRes
    public static final int isexpand = 2131362462;

    @IdRes
    public static final int italic = 2131362463;

    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131362464;

    @IdRes
    public static final int ivEditor = 2131362465;

    @IdRes
    public static final int ivImage = 2131362467;

    @IdRes
    public static final int ivPicture = 2131362470;

    @IdRes
    public static final int ivPlay = 2131362471;

    @IdRes
    public static final int iv_ad_sense = 2131362475;

    @IdRes
    public static final int iv_add = 2131362476;

    @IdRes
    public static final int iv_anonymous_avatar = 2131362479;

    @IdRes
    public static final int iv_avatar = 2131362480;

    @IdRes
    public static final int iv_check_pro = 2131362485;

    @IdRes
    public static final int iv_dark_mode_successful = 2131362493;

    @IdRes
    public static final int iv_download = 2131362495;

    @IdRes
    public static final int iv_drill_double_successful = 2131362496;

    @IdRes
    public static final int iv_drill_single_successful = 2131362497;

    @IdRes
    public static final int iv_explore_red_dot = 2131362498;

    @IdRes
    public static final int iv_follow_system_successful = 2131362501;

    @IdRes
    public static final int iv_icon = 2131362514;

    @IdRes
    public static final int iv_light_mode_successful = 2131362520;

    @IdRes
    public static final int iv_more = 2131362526;

    @IdRes
    public static final int iv_notification_red_dot = 2131362529;

    @IdRes
    public static final int iv_novice_reward_red_dot = 2131362530;

    @IdRes
    public static final int iv_photo = 2131362533;

    @IdRes
    public static final int iv_play_back = 2131362535;

    @IdRes
    public static final int iv_play_fast = 2131362536;

    @IdRes
    public static final int iv_play_video = 2131362537;

    @IdRes
    public static final int iv_profile_setting_red_dot = 2131362538;

    @IdRes
    public static final int iv_qq = 2131362539;

    @IdRes
    public static final int iv_qq_bound = 2131362540;

    @IdRes
    public static final int iv_recommend_v2_red_dot = 2131362541;

    @IdRes
    public static final int iv_score_emoji = 2131362545;

    @IdRes
    public static final int iv_screen_one_close = 2131362546;

    @IdRes
    public static final int iv_screen_two_close = 2131362547;

    @IdRes
    public static final int iv_search_clear = 2131362548;

    @IdRes
    public static final int iv_search_close = 2131362549;

    @IdRes
    public static final int iv_search_view = 2131362550;

    @IdRes
    public static final int iv_setting = 2131362552;

    @IdRes
    public static final int iv_shadow = 2131362553;

    @IdRes
    public static final int iv_student_activity_red_dot = 2131362558;

    @IdRes
    public static final int iv_student_red_dot = 2131362559;

    @IdRes
    public static final int iv_update_red_dot = 2131362561;

    @IdRes
    public static final int iv_vip_diamond = 2131362564;

    @IdRes
    public static final int iv_we_chat = 2131362565;

    @IdRes
    public static final int iv_we_chat_moments = 2131362566;

    @IdRes
    public static final int iv_wechat_bound = 2131362567;

    @IdRes
    public static final int jumpToEnd = 2131362570;

    @IdRes
    public static final int jumpToStart = 2131362571;

    @IdRes
    public static final int label_0 = 2131362572;

    @IdRes
    public static final int label_1 = 2131362573;

    @IdRes
    public static final int label_2 = 2131362574;

    @IdRes
    public static final int labeled = 2131362575;

    @IdRes
    public static final int largeLabel = 2131362577;

    @IdRes
    public static final int layout = 2131362579;

    @IdRes
    public static final int layout_aspect_ratio = 2131362580;

    @IdRes
    public static final int layout_rotate_wheel = 2131362583;

    @IdRes
    public static final int layout_scale_wheel = 2131362584;

    @IdRes
    public static final int left = 2131362585;

    @IdRes
    public static final int leftHourTv = 2131362586;

    @IdRes
    public static final int leftMinTv = 2131362587;

    @IdRes
    public static final int leftSecondsTv = 2131362588;

    @IdRes
    public static final int leftTv = 2131362589;

    @IdRes
    public static final int licenseCheck = 2131362591;

    @IdRes
    public static final int licenseLayout = 2131362592;

    @IdRes
    public static final int licenseTv = 2131362593;

    @IdRes
    public static final int line = 2131362594;

    @IdRes
    public static final int line1 = 2131362595;

    @IdRes
    public static final int line2 = 2131362596;

    @IdRes
    public static final int line3 = 2131362597;

    @IdRes
    public static final int linear = 2131362600;

    @IdRes
    public static final int listMode = 2131362601;

    @IdRes
    public static final int list_item = 2131362603;

    @IdRes
    public static final int list_no_net_image = 2131362604;

    @IdRes
    public static final int llCloudStorage = 2131362609;

    @IdRes
    public static final int llOriginPictureSwitch = 2131362613;

    @IdRes
    public static final int llVibrateSwitch = 2131362616;

    @IdRes
    public static final int ll_anonymous = 2131362619;

    @IdRes
    public static final int ll_app_appearance = 2131362620;

    @IdRes
    public static final int ll_app_recommend = 2131362621;

    @IdRes
    public static final int ll_avatar = 2131362622;

    @IdRes
    public static final int ll_bottom_button = 2131362624;

    @IdRes
    public static final int ll_bound_qq = 2131362625;

    @IdRes
    public static final int ll_bound_wechat = 2131362626;

    @IdRes
    public static final int ll_camera_permission = 2131362627;

    @IdRes
    public static final int ll_change_document_password = 2131362628;

    @IdRes
    public static final int ll_change_lock = 2131362629;

    @IdRes
    public static final int ll_change_login_password = 2131362630;

    @IdRes
    public static final int ll_check_version = 2131362631;

    @IdRes
    public static final int ll_contact_us = 2131362632;

    @IdRes
    public static final int ll_course_tutorial = 2131362634;

    @IdRes
    public static final int ll_dark_mode = 2131362638;

    @IdRes
    public static final int ll_delete_account = 2131362639;

    @IdRes
    public static final int ll_drill_double = 2131362643;

    @IdRes
    public static final int ll_drill_single = 2131362644;

    @IdRes
    public static final int ll_enter_topic = 2131362645;

    @IdRes
    public static final int ll_explore = 2131362646;

    @IdRes
    public static final int ll_feedback = 2131362650;

    @IdRes
    public static final int ll_follow_system = 2131362651;

    @IdRes
    public static final int ll_general_setting = 2131362653;

    @IdRes
    public static final int ll_heat_map = 2131362655;

    @IdRes
    public static final int ll_help_manual = 2131362656;

    @IdRes
    public static final int ll_item_container = 2131362657;

    @IdRes
    public static final int ll_item_container_one = 2131362658;

    @IdRes
    public static final int ll_item_container_setting = 2131362659;

    @IdRes
    public static final int ll_item_container_three = 2131362660;

    @IdRes
    public static final int ll_item_container_two = 2131362661;

    @IdRes
    public static final int ll_light_mode = 2131362662;

    @IdRes
    public static final int ll_lock = 2131362666;

    @IdRes
    public static final int ll_logout = 2131362667;

    @IdRes
    public static final int ll_manage_permissions_list = 2131362669;

    @IdRes
    public static final int ll_my_collection = 2131362674;

    @IdRes
    public static final int ll_nickname = 2131362676;

    @IdRes
    public static final int ll_novice_reward = 2131362677;

    @IdRes
    public static final int ll_personal_info_collect_list = 2131362679;

    @IdRes
    public static final int ll_phone = 2131362680;

    @IdRes
    public static final int ll_play_menu = 2131362683;

    @IdRes
    public static final int ll_real_container = 2131362686;

    @IdRes
    public static final int ll_recommend = 2131362687;

    @IdRes
    public static final int ll_recommend_v2 = 2131362688;

    @IdRes
    public static final int ll_request_permissions_list = 2131362690;

    @IdRes
    public static final int ll_screen_two_card = 2131362692;

    @IdRes
    public static final int ll_screen_two_card_child = 2131362693;

    @IdRes
    public static final int ll_share_method = 2131362699;

    @IdRes
    public static final int ll_storage_permission = 2131362705;

    @IdRes
    public static final int ll_student = 2131362706;

    @IdRes
    public static final int ll_student_activity = 2131362707;

    @IdRes
    public static final int ll_terms_of_agreement = 2131362710;

    @IdRes
    public static final int ll_terms_of_privacy = 2131362711;

    @IdRes
    public static final int ll_third_party_account = 2131362712;

    @IdRes
    public static final int ll_third_party_sdk_list = 2131362713;

    @IdRes
    public static final int ll_today_status = 2131362715;

    @IdRes
    public static final int ll_trash = 2131362716;

    @IdRes
    public static final int ll_uid = 2131362717;

    @IdRes
    public static final int ll_upgrade = 2131362718;

    @IdRes
    public static final int ll_upgrade_note = 2131362719;

    @IdRes
    public static final int ll_user_notification = 2131362720;

    @IdRes
    public static final int ll_user_status_des = 2131362721;

    @IdRes
    public static final int ll_video_tutorial = 2131362722;

    @IdRes
    public static final int load_more_load_complete_view = 2131362724;

    @IdRes
    public static final int load_more_load_end_view = 2131362725;

    @IdRes
    public static final int load_more_load_fail_view = 2131362726;

    @IdRes
    public static final int load_more_loading_view = 2131362727;

    @IdRes
    public static final int loading = 2131362728;

    @IdRes
    public static final int loading_button_layout = 2131362730;

    @IdRes
    public static final int loading_progress = 2131362732;

    @IdRes
    public static final int loading_text = 2131362733;

    @IdRes
    public static final int loading_text_view = 2131362734;

    @IdRes
    public static final int lockByFinger = 2131362738;

    @IdRes
    public static final int lockByPassword = 2131362739;

    @IdRes
    public static final int mAddContainer = 2131362743;

    /**
     * mBtnUpgrade (2131362748) and mBtnUpgrade2 (2131362749) are two separate ids, not one id
     * referenced under two names.
     */
    @IdRes
    public static final int mBtnUpgrade = 2131362748;

    @IdRes
    public static final int mBtnUpgrade2 = 2131362749;

    @IdRes
    public static final int mBtnUseDefault = 2131362750;

    @IdRes
    public static final int mCenterBtnLayout = 2131362752;

    @IdRes
    public static final int mDialogContentLayout = 2131362756;

    @IdRes
    public static final int mFeedbackGuideHint = 2131362761;

    @IdRes
    public static final int mFeedbackMarketHint = 2131362762;

    @IdRes
    public static final int mFeedbackRewardHint = 2131362763;

    @IdRes
    public static final int mIvClose = 2131362769;

    @IdRes
    public static final int mIvEmptyIcon = 2131362772;

    @IdRes
    public static final int mLlInitialViewContainer = 2131362784;

    @IdRes
    public static final int mLlLoading = 2131362786;

    @IdRes
    public static final int mLlNoData = 2131362788;

    @IdRes
    public static final int mPbLoading = 2131362793;

    @IdRes
    public static final int mTopSpace = 2131362821;

    @IdRes
    public static final int mTvCenterBtn = 2131362823;

    @IdRes
    public static final int mTvCenterMsg = 2131362824;

    @IdRes
    public static final int mTvCenterSubmit = 2131362825;

    @IdRes
    public static final int mTvForgetPwd = 2131362827;

    @IdRes
    public static final int mTvLoadingMsg = 2131362831;

    @IdRes
    public static final int mTvTip = 2131362836;

    @IdRes
    public static final int mTvTipText = 2131362837;

    @IdRes
    public static final int magical = 2131362845;

    @IdRes
    public static final int mask = 2131362847;

    @IdRes
    public static final int maskUsageIv = 2131362852;

    @IdRes
    public static final int masked = 2131362853;

    @IdRes
    public static final int match_constraint = 2131362854;

    @IdRes
    public static final int match_parent = 2131362855;

    @IdRes
    public static final int media_actions = 2131362856;

    @IdRes
    public static final int media_controller_compat_view_tag = 2131362857;

    @IdRes
    public static final int medium = 2131362858;

    @IdRes
    public static final int menu_crop = 2131362859;

    @IdRes
    public static final int menu_loader = 2131362860;

    @IdRes
    public static final int message = 2131362861;

    @IdRes
    public static final int messageAvatar = 2131362862;

    @IdRes
    public static final int messageDate = 2131362863;

    @IdRes
    public static final int messageDesc = 2131362864;

    @IdRes
    public static final int messageUser = 2131362865;

    @IdRes
    public static final int middle = 2131362866;

    @IdRes
    public static final int middleIv = 2131362867;

    @IdRes
    public static final int middleTv1 = 2131362868;

    @IdRes
    public static final int mini = 2131362873;

    @IdRes
    public static final int mirror = 2131362874;

    @IdRes
    public static final int monthBgLayout = 2131362879;

    @IdRes
    public static final int monthLayout = 2131362880;

    @IdRes
    public static final int monthTopLayout = 2131362881;

    @IdRes
    public static final int monthTv = 2131362882;

    @IdRes
    public static final int month_grid = 2131362883;

    @IdRes
    public static final int month_navigation_bar = 2131362884;

    @IdRes
    public static final int month_navigation_fragment_toggle = 2131362885;

    @IdRes
    public static final int month_navigation_next = 2131362886;

    @IdRes
    public static final int month_navigation_previous = 2131362887;

    @IdRes
    public static final int month_title = 2131362888;

    @IdRes
    public static final int motion_base = 2131362889;

    @IdRes
    public static final int mtrl_calendar_day_selector_frame = 2131362890;

    @IdRes
    public static final int mtrl_calendar_days_of_week = 2131362891;

    @IdRes
    public static final int mtrl_calendar_frame = 2131362892;

    @IdRes
    public static final int mtrl_calendar_main_pane = 2131362893;

    @IdRes
    public static final int mtrl_calendar_months = 2131362894;

    @IdRes
    public static final int mtrl_calendar_selection_frame = 2131362895;

    @IdRes
    public static final int mtrl_calendar_text_input_frame = 2131362896;

    @IdRes
    public static final int mtrl_calendar_year_selector_frame = 2131362897;

    @IdRes
    public static final int mtrl_card_checked_layer_id = 2131362898;

    @IdRes
    public static final int mtrl_child_content_container = 2131362899;

    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 2131362900;

    @IdRes
    public static final int mtrl_motion_snapshot_view = 2131362901;

    @IdRes
    public static final int mtrl_picker_fullscreen = 2131362902;

    @IdRes
    public static final int mtrl_picker_header = 2131362903;

    @IdRes
    public static final int mtrl_picker_header_selection_text = 2131362904;

    @IdRes
    public static final int mtrl_picker_header_title_and_selection = 2131362905;

    @IdRes
    public static final int mtrl_picker_header_toggle = 2131362906;

    @IdRes
    public static final int mtrl_picker_text_input_date = 2131362907;

    @IdRes
    public static final int mtrl_picker_text_input_range_end = 2131362908;

    @IdRes
    public static final int mtrl_picker_text_input_range_start = 2131362909;

    @IdRes
    public static final int mtrl_picker_title_text = 2131362910;

    @IdRes
    public static final int mubuExploreClose = 2131362911;

    @IdRes
    public static final int mubuExploreTitle = 2131362912;

    @IdRes
    public static final int mubuTv = 2131362914;

    @IdRes
    public static final int multiply = 2131362916;

    @IdRes
    public static final int music_seek_bar = 2131362917;

    @IdRes
    public static final int navigation_header_container = 2131362919;

    @IdRes
    public static final int neverCompleteToEnd = 2131362929;

    @IdRes
    public static final int neverCompleteToStart = 2131362930;

    @IdRes
    public static final int new_password_edit_text = 2131362931;

    @IdRes
    public static final int nextPayDateTv = 2131362932;

    @IdRes
    public static final int nextPayPriceTv = 2131362933;

    @IdRes
    public static final int next_pay_day = 2131362934;

    @IdRes
    public static final int next_pay_money = 2131362935;

    @IdRes
    public static final int noPhoneTv = 2131362936;

    @IdRes
    public static final int noState = 2131362938;

    @IdRes
    public static final int no_network_banner = 2131362939;

    @IdRes
    public static final int none = 2131362944;

    @IdRes
    public static final int normal = 2131362945;

    @IdRes
    public static final int north = 2131362946;

    @IdRes
    public static final int notificationRv = 2131362948;

    @IdRes
    public static final int notification_background = 2131362949;

    @IdRes
    public static final int notification_main_column = 2131362950;

    @IdRes
    public static final int notification_main_column_container = 2131362951;

    @IdRes
    public static final int nowrap = 2131362952;

    @IdRes
    public static final int off = 2131362954;

    @IdRes
    public static final int on = 2131362955;

    @IdRes
    public static final int oneMonthPriceTv = 2131362958;

    @IdRes
    public static final int oneYearBgLayout = 2131362959;

    @IdRes
    public static final int oneYearDiscountTv = 2131362960;

    @IdRes
    public static final int oneYearLabelTv = 2131362961;

    @IdRes
    public static final int oneYearLayout = 2131362962;

    @IdRes
    public static final int oneYearOriginPriceTv = 2131362963;

    @IdRes
    public static final int oneYearPriceTv = 2131362964;

    @IdRes
    public static final int oneYearTopLayout = 2131362965;

    @IdRes
    public static final int oneYearTv = 2131362966;

    @IdRes
    public static final int openPermission = 2131362967;

    @IdRes
    public static final int orderNumTv = 2131362968;

    @IdRes
    public static final int orderTv = 2131362969;

    @IdRes
    public static final int originPriceTv = 2131362971;

    @IdRes
    public static final int outline = 2131362973;

    @IdRes
    public static final int overshoot = 2131362974;

    @IdRes
    public static final int packed = 2131362975;

    @IdRes
    public static final int pager = 2131362976;

    @IdRes
    public static final int parallax = 2131362977;

    @IdRes
    public static final int parent = 2131362978;

    @IdRes
    public static final int parentPanel = 2131362979;

    @IdRes
    public static final int parentRelative = 2131362980;

    @IdRes
    public static final int parent_matrix = 2131362981;

    @IdRes
    public static final int password_toggle = 2131362982;

    @IdRes
    public static final int path = 2131362983;

    @IdRes
    public static final int pathRelative = 2131362984;

    @IdRes
    public static final int payBackTwoBg = 2131362985;

    @IdRes
    public static final int payBackTwoBt = 2131362986;

    @IdRes
    public static final int payBg = 2131362987;

    @IdRes
    public static final int payBt = 2131362988;

    @IdRes
    public static final int payBtn = 2131362989;

    @IdRes
    public static final int payCardView = 2131362990;

    @IdRes
    public static final int payClose = 2131362991;

    @IdRes
    public static final int payMethodLayout = 2131362992;

    @IdRes
    public static final int payMethodTv = 2131362993;

    @IdRes
    public static final int payTypeTv = 2131362994;

    @IdRes
    public static final int pay_method = 2131362995;

    @IdRes
    public static final int pay_type = 2131362996;

    @IdRes
    public static final int percent = 2131362998;

    @IdRes
    public static final int permissionNoteTv = 2131362999;

    @IdRes
    public static final int pgb_active_set_status = 2131363000;

    @IdRes
    public static final int pgb_doc_message_set_status = 2131363001;

    @IdRes
    public static final int pgb_load_student_status = 2131363002;

    @IdRes
    public static final int pgb_template_set_status = 2131363003;

    @IdRes
    public static final int pgb_update_avatar = 2131363004;

    @IdRes
    public static final int pin = 2131363005;

    @IdRes
    public static final int pinLockView = 2131363006;

    @IdRes
    public static final int planIv = 2131363007;

    @IdRes
    public static final int planLayout = 2131363008;

    @IdRes
    public static final int planName = 2131363009;

    @IdRes
    public static final int planPrice = 2131363010;

    @IdRes
    public static final int position = 2131363012;

    @IdRes
    public static final int postLayout = 2131363013;

    @IdRes
    public static final int preview_image = 2131363015;

    @IdRes
    public static final int priceGuideLine = 2131363016;

    @IdRes
    public static final int pricePlanLayout = 2131363017;

    @IdRes
    public static final int priceTv = 2131363018;

    @IdRes
    public static final int pro2Root = 2131363019;

    @IdRes
    public static final int proCancelRenewTv = 2131363020;

    @IdRes
    public static final int proNoticeAgreeTv = 2131363021;

    @IdRes
    public static final int proScrollView = 2131363022;

    @IdRes
    public static final int proTopTv = 2131363023;

    @IdRes
    public static final int pro_close = 2131363024;

    @IdRes
    public static final int pro_sheet_close = 2131363025;

    @IdRes
    public static final int productNameTv = 2131363026;

    @IdRes
    public static final int productRv = 2131363027;

    /**
     * In the values shown, the three product_N groups step by four: product_0_container
     * 2131363028, product_1_container 2131363032, product_2_container 2131363036. Nothing in this
     * class guarantees that stride, so callers should name each field rather than compute one from
     * another.
     */
    @IdRes
    public static final int product_0_container = 2131363028;

    @IdRes
    public static final int product_0_name = 2131363029;

    @IdRes
    public static final int product_0_origin_price = 2131363030;

    @IdRes
    public static final int product_0_price = 2131363031;

    @IdRes
    public static final int product_1_container = 2131363032;

    @IdRes
    public static final int product_1_name = 2131363033;

    @IdRes
    public static final int product_1_origin_price = 2131363034;

    @IdRes
    public static final int product_1_price = 2131363035;

    @IdRes
    public static final int product_2_container = 2131363036;

    @IdRes
    public static final int product_2_name = 2131363037;

    @IdRes
    public static final int product_2_origin_price = 2131363038;

    @IdRes
    public static final int product_2_price = 2131363039;

    @IdRes
    public static final int progress = 2131363040;

    @IdRes
    public static final int progress_bar = 2131363041;

    @IdRes
    public static final int progress_circular = 2131363042;

    @IdRes
    public static final int progress_horizontal = 2131363043;

    @IdRes
    public static final int ps_complete_select = 2131363045;

    @IdRes
    public static final int ps_iv_arrow = 2131363046;

    @IdRes
    public static final int ps_iv_delete = 2131363047;

    @IdRes
    public static final int ps_iv_left_back = 2131363048;

    @IdRes
    public static final int ps_rl_album_bg = 2131363049;

    @IdRes
    public static final int ps_rl_album_click = 2131363050;

    @IdRes
    public static final int ps_tv_cancel = 2131363051;

    @IdRes
    public static final int ps_tv_complete = 2131363052;

    @IdRes
    public static final int ps_tv_editor = 2131363053;

    @IdRes
    public static final int ps_tv_photo = 2131363054;

    @IdRes
    public static final int ps_tv_preview = 2131363055;

    @IdRes
    public static final int ps_tv_select_num = 2131363056;

    @IdRes
    public static final int ps_tv_selected = 2131363057;

    @IdRes
    public static final int ps_tv_selected_word = 2131363058;

    @IdRes
    public static final int ps_tv_title = 2131363059;

    @IdRes
    public static final int ps_tv_video = 2131363060;

    @IdRes
    public static final int qrCodeIv = 2131363063;

    @IdRes
    public static final int qrCodeWebView = 2131363064;

    @IdRes
    public static final int radio = 2131363065;

    @IdRes
    public static final int react_test_id = 2131363070;

    @IdRes
    public static final int rectangles = 2131363075;

    @IdRes
    public static final int recycler = 2131363076;

    @IdRes
    public static final int recycler_gallery = 2131363077;

    @IdRes
    public static final int recycler_view = 2131363078;

    @IdRes
    public static final int refreshLayout = 2131363079;

    @IdRes
    public static final int remainTimeTv = 2131363081;

    @IdRes
    public static final int renewClose = 2131363082;

    @IdRes
    public static final int renewNoticeTv = 2131363083;

    @IdRes
    public static final int repeat = 2131363084;

    @IdRes
    public static final int reverseSawtooth = 2131363085;

    @IdRes
    public static final int right = 2131363087;

    @IdRes
    public static final int rightCountTv1 = 2131363088;

    @IdRes
    public static final int rightCountTv2 = 2131363089;

    @IdRes
    public static final int rightCountTv3 = 2131363090;

    @IdRes
    public static final int rightIv = 2131363091;

    @IdRes
    public static final int rightIv1 = 2131363092;

    @IdRes
    public static final int rightIv2 = 2131363093;

    @IdRes
    public static final int rightIv3 = 2131363094;

    @IdRes
    public static final int rightLayout = 2131363095;

    @IdRes
    public static final int rightName = 2131363096;

    @IdRes
    public static final int rightRv = 2131363097;

    @IdRes
    public static final int rightTv = 2131363098;

    @IdRes
    public static final int rightTv1 = 2131363099;

    @IdRes
    public static final int rightTv2 = 2131363100;

    @IdRes
    public static final int rightTv3 = 2131363101;

    @IdRes
    public static final int right_icon = 2131363102;

    @IdRes
    public static final int right_side = 2131363103;

    @IdRes
    public static final int rl_avatar = 2131363104;

    @IdRes
    public static final int rl_my_account = 2131363110;

    @IdRes
    public static final int rl_title_bar = 2131363113;

    @IdRes
    public static final int rl_user_layout = 2131363114;

    @IdRes
    public static final int rn_frame_file = 2131363115;

    @IdRes
    public static final int rn_frame_method = 2131363116;

    @IdRes
    public static final int rn_redbox_dismiss_button = 2131363117;

    @IdRes
    public static final int rn_redbox_line_separator = 2131363118;

    @IdRes
    public static final int rn_redbox_loading_indicator = 2131363119;

    @IdRes
    public static final int rn_redbox_reload_button = 2131363120;

    @IdRes
    public static final int rn_redbox_report_button = 2131363121;

    @IdRes
    public static final int rn_redbox_report_label = 2131363122;

    @IdRes
    public static final int rn_redbox_stack = 2131363123;

    @IdRes
    public static final int rootView = 2131363125;

    @IdRes
    public static final int rootViewBg = 2131363126;

    @IdRes
    public static final int rotate_scroll_wheel = 2131363127;

    @IdRes
    public static final int round_group = 2131363128;

    @IdRes
    public static final int rounded = 2131363129;

    @IdRes
    public static final int row = 2131363130;

    @IdRes
    public static final int row_index_key = 2131363131;

    @IdRes
    public static final int row_reverse = 2131363132;

    @IdRes
    public static final int rvContainer = 2131363133;

    @IdRes
    public static final int rv_hot_foot_map = 2131363135;

    @IdRes
    public static final int saveRightTv = 2131363141;

    @IdRes
    public static final int save_non_transition_alpha = 2131363142;

    @IdRes
    public static final int save_overlay_view = 2131363143;

    @IdRes
    public static final int sawtooth = 2131363144;

    @IdRes
    public static final int scale = 2131363145;

    @IdRes
    public static final int scale_scroll_wheel = 2131363146;

    @IdRes
    public static final int scoreView = 2131363147;

    @IdRes
    public static final int score_select_mask = 2131363148;

    @IdRes
    public static final int score_text_layout = 2131363149;

    @IdRes
    public static final int screen = 2131363150;

    @IdRes
    public static final int screen_one = 2131363151;

    @IdRes
    public static final int screen_one_context = 2131363152;

    @IdRes
    public static final int screen_one_context_child = 2131363153;

    @IdRes
    public static final int screen_one_heat = 2131363154;

    @IdRes
    public static final int screen_one_rv = 2131363155;

    @IdRes
    public static final int screen_one_time = 2131363156;

    @IdRes
    public static final int screen_one_user_today_status = 2131363157;

    @IdRes
    public static final int screen_one_user_today_status_emoji = 2131363158;

    @IdRes
    public static final int screen_two_cl = 2131363159;

    @IdRes
    public static final int screen_two_im = 2131363160;

    @IdRes
    public static final int screen_two_share_rl = 2131363161;

    @IdRes
    public static final int screen_two_vdll = 2131363162;

    @IdRes
    public static final int scrollIndicatorDown = 2131363164;

    @IdRes
    public static final int scrollIndicatorUp = 2131363165;

    @IdRes
    public static final int scrollView = 2131363166;

    @IdRes
    public static final int scrollable = 2131363168;

    @IdRes
    public static final int search_badge = 2131363173;

    @IdRes
    public static final int search_bar = 2131363174;

    @IdRes
    public static final int search_button = 2131363175;

    @IdRes
    public static final int search_close_btn = 2131363176;

    @IdRes
    public static final int search_edit_frame = 2131363177;

    @IdRes
    public static final int search_go_btn = 2131363178;

    @IdRes
    public static final int search_mag_icon = 2131363179;

    @IdRes
    public static final int search_plate = 2131363180;

    @IdRes
    public static final int search_src_text = 2131363181;

    @IdRes
    public static final int search_voice_btn = 2131363182;

    @IdRes
    public static final int select_click_area = 2131363185;

    @IdRes
    public static final int select_dialog_listview = 2131363186;

    @IdRes
    public static final int selected = 2131363187;

    @IdRes
    public static final int send_code_text_view = 2131363188;

    @IdRes
    public static final int settingAppDesc = 2131363189;

    @IdRes
    public static final int settingAppDivider = 2131363190;

    @IdRes
    public static final int settingAppIcon = 2131363191;

    @IdRes
    public static final int settingAppName = 2131363192;

    @IdRes
    public static final int settingAppOpen = 2131363193;

    @IdRes
    public static final int settingProLayout = 2131363194;

    @IdRes
    public static final int settingProSubmit = 2131363195;

    @IdRes
    public static final int setting_activity_hot_foot_share_root = 2131363196;

    /**
     * The name setting_lock_ ends with an underscore; references must spell it exactly, including
     * that final character.
     */
    @IdRes
    public static final int setting_lock_ = 2131363197;

    @IdRes
    public static final int setting_manage_subscribe = 2131363198;

    @IdRes
    public static final int setting_pro_expire_at = 2131363199;

    @IdRes
    public static final int setting_pro_expire_at_container = 2131363200;

    @IdRes
    public static final int setting_pro_hint_agreement = 2131363201;

    @IdRes
    public static final int setting_pro_hint_auto_renew = 2131363202;

    @IdRes
    public static final int setting_pro_hint_refresh = 2131363203;

    @IdRes
    public static final int setting_pro_submit = 2131363204;

    @IdRes
    public static final int sharedValueSet = 2131363209;

    @IdRes
    public static final int sharedValueUnset = 2131363210;

    @IdRes
    public static final int shortcut = 2131363214;

    @IdRes
    public static final int sin = 2131363221;

    @IdRes
    public static final int skipped = 2131363225;

    @IdRes
    public static final int slide = 2131363226;

    @IdRes
    public static final int smallLabel = 2131363227;

    @IdRes
    public static final int snackbar_action = 2131363229;

    @IdRes
    public static final int snackbar_text = 2131363230;

    @IdRes
    public static final int south = 2131363233;

    @IdRes
    public static final int space_around = 2131363234;

    @IdRes
    public static final int space_between = 2131363235;

    @IdRes
    public static final int space_evenly = 2131363236;

    @IdRes
    public static final int space_one = 2131363237;

    @IdRes
    public static final int spacer = 2131363238;

    @IdRes
    public static final int spline = 2131363242;

    @IdRes
    public static final int split_action_bar = 2131363243;

    @IdRes
    public static final int spread = 2131363244;

    @IdRes
    public static final int spread_inside = 2131363245;

    @IdRes
    public static final int spring = 2131363246;

    @IdRes
    public static final int square = 2131363247;

    @IdRes
    public static final int src_atop = 2131363248;

    @IdRes
    public static final int src_in = 2131363249;

    @IdRes
    public static final int src_over = 2131363250;

    @IdRes
    public static final int srl_classics_arrow = 2131363251;

    @IdRes
    public static final int srl_classics_progress = 2131363252;

    @IdRes
    public static final int srl_classics_title = 2131363253;

    @IdRes
    public static final int srl_tag = 2131363254;

    @IdRes
    public static final int standard = 2131363255;

    @IdRes
    public static final int start = 2131363256;

    @IdRes
    public static final int startHorizontal = 2131363257;

    @IdRes
    public static final int startVertical = 2131363258;

    @IdRes
    public static final int state_aspect_ratio = 2131363260;

    @IdRes
    public static final int state_rotate = 2131363261;

    @IdRes
    public static final int state_scale = 2131363262;

    @IdRes
    public static final int staticLayout = 2131363263;

    @IdRes
    public static final int staticPostLayout = 2131363264;

    @IdRes
    public static final int statusTv = 2131363265;

    @IdRes
    public static final int status_bar_latest_event_content = 2131363266;

    @IdRes
    public static final int statusbarutil_fake_status_bar_view = 2131363267;

    @IdRes
    public static final int statusbarutil_translucent_view = 2131363268;

    @IdRes
    public static final int stop = 2131363269;

    @IdRes
    public static final int storageUsageTv = 2131363270;

    @IdRes
    public static final int stretch = 2131363271;

    @IdRes
    public static final int submenuarrow = 2131363273;

    @IdRes
    public static final int submit_area = 2131363274;

    @IdRes
    public static final int support_container = 2131363276;

    @IdRes
    public static final int swOriginPictureSwitch = 2131363281;

    @IdRes
    public static final int swVibrateSwitch = 2131363282;

    @IdRes
    public static final int sw_active_notify = 2131363283;

    @IdRes
    public static final int sw_doc_recommend = 2131363284;

    @IdRes
    public static final int sw_template_recommend = 2131363285;

    @IdRes
    public static final int sw_today_status = 2131363286;

    @IdRes
    public static final int switch_finger = 2131363290;

    @IdRes
    public static final int switch_lock = 2131363291;

    @IdRes
    public static final int tabMode = 2131363294;

    @IdRes
    public static final int tag_accessibility_actions = 2131363295;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 2131363296;

    @IdRes
    public static final int tag_accessibility_heading = 2131363297;

    @IdRes
    public static final int tag_accessibility_pane_title = 2131363298;

    @IdRes
    public static final int tag_on_apply_window_listener = 2131363299;

    @IdRes
    public static final int tag_on_receive_content_listener = 2131363300;

    @IdRes
    public static final int tag_on_receive_content_mime_types = 2131363301;

    @IdRes
    public static final int tag_screen_reader_focusable = 2131363302;

    @IdRes
    public static final int tag_state_description = 2131363303;

    @IdRes
    public static final int tag_transition_group = 2131363304;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 2131363305;

    @IdRes
    public static final int tag_unhandled_key_listeners = 2131363306;

    @IdRes
    public static final int tag_window_insets_animation_callback = 2131363307;

    @IdRes
    public static final int test_checkbox_android_button_tint = 2131363326;

    @IdRes
    public static final int test_checkbox_app_button_tint = 2131363327;

    @IdRes
    public static final int test_radiobutton_android_button_tint = 2131363328;

    @IdRes
    public static final int test_radiobutton_app_button_tint = 2131363329;

    @IdRes
    public static final int text = 2131363330;

    @IdRes
    public static final int text2 = 2131363331;

    @IdRes
    public static final int textSpacerNoButtons = 2131363333;

    @IdRes
    public static final int textSpacerNoTitle = 2131363334;

    @IdRes
    public static final int text_input_end_icon = 2131363336;

    @IdRes
    public static final int text_input_start_icon = 2131363337;

    @IdRes
    public static final int text_view_crop = 2131363338;

    @IdRes
    public static final int text_view_rotate = 2131363339;

    @IdRes
    public static final int text_view_scale = 2131363340;

    @IdRes
    public static final int textinput_counter = 2131363341;

    @IdRes
    public static final int textinput_error = 2131363342;

    @IdRes
    public static final int textinput_helper_text = 2131363343;

    @IdRes
    public static final int textinput_placeholder = 2131363344;

    @IdRes
    public static final int textinput_prefix_text = 2131363345;

    @IdRes
    public static final int textinput_suffix_text = 2131363346;

    @IdRes
    public static final int threeYearBgLayout = 2131363348;

    @IdRes
    public static final int threeYearDiscountTv = 2131363349;

    @IdRes
    public static final int threeYearLabelTv = 2131363350;

    @IdRes
    public static final int threeYearLayout = 2131363351;

    @IdRes
    public static final int threeYearOriginPriceTv = 2131363352;

    @IdRes
    public static final int threeYearPriceTv = 2131363353;

    @IdRes
    public static final int threeYearTopLayout = 2131363354;

    @IdRes
    public static final int threeYearTv = 2131363355;

    @IdRes
    public static final int time = 2131363356;

    @IdRes
    public static final int tip_container = 2131363360;

    @IdRes
    public static final int title = 2131363361;

    @IdRes
    public static final int titleDividerNoCustom = 2131363363;

    @IdRes
    public static final int titleLayout = 2131363364;

    @IdRes
    public static final int titleTv = 2131363365;

    @IdRes
    public static final int title_bar = 2131363366;

    @IdRes
    public static final int title_bar_back = 2131363367;

    @IdRes
    public static final int title_bar_center_text = 2131363368;

    @IdRes
    public static final int title_bar_line = 2131363369;

    @IdRes
    public static final int title_template = 2131363371;

    @IdRes
    public static final int toolbar = 2131363373;

    @IdRes
    public static final int toolbar_title = 2131363374;

    @IdRes
    public static final int top = 2131363375;

    @IdRes
    public static final int topPanel = 2131363379;

    @IdRes
    public static final int topTv1 = 2131363380;

    @IdRes
    public static final int topTv2 = 2131363381;

    @IdRes
    public static final int topTv3 = 2131363382;

    @IdRes
    public static final int top_line = 2131363383;

    @IdRes
    public static final int top_status_bar = 2131363384;

    @IdRes
    public static final int touch_outside = 2131363387;

    @IdRes
    public static final int touchmonitorlayout = 2131363388;

    @IdRes
    public static final int transition_current_scene = 2131363391;

    @IdRes
    public static final int transition_layout_save = 2131363392;

    @IdRes
    public static final int transition_position = 2131363393;

    @IdRes
    public static final int transition_scene_layoutid_cache = 2131363394;

    @IdRes
    public static final int transition_transform = 2131363395;

    @IdRes
    public static final int triangle = 2131363401;

    @IdRes
    public static final int tv1 = 2131363404;

    @IdRes
    public static final int tvCamera = 2131363405;

    @IdRes
    public static final int tvCheck = 2131363406;

    @IdRes
    public static final int tvDesc = 2131363409;

    @IdRes
    public static final int tvTitle = 2131363411;

    @IdRes
    public static final int tv_account_id = 2131363414;

    @IdRes
    public static final int tv_ad_sense = 2131363415;

    @IdRes
    public static final int tv_appearance_choice = 2131363417;

    @IdRes
    public static final int tv_audio_name = 2131363419;

    @IdRes
    public static final int tv_beian = 2131363422;

    @IdRes
    public static final int tv_camera_permission = 2131363424;

    @IdRes
    public static final int tv_change_doc_password = 2131363426;

    @IdRes
    public static final int tv_change_login_password = 2131363427;

    @IdRes
    public static final int tv_contact_customer_service = 2131363430;

    @IdRes
    public static final int tv_content = 2131363431;

    @IdRes
    public static final int tv_current_data_time = 2131363435;

    @IdRes
    public static final int tv_current_time = 2131363436;

    @IdRes
    public static final int tv_data_empty = 2131363438;

    @IdRes
    public static final int tv_doc_num = 2131363441;

    @IdRes
    public static final int tv_drag_up = 2131363443;

    @IdRes
    public static final int tv_due_date = 2131363444;

    @IdRes
    public static final int tv_duration = 2131363445;

    @IdRes
    public static final int tv_edit_word_num = 2131363446;

    @IdRes
    public static final int tv_education = 2131363447;

    @IdRes
    public static final int tv_enter_topic_choice = 2131363448;

    @IdRes
    public static final int tv_error_tip = 2131363450;

    @IdRes
    public static final int tv_expire_date = 2131363452;

    @IdRes
    public static final int tv_explore = 2131363453;

    @IdRes
    public static final int tv_folder_name = 2131363456;

    @IdRes
    public static final int tv_level_pro = 2131363470;

    @IdRes
    public static final int tv_logout = 2131363474;

    @IdRes
    public static final int tv_media_tag = 2131363476;

    @IdRes
    public static final int tv_message = 2131363477;

    @IdRes
    public static final int tv_msg = 2131363480;

    @IdRes
    public static final int tv_name = 2131363487;

    @IdRes
    public static final int tv_nickname = 2131363490;

    @IdRes
    public static final int tv_novice_reward = 2131363491;

    @IdRes
    public static final int tv_phone = 2131363494;

    @IdRes
    public static final int tv_progress = 2131363498;

    @IdRes
    public static final int tv_prompt = 2131363499;

    @IdRes
    public static final int tv_qq_bound = 2131363501;

    @IdRes
    public static final int tv_recommend = 2131363503;

    @IdRes
    public static final int tv_recommend_v2 = 2131363505;

    @IdRes
    public static final int tv_school = 2131363509;

    @IdRes
    public static final int tv_search_cancel = 2131363510;

    @IdRes
    public static final int tv_select_tag = 2131363511;

    @IdRes
    public static final int tv_status = 2131363522;

    @IdRes
    public static final int tv_storage_permission = 2131363523;

    @IdRes
    public static final int tv_student = 2131363524;

    @IdRes
    public static final int tv_tip = 2131363527;

    @IdRes
    public static final int tv_title = 2131363528;

    @IdRes
    public static final int tv_total_duration = 2131363529;

    @IdRes
    public static final int tv_uid = 2131363532;

    @IdRes
    public static final int tv_upgrade = 2131363533;

    @IdRes
    public static final int tv_use_day = 2131363534;

    @IdRes
    public static final int tv_user_today_status = 2131363536;

    @IdRes
    public static final int tv_user_today_status_emoji = 2131363537;

    @IdRes
    public static final int tv_username = 2131363538;

    @IdRes
    public static final int tv_version = 2131363539;

    @IdRes
    public static final int tv_vip_tip = 2131363540;

    @IdRes
    public static final int tv_wechat_bound = 2131363541;

    @IdRes
    public static final int ucrop = 2131363543;

    @IdRes
    public static final int ucrop_frame = 2131363544;

    @IdRes
    public static final int ucrop_multiple = 2131363545;

    @IdRes
    public static final int ucrop_photobox = 2131363546;

    @IdRes
    public static final int unchecked = 2131363547;

    @IdRes
    public static final int uniform = 2131363548;

    @IdRes
    public static final int unlabeled = 2131363549;

    @IdRes
    public static final int up = 2131363550;

    @IdRes
    public static final int usageProgressBar = 2131363563;

    @IdRes
    public static final int use_status_des_divider = 2131363565;

    @IdRes
    public static final int userInfoLayout = 2131363569;

    @IdRes
    public static final int userStatusAndHeatMapLayout = 2131363570;

    @IdRes
    public static final int v_change_doc_password_divider = 2131363578;

    @IdRes
    public static final int vertical_divider = 2131363579;

    @IdRes
    public static final int vertical_only = 2131363580;

    @IdRes
    public static final int video_line = 2131363582;

    @IdRes
    public static final int viewBorder = 2131363583;

    @IdRes
    public static final int view_current_select = 2131363584;

    @IdRes
    public static final int view_offset_helper = 2131363585;

    @IdRes
    public static final int view_overlay = 2131363586;

    @IdRes
    public static final int view_tag_instance_handle = 2131363587;

    @IdRes
    public static final int view_tag_native_id = 2131363588;

    @IdRes
    public static final int view_transition = 2131363589;

    @IdRes
    public static final int view_tree_lifecycle_owner = 2131363590;

    @IdRes
    public static final int view_tree_saved_state_registry_owner = 2131363591;

    @IdRes
    public static final int view_tree_view_model_store_owner = 2131363592;

    @IdRes
    public static final int viewpump_layout_res = 2131363593;

    @IdRes
    public static final int viewpump_tag_id = 2131363594;

    @IdRes
    public static final int visible = 2131363596;

    @IdRes
    public static final int waitTv = 2131363600;

    @IdRes
    public static final int web_error_code = 2131363602;

    @IdRes
    public static final int web_error_description = 2131363603;

    @IdRes
    public static final int web_ll_error = 2131363604;

    @IdRes
    public static final int west = 2131363605;

    @IdRes
    public static final int widgetReplaceContainer = 2131363607;

    @IdRes
    public static final int widgetReplaceEt = 2131363608;

    @IdRes
    public static final int widgetReplaceNote = 2131363609;

    @IdRes
    public static final int widgetSearchClose = 2131363610;

    @IdRes
    public static final int widgetSearchContainer = 2131363611;

    @IdRes
    public static final int widgetSearchEt = 2131363612;

    @IdRes
    public static final int widgetSearchLast = 2131363613;

    @IdRes
    public static final int widgetSearchNext = 2131363614;

    @IdRes
    public static final int widgetSearchOpenReplace = 2131363615;

    @IdRes
    public static final int widgetSearchOpenReplaceLayout = 2131363616;

    @IdRes
    public static final int widgetSearchReplace = 2131363617;

    @IdRes
    public static final int widgetSearchReplaceAll = 2131363618;

    @IdRes
    public static final int widgetTitleMenuBadgeNum = 2131363619;

    @IdRes
    public static final int widgetTitleMenuBadgeNumFrame = 2131363620;

    @IdRes
    public static final int widgetTitleMenuBadgeNumOverflow = 2131363621;

    @IdRes
    public static final int widgetTitleMenuBadgePoint = 2131363622;

    @IdRes
    public static final int widgetTitleMenuImg = 2131363623;

    @IdRes
    public static final int widget_action_sheet_tv = 2131363624;

    @IdRes
    public static final int widget_gray_layer = 2131363625;

    @IdRes
    public static final int widget_loading_progressbar = 2131363626;

    @IdRes
    public static final int withinBounds = 2131363628;

    @IdRes
    public static final int wrap = 2131363629;

    @IdRes
    public static final int wrap_content = 2131363630;

    @IdRes
    public static final int wrap_content_constrained = 2131363631;

    @IdRes
    public static final int wrap_reverse = 2131363632;

    @IdRes
    public static final int wrapper_controls = 2131363633;

    @IdRes
    public static final int wrapper_reset_rotate = 2131363634;

    @IdRes
    public static final int wrapper_rotate_by_angle = 2131363635;

    @IdRes
    public static final int wrapper_states = 2131363636;

    @IdRes
    public static final int wxMonthlyNote = 2131363637;

    @IdRes
    public static final int wxPayCheckbox = 2131363638;

    @IdRes
    public static final int wxPayIv = 2131363639;

    @IdRes
    public static final int wxPayLayout = 2131363640;

    @IdRes
    public static final int wxPayTv = 2131363641;

    @IdRes
    public static final int x_left = 2131363642;

    @IdRes
    public static final int x_right = 2131363643;

    /**
     * As the last field, zero_corner_chip holds the largest value in the class, 2131363644.
     */
    @IdRes
    public static final int zero_corner_chip = 2131363644;

    /**
     * The empty private constructor blocks instantiation; every member is static and is read
     * through the class name.
     */
    private R$id() {}
}
