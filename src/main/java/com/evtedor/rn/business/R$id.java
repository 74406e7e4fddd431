/*
 * Gives each name in a long, fixed list its own int value, all held as public static final fields
 * on one class that cannot be instantiated. Callers read a field by name and pass the number on;
 * nothing here looks a value up, checks one or changes one at run time. There are no methods, no
 * mutable state and no required call order, so reading any field at any time gives the same
 * number. The names run in ASCII order and the values rise with them, so a value's position
 * follows from how its name sorts, not from what it names.
 */
package com.evtedor.rn.business;

/**
 * Declared final with only static members, so no subclass or instance adds anything. The '$' is a
 * legal identifier character, but it is also how the JVM names nested classes: a nested class id
 * inside a class R in this same package would get the binary name R$id and clash with this class
 * in the class files.
 */
public final class R$id {
  /**
   * Private, so code outside this class cannot create an instance. Every field is static, so an
   * instance would hold nothing, and no code in the class calls this constructor.
   */
  private R$id() {}

  /**
   * Each field is static final int set from a literal, which makes it a compile-time constant.
   * javac copies its value into every class that reads it, so changing a number here does not
   * reach already-compiled readers until they are rebuilt. As a worked number, 0x7f0a0001 is
   * 2131361793 in decimal, which is what a debugger or log line prints.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  /**
   * Follows BOTTOM_END with a value exactly one higher because "BOTTOM_END" sorts before
   * "BOTTOM_START" ('E' 0x45 < 'S' 0x53). That one-step gap comes only from the sort order, so it
   * should not be read as meaning anything.
   */
  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * Comes after BOTTOM_START even though "Ba" looks alphabetically earlier than "BO". The names
   * are ordered by character code, not by a case-insensitive dictionary: 'O' is 0x4F and 'a' is
   * 0x61, so "BO..." sorts first.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0006;

  /**
   * The values skip here, from 0x7f0a0006 on the line above to 0x7f0a0008. Neighbouring fields are
   * therefore not always one apart, and no id can be reached by adding an offset to another; each
   * must be read from its own field.
   */
  public static final int EditorMindStyleDivider = 0x7f0a0008;

  /**
   * Another skip, from 0x7f0a0008 to 0x7f0a000a. It is a second case showing that counting entries
   * between two fields does not give the difference between their values.
   */
  public static final int FixedBehind = 0x7f0a000a;

  public static final int FixedFront = 0x7f0a000b;

  public static final int MatchLayout = 0x7f0a000d;

  public static final int NO_DEBUG = 0x7f0a000e;

  /**
   * SHOW_ALL comes after NO_DEBUG and before Scale. By character code 'H' (0x48) sorts before 'c'
   * (0x63), so "SHOW_ALL" precedes "Scale" even though a case-insensitive sort would put "Sc"
   * first.
   */
  public static final int SHOW_ALL = 0x7f0a0010;

  public static final int SHOW_PATH = 0x7f0a0011;

  public static final int SHOW_PROGRESS = 0x7f0a0012;

  /**
   * Scale and the lowercase scale further down are separate fields with unrelated values,
   * 0x7f0a0014 and 0x7f0a0549. Java names are case-sensitive, so referring to the wrong one still
   * compiles and quietly passes the other number.
   */
  public static final int Scale = 0x7f0a0014;

  public static final int TOP_END = 0x7f0a0015;

  public static final int TOP_START = 0x7f0a0016;

  public static final int Translate = 0x7f0a0017;

  /**
   * The first name here starts with a lowercase letter. Every uppercase-led name sorts ahead of
   * every lowercase-led one, so the capitalised group above holds the lowest values in the table.
   */
  public static final int accelerate = 0x7f0a0018;

  public static final int accessibility_action_clickable_span = 0x7f0a0019;

  public static final int accessibility_actions = 0x7f0a001a;

  /**
   * The suffixes 0 to 31 are sorted as text, not as numbers. The values go _0 = 0x7f0a001b, _1 =
   * 0x7f0a001c, _10 = 0x7f0a001d. So _0 plus 10 is 0x7f0a0025, which is _18, not _10. Code that
   * maps an index to one of these fields needs an explicit table of the fields, not arithmetic on
   * _0.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a001b;

  public static final int accessibility_custom_action_1 = 0x7f0a001c;

  /**
   * Sits right after _1 because the string "10" sorts before "2". _10 through _19 all fall between
   * _1 and _2 in both position and value.
   */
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

  /**
   * _2 lands at 0x7f0a0027, nine values above _1 at 0x7f0a001c, because the ten entries _10 to _19
   * sort in between. _3 is further on again, at 0x7f0a0032, after _20 to _29.
   */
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

  public static final int accessibility_custom_action_4 = 0x7f0a0035;

  public static final int accessibility_custom_action_5 = 0x7f0a0036;

  public static final int accessibility_custom_action_6 = 0x7f0a0037;

  public static final int accessibility_custom_action_7 = 0x7f0a0038;

  public static final int accessibility_custom_action_8 = 0x7f0a0039;

  public static final int accessibility_custom_action_9 = 0x7f0a003a;

  public static final int accessibility_hint = 0x7f0a003b;

  public static final int accessibility_label = 0x7f0a003c;

  /**
   * accessibility_state and accessibility_states are one character apart and have neighbouring
   * values, 0x7f0a003e and 0x7f0a003f. Mixing them up compiles without a warning and hands over
   * the other number.
   */
  public static final int accessibility_role = 0x7f0a003d;

  public static final int accessibility_state = 0x7f0a003e;

  public static final int accessibility_states = 0x7f0a003f;

  public static final int accountAvatar = 0x7f0a0040;

  public static final int accountAvatarIv = 0x7f0a0041;

  public static final int accountDescTv = 0x7f0a0042;

  public static final int accountInfoView = 0x7f0a0043;

  public static final int accountMainTitle = 0x7f0a0044;

  public static final int accountNameTv = 0x7f0a0045;

  public static final int accountRightBtn = 0x7f0a0046;

  public static final int accountRoot = 0x7f0a0047;

  public static final int accountSubTitle = 0x7f0a0048;

  public static final int accountTv = 0x7f0a0049;

  /**
   * action, action0, actionDown and action_bar follow character-code order: end of string first,
   * then '0' (0x30), then 'D' (0x44), then '_' (0x5F). That is why the underscore-joined names
   * come after the camel-case ones that share the same stem.
   */
  public static final int action = 0x7f0a004a;

  public static final int action0 = 0x7f0a004b;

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

  /**
   * actions comes after action_text and the other action_ names because 's' (0x73) sorts after '_'
   * (0x5F). A name that only adds letters to a stem can therefore land well after names that
   * extend the stem with an underscore.
   */
  public static final int actions = 0x7f0a0060;

  public static final int activity_chooser_view_content = 0x7f0a0061;

  public static final int ad_container = 0x7f0a0062;

  public static final int add = 0x7f0a0063;

  public static final int add_node_line = 0x7f0a0064;

  /**
   * agreementCheckbox (0x7f0a0065) and agreement_checkbox (0x7f0a0068), like agreementText and
   * agreement_text below, are distinct fields whose values differ by 3. Picking the camel-case or
   * the underscore form gives a different number, so each caller has to use the exact spelling it
   * is paired with.
   */
  public static final int agreementCheckbox = 0x7f0a0065;

  public static final int agreementText = 0x7f0a0066;

  public static final int agreement_check_container = 0x7f0a0067;

  public static final int agreement_checkbox = 0x7f0a0068;

  public static final int agreement_text = 0x7f0a0069;

  public static final int alertTitle = 0x7f0a006a;

  public static final int aliPayIv = 0x7f0a006b;

  public static final int aliPayTv = 0x7f0a006c;

  public static final int aligned = 0x7f0a006d;

  public static final int alipayCheckbox = 0x7f0a006e;

  public static final int alipayLayout = 0x7f0a006f;

  /**
   * The values skip here from 0x7f0a006f to 0x7f0a0071. It is another point where the distance
   * between neighbours is not one.
   */
  public static final int allStates = 0x7f0a0071;

  public static final int always = 0x7f0a0072;

  public static final int animateToEnd = 0x7f0a0073;

  public static final int animateToStart = 0x7f0a0074;

  public static final int antiClockwise = 0x7f0a0075;

  public static final int anticipate = 0x7f0a0076;

  public static final int appRecommendRv = 0x7f0a0077;

  public static final int asConfigured = 0x7f0a0078;

  public static final int async = 0x7f0a0079;

  public static final int auth_code_container = 0x7f0a007a;

  public static final int auth_code_edit_text = 0x7f0a007b;

  public static final int auto = 0x7f0a007c;

  public static final int autoComplete = 0x7f0a007d;

  public static final int autoCompleteToEnd = 0x7f0a007e;

  public static final int autoCompleteToStart = 0x7f0a007f;

  /**
   * autoRenewAgreementText (0x7f0a0080) and auto_renew_agreement_text (0x7f0a0083) are separate
   * constants. They are not two spellings of one id, so they cannot be swapped for each other.
   */
  public static final int autoRenewAgreementText = 0x7f0a0080;

  public static final int autoRenewLeftText = 0x7f0a0081;

  public static final int autoRenewManageTv = 0x7f0a0082;

  public static final int auto_renew_agreement_text = 0x7f0a0083;

  public static final int auto_renew_container = 0x7f0a0084;

  public static final int auto_renew_container_inner = 0x7f0a0085;

  public static final int averagePriceTv = 0x7f0a0086;

  public static final int backIv = 0x7f0a0087;

  public static final int back_template = 0x7f0a0088;

  public static final int background = 0x7f0a0089;

  public static final int background_content = 0x7f0a008a;

  public static final int banner = 0x7f0a008b;

  public static final int bannerBt = 0x7f0a008c;

  public static final int bannerClose = 0x7f0a008d;

  public static final int bannerLayout = 0x7f0a008e;

  public static final int bannerRoot = 0x7f0a008f;

  public static final int bannerVipContent = 0x7f0a0090;

  /**
   * baseline is at 0x7f0a0092, two above bannerVipContent at 0x7f0a0090, and bestChoice then jumps
   * to 0x7f0a0095. Two skips in a row like this show the steps vary in size, not just now and
   * then.
   */
  public static final int baseline = 0x7f0a0092;

  public static final int bestChoice = 0x7f0a0095;

  public static final int bgIv = 0x7f0a0096;

  public static final int bg_divider = 0x7f0a0097;

  public static final int bg_view = 0x7f0a0098;

  public static final int biggerTv = 0x7f0a0099;

  public static final int blocking = 0x7f0a009a;

  public static final int bold = 0x7f0a009c;

  public static final int bottom = 0x7f0a009d;

  /**
   * bottomBar is 0x7f0a009e and bottom_bar is 0x7f0a00a4. The underscore group sorts after
   * bottomTv2 because '_' is above every letter and digit used here.
   */
  public static final int bottomBar = 0x7f0a009e;

  public static final int bottomDotTv1 = 0x7f0a009f;

  public static final int bottomDotTv2 = 0x7f0a00a0;

  public static final int bottomLayout = 0x7f0a00a1;

  public static final int bottomTv1 = 0x7f0a00a2;

  public static final int bottomTv2 = 0x7f0a00a3;

  public static final int bottom_bar = 0x7f0a00a4;

  public static final int bottom_bar_shadow = 0x7f0a00a5;

  public static final int bottom_btn_divider = 0x7f0a00a6;

  public static final int bottom_divider = 0x7f0a00a7;

  public static final int bottom_line = 0x7f0a00a8;

  public static final int bottom_nar_bar = 0x7f0a00a9;

  public static final int bottom_sheet_layout = 0x7f0a00aa;

  public static final int bottom_view = 0x7f0a00ab;

  public static final int bounce = 0x7f0a00ac;

  /**
   * The values skip here from 0x7f0a00ac to 0x7f0a00b0, a step of four.
   */
  public static final int btnCheck = 0x7f0a00b0;

  /**
   * btnOk (0x7f0a00b1) and btn_ok (0x7f0a00c2) are two separate constants, 17 apart. Each has to
   * be paired with the exact spelling it was meant for.
   */
  public static final int btnOk = 0x7f0a00b1;

  public static final int btn_bottom = 0x7f0a00b4;

  public static final int btn_bottom_next = 0x7f0a00b5;

  public static final int btn_cancel = 0x7f0a00b6;

  public static final int btn_clip = 0x7f0a00b7;

  public static final int btn_commit = 0x7f0a00b8;

  public static final int btn_confirm = 0x7f0a00b9;

  public static final int btn_copy = 0x7f0a00ba;

  public static final int btn_create_account = 0x7f0a00bb;

  public static final int btn_email = 0x7f0a00bd;

  public static final int btn_item = 0x7f0a00be;

  public static final int btn_left = 0x7f0a00bf;

  public static final int btn_more = 0x7f0a00c0;

  public static final int btn_ok = 0x7f0a00c2;

  public static final int btn_qq = 0x7f0a00c3;

  public static final int btn_qzone = 0x7f0a00c5;

  public static final int btn_right = 0x7f0a00c6;

  public static final int btn_sms = 0x7f0a00c7;

  public static final int btn_sure = 0x7f0a00c8;

  public static final int btn_text = 0x7f0a00c9;

  public static final int btn_undo = 0x7f0a00ca;

  public static final int btn_wechat = 0x7f0a00cb;

  public static final int btn_wechat_moments = 0x7f0a00cc;

  public static final int button = 0x7f0a00cd;

  public static final int buttonImage = 0x7f0a00ce;

  public static final int buttonPanel = 0x7f0a00cf;

  public static final int button_left = 0x7f0a00d0;

  public static final int button_right = 0x7f0a00d1;

  public static final int callMeasure = 0x7f0a00d3;

  public static final int calligraphy_tag_id = 0x7f0a00d4;

  public static final int cancelBt = 0x7f0a00d5;

  public static final int cancel_action = 0x7f0a00d6;

  public static final int cancel_button = 0x7f0a00d7;

  public static final int carryVelocity = 0x7f0a00d8;

  public static final int catalyst_redbox_title = 0x7f0a00d9;

