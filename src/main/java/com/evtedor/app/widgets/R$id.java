/*
 * Holds named int identifiers as static final fields of a final class with only a private
 * constructor, so other code refers to each identifier by field name instead of by its number.
 * Most fields get their value in their declaration, which makes them compile-time constants that
 * callers copy into their own class files. The rest are blank finals that the static initializer
 * at the end assigns when the class is initialized, and callers read them from this class at run
 * time. Both kinds are interleaved in one list whose values rise strictly in declaration order, so
 * no two fields share a value.
 */
package com.evtedor.app.widgets;

/**
 * Callers write R$id.name: in source the dollar sign is simply part of this top-level class name,
 * not a nested-class separator. Being final, the class cannot be subclassed.
 */
public final class R$id {

    /**
     * Private and empty, so only this class could create an instance; every member is static, so
     * an instance would hold nothing.
     */
    private R$id() {}

    /**
     * A static final int with a constant initializer is a compile-time constant. Code compiled
     * against it stores 2131361793 directly instead of reading this field, and such a read does
     * not start initialization of this class. A change to such a value here therefore reaches
     * other classes only after they are recompiled. Values rise strictly in declaration order,
     * from 2131361793 here to 2131363644 in the last field, which keeps every value distinct and
     * below the int limit of 2147483647.
     */
    public static final int BOTTOM_END = 2131361793;

    public static final int BOTTOM_START = 2131361794;

    /**
     * These four take consecutive values, 2131361795 to 2131361798, and NO_DEBUG then jumps to
     * 2131361806. Nothing in this class relies on adjacent values, so a gap carries no meaning
     * here.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361795;

    public static final int BaseQuickAdapter_dragging_support = 2131361796;

    public static final int BaseQuickAdapter_swiping_support = 2131361797;

    public static final int BaseQuickAdapter_viewholder_support = 2131361798;

    public static final int NO_DEBUG = 2131361806;

    public static final int SHOW_ALL = 2131361808;

    public static final int SHOW_PATH = 2131361809;

    public static final int SHOW_PROGRESS = 2131361810;

    public static final int TOP_END = 2131361813;

    public static final int TOP_START = 2131361814;

    public static final int accelerate = 2131361816;

    public static final int accessibility_action_clickable_span = 2131361817;

    /**
     * The suffixes sort as text, not as numbers, and that fixes the value order: _0 is 2131361819
     * and _1 is 2131361820, then _10 through _19 take 2131361821 to 2131361830 before _2 gets
     * 2131361831, and _3 follows _30 and _31. Adding n to the value of _0 gives the matching field
     * only for n of 0 or 1, so each of these is reached by its name.
     */
    public static final int accessibility_custom_action_0 = 2131361819;

    public static final int accessibility_custom_action_1 = 2131361820;

    public static final int accessibility_custom_action_10 = 2131361821;

    public static final int accessibility_custom_action_11 = 2131361822;

    public static final int accessibility_custom_action_12 = 2131361823;

    public static final int accessibility_custom_action_13 = 2131361824;

    public static final int accessibility_custom_action_14 = 2131361825;

    public static final int accessibility_custom_action_15 = 2131361826;

    public static final int accessibility_custom_action_16 = 2131361827;

    public static final int accessibility_custom_action_17 = 2131361828;

    public static final int accessibility_custom_action_18 = 2131361829;

    public static final int accessibility_custom_action_19 = 2131361830;

    public static final int accessibility_custom_action_2 = 2131361831;

    public static final int accessibility_custom_action_20 = 2131361832;

    public static final int accessibility_custom_action_21 = 2131361833;

    public static final int accessibility_custom_action_22 = 2131361834;

    public static final int accessibility_custom_action_23 = 2131361835;

    public static final int accessibility_custom_action_24 = 2131361836;

    public static final int accessibility_custom_action_25 = 2131361837;

    public static final int accessibility_custom_action_26 = 2131361838;

    public static final int accessibility_custom_action_27 = 2131361839;

