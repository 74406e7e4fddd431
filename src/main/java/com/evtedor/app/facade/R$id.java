/*
 * Holds a fixed table of named int identifiers as public static constants, with no logic beyond
 * class initialisation. Most values are written on their declarations and are compile-time
 * constants. Twenty-three fields are left blank and set once in the static initializer at the end,
 * which changes how other code can use them. Callers only read the fields. Every value shares the
 * high half 0x7f0a, and the low half runs from 0x0001 to 0x073c.
 */
package com.evtedor.app.facade;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated, so
 * it serves only as a namespace for the static fields below. The dollar sign is an ordinary
 * identifier character here, so code refers to members as R$id.name.
 */
public final class R$id {
    /**
     * Values in this table rise with the ASCII order of the field names, so uppercase names come
     * first. BOTTOM_END gets 0x7f0a0001, and BaseQuickAdapter_databinding_support follows at
     * 0x7f0a0003 because 'O' (0x4F) sorts before 'a' (0x61).
     */
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    /**
     * A field declared with a constant initializer like this one is a constant variable. Java
     * copies its value into each class that reads it when that class is compiled, and such a read
     * does not load or initialise R$id.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f0a0003;
    public static final int BaseQuickAdapter_dragging_support = 0x7f0a0004;
    public static final int BaseQuickAdapter_swiping_support = 0x7f0a0005;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0006;
    /**
     * The low half jumps here from 0x0006 to 0x000e, so the values are sparse. No identifier can
     * be derived from its neighbour by adding one.
     */
    public static final int NO_DEBUG = 0x7f0a000e;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 0x0010 to 0x0012. As plain ints they carry no
     * type, so the compiler accepts any field of this class wherever an int is expected, even
     * where a different identifier was meant.
     */
    public static final int SHOW_ALL = 0x7f0a0010;
    public static final int SHOW_PATH = 0x7f0a0011;
    public static final int SHOW_PROGRESS = 0x7f0a0012;
    public static final int TOP_END = 0x7f0a0015;
    public static final int TOP_START = 0x7f0a0016;
    /**
     * Lowercase names start here at 0x0018, after every uppercase-led name, because uppercase
     * letters have lower character codes.
     */
    public static final int accelerate = 0x7f0a0018;
    public static final int accessibility_action_clickable_span = 0x7f0a0019;
    public static final int accessibility_actions = 0x7f0a001a;
    /**
     * The numbered accessibility_custom_action_ fields are ordered as strings, not as numbers. _0
     * is 0x7f0a001b and _1 is 0x7f0a001c, but _10 to _19 come next (0x001d to 0x0026), so _2 is
     * 0x7f0a0027 and _9 is 0x7f0a003a. Adding n to the _0 value gives the field for index n only
     * when n is 0 or 1. For example, _0 plus 2 is 0x001d, which is _10, not _2.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a001b;
    public static final int accessibility_custom_action_1 = 0x7f0a001c;
    public static final int accessibility_custom_action_10 = 0x7f0a001d;
    public static final int accessibility_custom_action_11 = 0x7f0a001e;
    public static final int accessibility_custom_action_12 = 0x7f0a001f;
    public static final int accessibility_custom_action_13 = 0x7f0a0020;
    public static final int accessibility_custom_action_14 = 0x7f0a0021;
    public static final int accessibility_custom_action_15 = 0x7f0a0022;
    public static final int accessibility_custom_action_16 = 0x7f0a0023;
    public static final int accessibility_custom_action_17 = 0x7f0a0024;
    public static final int accessibility_custom_action_18 = 0x7f0a0025;
    public static final int accessibility_custom_action_19 = 0x7f0a0026;
    public static final int accessibility_custom_action_2 = 0x7f0a0027;
    public static final int accessibility_custom_action_20 = 0x7f0a0028;
    public static final int accessibility_custom_action_21 = 0x7f0a0029;
    public static final int accessibility_custom_action_22 = 0x7f0a002a;
    public static final int accessibility_custom_action_23 = 0x7f0a002b;
    public static final int accessibility_custom_action_24 = 0x7f0a002c;
    public static final int accessibility_custom_action_25 = 0x7f0a002d;
    public static final int accessibility_custom_action_26 = 0x7f0a002e;
    public static final int accessibility_custom_action_27 = 0x7f0a002f;
    public static final int accessibility_custom_action_28 = 0x7f0a0030;
    public static final int accessibility_custom_action_29 = 0x7f0a0031;
    public static final int accessibility_custom_action_3 = 0x7f0a0032;
    public static final int accessibility_custom_action_30 = 0x7f0a0033;
    public static final int accessibility_custom_action_31 = 0x7f0a0034;
    /**
     * From _4 to _9 the suffix and the value step together (0x0035 to 0x003a). The same holds
     * within _10 to _19 and within _20 to _29, but not across those runs.
     */
    public static final int accessibility_custom_action_4 = 0x7f0a0035;
    public static final int accessibility_custom_action_5 = 0x7f0a0036;
    public static final int accessibility_custom_action_6 = 0x7f0a0037;
    public static final int accessibility_custom_action_7 = 0x7f0a0038;
    public static final int accessibility_custom_action_8 = 0x7f0a0039;
    public static final int accessibility_custom_action_9 = 0x7f0a003a;
    public static final int accessibility_hint = 0x7f0a003b;
    public static final int accessibility_label = 0x7f0a003c;
    public static final int accessibility_role = 0x7f0a003d;
    public static final int accessibility_state = 0x7f0a003e;
    public static final int accessibility_states = 0x7f0a003f;
    public static final int action = 0x7f0a004a;
    public static final int action0 = 0x7f0a004b;
    /**
     * Ordering is by character code, so action0 (0x004b) comes first because digits sort lowest.
     * actionDown (0x004c) and actionUp (0x004e) then precede action_bar (0x004f), since 'D' and
     * 'U' sort below '_'.
     */
    public static final int actionDown = 0x7f0a004c;
    public static final int actionDownUp = 0x7f0a004d;
    public static final int actionUp = 0x7f0a004e;
    public static final int action_bar = 0x7f0a004f;
    public static final int action_bar_activity_content = 0x7f0a0050;
    public static final int action_bar_container = 0x7f0a0051;
    public static final int action_bar_root = 0x7f0a0052;
    public static final int action_bar_spinner = 0x7f0a0053;
    public static final int action_bar_subtitle = 0x7f0a0054;
    public static final int action_bar_title = 0x7f0a0055;
    public static final int action_container = 0x7f0a0056;
    public static final int action_context_bar = 0x7f0a0057;
    public static final int action_divider = 0x7f0a0058;
    public static final int action_image = 0x7f0a0059;
    public static final int action_menu_divider = 0x7f0a005a;
    public static final int action_menu_presenter = 0x7f0a005b;
    public static final int action_mode_bar = 0x7f0a005c;
    public static final int action_mode_bar_stub = 0x7f0a005d;
    public static final int action_mode_close_button = 0x7f0a005e;
    public static final int action_text = 0x7f0a005f;
    public static final int actions = 0x7f0a0060;
    public static final int activity_chooser_view_content = 0x7f0a0061;
    public static final int add = 0x7f0a0063;
    public static final int alertTitle = 0x7f0a006a;
    public static final int aligned = 0x7f0a006d;
    public static final int allStates = 0x7f0a0071;
    public static final int animateToEnd = 0x7f0a0073;
    public static final int animateToStart = 0x7f0a0074;
    public static final int antiClockwise = 0x7f0a0075;
    public static final int anticipate = 0x7f0a0076;
    public static final int asConfigured = 0x7f0a0078;
    public static final int async = 0x7f0a0079;
    public static final int auto = 0x7f0a007c;
    public static final int autoComplete = 0x7f0a007d;
    public static final int autoCompleteToEnd = 0x7f0a007e;
    public static final int autoCompleteToStart = 0x7f0a007f;
    public static final int baseline = 0x7f0a0092;
    public static final int bestChoice = 0x7f0a0095;
    public static final int blocking = 0x7f0a009a;
    public static final int bold = 0x7f0a009c;
    public static final int bottom = 0x7f0a009d;
    public static final int bottom_btn_divider = 0x7f0a00a6;
    public static final int bottom_divider = 0x7f0a00a7;
    public static final int bounce = 0x7f0a00ac;
    public static final int btn_bottom = 0x7f0a00b4;
    /**
     * This field is declared without a value and assigned once in the static initializer, so it is
     * not a constant variable. Readers fetch it from the field at run time, which initialises
     * R$id, and it cannot serve as a switch case label, because case labels need constant
     * expressions. Its value 0x7f0a00b6 still falls between btn_bottom (0x00b4) and btn_copy
     * (0x00ba) in name order.
     */
    public static final int btn_cancel;
    public static final int btn_copy;
    public static final int btn_email;
    public static final int btn_item = 0x7f0a00be;
    public static final int btn_left = 0x7f0a00bf;
    /**
     * btn_more receives 0x00c0, between btn_left (0x00bf) and btn_qq (0x00c3), so the blank fields
     * keep the sorted ordering even though their values are given later. Giving a value both here
     * and in the static block would not compile, because a final field may be assigned only once.
     */
    public static final int btn_more;
    public static final int btn_qq;
    public static final int btn_qzone;
    public static final int btn_right = 0x7f0a00c6;
    public static final int btn_sms;
    public static final int btn_sure = 0x7f0a00c8;
    /**
     * A switch over these identifiers can use btn_item, btn_left, btn_right and btn_sure as case
     * labels directly. btn_wechat, btn_wechat_moments and the other blank fields need an if-else
     * chain or a lookup instead.
     */
    public static final int btn_wechat;
    public static final int btn_wechat_moments;
    public static final int button = 0x7f0a00cd;
    public static final int buttonImage = 0x7f0a00ce;
    public static final int buttonPanel = 0x7f0a00cf;
    public static final int button_left = 0x7f0a00d0;
    public static final int button_right = 0x7f0a00d1;
    public static final int callMeasure = 0x7f0a00d3;
    public static final int calligraphy_tag_id = 0x7f0a00d4;
    public static final int cancel_action = 0x7f0a00d6;
    public static final int cancel_button = 0x7f0a00d7;
    public static final int carryVelocity = 0x7f0a00d8;
    public static final int catalyst_redbox_title = 0x7f0a00d9;
    public static final int center = 0x7f0a00dc;
    public static final int centerCrop = 0x7f0a00dd;
    public static final int centerInside = 0x7f0a00de;
    public static final int chain = 0x7f0a00e4;
    public static final int chain2 = 0x7f0a00e5;
    public static final int checkbox = 0x7f0a00e8;
    public static final int checked = 0x7f0a00e9;
    public static final int chip = 0x7f0a00ea;
    public static final int chip1 = 0x7f0a00eb;
    public static final int chip2 = 0x7f0a00ec;
    public static final int chip3 = 0x7f0a00ed;
    public static final int chip_group = 0x7f0a00ee;
    public static final int chronometer = 0x7f0a00ef;
    public static final int clamp = 0x7f0a00f3;
    public static final int clear_text = 0x7f0a00f4;
    public static final int clockwise = 0x7f0a00f7;
    public static final int closeBt = 0x7f0a00f9;
    public static final int closest = 0x7f0a00fe;
    public static final int column = 0x7f0a0107;
    public static final int column_reverse = 0x7f0a0108;
    public static final int common_bar_action = 0x7f0a010a;
    public static final int common_bar_title = 0x7f0a010b;
    public static final int common_fl_webview = 0x7f0a010c;
    public static final int common_no_net_title = 0x7f0a010d;
    /**
     * common_title_bar and common_webview are blank and receive 0x7f0a010e and 0x7f0a010f in the
     * static block. That places them right after common_no_net_title (0x010d) and before confirmBt
     * (0x0111).
     */
    public static final int common_title_bar;
    public static final int common_webview;
    public static final int confirmBt = 0x7f0a0111;
    public static final int confirm_button = 0x7f0a0112;
    public static final int constraint = 0x7f0a0114;
    public static final int container = 0x7f0a0115;
    public static final int content = 0x7f0a0117;
    public static final int contentPanel = 0x7f0a0118;
    public static final int continuousVelocity = 0x7f0a0119;
    public static final int coordinator = 0x7f0a011c;
    public static final int cos = 0x7f0a011e;
    public static final int currentState = 0x7f0a012a;
    public static final int custom = 0x7f0a012c;
    public static final int customPanel = 0x7f0a012d;
    public static final int cut = 0x7f0a012e;
    public static final int dataBinding = 0x7f0a012f;
    public static final int date_picker_actions = 0x7f0a0130;
    public static final int decelerate = 0x7f0a0131;
    public static final int decelerateAndComplete = 0x7f0a0132;
    public static final int decor_content_parent = 0x7f0a0133;
    public static final int default_activity_button = 0x7f0a0134;
    public static final int deltaRelative = 0x7f0a0135;
    /**
     * desc is blank like the btn_ group and is later assigned 0x7f0a0137. That value falls between
     * deltaRelative (0x0135) and design_bottom_sheet (0x013f).
     */
    public static final int desc;
    public static final int design_bottom_sheet = 0x7f0a013f;
    public static final int design_menu_item_action_area = 0x7f0a0140;
    public static final int design_menu_item_action_area_stub = 0x7f0a0141;
    public static final int design_menu_item_text = 0x7f0a0142;
    public static final int design_navigation_view = 0x7f0a0143;
    public static final int dialog_button = 0x7f0a0145;
    public static final int divider = 0x7f0a014f;
    public static final int dragAnticlockwise = 0x7f0a0168;
    public static final int dragClockwise = 0x7f0a0169;
    public static final int dragDown = 0x7f0a016a;
    public static final int dragEnd = 0x7f0a016b;
    public static final int dragLeft = 0x7f0a016d;
    public static final int dragRight = 0x7f0a016e;
    public static final int dragStart = 0x7f0a016f;
    public static final int dragUp = 0x7f0a0170;
    public static final int dropdown_menu = 0x7f0a0173;
    public static final int easeIn = 0x7f0a0174;
    public static final int easeInOut = 0x7f0a0175;
    public static final int easeOut = 0x7f0a0176;
    public static final int east = 0x7f0a0177;
    public static final int edit_query = 0x7f0a01ab;
    public static final int empty_view = 0x7f0a01cf;
    public static final int enable_service_text = 0x7f0a01d0;
    public static final int end = 0x7f0a01d1;
    public static final int end_padder = 0x7f0a01d2;
    public static final int et_bottom_line = 0x7f0a01db;
    public static final int et_folder_name = 0x7f0a01df;
    /**
     * The low half jumps here from et_folder_name (0x01df) to 0x0215, and no field in this class
     * holds any of the 53 values between. This is one of several wide gaps in the range.
     */
    public static final int expand_activities_button = 0x7f0a0215;
    public static final int expanded_menu = 0x7f0a0216;
    public static final int fade = 0x7f0a0219;
    public static final int fill = 0x7f0a021c;
    public static final int fillWithAnimation = 0x7f0a021d;
    public static final int filled = 0x7f0a0220;
    public static final int fitBottomStart = 0x7f0a0228;
    public static final int fitCenter = 0x7f0a0229;
    public static final int fitEnd = 0x7f0a022a;
    public static final int fitStart = 0x7f0a022b;
    public static final int fitXY = 0x7f0a022d;
    public static final int fixed = 0x7f0a022e;
    public static final int fl_container = 0x7f0a0236;
    public static final int flex_end = 0x7f0a0250;
    public static final int flex_start = 0x7f0a0251;
    public static final int flip = 0x7f0a0252;
    public static final int floating = 0x7f0a0253;
    public static final int focusCrop = 0x7f0a0254;
    public static final int forever = 0x7f0a0257;
    public static final int fps_text = 0x7f0a0259;
    public static final int frost = 0x7f0a025c;
    public static final int ghost_view = 0x7f0a025d;
    public static final int ghost_view_holder = 0x7f0a025e;
    public static final int glide_custom_view_target_tag = 0x7f0a025f;
    public static final int gone = 0x7f0a0260;
    public static final int gray_layer = 0x7f0a0263;
    public static final int group_divider = 0x7f0a0267;
    public static final int hierarchy = 0x7f0a0277;
    public static final int home = 0x7f0a027c;
    public static final int honorRequest = 0x7f0a027e;
    public static final int horizontal_only = 0x7f0a027f;
    public static final int icon = 0x7f0a0286;
    public static final int icon_group = 0x7f0a0288;
    public static final int ignore = 0x7f0a028a;
    public static final int ignoreRequest = 0x7f0a028b;
    public static final int image = 0x7f0a028c;
    public static final int immediateStop = 0x7f0a0297;
    public static final int included = 0x7f0a0299;
    public static final int info = 0x7f0a029c;
    public static final int invisible = 0x7f0a029d;
    public static final int isexpand = 0x7f0a029e;
    public static final int italic = 0x7f0a029f;
    public static final int item_touch_helper_previous_elevation = 0x7f0a02a0;
    public static final int iv_icon = 0x7f0a02d2;
    public static final int iv_score_emoji = 0x7f0a02f1;
    public static final int iv_search_clear = 0x7f0a02f4;
    public static final int iv_search_close = 0x7f0a02f5;
    public static final int iv_search_view = 0x7f0a02f6;
    public static final int iv_shadow = 0x7f0a02f9;
    public static final int jumpToEnd = 0x7f0a030a;
    public static final int jumpToStart = 0x7f0a030b;
    public static final int labeled = 0x7f0a030f;
    public static final int largeLabel = 0x7f0a0311;
    public static final int layout = 0x7f0a0313;
    public static final int left = 0x7f0a0319;
    public static final int line1 = 0x7f0a0323;
    public static final int line3 = 0x7f0a0325;
    public static final int linear = 0x7f0a0328;
    public static final int listMode = 0x7f0a0329;
    public static final int list_item = 0x7f0a032b;
    public static final int list_no_net_image = 0x7f0a032c;
    public static final int ll_bottom_button = 0x7f0a0340;
    public static final int load_more_load_complete_view = 0x7f0a03a4;
    public static final int load_more_load_end_view = 0x7f0a03a5;
    public static final int load_more_load_fail_view = 0x7f0a03a6;
    public static final int load_more_loading_view = 0x7f0a03a7;
    public static final int loading_progress = 0x7f0a03ac;
    public static final int loading_text = 0x7f0a03ad;
    public static final int mBtnUpgrade = 0x7f0a03bc;
    public static final int mBtnUpgrade2 = 0x7f0a03bd;
    public static final int mBtnUseDefault = 0x7f0a03be;
    public static final int mCenterBtnLayout = 0x7f0a03c0;
    public static final int mDialogContentLayout = 0x7f0a03c4;
    public static final int mFeedbackGuideHint = 0x7f0a03c9;
    public static final int mFeedbackMarketHint = 0x7f0a03ca;
    public static final int mFeedbackRewardHint = 0x7f0a03cb;
    public static final int mIvClose = 0x7f0a03d1;
    /**
     * The run of blank fields from mIvEmptyIcon to mPbLoading gets 0x03d4, 0x03e0, 0x03e2, 0x03e4
     * and 0x03e9 in the static block. Names that sit side by side here therefore do not have
     * consecutive identifiers.
     */
    public static final int mIvEmptyIcon;
    public static final int mLlInitialViewContainer;
    public static final int mLlLoading;
    public static final int mLlNoData;
    public static final int mPbLoading;
    public static final int mTopSpace = 0x7f0a0405;
    public static final int mTvCenterBtn = 0x7f0a0407;
    public static final int mTvCenterMsg = 0x7f0a0408;
    public static final int mTvCenterSubmit = 0x7f0a0409;
    public static final int mTvLoadingMsg = 0x7f0a040f;
    public static final int mTvTip = 0x7f0a0414;
    /**
     * mTvTipText is set later to 0x7f0a0415, one above mTvTip (0x0414). Reading it goes through
     * the field and initialises R$id if needed, while reading mTvTip uses the value copied in at
     * compile time.
     */
    public static final int mTvTipText;
    public static final int maskUsageIv = 0x7f0a0424;
    public static final int masked = 0x7f0a0425;
    public static final int match_constraint = 0x7f0a0426;
    public static final int match_parent = 0x7f0a0427;
    public static final int media_actions = 0x7f0a0428;
    public static final int media_controller_compat_view_tag = 0x7f0a0429;
    public static final int medium = 0x7f0a042a;
    public static final int message = 0x7f0a042d;
    public static final int middle = 0x7f0a0432;
    public static final int mini = 0x7f0a0439;
    public static final int mirror = 0x7f0a043a;
    public static final int month_grid = 0x7f0a0443;
    public static final int month_navigation_bar = 0x7f0a0444;
    public static final int month_navigation_fragment_toggle = 0x7f0a0445;
    public static final int month_navigation_next = 0x7f0a0446;
    public static final int month_navigation_previous = 0x7f0a0447;
    public static final int month_title = 0x7f0a0448;
    public static final int motion_base = 0x7f0a0449;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a044a;
    public static final int mtrl_calendar_days_of_week = 0x7f0a044b;
    public static final int mtrl_calendar_frame = 0x7f0a044c;
    public static final int mtrl_calendar_main_pane = 0x7f0a044d;
    public static final int mtrl_calendar_months = 0x7f0a044e;
    public static final int mtrl_calendar_selection_frame = 0x7f0a044f;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a0450;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a0451;
    public static final int mtrl_card_checked_layer_id = 0x7f0a0452;
    public static final int mtrl_child_content_container = 0x7f0a0453;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0454;
    public static final int mtrl_motion_snapshot_view = 0x7f0a0455;
    public static final int mtrl_picker_fullscreen = 0x7f0a0456;
    public static final int mtrl_picker_header = 0x7f0a0457;
    public static final int mtrl_picker_header_selection_text = 0x7f0a0458;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0459;
    public static final int mtrl_picker_header_toggle = 0x7f0a045a;
    public static final int mtrl_picker_text_input_date = 0x7f0a045b;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a045c;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a045d;
    public static final int mtrl_picker_title_text = 0x7f0a045e;
    public static final int multiply = 0x7f0a0464;
    public static final int navigation_header_container = 0x7f0a0467;
    public static final int neverCompleteToEnd = 0x7f0a0471;
    public static final int neverCompleteToStart = 0x7f0a0472;
    public static final int noState = 0x7f0a047a;
    /**
     * Despite its name, none holds a nonzero value, 0x7f0a0480. Every value in this class begins
     * 0x7f0a, so none of them equals 0 and 0 never collides with any of them.
     */
    public static final int none = 0x7f0a0480;
    public static final int normal = 0x7f0a0481;
    public static final int north = 0x7f0a0482;
    public static final int notification_background = 0x7f0a0485;
    public static final int notification_main_column = 0x7f0a0486;
    public static final int notification_main_column_container = 0x7f0a0487;
    public static final int nowrap = 0x7f0a0488;
    public static final int off = 0x7f0a048a;
    public static final int on = 0x7f0a048b;
    public static final int openPermission = 0x7f0a0497;
    public static final int outline = 0x7f0a049d;
    public static final int overshoot = 0x7f0a049e;
    public static final int packed = 0x7f0a049f;
    public static final int parallax = 0x7f0a04a1;
    public static final int parent = 0x7f0a04a2;
    public static final int parentPanel = 0x7f0a04a3;
    public static final int parentRelative = 0x7f0a04a4;
    public static final int parent_matrix = 0x7f0a04a5;
    public static final int password_toggle = 0x7f0a04a6;
    public static final int path = 0x7f0a04a7;
    public static final int pathRelative = 0x7f0a04a8;
    public static final int percent = 0x7f0a04b6;
    public static final int permissionNoteTv = 0x7f0a04b7;
    public static final int pin = 0x7f0a04bd;
    public static final int position = 0x7f0a04c4;
    public static final int postLayout = 0x7f0a04c5;
    public static final int progress_bar = 0x7f0a04e1;
    public static final int progress_circular = 0x7f0a04e2;
    public static final int progress_horizontal = 0x7f0a04e3;
    public static final int radio = 0x7f0a04f9;
    public static final int react_test_id = 0x7f0a04fe;
    public static final int rectangles = 0x7f0a0503;
    public static final int recycler_view = 0x7f0a0506;
    public static final int repeat = 0x7f0a050c;
    public static final int reverseSawtooth = 0x7f0a050d;
    public static final int right = 0x7f0a050f;
    public static final int right_icon = 0x7f0a051e;
    public static final int right_side = 0x7f0a051f;
    public static final int rn_frame_file = 0x7f0a052b;
    public static final int rn_frame_method = 0x7f0a052c;
    public static final int rn_redbox_dismiss_button = 0x7f0a052d;
    public static final int rn_redbox_line_separator = 0x7f0a052e;
    public static final int rn_redbox_loading_indicator = 0x7f0a052f;
    public static final int rn_redbox_reload_button = 0x7f0a0530;
    public static final int rn_redbox_report_button = 0x7f0a0531;
    public static final int rn_redbox_report_label = 0x7f0a0532;
    public static final int rn_redbox_stack = 0x7f0a0533;
    public static final int rounded = 0x7f0a0539;
    public static final int row = 0x7f0a053a;
    public static final int row_index_key = 0x7f0a053b;
    public static final int row_reverse = 0x7f0a053c;
    public static final int save_non_transition_alpha = 0x7f0a0546;
    public static final int save_overlay_view = 0x7f0a0547;
    public static final int sawtooth = 0x7f0a0548;
    public static final int scale = 0x7f0a0549;
    public static final int scoreView = 0x7f0a054b;
    public static final int score_select_mask = 0x7f0a054c;
    public static final int score_text_layout = 0x7f0a054d;
    public static final int screen = 0x7f0a054e;
    public static final int scrollIndicatorDown = 0x7f0a055c;
    public static final int scrollIndicatorUp = 0x7f0a055d;
    public static final int scrollView = 0x7f0a055e;
    public static final int scrollable = 0x7f0a0560;
    public static final int search_badge = 0x7f0a0565;
    public static final int search_bar = 0x7f0a0566;
    public static final int search_button = 0x7f0a0567;
    public static final int search_close_btn = 0x7f0a0568;
    public static final int search_edit_frame = 0x7f0a0569;
    public static final int search_go_btn = 0x7f0a056a;
    public static final int search_mag_icon = 0x7f0a056b;
    public static final int search_plate = 0x7f0a056c;
    public static final int search_src_text = 0x7f0a056d;
    public static final int search_voice_btn = 0x7f0a056e;
    public static final int select_dialog_listview = 0x7f0a0572;
    public static final int selected = 0x7f0a0573;
    public static final int sharedValueSet = 0x7f0a0589;
    public static final int sharedValueUnset = 0x7f0a058a;
    public static final int shortcut = 0x7f0a058e;
    public static final int sin = 0x7f0a0595;
    public static final int skipped = 0x7f0a0599;
    public static final int slide = 0x7f0a059a;
    public static final int smallLabel = 0x7f0a059b;
    public static final int snackbar_action = 0x7f0a059d;
    public static final int snackbar_text = 0x7f0a059e;
    public static final int south = 0x7f0a05a1;
    public static final int space_around = 0x7f0a05a2;
    public static final int space_between = 0x7f0a05a3;
    public static final int space_evenly = 0x7f0a05a4;
    public static final int space_one = 0x7f0a05a5;
    public static final int spacer = 0x7f0a05a6;
    public static final int spline = 0x7f0a05aa;
    public static final int split_action_bar = 0x7f0a05ab;
    public static final int spread = 0x7f0a05ac;
    public static final int spread_inside = 0x7f0a05ad;
    public static final int spring = 0x7f0a05ae;
    public static final int square = 0x7f0a05af;
    public static final int src_atop = 0x7f0a05b0;
    public static final int src_in = 0x7f0a05b1;
    public static final int src_over = 0x7f0a05b2;
    public static final int standard = 0x7f0a05b7;
    public static final int start = 0x7f0a05b8;
    public static final int startHorizontal = 0x7f0a05b9;
    public static final int startVertical = 0x7f0a05ba;
    public static final int staticLayout = 0x7f0a05bf;
    public static final int staticPostLayout = 0x7f0a05c0;
    public static final int status_bar_latest_event_content = 0x7f0a05c2;
    public static final int statusbarutil_fake_status_bar_view = 0x7f0a05c3;
    public static final int statusbarutil_translucent_view = 0x7f0a05c4;
    public static final int stop = 0x7f0a05c5;
    public static final int stretch = 0x7f0a05c7;
    public static final int submenuarrow = 0x7f0a05c9;
    public static final int submit_area = 0x7f0a05ca;
    public static final int tabMode = 0x7f0a05de;
    public static final int tag_accessibility_actions = 0x7f0a05df;
    public static final int tag_accessibility_clickable_spans = 0x7f0a05e0;
    public static final int tag_accessibility_heading = 0x7f0a05e1;
    public static final int tag_accessibility_pane_title = 0x7f0a05e2;
    public static final int tag_on_apply_window_listener = 0x7f0a05e3;
    public static final int tag_on_receive_content_listener = 0x7f0a05e4;
    public static final int tag_on_receive_content_mime_types = 0x7f0a05e5;
    public static final int tag_screen_reader_focusable = 0x7f0a05e6;
    public static final int tag_state_description = 0x7f0a05e7;
    public static final int tag_transition_group = 0x7f0a05e8;
    public static final int tag_unhandled_key_event_manager = 0x7f0a05e9;
    public static final int tag_unhandled_key_listeners = 0x7f0a05ea;
    public static final int tag_window_insets_animation_callback = 0x7f0a05eb;
    public static final int test_checkbox_android_button_tint = 0x7f0a05fe;
    public static final int test_checkbox_app_button_tint = 0x7f0a05ff;
    public static final int test_radiobutton_android_button_tint = 0x7f0a0600;
    public static final int test_radiobutton_app_button_tint = 0x7f0a0601;
    public static final int text = 0x7f0a0602;
    public static final int text2 = 0x7f0a0603;
    public static final int textSpacerNoButtons = 0x7f0a0605;
    public static final int textSpacerNoTitle = 0x7f0a0606;
    public static final int text_input_end_icon = 0x7f0a0608;
    public static final int text_input_start_icon = 0x7f0a0609;
    public static final int textinput_counter = 0x7f0a060d;
    public static final int textinput_error = 0x7f0a060e;
    public static final int textinput_helper_text = 0x7f0a060f;
    public static final int textinput_placeholder = 0x7f0a0610;
    public static final int textinput_prefix_text = 0x7f0a0611;
    public static final int textinput_suffix_text = 0x7f0a0612;
    public static final int time = 0x7f0a061c;
    public static final int tip_container = 0x7f0a0620;
    /**
     * title is blank and receives 0x7f0a0621 in the static block, just below titleDividerNoCustom
     * (0x0623). Because it is not a constant, a new value reaches readers once R$id alone is
     * rebuilt. A changed initialised constant such as tv_title only reaches each class that reads
     * it after that class is recompiled.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 0x7f0a0623;
    public static final int title_bar_back = 0x7f0a0627;
    public static final int title_bar_center_text = 0x7f0a0628;
    public static final int title_template = 0x7f0a062b;
    public static final int top = 0x7f0a062f;
    public static final int topPanel = 0x7f0a0633;
    public static final int touch_outside = 0x7f0a063b;
    public static final int touchmonitorlayout = 0x7f0a063c;
    public static final int transition_current_scene = 0x7f0a063f;
    public static final int transition_layout_save = 0x7f0a0640;
    public static final int transition_position = 0x7f0a0641;
    public static final int transition_scene_layoutid_cache = 0x7f0a0642;
    public static final int transition_transform = 0x7f0a0643;
    public static final int triangle = 0x7f0a0649;
    public static final int tv_error_tip = 0x7f0a067a;
    public static final int tv_message = 0x7f0a0695;
    public static final int tv_msg = 0x7f0a0698;
    public static final int tv_progress = 0x7f0a06aa;
    public static final int tv_prompt = 0x7f0a06ab;
    public static final int tv_search_cancel = 0x7f0a06b6;
    public static final int tv_tip = 0x7f0a06c7;
    public static final int tv_title = 0x7f0a06c8;
    public static final int unchecked = 0x7f0a06db;
    public static final int uniform = 0x7f0a06dc;
    public static final int unlabeled = 0x7f0a06dd;
    public static final int up = 0x7f0a06de;
    public static final int vertical_divider = 0x7f0a06fb;
    public static final int vertical_only = 0x7f0a06fc;
    public static final int view_offset_helper = 0x7f0a0701;
    public static final int view_tag_instance_handle = 0x7f0a0703;
    public static final int view_tag_native_id = 0x7f0a0704;
    public static final int view_transition = 0x7f0a0705;
    public static final int view_tree_lifecycle_owner = 0x7f0a0706;
    public static final int view_tree_saved_state_registry_owner = 0x7f0a0707;
    public static final int view_tree_view_model_store_owner = 0x7f0a0708;
    public static final int viewpump_layout_res = 0x7f0a0709;
    public static final int viewpump_tag_id = 0x7f0a070a;
    public static final int visible = 0x7f0a070c;
    /**
     * The three web_ fields are blank and get 0x0712, 0x0713 and 0x0714 in the static block. This
     * fills the stretch just before west at 0x0715.
     */
    public static final int web_error_code;
    public static final int web_error_description;
    public static final int web_ll_error;
    public static final int west = 0x7f0a0715;
    public static final int widgetReplaceContainer = 0x7f0a0717;
    public static final int widgetReplaceEt = 0x7f0a0718;
    public static final int widgetReplaceNote = 0x7f0a0719;
    public static final int widgetSearchClose = 0x7f0a071a;
    public static final int widgetSearchContainer = 0x7f0a071b;
    public static final int widgetSearchEt = 0x7f0a071c;
    public static final int widgetSearchLast = 0x7f0a071d;
    public static final int widgetSearchNext = 0x7f0a071e;
    public static final int widgetSearchOpenReplace = 0x7f0a071f;
    public static final int widgetSearchOpenReplaceLayout = 0x7f0a0720;
    public static final int widgetSearchReplace = 0x7f0a0721;
    public static final int widgetSearchReplaceAll = 0x7f0a0722;
    /**
     * The widgetTitleMenu fields (0x0723 to 0x0727) and the widgetReplace and widgetSearch fields
     * before them sort ahead of widget_action_sheet_tv (0x0728), because 'R', 'S' and 'T' have
     * lower codes than '_'.
     */
    public static final int widgetTitleMenuBadgeNum = 0x7f0a0723;
    public static final int widgetTitleMenuBadgeNumFrame = 0x7f0a0724;
    public static final int widgetTitleMenuBadgeNumOverflow = 0x7f0a0725;
    public static final int widgetTitleMenuBadgePoint = 0x7f0a0726;
    public static final int widgetTitleMenuImg = 0x7f0a0727;
    public static final int widget_action_sheet_tv = 0x7f0a0728;
    public static final int widget_gray_layer = 0x7f0a0729;
    /**
     * widget_loading_progressbar is set later to 0x7f0a072a, between widget_gray_layer (0x0729)
     * and withinBounds (0x072c). It is the last blank field in declaration order.
     */
    public static final int widget_loading_progressbar;
    public static final int withinBounds = 0x7f0a072c;
    public static final int wrap = 0x7f0a072d;
    public static final int wrap_content = 0x7f0a072e;
    public static final int wrap_content_constrained = 0x7f0a072f;
    public static final int wrap_reverse = 0x7f0a0730;
    public static final int x_left = 0x7f0a073a;
    public static final int x_right = 0x7f0a073b;
    /**
     * At 0x7f0a073c this is the highest value in the table, and BOTTOM_END at 0x7f0a0001 is the
     * lowest. Every identifier lies between the two, so all are positive ints.
     */
    public static final int zero_corner_chip = 0x7f0a073c;