  public static final int cb_box = 0x7f0a00da;

  public static final int cb_original = 0x7f0a00db;

  public static final int center = 0x7f0a00dc;

  public static final int centerCrop = 0x7f0a00dd;

  public static final int centerInside = 0x7f0a00de;

  public static final int centerTv = 0x7f0a00df;

  public static final int center_space = 0x7f0a00e1;

  public static final int cg_colors = 0x7f0a00e3;

  public static final int chain = 0x7f0a00e4;

  public static final int chain2 = 0x7f0a00e5;

  public static final int chearSearchHistory = 0x7f0a00e7;

  public static final int checkbox = 0x7f0a00e8;

  public static final int checked = 0x7f0a00e9;

  public static final int chip = 0x7f0a00ea;

  /**
   * chip1 to chip3 hold consecutive values 0x7f0a00eb to 0x7f0a00ed, and chip_group follows at
   * 0x7f0a00ee because '_' sorts after the digits. Three in a row here does not mean other
   * numbered groups run the same way.
   */
  public static final int chip1 = 0x7f0a00eb;

  public static final int chip2 = 0x7f0a00ec;

  public static final int chip3 = 0x7f0a00ed;

  public static final int chip_group = 0x7f0a00ee;

  public static final int chronometer = 0x7f0a00ef;

  public static final int circle = 0x7f0a00f0;

  public static final int circle_expand_view = 0x7f0a00f1;

  public static final int circle_progress_bar = 0x7f0a00f2;

  public static final int clamp = 0x7f0a00f3;

  public static final int clear_text = 0x7f0a00f4;

  /**
   * The values skip here from 0x7f0a00f4 to 0x7f0a00f7, a step of three.
   */
  public static final int clockwise = 0x7f0a00f7;

  public static final int close = 0x7f0a00f8;

  public static final int closeBt = 0x7f0a00f9;

  public static final int closeIv = 0x7f0a00fa;

  public static final int closeSheetIv = 0x7f0a00fb;

  public static final int close_image_viewer = 0x7f0a00fc;

  public static final int close_preview = 0x7f0a00fd;

  public static final int closest = 0x7f0a00fe;

  public static final int cloudDescIv = 0x7f0a00ff;

  public static final int cloudDescTv = 0x7f0a0100;

  public static final int colorChooseLayout = 0x7f0a0102;

  public static final int colorSchemeIv = 0x7f0a0103;

  public static final int colorSchemeRv = 0x7f0a0104;

  public static final int colorShape = 0x7f0a0105;

  public static final int colorTv = 0x7f0a0106;

  public static final int column = 0x7f0a0107;

  public static final int column_reverse = 0x7f0a0108;

  /**
   * commonTitleBar (0x7f0a0109), common_title_bar (0x7f0a010e) and mCommonTitleBar (0x7f0a03c2)
   * are three separate values. Nothing in this class links them, so each reference resolves only
   * by its exact name.
   */
  public static final int commonTitleBar = 0x7f0a0109;

  public static final int common_bar_action = 0x7f0a010a;

  public static final int common_bar_title = 0x7f0a010b;

  public static final int common_fl_webview = 0x7f0a010c;

  public static final int common_no_net_title = 0x7f0a010d;

  public static final int common_title_bar = 0x7f0a010e;

  public static final int common_webview = 0x7f0a010f;

  public static final int complete_tutorial = 0x7f0a0110;

  public static final int confirmBt = 0x7f0a0111;

  public static final int confirm_button = 0x7f0a0112;

  public static final int confirm_password_edit_text = 0x7f0a0113;

  public static final int constraint = 0x7f0a0114;

  public static final int container = 0x7f0a0115;

  public static final int container_layout = 0x7f0a0116;

  public static final int content = 0x7f0a0117;

  public static final int contentPanel = 0x7f0a0118;

  public static final int continuousVelocity = 0x7f0a0119;

  public static final int controls_shadow = 0x7f0a011a;

  public static final int controls_wrapper = 0x7f0a011b;

  public static final int coordinator = 0x7f0a011c;

  public static final int copyNewBt = 0x7f0a011d;

  public static final int cos = 0x7f0a011e;

  public static final int cpv_arrow_right = 0x7f0a011f;

  public static final int cpv_color_image_view = 0x7f0a0120;

  public static final int cpv_color_panel_new = 0x7f0a0121;

  public static final int cpv_color_panel_old = 0x7f0a0122;

  public static final int cpv_color_panel_view = 0x7f0a0123;

  public static final int cpv_color_picker_view = 0x7f0a0124;

  public static final int cpv_hex = 0x7f0a0125;

  public static final int cpv_preference_preview_color_panel = 0x7f0a0126;

  public static final int cr_red = 0x7f0a0127;

  public static final int cr_white = 0x7f0a0128;

  public static final int csl_ad_sense = 0x7f0a0129;

  public static final int currentState = 0x7f0a012a;

  public static final int current_password_edit_text = 0x7f0a012b;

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

  public static final int desc = 0x7f0a0137;

  public static final int descTv = 0x7f0a0138;

  public static final int desc_export = 0x7f0a0139;

  public static final int desc_node = 0x7f0a013a;

  public static final int desc_offline = 0x7f0a013b;

  public static final int desc_recycle = 0x7f0a013c;

  public static final int desc_theme = 0x7f0a013d;

  public static final int desc_title = 0x7f0a013e;

  public static final int design_bottom_sheet = 0x7f0a013f;

  public static final int design_menu_item_action_area = 0x7f0a0140;

  public static final int design_menu_item_action_area_stub = 0x7f0a0141;

  public static final int design_menu_item_text = 0x7f0a0142;

  public static final int design_navigation_view = 0x7f0a0143;

  public static final int dialogRoot = 0x7f0a0144;

  public static final int dialog_button = 0x7f0a0145;

  public static final int dialog_view = 0x7f0a0146;

  /**
   * The values jump from 0x7f0a0146 on the line above to 0x7f0a014d here, a step of seven. It is
   * the widest step near the start of the table.
   */
  public static final int discountPercentTv = 0x7f0a014d;

  public static final int discountPriceTv = 0x7f0a014e;

  public static final int divider = 0x7f0a014f;

  /**
   * divider (0x7f0a014f), dividerLine (0x7f0a0150) and divider_line (0x7f0a0158) share a stem but
   * not a value. The names are told apart only by case and underscores, so a slip between them
   * compiles silently.
   */
  public static final int dividerLine = 0x7f0a0150;

  public static final int dividerLineChild = 0x7f0a0151;

  public static final int divider_appearance_mode = 0x7f0a0152;

  public static final int divider_contact_us = 0x7f0a0153;

  public static final int divider_export_img = 0x7f0a0154;

  public static final int divider_export_template = 0x7f0a0155;

  public static final int divider_feedback = 0x7f0a0156;

  public static final int divider_hisotry = 0x7f0a0157;

  public static final int divider_line = 0x7f0a0158;

  public static final int divider_ll_follow_system = 0x7f0a0159;

  public static final int divider_manage_permissions_list = 0x7f0a015a;

  public static final int divider_personal_info_collect_list = 0x7f0a015b;

  public static final int divider_request_permissions_list = 0x7f0a015c;

  public static final int divider_shortcut = 0x7f0a015d;

  public static final int divider_student = 0x7f0a015e;

  public static final int divider_third_party_sdk_list = 0x7f0a015f;

  public static final int divider_undo_redo = 0x7f0a0160;

  public static final int divider_word_count = 0x7f0a0161;

  public static final int docTv = 0x7f0a0162;

  /**
   * dot1 to dot4 run one apart, 0x7f0a0163 to 0x7f0a0166. The next field, dragAnticlockwise, is at
   * 0x7f0a0168, so the run stops where the names stop.
   */
  public static final int dot1 = 0x7f0a0163;

  public static final int dot2 = 0x7f0a0164;

  public static final int dot3 = 0x7f0a0165;

  public static final int dot4 = 0x7f0a0166;

  public static final int dragAnticlockwise = 0x7f0a0168;

  public static final int dragClockwise = 0x7f0a0169;

  public static final int dragDown = 0x7f0a016a;

  public static final int dragEnd = 0x7f0a016b;

  public static final int dragItemLayout = 0x7f0a016c;

  public static final int dragLeft = 0x7f0a016d;

  public static final int dragRight = 0x7f0a016e;

  public static final int dragStart = 0x7f0a016f;

  public static final int dragUp = 0x7f0a0170;

  public static final int drawer_layout = 0x7f0a0171;

  public static final int drill_item_container = 0x7f0a0172;

  public static final int dropdown_menu = 0x7f0a0173;

  public static final int easeIn = 0x7f0a0174;

  public static final int easeInOut = 0x7f0a0175;

  public static final int easeOut = 0x7f0a0176;

  public static final int east = 0x7f0a0177;

  public static final int editBlueLock = 0x7f0a0178;

  public static final int editCyanLock = 0x7f0a0179;

  /**
   * Each editFontColor name is followed by its Iv form one value higher, e.g. 0x7f0a017a then
   * 0x7f0a017b. That pairing holds only because "Iv" is the only thing added to the name, which
   * sorts it right after the bare one.
   */
  public static final int editFontColor333 = 0x7f0a017a;

  public static final int editFontColor333Iv = 0x7f0a017b;

  public static final int editFontColor3da = 0x7f0a017c;

  public static final int editFontColor3daIv = 0x7f0a017d;

  public static final int editFontColor75c = 0x7f0a017e;

  public static final int editFontColor75cIv = 0x7f0a017f;

  public static final int editFontColor797 = 0x7f0a0180;

  public static final int editFontColor797Iv = 0x7f0a0181;

  public static final int editFontColorDc2 = 0x7f0a0182;

  public static final int editFontColorDc2Iv = 0x7f0a0183;

  public static final int editFontColorFfa = 0x7f0a0184;

  public static final int editFontColorFfaIv = 0x7f0a0185;

  public static final int editHighlightBlue = 0x7f0a0186;

  public static final int editHighlightCyan = 0x7f0a0187;

  public static final int editHighlightGrey = 0x7f0a0188;

  public static final int editHighlightNone = 0x7f0a0189;

  public static final int editHighlightOlive = 0x7f0a018a;

  public static final int editHighlightPink = 0x7f0a018b;

  public static final int editHighlightRed = 0x7f0a018c;

  public static final int editHighlightYellow = 0x7f0a018d;

  public static final int editOliveLock = 0x7f0a018e;

  public static final int editPinkLock = 0x7f0a018f;

  public static final int edit_add = 0x7f0a0190;

  public static final int edit_fl_content = 0x7f0a0191;

  /**
   * edit_fl_h1 to h3 (0x7f0a0192 to 0x7f0a0194) and edit_iv_h1 to h3 (0x7f0a019f to 0x7f0a01a1)
   * sit 13 apart. The gap is set by the names that sort in between, so it changes whenever such a
   * name is added or removed.
   */
  public static final int edit_fl_h1 = 0x7f0a0192;

  public static final int edit_fl_h2 = 0x7f0a0193;

  public static final int edit_fl_h3 = 0x7f0a0194;

  public static final int edit_guide_btn = 0x7f0a0195;

  public static final int edit_guide_content = 0x7f0a0196;

  public static final int edit_guide_direction = 0x7f0a0197;

  /**
   * edit_guide_direction (0x7f0a0197) and edit_guide_drection (0x7f0a0198) are two constants with
   * neighbouring values. Each must be referenced exactly as spelled, since one does not stand in
   * for the other.
   */
  public static final int edit_guide_drection = 0x7f0a0198;

  public static final int edit_guide_oval = 0x7f0a0199;

  public static final int edit_guide_point1 = 0x7f0a019a;

  public static final int edit_guide_point2 = 0x7f0a019b;

  public static final int edit_guide_tv1 = 0x7f0a019c;

  public static final int edit_guide_tv2 = 0x7f0a019d;

  public static final int edit_iv_content = 0x7f0a019e;

  public static final int edit_iv_h1 = 0x7f0a019f;

  public static final int edit_iv_h2 = 0x7f0a01a0;

  public static final int edit_iv_h3 = 0x7f0a01a1;

  public static final int edit_level = 0x7f0a01a2;

  /**
   * edit_level_1 to edit_level_3 take 0x7f0a01a3 to 0x7f0a01a5, and edit_level_all follows at
   * 0x7f0a01a6 because the digits sort before 'a'.
   */
  public static final int edit_level_1 = 0x7f0a01a3;

  public static final int edit_level_2 = 0x7f0a01a4;

  public static final int edit_level_3 = 0x7f0a01a5;

  public static final int edit_level_all = 0x7f0a01a6;

  public static final int edit_level_icon = 0x7f0a01a7;

  public static final int edit_lock = 0x7f0a01a8;

  public static final int edit_lock_icon = 0x7f0a01a9;

  public static final int edit_onboarding_direction = 0x7f0a01aa;

  public static final int edit_query = 0x7f0a01ab;

  public static final int edit_redo_item = 0x7f0a01ac;

  public static final int edit_search = 0x7f0a01ad;

  public static final int edit_undo_item = 0x7f0a01ae;

  public static final int editorFontColorContainer = 0x7f0a01af;

  public static final int editorFontSizeContainer = 0x7f0a01b0;

  public static final int editor_bread_crumb = 0x7f0a01b1;

  public static final int editor_container = 0x7f0a01b2;

  public static final int editor_fixed_items = 0x7f0a01b3;

  public static final int editor_font_bar_container = 0x7f0a01b4;

  public static final int editor_font_style_container = 0x7f0a01b5;

  public static final int editor_fontcolor_style_content = 0x7f0a01b6;

  public static final int editor_fontsize_style_content = 0x7f0a01b7;

  public static final int editor_gesture_onboarding = 0x7f0a01b8;

  public static final int editor_guide_content = 0x7f0a01b9;

  public static final int editor_guide_view = 0x7f0a01ba;

  public static final int editor_highlight_style_content = 0x7f0a01bb;

  public static final int editor_keyboard_placeholder_layout = 0x7f0a01bc;

  public static final int editor_loading_error = 0x7f0a01bd;

  public static final int editor_loading_error_tip = 0x7f0a01be;