    public static final int accessibility_custom_action_28 = 2131361840;

    public static final int accessibility_custom_action_29 = 2131361841;

    public static final int accessibility_custom_action_3 = 2131361842;

    public static final int accessibility_custom_action_30 = 2131361843;

    public static final int accessibility_custom_action_31 = 2131361844;

    public static final int accessibility_custom_action_4 = 2131361845;

    public static final int accessibility_custom_action_5 = 2131361846;

    public static final int accessibility_custom_action_6 = 2131361847;

    public static final int accessibility_custom_action_7 = 2131361848;

    public static final int accessibility_custom_action_8 = 2131361849;

    public static final int accessibility_custom_action_9 = 2131361850;

    /**
     * No initializer, so this is a blank final rather than a constant. The static block below
     * assigns it 2131361866, which falls between accessibility_custom_action_9 at 2131361850 and
     * actionDown at 2131361868. Other classes read it from this field at run time, and the first
     * such read initializes the class. It is not a constant expression, so unlike actionDown it
     * cannot be used as a case label in a switch.
     */
    public static final int action;

    public static final int actionDown = 2131361868;

    public static final int actionDownUp = 2131361869;

    public static final int actionUp = 2131361870;

    public static final int action_bar = 2131361871;

    public static final int action_bar_activity_content = 2131361872;

    public static final int action_bar_container = 2131361873;

    public static final int action_bar_root = 2131361874;

    public static final int action_bar_spinner = 2131361875;

    public static final int action_bar_subtitle = 2131361876;

    public static final int action_bar_title = 2131361877;

    public static final int action_container = 2131361878;

    public static final int action_context_bar = 2131361879;

    public static final int action_divider = 2131361880;

    public static final int action_image = 2131361881;

    public static final int action_menu_divider = 2131361882;

    public static final int action_menu_presenter = 2131361883;

    public static final int action_mode_bar = 2131361884;

    public static final int action_mode_bar_stub = 2131361885;

    public static final int action_mode_close_button = 2131361886;

    public static final int action_text = 2131361887;

    public static final int actions = 2131361888;

    public static final int activity_chooser_view_content = 2131361889;

    public static final int add = 2131361891;

    public static final int alertTitle = 2131361898;

    public static final int aligned = 2131361901;

    public static final int allStates = 2131361905;

    public static final int animateToEnd = 2131361907;

    public static final int animateToStart = 2131361908;

    public static final int antiClockwise = 2131361909;

    public static final int anticipate = 2131361910;

    public static final int asConfigured = 2131361912;

    public static final int async = 2131361913;

    public static final int auto = 2131361916;

    public static final int autoComplete = 2131361917;

    public static final int autoCompleteToEnd = 2131361918;

    public static final int autoCompleteToStart = 2131361919;

    public static final int baseline = 2131361938;

    public static final int bestChoice = 2131361941;

    public static final int blocking = 2131361946;

    public static final int bold = 2131361948;

    public static final int bottom = 2131361949;

    /**
     * Both divider fields are blank finals. The static block gives them the adjacent values
     * 2131361958 and 2131361959, the same order as their declarations.
     */
    public static final int bottom_btn_divider;

    public static final int bottom_divider;

    public static final int bounce = 2131361964;

    /**
     * btn_bottom through btn_sure are all blank finals, set in the static block to 2131361972,
     * 2131361974, 2131361982, 2131361983, 2131361990 and 2131361992. button, declared next with
     * the constant initializer 2131361997, carries on the same ascending sequence.
     */
    public static final int btn_bottom;

    public static final int btn_cancel;

    public static final int btn_item;

    public static final int btn_left;

    public static final int btn_right;

    public static final int btn_sure;

    public static final int button = 2131361997;

    public static final int buttonImage = 2131361998;

    public static final int buttonPanel = 2131361999;

    /**
     * The static block assigns these two 2131362000 and 2131362001. That places them right after
     * buttonPanel at 2131361999, a constant, and before callMeasure at 2131362003.
     */
    public static final int button_left;