    static {
        // The block runs once, when R$id is initialised, which first happens when code reads one
        // of the blank fields. Java requires each blank static final to be assigned exactly once
        // here, so dropping a line or adding a second assignment to a field fails to compile. Code
        // that reads only the initialised constants never triggers this block.
        btn_cancel = 0x7f0a00b6;
        btn_copy = 0x7f0a00ba;
        btn_email = 0x7f0a00bd;
        btn_more = 0x7f0a00c0;
        // btn_qq and btn_qzone get 0x00c3 and 0x00c5, so even within one prefix group the values
        // are not adjacent.
        btn_qq = 0x7f0a00c3;
        btn_qzone = 0x7f0a00c5;
        btn_sms = 0x7f0a00c7;
        btn_wechat = 0x7f0a00cb;
        btn_wechat_moments = 0x7f0a00cc;
        common_title_bar = 0x7f0a010e;
        common_webview = 0x7f0a010f;
        // desc shares its ordering rule with the declared constants, landing after deltaRelative
        // and before the design_ fields.
        desc = 0x7f0a0137;
        mIvEmptyIcon = 0x7f0a03d4;
        mLlInitialViewContainer = 0x7f0a03e0;
        mLlLoading = 0x7f0a03e2;
        mLlNoData = 0x7f0a03e4;
        mPbLoading = 0x7f0a03e9;
        mTvTipText = 0x7f0a0415;
        // title (0x0621) and tv_title (0x06c8) are separate fields with different values, so one
        // cannot stand in for the other.
        title = 0x7f0a0621;
        web_error_code = 0x7f0a0712;
        web_error_description = 0x7f0a0713;
        web_ll_error = 0x7f0a0714;
        // The assignments follow the declaration order of the blank fields. A new blank field
        // needs both a declaration above and its single assignment in this block.
        widget_loading_progressbar = 0x7f0a072a;
    }

    /**
     * The constructor is private and empty, so no R$id object can be created from outside.
     * Together with final, this leaves the static fields as the only use of the class.
     */
    private R$id() {
    }
}