  public static final int editor_loading_icon = 0x7f0a01bf;

  public static final int editor_loading_layout = 0x7f0a01c0;

  public static final int editor_lock_red_dot = 0x7f0a01c1;

  public static final int editor_plugin_container = 0x7f0a01c2;

  public static final int editor_redo_operation = 0x7f0a01c3;

  public static final int editor_scroll_items = 0x7f0a01c4;

  public static final int editor_title_bar = 0x7f0a01c5;

  public static final int editor_toolbar_container = 0x7f0a01c6;

  public static final int editor_undo_layout = 0x7f0a01c7;

  public static final int editor_undo_onboarding = 0x7f0a01c8;

  public static final int editor_undo_operation = 0x7f0a01c9;

  public static final int editor_undo_text = 0x7f0a01ca;

  public static final int editor_web_container = 0x7f0a01cb;

  public static final int editor_webview = 0x7f0a01cc;

  public static final int eduDiscountIv = 0x7f0a01cd;

  public static final int eduDiscountTv = 0x7f0a01ce;

  /**
   * empty_view (0x7f0a01cf) and mEmptyView (0x7f0a03c8) are distinct. The m-prefixed names form
   * their own block far down the table.
   */
  public static final int empty_view = 0x7f0a01cf;

  public static final int enable_service_text = 0x7f0a01d0;

  public static final int end = 0x7f0a01d1;

  public static final int end_padder = 0x7f0a01d2;

  /**
   * The values skip here from 0x7f0a01d2 to 0x7f0a01d5, a step of three.
   */
  public static final int env_switch_close = 0x7f0a01d5;

  public static final int env_switch_container = 0x7f0a01d6;

  public static final int env_switch_content = 0x7f0a01d7;

  public static final int env_switch_current = 0x7f0a01d8;

  public static final int errorInfoTv = 0x7f0a01d9;

  public static final int error_view = 0x7f0a01da;

  public static final int et_bottom_line = 0x7f0a01db;

  public static final int et_confirm_password = 0x7f0a01dc;

  public static final int et_enter_password = 0x7f0a01dd;

  public static final int et_enter_phone = 0x7f0a01de;

  public static final int et_folder_name = 0x7f0a01df;

  public static final int et_share_password = 0x7f0a01e0;

  public static final int et_text = 0x7f0a01e1;

  /**
   * The exo_ names run without a skip from 0x7f0a01e3 here to exo_vr at 0x7f0a0213. A range test
   * on those bounds would pick out exactly this group, but only while no other name sorts inside
   * the prefix.
   */
  public static final int exo_ad_overlay = 0x7f0a01e3;

  public static final int exo_artwork = 0x7f0a01e4;

  public static final int exo_audio_track = 0x7f0a01e5;

  public static final int exo_basic_controls = 0x7f0a01e6;

  public static final int exo_bottom_bar = 0x7f0a01e7;

  public static final int exo_buffering = 0x7f0a01e8;

  public static final int exo_center_controls = 0x7f0a01e9;

  public static final int exo_check = 0x7f0a01ea;

  public static final int exo_content_frame = 0x7f0a01eb;

  public static final int exo_controller = 0x7f0a01ec;

  public static final int exo_controller_placeholder = 0x7f0a01ed;

  public static final int exo_controls_background = 0x7f0a01ee;

  public static final int exo_duration = 0x7f0a01ef;

  public static final int exo_error_message = 0x7f0a01f0;

  public static final int exo_extra_controls = 0x7f0a01f1;

  public static final int exo_extra_controls_scroll_view = 0x7f0a01f2;

  public static final int exo_ffwd = 0x7f0a01f3;

  public static final int exo_ffwd_with_amount = 0x7f0a01f4;

  public static final int exo_fullscreen = 0x7f0a01f5;

  public static final int exo_icon = 0x7f0a01f6;

  public static final int exo_main_text = 0x7f0a01f7;

  public static final int exo_minimal_controls = 0x7f0a01f8;

  public static final int exo_minimal_fullscreen = 0x7f0a01f9;

  public static final int exo_next = 0x7f0a01fa;

  public static final int exo_overflow_hide = 0x7f0a01fb;

  public static final int exo_overflow_show = 0x7f0a01fc;

  public static final int exo_overlay = 0x7f0a01fd;

  public static final int exo_pause = 0x7f0a01fe;

  public static final int exo_play = 0x7f0a01ff;

  public static final int exo_play_pause = 0x7f0a0200;

  public static final int exo_playback_speed = 0x7f0a0201;

  public static final int exo_position = 0x7f0a0202;

  public static final int exo_prev = 0x7f0a0203;

  public static final int exo_progress = 0x7f0a0204;

  public static final int exo_progress_placeholder = 0x7f0a0205;

  public static final int exo_repeat_toggle = 0x7f0a0206;

  public static final int exo_rew = 0x7f0a0207;

  public static final int exo_rew_with_amount = 0x7f0a0208;

  public static final int exo_settings = 0x7f0a0209;

  public static final int exo_settings_listview = 0x7f0a020a;

  public static final int exo_shuffle = 0x7f0a020b;

  public static final int exo_shutter = 0x7f0a020c;

  public static final int exo_sub_text = 0x7f0a020d;

  public static final int exo_subtitle = 0x7f0a020e;

  public static final int exo_subtitles = 0x7f0a020f;

  public static final int exo_text = 0x7f0a0210;

  public static final int exo_time = 0x7f0a0211;

  public static final int exo_track_selection_view = 0x7f0a0212;

  public static final int exo_vr = 0x7f0a0213;

  public static final int expandLayout = 0x7f0a0214;

  public static final int expand_activities_button = 0x7f0a0215;

  public static final int expanded_menu = 0x7f0a0216;

  public static final int expireLine = 0x7f0a0217;

  public static final int expireTitleTv = 0x7f0a0218;

  public static final int fade = 0x7f0a0219;

  public static final int fb_collapse_bread_crumb = 0x7f0a021a;

  public static final int fb_expand_bread_crumb = 0x7f0a021b;

  public static final int fill = 0x7f0a021c;

  public static final int fillWithAnimation = 0x7f0a021d;

  /**
   * The values skip here from 0x7f0a021d to 0x7f0a0220.
   */
  public static final int filled = 0x7f0a0220;

  public static final int fingerSwitchLayout = 0x7f0a0221;

  public static final int fingerprint_description = 0x7f0a0222;

  public static final int fingerprint_error = 0x7f0a0223;

  public static final int fingerprint_icon = 0x7f0a0224;

  public static final int fingerprint_subtitle = 0x7f0a0225;

  public static final int first_image = 0x7f0a0226;

  public static final int fit = 0x7f0a0227;

  public static final int fitBottomStart = 0x7f0a0228;

  public static final int fitCenter = 0x7f0a0229;

  public static final int fitEnd = 0x7f0a022a;

  public static final int fitStart = 0x7f0a022b;

  /**
   * fitXY is at 0x7f0a022d, two above fitStart at 0x7f0a022b.
   */
  public static final int fitXY = 0x7f0a022d;

  public static final int fixed = 0x7f0a022e;

  public static final int fixed_height = 0x7f0a022f;

  public static final int fixed_width = 0x7f0a0230;

  public static final int flFontMask = 0x7f0a0231;

  public static final int fl_add_after_node = 0x7f0a0232;

  public static final int fl_add_sub_node = 0x7f0a0233;

  public static final int fl_at = 0x7f0a0234;

  public static final int fl_back = 0x7f0a0235;

  /**
   * fl_container (0x7f0a0236) and mFlContainer (0x7f0a03cc) are separate values. The prefix is
   * part of the name, so they cannot be swapped for each other.
   */
  public static final int fl_container = 0x7f0a0236;

  public static final int fl_copy = 0x7f0a0237;

  public static final int fl_copy_multiselect = 0x7f0a0238;

  public static final int fl_delete = 0x7f0a0239;

  public static final int fl_finish = 0x7f0a023a;

  public static final int fl_font_bold = 0x7f0a023b;

  public static final int fl_font_deleted = 0x7f0a023c;

  public static final int fl_font_italic = 0x7f0a023d;

  public static final int fl_font_style = 0x7f0a023e;

  public static final int fl_font_underline = 0x7f0a023f;

  public static final int fl_fontcolor_style = 0x7f0a0240;

  public static final int fl_fontsize_style = 0x7f0a0241;

  public static final int fl_hash = 0x7f0a0242;

  public static final int fl_highlight_style = 0x7f0a0243;

  public static final int fl_image = 0x7f0a0244;

  public static final int fl_indent = 0x7f0a0245;

  public static final int fl_iv_back_container = 0x7f0a0246;

  public static final int fl_iv_front_container = 0x7f0a0247;

  public static final int fl_iv_mind_container = 0x7f0a0248;

  public static final int fl_loading = 0x7f0a0249;

  public static final int fl_multiply_copy = 0x7f0a024a;

  public static final int fl_note = 0x7f0a024b;

  public static final int fl_outdent = 0x7f0a024c;

  public static final int fl_redo = 0x7f0a024d;

  public static final int fl_table = 0x7f0a024e;

  public static final int fl_undo = 0x7f0a024f;

  public static final int flex_end = 0x7f0a0250;

  public static final int flex_start = 0x7f0a0251;

  public static final int flip = 0x7f0a0252;

  public static final int floating = 0x7f0a0253;

  public static final int focusCrop = 0x7f0a0254;

  public static final int folder_list = 0x7f0a0255;

  public static final int font_bar_container = 0x7f0a0256;

  public static final int forever = 0x7f0a0257;

  public static final int forgetPassword = 0x7f0a0258;

  public static final int fps_text = 0x7f0a0259;

  public static final int fragment = 0x7f0a025a;

  /**
   * fragment, fragment_container and mFragmentContainer hold 0x7f0a025a, 0x7f0a025b and
   * 0x7f0a03cd. Only the first two are neighbours.
   */
  public static final int fragment_container = 0x7f0a025b;

  public static final int frost = 0x7f0a025c;

  public static final int ghost_view = 0x7f0a025d;

  public static final int ghost_view_holder = 0x7f0a025e;

  public static final int glide_custom_view_target_tag = 0x7f0a025f;

  public static final int gone = 0x7f0a0260;

  /**
   * gray_layer is at 0x7f0a0263, three above gone at 0x7f0a0260. gridView then skips again, to
   * 0x7f0a0265.
   */
  public static final int gray_layer = 0x7f0a0263;

  public static final int gridView = 0x7f0a0265;

  public static final int groupIndicator = 0x7f0a0266;

  public static final int group_divider = 0x7f0a0267;

  public static final int guideRoot = 0x7f0a026a;

  public static final int guide_text_view = 0x7f0a026b;

  public static final int hash_container = 0x7f0a026c;

  public static final int hash_text = 0x7f0a026d;

  public static final int heatRoot = 0x7f0a026e;

  public static final int heat_map_divider = 0x7f0a026f;

  public static final int heat_map_divider_bottom_line = 0x7f0a0270;

  public static final int heat_map_divider_line = 0x7f0a0271;

  public static final int heat_point = 0x7f0a0272;

  public static final int heat_point_pre = 0x7f0a0273;

  public static final int heat_point_wave_one = 0x7f0a0274;

  public static final int heat_point_wave_two = 0x7f0a0275;

  public static final int hierarchy = 0x7f0a0277;

  public static final int hint = 0x7f0a0278;

  public static final int hint_sheet_how_to_cancel = 0x7f0a0279;

  /**
   * historyLayout (0x7f0a027a) and searchHistoryLayout (0x7f0a0563) are separate constants, even
   * though they share the wording "history layout".
   */
  public static final int historyLayout = 0x7f0a027a;

  public static final int historyRv = 0x7f0a027b;

  public static final int home = 0x7f0a027c;

  public static final int honorRequest = 0x7f0a027e;

  public static final int horizontal_only = 0x7f0a027f;

  public static final int horizontal_progress_bar = 0x7f0a0280;

  public static final int horizontal_progress_bar_layout = 0x7f0a0281;

  public static final int ib_clip_cancel = 0x7f0a0282;

  public static final int ib_clip_done = 0x7f0a0283;

  public static final int ib_clip_rotate = 0x7f0a0284;

  public static final int ic_at_type = 0x7f0a0285;

  public static final int icon = 0x7f0a0286;

  public static final int icon_frame = 0x7f0a0287;

  public static final int icon_group = 0x7f0a0288;

  public static final int ignore = 0x7f0a028a;

  public static final int ignoreRequest = 0x7f0a028b;

  public static final int image = 0x7f0a028c;

  public static final int image_btn_enable = 0x7f0a028d;

  public static final int image_canvas = 0x7f0a028e;

  public static final int image_menu_done = 0x7f0a028f;

  public static final int image_rv_menu = 0x7f0a0290;

  public static final int image_view_crop = 0x7f0a0291;

  public static final int image_view_logo = 0x7f0a0292;

  public static final int image_view_pager = 0x7f0a0293;

  public static final int image_view_state_aspect_ratio = 0x7f0a0294;

  public static final int image_view_state_rotate = 0x7f0a0295;

  public static final int image_view_state_scale = 0x7f0a0296;

  public static final int immediateStop = 0x7f0a0297;

  public static final int importFileLayout = 0x7f0a0298;

  public static final int included = 0x7f0a0299;

  public static final int indent_outdent_line = 0x7f0a029a;

  public static final int indicator_container = 0x7f0a029b;

  public static final int info = 0x7f0a029c;

  public static final int invisible = 0x7f0a029d;

  public static final int isexpand = 0x7f0a029e;

  public static final int italic = 0x7f0a029f;

  public static final int item_touch_helper_previous_elevation = 0x7f0a02a0;

  public static final int ivEditor = 0x7f0a02a1;

  public static final int ivExpand = 0x7f0a02a2;

  public static final int ivImage = 0x7f0a02a3;

  public static final int ivMask = 0x7f0a02a4;

  public static final int ivMindStyleRedDot = 0x7f0a02a5;

  public static final int ivPicture = 0x7f0a02a6;

  public static final int ivPlay = 0x7f0a02a7;

  public static final int ivTemplate = 0x7f0a02a8;