    public static final int button_right;

    public static final int callMeasure = 2131362003;

    public static final int cancel_button = 2131362007;

    public static final int carryVelocity = 2131362008;

    public static final int center = 2131362012;

    public static final int chain = 2131362020;

    public static final int chain2 = 2131362021;

    public static final int checkbox = 2131362024;

    public static final int checked = 2131362025;

    public static final int chip = 2131362026;

    public static final int chip1 = 2131362027;

    public static final int chip2 = 2131362028;

    public static final int chip3 = 2131362029;

    public static final int chip_group = 2131362030;

    public static final int chronometer = 2131362031;

    public static final int clamp = 2131362035;

    public static final int clear_text = 2131362036;

    public static final int clockwise = 2131362039;

    /**
     * closeBt is assigned in the static block, but confirmBt below has an initializer. A switch
     * over these two identifiers can therefore name confirmBt in a case label but not closeBt,
     * which needs an if comparison instead.
     */
    public static final int closeBt;

    public static final int closest = 2131362046;

    public static final int column = 2131362055;

    public static final int column_reverse = 2131362056;

    /**
     * Both are blank finals, assigned 2131362058 and 2131362059. The two common_ fields after them
     * keep constant initializers, so the four names share a prefix but differ in whether callers
     * compile their values in.
     */
    public static final int common_bar_action;

    public static final int common_bar_title;

    public static final int common_no_net_title = 2131362061;

    public static final int common_title_bar = 2131362062;

    public static final int confirmBt = 2131362065;

    public static final int confirm_button = 2131362066;

    public static final int constraint = 2131362068;

    public static final int container = 2131362069;

    public static final int content = 2131362071;

    public static final int contentPanel = 2131362072;

    public static final int continuousVelocity = 2131362073;

    public static final int coordinator = 2131362076;

    public static final int cos = 2131362078;

    public static final int currentState = 2131362090;

    public static final int custom = 2131362092;

    public static final int customPanel = 2131362093;

    public static final int cut = 2131362094;

    public static final int dataBinding = 2131362095;

    public static final int date_picker_actions = 2131362096;

    public static final int decelerate = 2131362097;

    public static final int decelerateAndComplete = 2131362098;

    public static final int decor_content_parent = 2131362099;

    public static final int default_activity_button = 2131362100;

    public static final int deltaRelative = 2131362101;

    public static final int design_bottom_sheet = 2131362111;

    public static final int design_menu_item_action_area = 2131362112;

    public static final int design_menu_item_action_area_stub = 2131362113;

    public static final int design_menu_item_text = 2131362114;

    public static final int design_navigation_view = 2131362115;

    public static final int dialog_button = 2131362117;

    public static final int divider = 2131362127;

    public static final int dragAnticlockwise = 2131362152;

    public static final int dragClockwise = 2131362153;

    public static final int dragDown = 2131362154;

    public static final int dragEnd = 2131362155;

    public static final int dragLeft = 2131362157;

    public static final int dragRight = 2131362158;

    public static final int dragStart = 2131362159;

    public static final int dragUp = 2131362160;

    public static final int dropdown_menu = 2131362163;

    public static final int easeIn = 2131362164;

    public static final int easeInOut = 2131362165;

    public static final int easeOut = 2131362166;

    public static final int east = 2131362167;

    public static final int edit_query = 2131362219;

    public static final int empty_view = 2131362255;

    public static final int end = 2131362257;

    public static final int et_bottom_line = 2131362267;

    /**
     * Assigned 2131362271 in the static block, while et_bottom_line above is the constant
     * 2131362267.
     */
    public static final int et_folder_name;

    public static final int expand_activities_button = 2131362325;

    public static final int expanded_menu = 2131362326;

    public static final int fade = 2131362329;

    public static final int fill = 2131362332;

    public static final int fillWithAnimation = 2131362333;

    public static final int filled = 2131362336;

    public static final int fixed = 2131362350;

    public static final int fl_container = 2131362358;

    public static final int flex_end = 2131362384;

    public static final int flex_start = 2131362385;

    public static final int flip = 2131362386;

    public static final int floating = 2131362387;

    public static final int forever = 2131362391;

    public static final int frost = 2131362396;

    public static final int ghost_view = 2131362397;

    public static final int ghost_view_holder = 2131362398;

    public static final int glide_custom_view_target_tag = 2131362399;

    public static final int gone = 2131362400;

    public static final int group_divider = 2131362407;

    public static final int home = 2131362428;

    public static final int honorRequest = 2131362430;

    public static final int horizontal_only = 2131362431;

    public static final int icon = 2131362438;

    public static final int icon_group = 2131362440;

    public static final int ignore = 2131362442;

    public static final int ignoreRequest = 2131362443;

    public static final int image = 2131362444;

    public static final int immediateStop = 2131362455;

    public static final int included = 2131362457;

    public static final int info = 2131362460;

    public static final int invisible = 2131362461;

    public static final int italic = 2131362463;

    public static final int item_touch_helper_previous_elevation = 2131362464;

    /**
     * Four of the six iv_ fields are blank finals. iv_search_close at 2131362549 and iv_shadow at
     * 2131362553 are constants, so the search trio runs 2131362548, 2131362549 and 2131362550
     * across both kinds.
     */
    public static final int iv_icon;

    public static final int iv_score_emoji;

    public static final int iv_search_clear;

    public static final int iv_search_close = 2131362549;

    public static final int iv_search_view;

    public static final int iv_shadow = 2131362553;

    public static final int jumpToEnd = 2131362570;

    public static final int jumpToStart = 2131362571;

    public static final int labeled = 2131362575;

    public static final int largeLabel = 2131362577;

    public static final int layout = 2131362579;

    public static final int left = 2131362585;

    public static final int line1 = 2131362595;

    public static final int line3 = 2131362597;

    public static final int linear = 2131362600;

    public static final int listMode = 2131362601;

    public static final int list_item = 2131362603;

    public static final int list_no_net_image = 2131362604;

    /**
     * Assigned 2131362624 in the static block, after list_no_net_image at 2131362604 and before
     * load_more_load_complete_view at 2131362724.
     */
    public static final int ll_bottom_button;

    public static final int load_more_load_complete_view = 2131362724;

    public static final int load_more_load_end_view = 2131362725;

    public static final int load_more_load_fail_view = 2131362726;

    public static final int load_more_loading_view = 2131362727;

    public static final int loading_progress = 2131362732;

    public static final int loading_text = 2131362733;

    /**
     * These three get the consecutive values 2131362748 to 2131362750 from the static block.
     * mCenterBtnLayout, a constant at 2131362752, follows.
     */
    public static final int mBtnUpgrade;

    public static final int mBtnUpgrade2;

    public static final int mBtnUseDefault;

    public static final int mCenterBtnLayout = 2131362752;

    public static final int mDialogContentLayout = 2131362756;

    public static final int mFeedbackGuideHint = 2131362761;

    public static final int mFeedbackMarketHint = 2131362762;

    public static final int mFeedbackRewardHint = 2131362763;

    /**
     * Blank finals assigned 2131362769 and 2131362772, which sit between the constants
     * mFeedbackRewardHint at 2131362763 and mTopSpace at 2131362821.
     */
    public static final int mIvClose;

    public static final int mIvEmptyIcon;

    public static final int mTopSpace = 2131362821;

    /**
     * mTvCenterBtn at 2131362823 and mTvCenterMsg at 2131362824 come from the static block, but
     * mTvCenterSubmit at 2131362825 is a constant. Code using all three therefore compiles one
     * value into itself and reads the other two from this class when it runs.
     */
    public static final int mTvCenterBtn;

    public static final int mTvCenterMsg;

    public static final int mTvCenterSubmit = 2131362825;

    /**
     * Assigned 2131362836 and 2131362837 in the static block.
     */
    public static final int mTvTip;