  public static final int ivTemplateChange = 0x7f0a02a9;

  public static final int ivTemplateTag = 0x7f0a02aa;

  public static final int iv_ad_sense = 0x7f0a02ab;

  public static final int iv_add = 0x7f0a02ac;

  public static final int iv_add_after_node = 0x7f0a02ad;

  public static final int iv_add_sub_node = 0x7f0a02ae;

  public static final int iv_anonymous_avatar = 0x7f0a02af;

  public static final int iv_avatar = 0x7f0a02b0;

  public static final int iv_back = 0x7f0a02b1;

  public static final int iv_back_shadow = 0x7f0a02b2;

  public static final int iv_back_template = 0x7f0a02b3;

  public static final int iv_bg = 0x7f0a02b4;

  public static final int iv_check_pro = 0x7f0a02b5;

  public static final int iv_content = 0x7f0a02b6;

  public static final int iv_copy_link = 0x7f0a02b7;

  public static final int iv_copy_link_overseas = 0x7f0a02b8;

  public static final int iv_corner_marker = 0x7f0a02b9;

  public static final int iv_create_doc = 0x7f0a02ba;

  public static final int iv_create_folder = 0x7f0a02bb;

  public static final int iv_create_onboarding = 0x7f0a02bc;

  public static final int iv_dark_mode_successful = 0x7f0a02bd;

  public static final int iv_doc = 0x7f0a02be;

  public static final int iv_download = 0x7f0a02bf;

  public static final int iv_drill_double_successful = 0x7f0a02c0;

  public static final int iv_drill_single_successful = 0x7f0a02c1;

  public static final int iv_explore_red_dot = 0x7f0a02c2;

  public static final int iv_firework = 0x7f0a02c3;

  public static final int iv_fold_status_icon = 0x7f0a02c4;

  public static final int iv_follow_system_successful = 0x7f0a02c5;

  public static final int iv_font_bold = 0x7f0a02c6;

  public static final int iv_font_deleted = 0x7f0a02c7;

  public static final int iv_font_italic = 0x7f0a02c8;

  public static final int iv_font_underline = 0x7f0a02c9;

  public static final int iv_fontcolor_style = 0x7f0a02ca;

  public static final int iv_fontsize_style = 0x7f0a02cb;

  public static final int iv_front = 0x7f0a02cc;

  public static final int iv_front_shadow = 0x7f0a02cd;

  public static final int iv_hands = 0x7f0a02ce;

  public static final int iv_highlight_style = 0x7f0a02cf;

  public static final int iv_ic_grid_mode = 0x7f0a02d0;

  public static final int iv_ic_list_mode = 0x7f0a02d1;

  public static final int iv_icon = 0x7f0a02d2;

  /**
   * The values skip here from iv_icon at 0x7f0a02d2 to iv_image at 0x7f0a02d5, a step of three.
   */
  public static final int iv_image = 0x7f0a02d5;

  public static final int iv_image_shadow = 0x7f0a02d6;

  public static final int iv_indent = 0x7f0a02d7;

  public static final int iv_light_mode_successful = 0x7f0a02d8;

  public static final int iv_little_mu_bu = 0x7f0a02d9;

  public static final int iv_long_image = 0x7f0a02da;

  public static final int iv_long_sign = 0x7f0a02db;

  public static final int iv_mind = 0x7f0a02dc;

  public static final int iv_mindmap_image = 0x7f0a02dd;

  public static final int iv_more = 0x7f0a02de;

  public static final int iv_more_overseas = 0x7f0a02df;

  public static final int iv_multiple_images = 0x7f0a02e0;

  public static final int iv_notification_red_dot = 0x7f0a02e1;

  public static final int iv_novice_reward_red_dot = 0x7f0a02e2;

  public static final int iv_outdent = 0x7f0a02e3;

  public static final int iv_pdf = 0x7f0a02e4;

  public static final int iv_photo = 0x7f0a02e5;

  public static final int iv_pick_file = 0x7f0a02e6;

  public static final int iv_play_back = 0x7f0a02e7;

  public static final int iv_play_fast = 0x7f0a02e8;

  public static final int iv_play_video = 0x7f0a02e9;

  public static final int iv_profile_setting_red_dot = 0x7f0a02ea;

  public static final int iv_qq = 0x7f0a02eb;

  public static final int iv_qq_bound = 0x7f0a02ec;

  public static final int iv_recommend_v2_red_dot = 0x7f0a02ed;

  public static final int iv_redo = 0x7f0a02ee;

  public static final int iv_retract = 0x7f0a02ef;

  public static final int iv_save = 0x7f0a02f0;

  public static final int iv_score_emoji = 0x7f0a02f1;

  public static final int iv_screen_one_close = 0x7f0a02f2;

  public static final int iv_screen_two_close = 0x7f0a02f3;

  public static final int iv_search_clear = 0x7f0a02f4;

  public static final int iv_search_close = 0x7f0a02f5;

  public static final int iv_search_view = 0x7f0a02f6;

  public static final int iv_send_email = 0x7f0a02f7;

  public static final int iv_setting = 0x7f0a02f8;

  public static final int iv_shadow = 0x7f0a02f9;

  public static final int iv_share = 0x7f0a02fa;

  public static final int iv_share_qzone = 0x7f0a02fb;

  public static final int iv_sidebar = 0x7f0a02fc;

  public static final int iv_sidebar_back = 0x7f0a02fd;

  public static final int iv_student_activity_red_dot = 0x7f0a02fe;

  public static final int iv_student_red_dot = 0x7f0a02ff;

  public static final int iv_undo = 0x7f0a0300;

  public static final int iv_update_red_dot = 0x7f0a0301;

  public static final int iv_use_template = 0x7f0a0302;

  public static final int iv_vip = 0x7f0a0303;

  public static final int iv_vip_diamond = 0x7f0a0304;

  public static final int iv_we_chat = 0x7f0a0305;

  public static final int iv_we_chat_moments = 0x7f0a0306;

  public static final int iv_wechat_bound = 0x7f0a0307;

  /**
   * ivp_export is at 0x7f0a0309, two above iv_wechat_bound. It sorts after every iv_ name because
   * 'p' (0x70) is above '_' (0x5F).
   */
  public static final int ivp_export = 0x7f0a0309;

  public static final int jumpToEnd = 0x7f0a030a;

  public static final int jumpToStart = 0x7f0a030b;

  /**
   * label_0 to label_2 run one apart, 0x7f0a030c to 0x7f0a030e. labeled follows at 0x7f0a030f
   * because '_' sorts before 'e'.
   */
  public static final int label_0 = 0x7f0a030c;

  public static final int label_1 = 0x7f0a030d;

  public static final int label_2 = 0x7f0a030e;

  public static final int labeled = 0x7f0a030f;

  public static final int large = 0x7f0a0310;

  public static final int largeLabel = 0x7f0a0311;

  /**
   * largeTitle (0x7f0a0312) and mLargeTitle (0x7f0a03dd) are distinct, like smallTitle and
   * mSmallTitle further down.
   */
  public static final int largeTitle = 0x7f0a0312;

  public static final int layout = 0x7f0a0313;

  public static final int layout_aspect_ratio = 0x7f0a0314;

  public static final int layout_footer = 0x7f0a0315;

  public static final int layout_op_sub = 0x7f0a0316;

  public static final int layout_rotate_wheel = 0x7f0a0317;

  public static final int layout_scale_wheel = 0x7f0a0318;

  public static final int left = 0x7f0a0319;

  public static final int leftHourTv = 0x7f0a031a;

  public static final int leftMinTv = 0x7f0a031b;

  public static final int leftSecondsTv = 0x7f0a031c;

  public static final int leftTv = 0x7f0a031d;

  public static final int licenseCheck = 0x7f0a031f;

  public static final int licenseLayout = 0x7f0a0320;

  public static final int licenseTv = 0x7f0a0321;

  /**
   * line, line1, line2 and line3 run 0x7f0a0322 to 0x7f0a0325, with line_font_size right after.
   * The bare name sorts first because a shorter string comes before any longer string that starts
   * with it.
   */
  public static final int line = 0x7f0a0322;

  public static final int line1 = 0x7f0a0323;

  public static final int line2 = 0x7f0a0324;

  public static final int line3 = 0x7f0a0325;

  public static final int line_font_size = 0x7f0a0326;

  public static final int line_line_space = 0x7f0a0327;

  public static final int linear = 0x7f0a0328;

  public static final int listMode = 0x7f0a0329;

  public static final int list_guide_direction = 0x7f0a032a;

  public static final int list_item = 0x7f0a032b;

  public static final int list_no_net_image = 0x7f0a032c;

  public static final int list_template_list_empty = 0x7f0a032d;

  public static final int list_template_list_error = 0x7f0a032e;

  public static final int list_template_list_loading = 0x7f0a032f;

  public static final int list_template_list_on_boarding = 0x7f0a0330;

  public static final int llCloudStorage = 0x7f0a0331;

  public static final int llEmptyState = 0x7f0a0332;

  public static final int llHistory = 0x7f0a0333;

  public static final int llMask = 0x7f0a0334;

  public static final int llOriginPictureSwitch = 0x7f0a0335;

  public static final int llSaveAsDefault = 0x7f0a0336;

  public static final int llSetDefaultStyle = 0x7f0a0337;

  public static final int llVibrateSwitch = 0x7f0a0338;

  public static final int ll_action_bottom_menu_container = 0x7f0a0339;

  public static final int ll_action_top_menu_container = 0x7f0a033a;

  public static final int ll_anonymous = 0x7f0a033b;

  public static final int ll_app_appearance = 0x7f0a033c;

  public static final int ll_app_recommend = 0x7f0a033d;

  public static final int ll_avatar = 0x7f0a033e;

  public static final int ll_batch_operation = 0x7f0a033f;

  public static final int ll_bottom_button = 0x7f0a0340;

  public static final int ll_bound_qq = 0x7f0a0341;

  public static final int ll_bound_wechat = 0x7f0a0342;

  public static final int ll_camera_permission = 0x7f0a0343;

  public static final int ll_change_document_password = 0x7f0a0344;

  public static final int ll_change_lock = 0x7f0a0345;

  public static final int ll_change_login_password = 0x7f0a0346;

  public static final int ll_check_version = 0x7f0a0347;

  public static final int ll_contact_us = 0x7f0a0348;

  public static final int ll_container = 0x7f0a0349;

  public static final int ll_course_tutorial = 0x7f0a034a;

  public static final int ll_create_doc = 0x7f0a034b;

  public static final int ll_create_folder = 0x7f0a034c;

  public static final int ll_create_time_mode = 0x7f0a034d;

  public static final int ll_dark_mode = 0x7f0a034e;

  public static final int ll_delete_account = 0x7f0a034f;

  public static final int ll_delete_image = 0x7f0a0350;

  public static final int ll_doc = 0x7f0a0351;

  public static final int ll_download_image = 0x7f0a0352;

  public static final int ll_drill_double = 0x7f0a0353;

  public static final int ll_drill_single = 0x7f0a0354;

  public static final int ll_enter_topic = 0x7f0a0355;

  public static final int ll_explore = 0x7f0a0356;

  public static final int ll_explorer_container = 0x7f0a0357;

  public static final int ll_export_img = 0x7f0a0358;

  public static final int ll_export_template = 0x7f0a0359;

  public static final int ll_feedback = 0x7f0a035a;

  public static final int ll_follow_system = 0x7f0a035b;

  public static final int ll_font_size = 0x7f0a035c;

  public static final int ll_general_setting = 0x7f0a035d;

  public static final int ll_grid_mode = 0x7f0a035e;

  public static final int ll_heat_map = 0x7f0a035f;

  public static final int ll_help_manual = 0x7f0a0360;

  public static final int ll_item_container = 0x7f0a0361;

  /**
   * The container suffixes go one, setting, three, two, at 0x7f0a0362 to 0x7f0a0365. Word suffixes
   * sort as text, so "three" comes before "two" and "setting" falls between "one" and "three".
   */
  public static final int ll_item_container_one = 0x7f0a0362;

  public static final int ll_item_container_setting = 0x7f0a0363;

  public static final int ll_item_container_three = 0x7f0a0364;

  public static final int ll_item_container_two = 0x7f0a0365;

  public static final int ll_light_mode = 0x7f0a0366;

  public static final int ll_line_space = 0x7f0a0367;

  public static final int ll_link = 0x7f0a0368;

  public static final int ll_list_mode = 0x7f0a0369;

  public static final int ll_lock = 0x7f0a036a;

  public static final int ll_logout = 0x7f0a036b;

  public static final int ll_long_image = 0x7f0a036c;

  public static final int ll_manage_permissions_list = 0x7f0a036d;

  public static final int ll_mindmap_image = 0x7f0a036e;

  public static final int ll_mindmap_pdf = 0x7f0a036f;

  public static final int ll_multi_select = 0x7f0a0370;

  public static final int ll_multiple_images = 0x7f0a0371;

  public static final int ll_my_collection = 0x7f0a0372;

  public static final int ll_my_template_content = 0x7f0a0373;

  public static final int ll_nickname = 0x7f0a0374;

  public static final int ll_novice_reward = 0x7f0a0375;

  public static final int ll_pdf = 0x7f0a0376;

  public static final int ll_personal_info_collect_list = 0x7f0a0377;

  public static final int ll_phone = 0x7f0a0378;

  public static final int ll_pick_file = 0x7f0a0379;

  public static final int ll_pin_shortcut = 0x7f0a037a;

  public static final int ll_play_menu = 0x7f0a037b;

  /**
   * ll_real_container is at 0x7f0a037e, three above ll_play_menu at 0x7f0a037b.
   */
  public static final int ll_real_container = 0x7f0a037e;

  public static final int ll_recommend = 0x7f0a037f;

  public static final int ll_recommend_v2 = 0x7f0a0380;

  public static final int ll_redo_undo_container = 0x7f0a0381;

  public static final int ll_request_permissions_list = 0x7f0a0382;

  public static final int ll_save = 0x7f0a0383;

  public static final int ll_screen_two_card = 0x7f0a0384;

  public static final int ll_screen_two_card_child = 0x7f0a0385;