    public static final int mTvTipText;

    public static final int maskUsageIv = 2131362852;

    public static final int masked = 2131362853;

    public static final int match_constraint = 2131362854;

    public static final int match_parent = 2131362855;

    public static final int medium = 2131362858;

    public static final int message = 2131362861;

    public static final int middle = 2131362866;

    public static final int mini = 2131362873;

    public static final int mirror = 2131362874;

    public static final int month_grid = 2131362883;

    public static final int month_navigation_bar = 2131362884;

    public static final int month_navigation_fragment_toggle = 2131362885;

    public static final int month_navigation_next = 2131362886;

    public static final int month_navigation_previous = 2131362887;

    public static final int month_title = 2131362888;

    public static final int motion_base = 2131362889;

    public static final int mtrl_calendar_day_selector_frame = 2131362890;

    public static final int mtrl_calendar_days_of_week = 2131362891;

    public static final int mtrl_calendar_frame = 2131362892;

    public static final int mtrl_calendar_main_pane = 2131362893;

    public static final int mtrl_calendar_months = 2131362894;

    public static final int mtrl_calendar_selection_frame = 2131362895;

    public static final int mtrl_calendar_text_input_frame = 2131362896;

    public static final int mtrl_calendar_year_selector_frame = 2131362897;

    public static final int mtrl_card_checked_layer_id = 2131362898;

    public static final int mtrl_child_content_container = 2131362899;

    public static final int mtrl_internal_children_alpha_tag = 2131362900;

    public static final int mtrl_motion_snapshot_view = 2131362901;

    public static final int mtrl_picker_fullscreen = 2131362902;

    public static final int mtrl_picker_header = 2131362903;

    public static final int mtrl_picker_header_selection_text = 2131362904;

    public static final int mtrl_picker_header_title_and_selection = 2131362905;

    public static final int mtrl_picker_header_toggle = 2131362906;

    public static final int mtrl_picker_text_input_date = 2131362907;

    public static final int mtrl_picker_text_input_range_end = 2131362908;

    public static final int mtrl_picker_text_input_range_start = 2131362909;

    public static final int mtrl_picker_title_text = 2131362910;

    public static final int multiply = 2131362916;

    public static final int navigation_header_container = 2131362919;

    public static final int neverCompleteToEnd = 2131362929;

    public static final int neverCompleteToStart = 2131362930;

    public static final int noState = 2131362938;

    public static final int none = 2131362944;

    public static final int normal = 2131362945;

    public static final int north = 2131362946;

    public static final int notification_background = 2131362949;

    public static final int notification_main_column = 2131362950;

    public static final int notification_main_column_container = 2131362951;

    public static final int nowrap = 2131362952;

    public static final int off = 2131362954;

    public static final int on = 2131362955;

    /**
     * Blank final, assigned 2131362967 between on at 2131362955 and outline at 2131362973.
     */
    public static final int openPermission;

    public static final int outline = 2131362973;

    public static final int overshoot = 2131362974;

    public static final int packed = 2131362975;

    public static final int parallax = 2131362977;

    public static final int parent = 2131362978;

    public static final int parentPanel = 2131362979;

    public static final int parentRelative = 2131362980;

    public static final int parent_matrix = 2131362981;

    public static final int password_toggle = 2131362982;

    public static final int path = 2131362983;

    public static final int pathRelative = 2131362984;

    public static final int percent = 2131362998;

    public static final int permissionNoteTv = 2131362999;

    public static final int pin = 2131363005;

    public static final int position = 2131363012;

    public static final int postLayout = 2131363013;

    /**
     * progress_bar gets 2131363041 from the static block, while the next field, progress_circular,
     * is the constant 2131363042.
     */
    public static final int progress_bar;

    public static final int progress_circular = 2131363042;

    public static final int progress_horizontal = 2131363043;

    public static final int radio = 2131363065;

    public static final int rectangles = 2131363075;

    /**
     * Assigned 2131363078 in the static block, between rectangles at 2131363075 and repeat at
     * 2131363084.
     */
    public static final int recycler_view;

    public static final int repeat = 2131363084;

    public static final int reverseSawtooth = 2131363085;

    public static final int right = 2131363087;

    public static final int right_icon = 2131363102;

    public static final int right_side = 2131363103;

    public static final int rounded = 2131363129;

    public static final int row = 2131363130;

    public static final int row_index_key = 2131363131;

    public static final int row_reverse = 2131363132;

    public static final int save_non_transition_alpha = 2131363142;

    public static final int save_overlay_view = 2131363143;

    public static final int sawtooth = 2131363144;

    public static final int scale = 2131363145;

    public static final int scoreView = 2131363147;

    /**
     * Assigned 2131363148 and 2131363149, so they directly follow the constant scoreView at
     * 2131363147 and precede screen at 2131363150.
     */
    public static final int score_select_mask;

    public static final int score_text_layout;

    public static final int screen = 2131363150;

    public static final int scrollIndicatorDown = 2131363164;

    public static final int scrollIndicatorUp = 2131363165;

    public static final int scrollView = 2131363166;

    public static final int scrollable = 2131363168;

    public static final int search_badge = 2131363173;

    public static final int search_bar = 2131363174;

    public static final int search_button = 2131363175;

    /**
     * The only blank final among the search_ fields. Its value, 2131363176, falls between the
     * constants search_button at 2131363175 and search_edit_frame at 2131363177.
     */
    public static final int search_close_btn;

    public static final int search_edit_frame = 2131363177;

    public static final int search_go_btn = 2131363178;

    public static final int search_mag_icon = 2131363179;

    public static final int search_plate = 2131363180;

    public static final int search_src_text = 2131363181;

    public static final int search_voice_btn = 2131363182;

    public static final int select_dialog_listview = 2131363186;

    public static final int selected = 2131363187;

    public static final int sharedValueSet = 2131363209;

    public static final int sharedValueUnset = 2131363210;

    public static final int shortcut = 2131363214;

    public static final int sin = 2131363221;

    public static final int skipped = 2131363225;

    public static final int slide = 2131363226;

    public static final int smallLabel = 2131363227;

    public static final int snackbar_action = 2131363229;

    public static final int snackbar_text = 2131363230;

    public static final int south = 2131363233;

    public static final int space_around = 2131363234;

    public static final int space_between = 2131363235;

    public static final int space_evenly = 2131363236;

    /**
     * Assigned 2131363237, one below the constant spacer at 2131363238.
     */
    public static final int space_one;

    public static final int spacer = 2131363238;

    public static final int spline = 2131363242;

    public static final int split_action_bar = 2131363243;

    public static final int spread = 2131363244;

    public static final int spread_inside = 2131363245;

    public static final int spring = 2131363246;

    public static final int square = 2131363247;

    public static final int src_atop = 2131363248;

    public static final int src_in = 2131363249;

    public static final int src_over = 2131363250;

    public static final int standard = 2131363255;

    public static final int start = 2131363256;

    public static final int startHorizontal = 2131363257;

    public static final int startVertical = 2131363258;

    public static final int staticLayout = 2131363263;

    public static final int staticPostLayout = 2131363264;

    public static final int statusbarutil_fake_status_bar_view = 2131363267;

    public static final int statusbarutil_translucent_view = 2131363268;

    public static final int stop = 2131363269;

    public static final int stretch = 2131363271;

    public static final int submenuarrow = 2131363273;

    public static final int submit_area = 2131363274;

    public static final int tabMode = 2131363294;

    public static final int tag_accessibility_actions = 2131363295;

    public static final int tag_accessibility_clickable_spans = 2131363296;

    public static final int tag_accessibility_heading = 2131363297;

    public static final int tag_accessibility_pane_title = 2131363298;

    public static final int tag_on_apply_window_listener = 2131363299;

    public static final int tag_on_receive_content_listener = 2131363300;