  public static final int ll_setting = 0x7f0a0386;

  public static final int ll_share = 0x7f0a0387;

  public static final int ll_share_and_save = 0x7f0a0388;

  public static final int ll_share_doc = 0x7f0a0389;

  public static final int ll_share_link_container = 0x7f0a038a;

  public static final int ll_share_method = 0x7f0a038b;

  /**
   * ll_share_method_overseas (0x7f0a038c) follows ll_share_method (0x7f0a038b) because it extends
   * that name. The same holds for iv_copy_link and iv_more with their _overseas forms.
   */
  public static final int ll_share_method_overseas = 0x7f0a038c;

  public static final int ll_share_open_container = 0x7f0a038d;

  public static final int ll_share_title = 0x7f0a038e;

  public static final int ll_shortcut = 0x7f0a038f;

  public static final int ll_sort_way = 0x7f0a0390;

  public static final int ll_storage_permission = 0x7f0a0391;

  public static final int ll_student = 0x7f0a0392;

  public static final int ll_student_activity = 0x7f0a0393;

  public static final int ll_switch_share = 0x7f0a0394;

  public static final int ll_synchronization = 0x7f0a0395;

  public static final int ll_terms_of_agreement = 0x7f0a0396;

  public static final int ll_terms_of_privacy = 0x7f0a0397;

  public static final int ll_third_party_account = 0x7f0a0398;

  public static final int ll_third_party_sdk_list = 0x7f0a0399;

  public static final int ll_title_mode = 0x7f0a039a;

  public static final int ll_today_status = 0x7f0a039b;

  public static final int ll_trash = 0x7f0a039c;

  public static final int ll_uid = 0x7f0a039d;

  public static final int ll_upgrade = 0x7f0a039e;

  public static final int ll_upgrade_note = 0x7f0a039f;

  public static final int ll_user_notification = 0x7f0a03a0;

  public static final int ll_user_status_des = 0x7f0a03a1;

  public static final int ll_video_tutorial = 0x7f0a03a2;

  public static final int ll_word_count = 0x7f0a03a3;

  public static final int load_more_load_complete_view = 0x7f0a03a4;

  public static final int load_more_load_end_view = 0x7f0a03a5;

  public static final int load_more_load_fail_view = 0x7f0a03a6;

  public static final int load_more_loading_view = 0x7f0a03a7;

  public static final int loading = 0x7f0a03a8;

  public static final int loading_back = 0x7f0a03a9;

  public static final int loading_button_layout = 0x7f0a03aa;

  public static final int loading_layout = 0x7f0a03ab;

  public static final int loading_progress = 0x7f0a03ac;

  public static final int loading_text = 0x7f0a03ad;

  public static final int loading_text_view = 0x7f0a03ae;

  public static final int loading_view = 0x7f0a03af;

  public static final int local_resource_proxy_param_name = 0x7f0a03b0;

  public static final int local_resource_proxy_param_value = 0x7f0a03b1;

  public static final int lockByFinger = 0x7f0a03b2;

  public static final int lockByPassword = 0x7f0a03b3;

  public static final int logicMapRv = 0x7f0a03b4;

  public static final int ly_publish_doc = 0x7f0a03b5;

  public static final int ly_side_layout_content = 0x7f0a03b6;

  /**
   * The m-prefixed names begin here. "mA" sorts before "ma" because uppercase letters come first,
   * so this whole block, from mAddContainer through mTvTitle, comes ahead of magicWindowBtn.
   */
  public static final int mAddContainer = 0x7f0a03b7;

  public static final int mBindPhoneBanner = 0x7f0a03b8;

  public static final int mBottomPlaceHolder = 0x7f0a03b9;

  public static final int mBtnCancel = 0x7f0a03ba;

  public static final int mBtnPutItHere = 0x7f0a03bb;

  public static final int mBtnUpgrade = 0x7f0a03bc;

  public static final int mBtnUpgrade2 = 0x7f0a03bd;

  public static final int mBtnUseDefault = 0x7f0a03be;

  public static final int mCancelLayout = 0x7f0a03bf;

  public static final int mCenterBtnLayout = 0x7f0a03c0;

  public static final int mClose = 0x7f0a03c1;

  public static final int mCommonTitleBar = 0x7f0a03c2;

  public static final int mCslContainer = 0x7f0a03c3;

  public static final int mDialogContentLayout = 0x7f0a03c4;

  public static final int mDivider = 0x7f0a03c5;

  public static final int mDivider1 = 0x7f0a03c6;

  public static final int mDividerLine = 0x7f0a03c7;

  public static final int mEmptyView = 0x7f0a03c8;

  public static final int mFeedbackGuideHint = 0x7f0a03c9;

  public static final int mFeedbackMarketHint = 0x7f0a03ca;

  public static final int mFeedbackRewardHint = 0x7f0a03cb;

  public static final int mFlContainer = 0x7f0a03cc;

  public static final int mFragmentContainer = 0x7f0a03cd;

  public static final int mHeaderEmptyView = 0x7f0a03ce;

  public static final int mIconContainer = 0x7f0a03cf;

  public static final int mItemTitle = 0x7f0a03d0;

  public static final int mIvClose = 0x7f0a03d1;

  public static final int mIvCollaborator = 0x7f0a03d2;

  public static final int mIvCover = 0x7f0a03d3;

  public static final int mIvEmptyIcon = 0x7f0a03d4;

  public static final int mIvEncrypted = 0x7f0a03d5;

  public static final int mIvMore = 0x7f0a03d6;

  public static final int mIvQuickAccess = 0x7f0a03d7;

  public static final int mIvSelect = 0x7f0a03d8;

  public static final int mIvSelectedMask = 0x7f0a03d9;

  public static final int mIvStar = 0x7f0a03da;

  public static final int mIvTemplate = 0x7f0a03db;

  public static final int mIvUpload = 0x7f0a03dc;

  public static final int mLargeTitle = 0x7f0a03dd;

  public static final int mLlCancel = 0x7f0a03de;

  public static final int mLlDelete = 0x7f0a03df;

  public static final int mLlInitialViewContainer = 0x7f0a03e0;

  public static final int mLlLabel = 0x7f0a03e1;

  public static final int mLlLoading = 0x7f0a03e2;

  public static final int mLlName = 0x7f0a03e3;

  public static final int mLlNoData = 0x7f0a03e4;

  public static final int mLlRename = 0x7f0a03e5;

  public static final int mLlTipMsg = 0x7f0a03e6;

  public static final int mLoadingLayout = 0x7f0a03e7;

  public static final int mNoNetworkBanner = 0x7f0a03e8;

  public static final int mPbLoading = 0x7f0a03e9;

  public static final int mRLContainer = 0x7f0a03ea;

  public static final int mRLDragContainer = 0x7f0a03eb;

  public static final int mRlHeaderContainer = 0x7f0a03ec;

  public static final int mRlItem = 0x7f0a03ed;

  public static final int mRlJumpTemplate = 0x7f0a03ee;

  public static final int mRlRoot = 0x7f0a03ef;

  public static final int mRvContainer = 0x7f0a03f0;

  public static final int mRvCover = 0x7f0a03f1;

  public static final int mRvHeaderStarList = 0x7f0a03f2;

  public static final int mRvList = 0x7f0a03f3;

  public static final int mRvRecentModifiesList = 0x7f0a03f4;

  public static final int mRvStarList = 0x7f0a03f5;

  public static final int mRvTemplateGroup = 0x7f0a03f6;

  public static final int mSearchContainer = 0x7f0a03f7;

  public static final int mShareContainerPlaceHolder = 0x7f0a03f8;

  public static final int mSmallTitle = 0x7f0a03f9;

  public static final int mSpaceTop = 0x7f0a03fa;

  public static final int mStarList = 0x7f0a03fb;

  public static final int mSwipeRefreshLayout = 0x7f0a03fc;

  public static final int mTemplateName = 0x7f0a03fd;

  public static final int mTitle = 0x7f0a03fe;

  public static final int mTitleLeft = 0x7f0a03ff;

  public static final int mTitleRight = 0x7f0a0400;

  public static final int mToFeedbackLayout = 0x7f0a0401;

  public static final int mToMarketLayout = 0x7f0a0402;

  public static final int mTopBar = 0x7f0a0403;

  public static final int mTopLine = 0x7f0a0404;

  public static final int mTopSpace = 0x7f0a0405;

  public static final int mTvAll = 0x7f0a0406;

  public static final int mTvCenterBtn = 0x7f0a0407;

  public static final int mTvCenterMsg = 0x7f0a0408;

  public static final int mTvCenterSubmit = 0x7f0a0409;

  public static final int mTvContentSummary = 0x7f0a040a;

  public static final int mTvForgetPwd = 0x7f0a040b;

  public static final int mTvGuide = 0x7f0a040c;

  public static final int mTvHeader = 0x7f0a040d;

  public static final int mTvJumpTemplate = 0x7f0a040e;

  public static final int mTvLoadingMsg = 0x7f0a040f;

  public static final int mTvName = 0x7f0a0410;

  public static final int mTvRecentlyEdit = 0x7f0a0411;

  public static final int mTvStarFile = 0x7f0a0412;

  public static final int mTvTime = 0x7f0a0413;

  public static final int mTvTip = 0x7f0a0414;

  public static final int mTvTipText = 0x7f0a0415;

  public static final int mTvTitle = 0x7f0a0416;

  /**
   * magicWindowBtn follows mTvTitle (0x7f0a0416) at 0x7f0a0417. That is where the names go from an
   * uppercase second letter back to lowercase.
   */
  public static final int magicWindowBtn = 0x7f0a0417;

  public static final int magicWindowClose = 0x7f0a0418;

  public static final int magicWindowImage = 0x7f0a0419;

  public static final int magicWindowInfo = 0x7f0a041a;

  public static final int magicWindowRoot = 0x7f0a041b;

  public static final int magicWindowTitle = 0x7f0a041c;

  public static final int magical = 0x7f0a041d;

  public static final int main_container = 0x7f0a041e;

  public static final int mask = 0x7f0a041f;

  public static final int maskConfigLayout = 0x7f0a0420;

  public static final int maskConfigSwitch = 0x7f0a0421;

  public static final int maskDivider = 0x7f0a0422;

  public static final int maskRedDot = 0x7f0a0423;

  public static final int maskUsageIv = 0x7f0a0424;

  public static final int masked = 0x7f0a0425;

  public static final int match_constraint = 0x7f0a0426;

  public static final int match_parent = 0x7f0a0427;

  public static final int media_actions = 0x7f0a0428;

  public static final int media_controller_compat_view_tag = 0x7f0a0429;

  public static final int medium = 0x7f0a042a;

  public static final int menu_crop = 0x7f0a042b;

  public static final int menu_loader = 0x7f0a042c;

  public static final int message = 0x7f0a042d;

  public static final int messageAvatar = 0x7f0a042e;

  public static final int messageDate = 0x7f0a042f;

  public static final int messageDesc = 0x7f0a0430;

  public static final int messageUser = 0x7f0a0431;

  public static final int middle = 0x7f0a0432;

  public static final int middleIv = 0x7f0a0433;

  public static final int middleTv1 = 0x7f0a0434;

  public static final int mindMapIv = 0x7f0a0435;

  public static final int mindMapRv = 0x7f0a0436;

  public static final int mindStyleMore = 0x7f0a0437;

  public static final int mindViewPager = 0x7f0a0438;

  public static final int mini = 0x7f0a0439;

  public static final int mirror = 0x7f0a043a;

  public static final int mode = 0x7f0a043b;

  public static final int mode_forever = 0x7f0a043c;

  public static final int mode_layout = 0x7f0a043d;

  public static final int mode_once = 0x7f0a043e;

  public static final int monthBgLayout = 0x7f0a043f;

  public static final int monthLayout = 0x7f0a0440;

  public static final int monthTopLayout = 0x7f0a0441;

  public static final int monthTv = 0x7f0a0442;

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

  public static final int mubuExploreClose = 0x7f0a045f;

  public static final int mubuExploreTitle = 0x7f0a0460;

  public static final int mubuSelectedLayout = 0x7f0a0461;

  public static final int mubuTv = 0x7f0a0462;

  public static final int mubu_logo = 0x7f0a0463;

  public static final int multiply = 0x7f0a0464;

  public static final int music_seek_bar = 0x7f0a0465;

  public static final int my_templates = 0x7f0a0466;

  public static final int navigation_header_container = 0x7f0a0467;

  public static final int net_env_param_layout = 0x7f0a0468;

  public static final int net_env_param_name = 0x7f0a0469;

  public static final int net_env_param_value = 0x7f0a046a;

  public static final int net_online_env = 0x7f0a046b;

  public static final int net_pre_online_env = 0x7f0a046c;

  public static final int net_staging_env = 0x7f0a046d;

  public static final int net_switch_env_group = 0x7f0a046e;

  public static final int networkBanner = 0x7f0a046f;

  public static final int never = 0x7f0a0470;

  public static final int neverCompleteToEnd = 0x7f0a0471;

  public static final int neverCompleteToStart = 0x7f0a0472;

  public static final int new_password_edit_text = 0x7f0a0473;

  public static final int nextPayDateTv = 0x7f0a0474;

  public static final int nextPayPriceTv = 0x7f0a0475;

  public static final int next_pay_day = 0x7f0a0476;

  public static final int next_pay_money = 0x7f0a0477;

  public static final int noPhoneTv = 0x7f0a0478;

  /**
   * noState is at 0x7f0a047a, two above noPhoneTv at 0x7f0a0478.
   */
  public static final int noState = 0x7f0a047a;

  public static final int no_network_banner = 0x7f0a047b;

  public static final int nodeLayout = 0x7f0a047c;

  public static final int nodeList = 0x7f0a047d;

  public static final int nodeTv = 0x7f0a047e;

  public static final int node_name = 0x7f0a047f;

  public static final int none = 0x7f0a0480;

  public static final int normal = 0x7f0a0481;

  public static final int north = 0x7f0a0482;

  public static final int noteTv = 0x7f0a0483;

  public static final int notificationRv = 0x7f0a0484;

  public static final int notification_background = 0x7f0a0485;

  public static final int notification_main_column = 0x7f0a0486;

  public static final int notification_main_column_container = 0x7f0a0487;

  public static final int nowrap = 0x7f0a0488;

  public static final int nsv_container = 0x7f0a0489;

  public static final int off = 0x7f0a048a;

  public static final int on = 0x7f0a048b;

  /**
   * oneMonthPriceTv is at 0x7f0a048e, three above on at 0x7f0a048b.
   */
  public static final int oneMonthPriceTv = 0x7f0a048e;

  public static final int oneYearBgLayout = 0x7f0a048f;

  public static final int oneYearDiscountTv = 0x7f0a0490;

  public static final int oneYearLabelTv = 0x7f0a0491;

  public static final int oneYearLayout = 0x7f0a0492;

  public static final int oneYearOriginPriceTv = 0x7f0a0493;

  /**
   * oneYearPriceTv (0x7f0a0494) and threeYearPriceTv (0x7f0a0619) share a name pattern, but their
   * values are 389 apart. Only the name ties a one-year field to its three-year counterpart.
   */
  public static final int oneYearPriceTv = 0x7f0a0494;

  public static final int oneYearTopLayout = 0x7f0a0495;

  public static final int oneYearTv = 0x7f0a0496;

  public static final int openPermission = 0x7f0a0497;

  public static final int orderNumTv = 0x7f0a0498;

  public static final int orderTv = 0x7f0a0499;

  public static final int orgMapRv = 0x7f0a049a;

  public static final int originPriceTv = 0x7f0a049b;

  public static final int outdent_line = 0x7f0a049c;

  public static final int outline = 0x7f0a049d;

  public static final int overshoot = 0x7f0a049e;

  public static final int packed = 0x7f0a049f;

  public static final int pager = 0x7f0a04a0;

  public static final int parallax = 0x7f0a04a1;

  public static final int parent = 0x7f0a04a2;

  public static final int parentPanel = 0x7f0a04a3;

  public static final int parentRelative = 0x7f0a04a4;

  public static final int parent_matrix = 0x7f0a04a5;

  public static final int password_toggle = 0x7f0a04a6;

  public static final int path = 0x7f0a04a7;

  public static final int pathRelative = 0x7f0a04a8;

  public static final int payBackTwoBg = 0x7f0a04a9;

  public static final int payBackTwoBt = 0x7f0a04aa;

  public static final int payBg = 0x7f0a04ab;

  public static final int payBt = 0x7f0a04ac;

  /**
   * payBt (0x7f0a04ac) and payBtn (0x7f0a04ad) differ by one letter and by one in value. A typo
   * between them still compiles.
   */
  public static final int payBtn = 0x7f0a04ad;

  public static final int payCardView = 0x7f0a04ae;

  public static final int payClose = 0x7f0a04af;

  public static final int payMethodLayout = 0x7f0a04b0;

  public static final int payMethodTv = 0x7f0a04b1;

  public static final int payTypeTv = 0x7f0a04b2;

  public static final int pay_method = 0x7f0a04b3;

  public static final int pay_type = 0x7f0a04b4;

  public static final int percent = 0x7f0a04b6;

  public static final int permissionNoteTv = 0x7f0a04b7;

  public static final int pgb_active_set_status = 0x7f0a04b8;

  public static final int pgb_doc_message_set_status = 0x7f0a04b9;

  public static final int pgb_load_student_status = 0x7f0a04ba;

  public static final int pgb_template_set_status = 0x7f0a04bb;

  public static final int pgb_update_avatar = 0x7f0a04bc;

  public static final int pin = 0x7f0a04bd;

  public static final int pinLockView = 0x7f0a04be;

  public static final int planIv = 0x7f0a04bf;

  public static final int planLayout = 0x7f0a04c0;

  public static final int planName = 0x7f0a04c1;

  public static final int planPrice = 0x7f0a04c2;

  public static final int playerView = 0x7f0a04c3;

  public static final int position = 0x7f0a04c4;

  public static final int postLayout = 0x7f0a04c5;

  public static final int preset = 0x7f0a04c6;

  public static final int preview_image = 0x7f0a04c7;

  public static final int priceGuideLine = 0x7f0a04c8;

  public static final int pricePlanLayout = 0x7f0a04c9;

  public static final int priceTv = 0x7f0a04ca;

  public static final int pro2Root = 0x7f0a04cb;

  public static final int proCancelRenewTv = 0x7f0a04cc;

  public static final int proNoticeAgreeTv = 0x7f0a04cd;

  public static final int proScrollView = 0x7f0a04ce;

  public static final int proTopTv = 0x7f0a04cf;

  public static final int pro_close = 0x7f0a04d0;

  public static final int pro_sheet_close = 0x7f0a04d1;

  public static final int productNameTv = 0x7f0a04d2;

  public static final int productRv = 0x7f0a04d3;

  /**
   * product_0 to product_2 each take four consecutive values: container, name, origin_price,
   * price. That puts product_0_price at 0x7f0a04d7 and product_1_price at 0x7f0a04db. Indexing by
   * a stride of 4 matches this only while the twelve names keep sorting in this order.
   */
  public static final int product_0_container = 0x7f0a04d4;

  public static final int product_0_name = 0x7f0a04d5;

  public static final int product_0_origin_price = 0x7f0a04d6;

  public static final int product_0_price = 0x7f0a04d7;

  public static final int product_1_container = 0x7f0a04d8;

  public static final int product_1_name = 0x7f0a04d9;

  public static final int product_1_origin_price = 0x7f0a04da;

  public static final int product_1_price = 0x7f0a04db;

  public static final int product_2_container = 0x7f0a04dc;

  public static final int product_2_name = 0x7f0a04dd;

  public static final int product_2_origin_price = 0x7f0a04de;

  public static final int product_2_price = 0x7f0a04df;

  /**
   * progress (0x7f0a04e0) and progress_bar (0x7f0a04e1) are neighbouring values. progress_circular
   * and progress_horizontal follow.
   */
  public static final int progress = 0x7f0a04e0;

  public static final int progress_bar = 0x7f0a04e1;

  public static final int progress_circular = 0x7f0a04e2;

  public static final int progress_horizontal = 0x7f0a04e3;

  public static final int proxy_param_layout = 0x7f0a04e4;

  public static final int ps_complete_select = 0x7f0a04e5;

  public static final int ps_iv_arrow = 0x7f0a04e6;

  public static final int ps_iv_delete = 0x7f0a04e7;

  public static final int ps_iv_left_back = 0x7f0a04e8;

  public static final int ps_rl_album_bg = 0x7f0a04e9;

  public static final int ps_rl_album_click = 0x7f0a04ea;

  public static final int ps_tv_cancel = 0x7f0a04eb;

  public static final int ps_tv_complete = 0x7f0a04ec;

  public static final int ps_tv_editor = 0x7f0a04ed;

  public static final int ps_tv_photo = 0x7f0a04ee;

  public static final int ps_tv_preview = 0x7f0a04ef;

  public static final int ps_tv_select_num = 0x7f0a04f0;

  public static final int ps_tv_selected = 0x7f0a04f1;

  public static final int ps_tv_selected_word = 0x7f0a04f2;

  public static final int ps_tv_title = 0x7f0a04f3;

  public static final int ps_tv_video = 0x7f0a04f4;

  public static final int publish_doc_line = 0x7f0a04f5;

  /**
   * qrCodeIv is at 0x7f0a04f7, two above publish_doc_line at 0x7f0a04f5.
   */
  public static final int qrCodeIv = 0x7f0a04f7;

  public static final int qrCodeWebView = 0x7f0a04f8;

  public static final int radio = 0x7f0a04f9;

  /**
   * rb_doodle is at 0x7f0a04fb, two above radio at 0x7f0a04f9.
   */
  public static final int rb_doodle = 0x7f0a04fb;

  public static final int rb_mosaic = 0x7f0a04fc;

  public static final int rb_select = 0x7f0a04fd;

  public static final int react_test_id = 0x7f0a04fe;

  public static final int recommend_template_content = 0x7f0a04ff;

  public static final int recoveryBt = 0x7f0a0500;

  public static final int recoveryErrorBt = 0x7f0a0501;

  public static final int recoveryLoading = 0x7f0a0502;

  public static final int rectangles = 0x7f0a0503;

  /**
   * recycler (0x7f0a0504), recycler_gallery and recycler_view (0x7f0a0506) are separate constants.
   */
  public static final int recycler = 0x7f0a0504;

  public static final int recycler_gallery = 0x7f0a0505;

  public static final int recycler_view = 0x7f0a0506;

  public static final int refreshLayout = 0x7f0a0507;

  public static final int regular = 0x7f0a0508;

  public static final int remainTimeTv = 0x7f0a0509;

  public static final int renewClose = 0x7f0a050a;

  public static final int renewNoticeTv = 0x7f0a050b;

  public static final int repeat = 0x7f0a050c;

  public static final int reverseSawtooth = 0x7f0a050d;

  public static final int rg_modes = 0x7f0a050e;

  public static final int right = 0x7f0a050f;

  /**
   * rightCountTv1 to 3, rightIv1 to 3 and rightTv1 to 3 each form a run of three consecutive
   * values. Within a run, tv2 minus tv1 is 1, but rightTv1 minus rightIv1 is 7 (0x7f0a051b minus
   * 0x7f0a0514), because other names sort in between.
   */
  public static final int rightCountTv1 = 0x7f0a0510;

  public static final int rightCountTv2 = 0x7f0a0511;

  public static final int rightCountTv3 = 0x7f0a0512;

  public static final int rightIv = 0x7f0a0513;

  public static final int rightIv1 = 0x7f0a0514;

  public static final int rightIv2 = 0x7f0a0515;

  public static final int rightIv3 = 0x7f0a0516;

  public static final int rightLayout = 0x7f0a0517;

  public static final int rightName = 0x7f0a0518;

  public static final int rightRv = 0x7f0a0519;

  public static final int rightTv = 0x7f0a051a;

  public static final int rightTv1 = 0x7f0a051b;

  public static final int rightTv2 = 0x7f0a051c;

  public static final int rightTv3 = 0x7f0a051d;

  public static final int right_icon = 0x7f0a051e;

  public static final int right_side = 0x7f0a051f;

  public static final int rl_avatar = 0x7f0a0520;

  public static final int rl_bottom_jump_template_center = 0x7f0a0521;

  public static final int rl_create_onboarding = 0x7f0a0522;

  public static final int rl_export_img = 0x7f0a0523;

  public static final int rl_iv_back_container = 0x7f0a0524;

  public static final int rl_iv_front_container = 0x7f0a0525;

  public static final int rl_my_account = 0x7f0a0526;

  public static final int rl_right_view_group = 0x7f0a0527;

  public static final int rl_share_encrypted_layout = 0x7f0a0528;

  public static final int rl_title_bar = 0x7f0a0529;

  public static final int rl_user_layout = 0x7f0a052a;

  public static final int rn_frame_file = 0x7f0a052b;

  public static final int rn_frame_method = 0x7f0a052c;

  public static final int rn_redbox_dismiss_button = 0x7f0a052d;

  public static final int rn_redbox_line_separator = 0x7f0a052e;

  public static final int rn_redbox_loading_indicator = 0x7f0a052f;

  public static final int rn_redbox_reload_button = 0x7f0a0530;

  public static final int rn_redbox_report_button = 0x7f0a0531;

  public static final int rn_redbox_report_label = 0x7f0a0532;

  public static final int rn_redbox_stack = 0x7f0a0533;

  public static final int root = 0x7f0a0534;

  /**
   * root, rootView and rootViewBg are 0x7f0a0534, 0x7f0a0535 and 0x7f0a0536. Each longer name
   * sorts right after the shorter name it starts with.
   */
  public static final int rootView = 0x7f0a0535;

  public static final int rootViewBg = 0x7f0a0536;

  public static final int rotate_scroll_wheel = 0x7f0a0537;

  public static final int round_group = 0x7f0a0538;

  public static final int rounded = 0x7f0a0539;

  public static final int row = 0x7f0a053a;

  public static final int row_index_key = 0x7f0a053b;

  public static final int row_reverse = 0x7f0a053c;

  public static final int rvContainer = 0x7f0a053d;

  public static final int rv_horizontal_template_list = 0x7f0a053e;

  public static final int rv_hot_foot_map = 0x7f0a053f;

  public static final int rv_image = 0x7f0a0540;

  public static final int rv_images = 0x7f0a0541;

  public static final int rv_list_view = 0x7f0a0542;

  public static final int rv_tree_list = 0x7f0a0543;

  public static final int rv_vip_content = 0x7f0a0544;

  public static final int saveRightTv = 0x7f0a0545;

  public static final int save_non_transition_alpha = 0x7f0a0546;

  public static final int save_overlay_view = 0x7f0a0547;

  public static final int sawtooth = 0x7f0a0548;

  /**
   * This lowercase scale, at 0x7f0a0549, is a separate field from the capitalised Scale at
   * 0x7f0a0014.
   */
  public static final int scale = 0x7f0a0549;

  public static final int scale_scroll_wheel = 0x7f0a054a;

  public static final int scoreView = 0x7f0a054b;

  public static final int score_select_mask = 0x7f0a054c;

  public static final int score_text_layout = 0x7f0a054d;

  public static final int screen = 0x7f0a054e;

  public static final int screen_one = 0x7f0a054f;

  public static final int screen_one_context = 0x7f0a0550;

  public static final int screen_one_context_child = 0x7f0a0551;

  public static final int screen_one_heat = 0x7f0a0552;

  public static final int screen_one_rv = 0x7f0a0553;

  public static final int screen_one_time = 0x7f0a0554;

  public static final int screen_one_user_today_status = 0x7f0a0555;

  public static final int screen_one_user_today_status_emoji = 0x7f0a0556;

  public static final int screen_two_cl = 0x7f0a0557;

  public static final int screen_two_im = 0x7f0a0558;

  public static final int screen_two_share_rl = 0x7f0a0559;

  public static final int screen_two_vdll = 0x7f0a055a;