    public static final int tag_on_receive_content_mime_types = 2131363301;

    public static final int tag_screen_reader_focusable = 2131363302;

    public static final int tag_state_description = 2131363303;

    public static final int tag_transition_group = 2131363304;

    public static final int tag_unhandled_key_event_manager = 2131363305;

    public static final int tag_unhandled_key_listeners = 2131363306;

    public static final int tag_window_insets_animation_callback = 2131363307;

    public static final int test_checkbox_android_button_tint = 2131363326;

    public static final int test_checkbox_app_button_tint = 2131363327;

    public static final int test_radiobutton_android_button_tint = 2131363328;

    public static final int test_radiobutton_app_button_tint = 2131363329;

    public static final int text = 2131363330;

    public static final int text2 = 2131363331;

    public static final int textSpacerNoButtons = 2131363333;

    public static final int textSpacerNoTitle = 2131363334;

    public static final int text_input_end_icon = 2131363336;

    public static final int text_input_start_icon = 2131363337;

    public static final int textinput_counter = 2131363341;

    public static final int textinput_error = 2131363342;

    public static final int textinput_helper_text = 2131363343;

    public static final int textinput_placeholder = 2131363344;

    public static final int textinput_prefix_text = 2131363345;

    public static final int textinput_suffix_text = 2131363346;

    public static final int time = 2131363356;

    public static final int title = 2131363361;

    public static final int titleDividerNoCustom = 2131363363;

    public static final int title_bar_back = 2131363367;

    public static final int title_bar_center_text = 2131363368;

    public static final int title_template = 2131363371;

    public static final int top = 2131363375;

    public static final int topPanel = 2131363379;

    public static final int touch_outside = 2131363387;

    public static final int transition_current_scene = 2131363391;

    public static final int transition_layout_save = 2131363392;

    public static final int transition_position = 2131363393;

    public static final int transition_scene_layoutid_cache = 2131363394;

    public static final int transition_transform = 2131363395;

    public static final int triangle = 2131363401;

    /**
     * Seven of the eight tv_ fields are blank finals. tv_prompt keeps the constant 2131363499,
     * which sits between tv_progress at 2131363498 and tv_search_cancel at 2131363510.
     */
    public static final int tv_error_tip;

    public static final int tv_message;

    public static final int tv_msg;

    public static final int tv_progress;

    public static final int tv_prompt = 2131363499;

    public static final int tv_search_cancel;

    public static final int tv_tip;

    public static final int tv_title;

    public static final int unchecked = 2131363547;

    public static final int uniform = 2131363548;

    public static final int unlabeled = 2131363549;

    public static final int up = 2131363550;

    /**
     * Assigned 2131363579, one below the constant vertical_only at 2131363580.
     */
    public static final int vertical_divider;

    public static final int vertical_only = 2131363580;

    public static final int view_offset_helper = 2131363585;

    public static final int view_transition = 2131363589;

    public static final int view_tree_lifecycle_owner = 2131363590;

    public static final int view_tree_saved_state_registry_owner = 2131363591;

    public static final int view_tree_view_model_store_owner = 2131363592;

    public static final int visible = 2131363596;

    public static final int west = 2131363605;

    /**
     * The widgetReplace and widgetSearch fields fill the twelve values 2131363607 to 2131363618
     * with no gap. All of them come from the static block except widgetSearchContainer, the
     * constant 2131363611 between widgetSearchClose and widgetSearchEt.
     */
    public static final int widgetReplaceContainer;

    public static final int widgetReplaceEt;

    public static final int widgetReplaceNote;

    public static final int widgetSearchClose;

    public static final int widgetSearchContainer = 2131363611;

    public static final int widgetSearchEt;

    public static final int widgetSearchLast;

    public static final int widgetSearchNext;

    public static final int widgetSearchOpenReplace;

    public static final int widgetSearchOpenReplaceLayout;

    public static final int widgetSearchReplace;

    public static final int widgetSearchReplaceAll;