  /**
   * scrollIndicatorDown is at 0x7f0a055c, two above screen_two_vdll at 0x7f0a055a.
   */
  public static final int scrollIndicatorDown = 0x7f0a055c;

  public static final int scrollIndicatorUp = 0x7f0a055d;

  public static final int scrollView = 0x7f0a055e;

  /**
   * scroll_view (0x7f0a055f) sits one above scrollView (0x7f0a055e), because '_' sorts after 'V'.
   * The two are easy to confuse and are not interchangeable.
   */
  public static final int scroll_view = 0x7f0a055f;

  public static final int scrollable = 0x7f0a0560;

  public static final int sdv_image = 0x7f0a0561;

  public static final int searchDot = 0x7f0a0562;

  public static final int searchHistoryLayout = 0x7f0a0563;

  public static final int searchHistoryRv = 0x7f0a0564;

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

  public static final int seekbar = 0x7f0a056f;

  public static final int seekbar_value = 0x7f0a0570;

  public static final int select_click_area = 0x7f0a0571;

  public static final int select_dialog_listview = 0x7f0a0572;

  public static final int selected = 0x7f0a0573;

  public static final int send_code_text_view = 0x7f0a0574;

  public static final int settingAppDesc = 0x7f0a0575;

  public static final int settingAppDivider = 0x7f0a0576;

  public static final int settingAppIcon = 0x7f0a0577;

  public static final int settingAppName = 0x7f0a0578;

  public static final int settingAppOpen = 0x7f0a0579;

  public static final int settingProLayout = 0x7f0a057a;

  public static final int settingProSubmit = 0x7f0a057b;

  public static final int setting_activity_hot_foot_share_root = 0x7f0a057c;

  public static final int setting_lock_ = 0x7f0a057d;

  public static final int setting_manage_subscribe = 0x7f0a057e;

  public static final int setting_pro_expire_at = 0x7f0a057f;

  public static final int setting_pro_expire_at_container = 0x7f0a0580;

  public static final int setting_pro_hint_agreement = 0x7f0a0581;

  public static final int setting_pro_hint_auto_renew = 0x7f0a0582;

  public static final int setting_pro_hint_refresh = 0x7f0a0583;

  /**
   * setting_pro_submit (0x7f0a0584) and settingProSubmit (0x7f0a057b) are distinct constants, 9
   * apart.
   */
  public static final int setting_pro_submit = 0x7f0a0584;

  public static final int shades_divider = 0x7f0a0585;

  public static final int shades_layout = 0x7f0a0586;

  public static final int share_and_save_space = 0x7f0a0587;

  public static final int share_dialog_get_it_btn = 0x7f0a0588;

  public static final int sharedValueSet = 0x7f0a0589;

  public static final int sharedValueUnset = 0x7f0a058a;

  public static final int shortCutActionLayout = 0x7f0a058b;

  public static final int shortCutName = 0x7f0a058c;

  public static final int shortCutRv = 0x7f0a058d;

  public static final int shortcut = 0x7f0a058e;

  public static final int shortcutImage = 0x7f0a058f;

  public static final int shortcutLine = 0x7f0a0590;

  public static final int shortcutType = 0x7f0a0591;

  /**
   * sin is at 0x7f0a0595, four above shortcutType at 0x7f0a0591. skip_tutorial then skips again,
   * to 0x7f0a0598.
   */
  public static final int sin = 0x7f0a0595;

  public static final int skip_tutorial = 0x7f0a0598;

  public static final int skipped = 0x7f0a0599;

  public static final int slide = 0x7f0a059a;

  public static final int smallLabel = 0x7f0a059b;

  public static final int smallTitle = 0x7f0a059c;

  public static final int snackbar_action = 0x7f0a059d;

  public static final int snackbar_text = 0x7f0a059e;

  /**
   * south is at 0x7f0a05a1, three above snackbar_text.
   */
  public static final int south = 0x7f0a05a1;

  public static final int space_around = 0x7f0a05a2;

  public static final int space_between = 0x7f0a05a3;

  public static final int space_evenly = 0x7f0a05a4;

  public static final int space_one = 0x7f0a05a5;

  public static final int spacer = 0x7f0a05a6;

  public static final int spherical_gl_surface_view = 0x7f0a05a7;

  public static final int spinner = 0x7f0a05a8;

  public static final int splashscreen_icon_view = 0x7f0a05a9;

  public static final int spline = 0x7f0a05aa;

  public static final int split_action_bar = 0x7f0a05ab;

  public static final int spread = 0x7f0a05ac;

  public static final int spread_inside = 0x7f0a05ad;

  public static final int spring = 0x7f0a05ae;

  public static final int square = 0x7f0a05af;

  public static final int src_atop = 0x7f0a05b0;

  public static final int src_in = 0x7f0a05b1;

  public static final int src_over = 0x7f0a05b2;

  public static final int srl_classics_arrow = 0x7f0a05b3;

  public static final int srl_classics_progress = 0x7f0a05b4;

  public static final int srl_classics_title = 0x7f0a05b5;

  public static final int srl_tag = 0x7f0a05b6;

  public static final int standard = 0x7f0a05b7;

  public static final int start = 0x7f0a05b8;

  public static final int startHorizontal = 0x7f0a05b9;

  public static final int startVertical = 0x7f0a05ba;

  public static final int start_tutorial = 0x7f0a05bb;

  public static final int state_aspect_ratio = 0x7f0a05bc;

  public static final int state_rotate = 0x7f0a05bd;

  public static final int state_scale = 0x7f0a05be;

  public static final int staticLayout = 0x7f0a05bf;

  public static final int staticPostLayout = 0x7f0a05c0;

  public static final int statusTv = 0x7f0a05c1;

  public static final int status_bar_latest_event_content = 0x7f0a05c2;

  public static final int statusbarutil_fake_status_bar_view = 0x7f0a05c3;

  public static final int statusbarutil_translucent_view = 0x7f0a05c4;

  public static final int stop = 0x7f0a05c5;

  public static final int storageUsageTv = 0x7f0a05c6;

  public static final int stretch = 0x7f0a05c7;

  public static final int structTv = 0x7f0a05c8;

  public static final int submenuarrow = 0x7f0a05c9;

  public static final int submit_area = 0x7f0a05ca;

  public static final int support_container = 0x7f0a05cc;

  public static final int surface_view = 0x7f0a05cd;

  public static final int sv_container = 0x7f0a05ce;

  public static final int sv_expand_bread_crumb_container = 0x7f0a05cf;

  public static final int sv_search_replace_container = 0x7f0a05d0;

  public static final int swOriginPictureSwitch = 0x7f0a05d1;

  public static final int swVibrateSwitch = 0x7f0a05d2;

  public static final int sw_active_notify = 0x7f0a05d3;

  public static final int sw_doc_recommend = 0x7f0a05d4;

  public static final int sw_template_recommend = 0x7f0a05d5;

  public static final int sw_today_status = 0x7f0a05d6;

  public static final int switchWidget = 0x7f0a05d7;

  public static final int switch_encrypted = 0x7f0a05d8;

  public static final int switch_encrypted_place_holder = 0x7f0a05d9;

  public static final int switch_finger = 0x7f0a05da;

  public static final int switch_lock = 0x7f0a05db;

  public static final int switch_share = 0x7f0a05dc;

  public static final int tabIndicator = 0x7f0a05dd;

  public static final int tabMode = 0x7f0a05de;

  /**
   * The tag_ names run without a skip from 0x7f0a05df here to 0x7f0a05eb.
   */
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

  public static final int templateCenterLayout = 0x7f0a05ec;

  public static final int templateGroup1Tv = 0x7f0a05ed;

  public static final int templateGroup2Tv = 0x7f0a05ee;

  public static final int templateGroup3Tv = 0x7f0a05ef;

  public static final int templateLayout1 = 0x7f0a05f0;

  public static final int templateLayout2 = 0x7f0a05f1;

  public static final int templateLayout3 = 0x7f0a05f2;

  public static final int template_des = 0x7f0a05f3;

  public static final int template_des_be_viewed_count = 0x7f0a05f4;

  public static final int template_des_be_viewed_icon = 0x7f0a05f5;

  public static final int template_des_container = 0x7f0a05f6;

  public static final int template_des_shadow = 0x7f0a05f7;

  public static final int template_tip_view = 0x7f0a05f8;

  public static final int template_use_count = 0x7f0a05f9;

  public static final int templates = 0x7f0a05fa;

  public static final int templates_filter = 0x7f0a05fb;

  public static final int templates_fragment = 0x7f0a05fc;

  /**
   * test_checkbox_android_button_tint is at 0x7f0a05fe, two above templates_fragment at
   * 0x7f0a05fc.
   */
  public static final int test_checkbox_android_button_tint = 0x7f0a05fe;

  public static final int test_checkbox_app_button_tint = 0x7f0a05ff;

  public static final int test_radiobutton_android_button_tint = 0x7f0a0600;

  public static final int test_radiobutton_app_button_tint = 0x7f0a0601;

  public static final int text = 0x7f0a0602;

  public static final int text2 = 0x7f0a0603;

  /**
   * textSpacerNoButtons is at 0x7f0a0605, two above text2. text_input_end_icon then skips again,
   * to 0x7f0a0608.
   */
  public static final int textSpacerNoButtons = 0x7f0a0605;

  public static final int textSpacerNoTitle = 0x7f0a0606;

  public static final int text_input_end_icon = 0x7f0a0608;

  public static final int text_input_start_icon = 0x7f0a0609;

  public static final int text_view_crop = 0x7f0a060a;

  public static final int text_view_rotate = 0x7f0a060b;

  public static final int text_view_scale = 0x7f0a060c;

  public static final int textinput_counter = 0x7f0a060d;

  public static final int textinput_error = 0x7f0a060e;

  public static final int textinput_helper_text = 0x7f0a060f;

  public static final int textinput_placeholder = 0x7f0a0610;

  public static final int textinput_prefix_text = 0x7f0a0611;

  public static final int textinput_suffix_text = 0x7f0a0612;

  public static final int texture_view = 0x7f0a0613;

  public static final int threeYearBgLayout = 0x7f0a0614;

  public static final int threeYearDiscountTv = 0x7f0a0615;

  public static final int threeYearLabelTv = 0x7f0a0616;

  public static final int threeYearLayout = 0x7f0a0617;

  public static final int threeYearOriginPriceTv = 0x7f0a0618;

  public static final int threeYearPriceTv = 0x7f0a0619;

  public static final int threeYearTopLayout = 0x7f0a061a;

  public static final int threeYearTv = 0x7f0a061b;

  public static final int time = 0x7f0a061c;

  public static final int timelineHint = 0x7f0a061d;

  public static final int timelineRv = 0x7f0a061e;

  public static final int timeline_container = 0x7f0a061f;

  public static final int tip_container = 0x7f0a0620;

  public static final int title = 0x7f0a0621;

  /**
   * title (0x7f0a0621), titleBar (0x7f0a0622) and title_bar (0x7f0a0626) are three distinct
   * values. titleTv, tvTitle, tv_title and mTvTitle are four more, so each reference has to name
   * the exact field it means.
   */
  public static final int titleBar = 0x7f0a0622;

  public static final int titleDividerNoCustom = 0x7f0a0623;

  public static final int titleLayout = 0x7f0a0624;

  public static final int titleTv = 0x7f0a0625;

  public static final int title_bar = 0x7f0a0626;

  public static final int title_bar_back = 0x7f0a0627;

  public static final int title_bar_center_text = 0x7f0a0628;

  public static final int title_bar_line = 0x7f0a0629;

  public static final int title_container = 0x7f0a062a;

  public static final int title_template = 0x7f0a062b;

  /**
   * toolbar is at 0x7f0a062d, two above title_template.
   */
  public static final int toolbar = 0x7f0a062d;

  public static final int toolbar_title = 0x7f0a062e;

  public static final int top = 0x7f0a062f;

  public static final int topBarLayout = 0x7f0a0630;

  public static final int topContainer = 0x7f0a0631;

  public static final int topDivider = 0x7f0a0632;

  public static final int topPanel = 0x7f0a0633;

  public static final int topTv1 = 0x7f0a0634;

  public static final int topTv2 = 0x7f0a0635;

  public static final int topTv3 = 0x7f0a0636;

  public static final int top_line = 0x7f0a0637;

  public static final int top_status_bar = 0x7f0a0638;

  public static final int top_view = 0x7f0a0639;

  public static final int touch_outside = 0x7f0a063b;

  public static final int touchmonitorlayout = 0x7f0a063c;

  public static final int transition_current_scene = 0x7f0a063f;

  public static final int transition_layout_save = 0x7f0a0640;

  public static final int transition_position = 0x7f0a0641;

  public static final int transition_scene_layoutid_cache = 0x7f0a0642;

  public static final int transition_transform = 0x7f0a0643;

  public static final int transparency_layout = 0x7f0a0644;

  public static final int transparency_seekbar = 0x7f0a0645;

  public static final int transparency_text = 0x7f0a0646;

  public static final int transparency_title = 0x7f0a0647;

  public static final int treeMapRv = 0x7f0a0648;

  public static final int triangle = 0x7f0a0649;

  public static final int tutorial_title_bar = 0x7f0a064a;

  public static final int tv = 0x7f0a064b;

  /**
   * tv, tv1 and tvCamera sort in that order: end of string first, then '1' (0x31), then 'C'
   * (0x43). The tv_ names come after all the tv-plus-capital names because '_' is above every
   * capital letter.
   */
  public static final int tv1 = 0x7f0a064c;

  public static final int tvCamera = 0x7f0a064d;

  public static final int tvCheck = 0x7f0a064e;

  public static final int tvCreateTime = 0x7f0a064f;

  public static final int tvDate = 0x7f0a0650;

  public static final int tvDesc = 0x7f0a0651;

  public static final int tvOp = 0x7f0a0652;

  public static final int tvTitle = 0x7f0a0653;

  public static final int tvUpdateTime = 0x7f0a0654;

  public static final int tvUser = 0x7f0a0655;

  public static final int tv_account_id = 0x7f0a0656;

  public static final int tv_ad_sense = 0x7f0a0657;

  public static final int tv_album_folder = 0x7f0a0658;