    /**
     * The widgetTitleMenu constants take 2131363619 to 2131363623, continuing directly after
     * widgetSearchReplaceAll at 2131363618.
     */
    public static final int widgetTitleMenuBadgeNum = 2131363619;

    public static final int widgetTitleMenuBadgeNumFrame = 2131363620;

    public static final int widgetTitleMenuBadgeNumOverflow = 2131363621;

    public static final int widgetTitleMenuBadgePoint = 2131363622;

    public static final int widgetTitleMenuImg = 2131363623;

    public static final int widget_action_sheet_tv = 2131363624;

    public static final int widget_gray_layer = 2131363625;

    public static final int widget_loading_progressbar = 2131363626;

    public static final int withinBounds = 2131363628;

    public static final int wrap = 2131363629;

    public static final int wrap_content = 2131363630;

    public static final int wrap_content_constrained = 2131363631;

    public static final int wrap_reverse = 2131363632;

    public static final int x_left = 2131363642;

    public static final int x_right = 2131363643;

    /**
     * The last and largest value, 2131363644; a field added after it would need a larger value to
     * keep the ascending order.
     */
    public static final int zero_corner_chip = 2131363644;

    static {
        // Runs once, when the class is initialized, before any read of the fields below can
        // complete. Java requires each blank final declared above to be assigned exactly once
        // here, so a new blank final without a line here, or a second assignment, does not
        // compile. The 55 assignments follow the declaration order, from action to
        // widgetSearchReplaceAll. None of them reads another field, so their order does not affect
        // the result.
        action = 2131361866;
        bottom_btn_divider = 2131361958;
        bottom_divider = 2131361959;
        btn_bottom = 2131361972;
        btn_cancel = 2131361974;
        btn_item = 2131361982;
        btn_left = 2131361983;
        btn_right = 2131361990;
        btn_sure = 2131361992;
        button_left = 2131362000;
        button_right = 2131362001;
        closeBt = 2131362041;
        common_bar_action = 2131362058;
        common_bar_title = 2131362059;
        et_folder_name = 2131362271;
        iv_icon = 2131362514;
        iv_score_emoji = 2131362545;
        iv_search_clear = 2131362548;
        iv_search_view = 2131362550;
        ll_bottom_button = 2131362624;
        mBtnUpgrade = 2131362748;
        mBtnUpgrade2 = 2131362749;
        mBtnUseDefault = 2131362750;
        mIvClose = 2131362769;
        mIvEmptyIcon = 2131362772;
        mTvCenterBtn = 2131362823;
        mTvCenterMsg = 2131362824;
        mTvTip = 2131362836;
        mTvTipText = 2131362837;
        openPermission = 2131362967;
        progress_bar = 2131363041;
        // Like every line in this block, this sets a value that callers pick up at run time.
        // Changing it here affects them without recompiling, unlike a change to one of the
        // constant initializers above.
        recycler_view = 2131363078;
        score_select_mask = 2131363148;
        score_text_layout = 2131363149;
        search_close_btn = 2131363176;
        space_one = 2131363237;
        tv_error_tip = 2131363450;
        tv_message = 2131363477;
        tv_msg = 2131363480;
        tv_progress = 2131363498;
        tv_search_cancel = 2131363510;
        tv_tip = 2131363527;
        tv_title = 2131363528;
        vertical_divider = 2131363579;
        // These eleven assignments, together with the constant widgetSearchContainer, cover
        // 2131363607 to 2131363618 in declaration order.
        widgetReplaceContainer = 2131363607;
        widgetReplaceEt = 2131363608;
        widgetReplaceNote = 2131363609;
        widgetSearchClose = 2131363610;
        widgetSearchEt = 2131363612;
        widgetSearchLast = 2131363613;
        widgetSearchNext = 2131363614;
        widgetSearchOpenReplace = 2131363615;
        widgetSearchOpenReplaceLayout = 2131363616;
        widgetSearchReplace = 2131363617;
        widgetSearchReplaceAll = 2131363618;
    }
}