  public static final int tv_appearance_choice = 0x7f0a0659;

  public static final int tv_at = 0x7f0a065a;

  public static final int tv_audio_name = 0x7f0a065b;

  public static final int tv_back_template = 0x7f0a065c;

  public static final int tv_batch_operation = 0x7f0a065d;

  public static final int tv_beian = 0x7f0a065e;

  public static final int tv_bread_crumb_item = 0x7f0a065f;

  public static final int tv_camera_permission = 0x7f0a0660;

  public static final int tv_cancel = 0x7f0a0661;

  public static final int tv_change_doc_password = 0x7f0a0662;

  public static final int tv_change_login_password = 0x7f0a0663;

  public static final int tv_clip_reset = 0x7f0a0664;

  public static final int tv_collapse = 0x7f0a0665;

  public static final int tv_contact_customer_service = 0x7f0a0666;

  public static final int tv_content = 0x7f0a0667;

  public static final int tv_copy_link_tip = 0x7f0a0668;

  public static final int tv_count = 0x7f0a0669;

  public static final int tv_create_onboarding = 0x7f0a066a;

  public static final int tv_current_data_time = 0x7f0a066b;

  public static final int tv_current_time = 0x7f0a066c;

  public static final int tv_custom_sort = 0x7f0a066d;

  public static final int tv_data_empty = 0x7f0a066e;

  public static final int tv_description = 0x7f0a066f;

  public static final int tv_doc = 0x7f0a0670;

  public static final int tv_doc_num = 0x7f0a0671;

  public static final int tv_done = 0x7f0a0672;

  public static final int tv_drag_up = 0x7f0a0673;

  public static final int tv_due_date = 0x7f0a0674;

  public static final int tv_duration = 0x7f0a0675;

  public static final int tv_edit_word_num = 0x7f0a0676;

  public static final int tv_education = 0x7f0a0677;

  public static final int tv_enter_topic_choice = 0x7f0a0678;

  public static final int tv_error_refresh = 0x7f0a0679;

  public static final int tv_error_tip = 0x7f0a067a;

  public static final int tv_exchange_vip = 0x7f0a067b;

  public static final int tv_expire_date = 0x7f0a067c;

  public static final int tv_explore = 0x7f0a067d;

  public static final int tv_export = 0x7f0a067e;

  public static final int tv_export_img = 0x7f0a067f;

  public static final int tv_folder_name = 0x7f0a0680;

  public static final int tv_fontsize_default = 0x7f0a0681;

  public static final int tv_fontsize_large = 0x7f0a0682;

  public static final int tv_fontsize_middle = 0x7f0a0683;

  public static final int tv_give_vip_hint = 0x7f0a0684;

  public static final int tv_group_font_size = 0x7f0a0685;

  public static final int tv_group_line_space = 0x7f0a0686;

  public static final int tv_group_title = 0x7f0a0687;

  public static final int tv_hide_all = 0x7f0a0688;

  public static final int tv_hint1 = 0x7f0a0689;

  public static final int tv_hint2 = 0x7f0a068a;

  public static final int tv_indicator = 0x7f0a068b;

  public static final int tv_invite_count = 0x7f0a068c;

  public static final int tv_invite_reward_tip = 0x7f0a068d;

  public static final int tv_level_pro = 0x7f0a068e;

  public static final int tv_linespace_default = 0x7f0a068f;

  public static final int tv_linespace_loose = 0x7f0a0690;

  public static final int tv_link = 0x7f0a0691;

  public static final int tv_logout = 0x7f0a0692;

  public static final int tv_long_image = 0x7f0a0693;

  public static final int tv_media_tag = 0x7f0a0694;

  public static final int tv_message = 0x7f0a0695;

  public static final int tv_mindmap_image = 0x7f0a0696;

  public static final int tv_mindmap_pdf = 0x7f0a0697;

  public static final int tv_msg = 0x7f0a0698;

  public static final int tv_mubu_share_specification = 0x7f0a0699;

  public static final int tv_multiple_images = 0x7f0a069a;

  public static final int tv_multiply_all = 0x7f0a069b;

  public static final int tv_multiply_exit = 0x7f0a069c;

  public static final int tv_multiply_reverse = 0x7f0a069d;

  public static final int tv_my_templates = 0x7f0a069e;

  public static final int tv_name = 0x7f0a069f;

  public static final int tv_next = 0x7f0a06a0;

  public static final int tv_next_layout = 0x7f0a06a1;

  public static final int tv_nickname = 0x7f0a06a2;

  public static final int tv_novice_reward = 0x7f0a06a3;

  public static final int tv_order = 0x7f0a06a4;

  public static final int tv_pdf = 0x7f0a06a5;

  public static final int tv_phone = 0x7f0a06a6;

  public static final int tv_preview = 0x7f0a06a7;

  /**
   * tv_progress is at 0x7f0a06aa, three above tv_preview at 0x7f0a06a7.
   */
  public static final int tv_progress = 0x7f0a06aa;

  public static final int tv_prompt = 0x7f0a06ab;

  public static final int tv_publish_doc = 0x7f0a06ac;

  public static final int tv_qq_bound = 0x7f0a06ad;

  public static final int tv_recent_templates = 0x7f0a06ae;

  public static final int tv_recommend = 0x7f0a06af;

  public static final int tv_recommend_title = 0x7f0a06b0;

  public static final int tv_recommend_v2 = 0x7f0a06b1;

  public static final int tv_refresh_link = 0x7f0a06b2;

  public static final int tv_reset = 0x7f0a06b3;

  public static final int tv_save = 0x7f0a06b4;

  public static final int tv_school = 0x7f0a06b5;

  public static final int tv_search_cancel = 0x7f0a06b6;

  public static final int tv_select_tag = 0x7f0a06b7;

  public static final int tv_selection_community_click = 0x7f0a06b8;

  public static final int tv_selection_community_pre = 0x7f0a06b9;

  public static final int tv_share = 0x7f0a06ba;

  public static final int tv_share_encrypted_hint = 0x7f0a06bb;

  public static final int tv_share_link_to_friends = 0x7f0a06bc;

  public static final int tv_share_save_password = 0x7f0a06bd;

  public static final int tv_show_all = 0x7f0a06be;

  public static final int tv_sort_by_created = 0x7f0a06bf;

  public static final int tv_sort_by_time = 0x7f0a06c0;

  public static final int tv_sort_by_title = 0x7f0a06c1;

  public static final int tv_status = 0x7f0a06c2;

  public static final int tv_storage_permission = 0x7f0a06c3;

  public static final int tv_student = 0x7f0a06c4;

  public static final int tv_sub_title = 0x7f0a06c5;

  public static final int tv_templates_empty = 0x7f0a06c6;

  public static final int tv_tip = 0x7f0a06c7;

  public static final int tv_title = 0x7f0a06c8;

  public static final int tv_total_duration = 0x7f0a06c9;

  public static final int tv_total_topic = 0x7f0a06ca;

  public static final int tv_total_word = 0x7f0a06cb;

  public static final int tv_uid = 0x7f0a06cc;

  public static final int tv_upgrade = 0x7f0a06cd;

  public static final int tv_use_day = 0x7f0a06ce;

  public static final int tv_use_template = 0x7f0a06cf;

  public static final int tv_user_today_status = 0x7f0a06d0;

  public static final int tv_user_today_status_emoji = 0x7f0a06d1;

  public static final int tv_username = 0x7f0a06d2;

  public static final int tv_version = 0x7f0a06d3;

  public static final int tv_vip_tip = 0x7f0a06d4;

  public static final int tv_wechat_bound = 0x7f0a06d5;

  /**
   * ucrop is at 0x7f0a06d7, two above tv_wechat_bound.
   */
  public static final int ucrop = 0x7f0a06d7;

  public static final int ucrop_frame = 0x7f0a06d8;

  public static final int ucrop_multiple = 0x7f0a06d9;

  public static final int ucrop_photobox = 0x7f0a06da;

  public static final int unchecked = 0x7f0a06db;

  public static final int uniform = 0x7f0a06dc;

  public static final int unlabeled = 0x7f0a06dd;

  public static final int up = 0x7f0a06de;

  public static final int upgradeImage = 0x7f0a06df;

  public static final int upgradeInfoBtn = 0x7f0a06e0;

  public static final int upgradeInfoIcon1 = 0x7f0a06e1;

  public static final int upgradeInfoIcon2 = 0x7f0a06e2;

  public static final int upgradeInfoRoot = 0x7f0a06e3;

  public static final int upgradeInfoText1 = 0x7f0a06e4;

  /**
   * upgradeInfoText1_1 (0x7f0a06e5) sits between upgradeInfoText1 and upgradeInfoText2. The text
   * after the digit decides where it falls, so it comes right after the name it extends.
   */
  public static final int upgradeInfoText1_1 = 0x7f0a06e5;

  public static final int upgradeInfoText2 = 0x7f0a06e6;

  public static final int upgradeInfoText2_1 = 0x7f0a06e7;

  public static final int upgradeInfoTitle = 0x7f0a06e8;

  public static final int upload_template_content = 0x7f0a06e9;

  public static final int upload_template_text = 0x7f0a06ea;

  public static final int usageProgressBar = 0x7f0a06eb;

  public static final int use_status_des_divider = 0x7f0a06ed;

  public static final int use_template = 0x7f0a06ee;

  public static final int userGroupRv = 0x7f0a06ef;

  public static final int userGuideLayout = 0x7f0a06f0;

  public static final int userInfoLayout = 0x7f0a06f1;

  public static final int userStatusAndHeatMapLayout = 0x7f0a06f2;

  public static final int userTagCancel = 0x7f0a06f3;

  public static final int userTagInput = 0x7f0a06f4;

  public static final int userTagName = 0x7f0a06f5;

  public static final int userTagNext = 0x7f0a06f6;

  public static final int userTagQuestionTv = 0x7f0a06f7;

  public static final int userTagRv = 0x7f0a06f8;

  public static final int userTagTitle = 0x7f0a06f9;

  public static final int v_change_doc_password_divider = 0x7f0a06fa;

  public static final int vertical_divider = 0x7f0a06fb;

  public static final int vertical_only = 0x7f0a06fc;

  public static final int video_decoder_gl_surface_view = 0x7f0a06fd;

  public static final int video_line = 0x7f0a06fe;

  public static final int viewBorder = 0x7f0a06ff;

  public static final int view_current_select = 0x7f0a0700;

  public static final int view_offset_helper = 0x7f0a0701;

  public static final int view_overlay = 0x7f0a0702;

  public static final int view_tag_instance_handle = 0x7f0a0703;

  public static final int view_tag_native_id = 0x7f0a0704;

  public static final int view_transition = 0x7f0a0705;

  /**
   * The three view_tree_ names run one apart, 0x7f0a0706 to 0x7f0a0708. viewpump_layout_res
   * follows at 0x7f0a0709 because "view_" sorts before "viewp".
   */
  public static final int view_tree_lifecycle_owner = 0x7f0a0706;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0707;

  public static final int view_tree_view_model_store_owner = 0x7f0a0708;

  public static final int viewpump_layout_res = 0x7f0a0709;

  public static final int viewpump_tag_id = 0x7f0a070a;

  public static final int vipIcon = 0x7f0a070b;

  public static final int visible = 0x7f0a070c;

  public static final int vs_op = 0x7f0a070d;

  public static final int vs_op_sub = 0x7f0a070e;

  public static final int vs_tips_stub = 0x7f0a070f;

  public static final int waitTv = 0x7f0a0710;

  public static final int webView_container = 0x7f0a0711;

  public static final int web_error_code = 0x7f0a0712;

  public static final int web_error_description = 0x7f0a0713;

  public static final int web_ll_error = 0x7f0a0714;

  public static final int west = 0x7f0a0715;

  public static final int when_playing = 0x7f0a0716;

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

  public static final int widgetTitleMenuBadgeNum = 0x7f0a0723;

  public static final int widgetTitleMenuBadgeNumFrame = 0x7f0a0724;

  public static final int widgetTitleMenuBadgeNumOverflow = 0x7f0a0725;

  public static final int widgetTitleMenuBadgePoint = 0x7f0a0726;

  public static final int widgetTitleMenuImg = 0x7f0a0727;

  public static final int widget_action_sheet_tv = 0x7f0a0728;

  public static final int widget_gray_layer = 0x7f0a0729;

  public static final int widget_loading_progressbar = 0x7f0a072a;

  /**
   * withinBounds is at 0x7f0a072c, two above widget_loading_progressbar.
   */
  public static final int withinBounds = 0x7f0a072c;

  public static final int wrap = 0x7f0a072d;

  public static final int wrap_content = 0x7f0a072e;

  /**
   * wrap_content_constrained (0x7f0a072f) comes right after wrap_content (0x7f0a072e) because it
   * extends that name. It is a separate constant, not a variant of the same id.
   */
  public static final int wrap_content_constrained = 0x7f0a072f;

  public static final int wrap_reverse = 0x7f0a0730;

  public static final int wrapper_controls = 0x7f0a0731;

  public static final int wrapper_reset_rotate = 0x7f0a0732;

  public static final int wrapper_rotate_by_angle = 0x7f0a0733;

  public static final int wrapper_states = 0x7f0a0734;

  public static final int wxMonthlyNote = 0x7f0a0735;

  public static final int wxPayCheckbox = 0x7f0a0736;

  public static final int wxPayIv = 0x7f0a0737;

  public static final int wxPayLayout = 0x7f0a0738;

  public static final int wxPayTv = 0x7f0a0739;

  /**
   * x_left and x_right hold consecutive values, 0x7f0a073a and 0x7f0a073b.
   */
  public static final int x_left = 0x7f0a073a;

  public static final int x_right = 0x7f0a073b;

  public static final int zero_corner_chip = 0x7f0a073c;

  /**
   * This is the last and highest value, 0x7f0a073d, or 2131363645 in decimal. Every value here
   * runs from 2131361793 to 2131363645 and sits well below Integer.MAX_VALUE, so subtracting one
   * from another cannot overflow; the largest difference is 1852.
   */
  public static final int zoom = 0x7f0a073d;
}
