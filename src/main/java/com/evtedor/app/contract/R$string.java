/*
 * Defines named int constants, each a public static final int set from a literal, so Java treats
 * each as a compile-time constant. The value is copied into any class that uses it when that class
 * is compiled, so changing a number here only reaches callers once they are recompiled. Such
 * constants can also serve as switch case labels. Values rise strictly down the file, in the same
 * order as the names within each prefix group. The class holds no state and cannot be
 * instantiated.
 */
package com.evtedor.app.contract;

public final class R$string {
  /**
   * Lowest value in the class. Values are not contiguous: the next constant jumps from 2131886088
   * to 2131886094. Adding 1 to one constant therefore does not reliably give the next one;
   * 2131886088 + 1 is 2131886089, which no name here holds.
   */
  public static final int MubuNative_Add_Short_Permission_Note = 2131886088;

  /**
   * From here the MubuNative_Common_ names run alphabetically with mostly consecutive values:
   * Address 2131886094, Back 2131886095, Basic 2131886096. Within this run, alphabetical position
   * and numeric value move together.
   */
  public static final int MubuNative_Common_Address = 2131886094;

  public static final int MubuNative_Common_Back = 2131886095;

  public static final int MubuNative_Common_Basic = 2131886096;

  /**
   * Cancel at 2131886097 and CancelUpdate at 2131886098 are separate constants one apart. Code
   * that tells them apart by value needs both names, since neither is derived from the other.
   */
  public static final int MubuNative_Common_Cancel = 2131886097;

  public static final int MubuNative_Common_CancelUpdate = 2131886098;

  public static final int MubuNative_Common_CannotLoadPagePleaseCheck = 2131886099;

  public static final int MubuNative_Common_CannotShareToQQ = 2131886100;

  public static final int MubuNative_Common_ChangeFailed = 2131886101;

  public static final int MubuNative_Common_Close = 2131886102;

  public static final int MubuNative_Common_Colon = 2131886103;

  public static final int MubuNative_Common_Comma = 2131886104;

  public static final int MubuNative_Common_Complete = 2131886105;

  public static final int MubuNative_Common_Confirm = 2131886106;

  public static final int MubuNative_Common_ConnectFail = 2131886107;

  public static final int MubuNative_Common_CopyFailed = 2131886108;

  public static final int MubuNative_Common_CopySuccessfully = 2131886109;

  public static final int MubuNative_Common_Delete = 2131886110;

  public static final int MubuNative_Common_DisableTip = 2131886111;

  public static final int MubuNative_Common_DownloadFinish = 2131886112;

  public static final int MubuNative_Common_Downloading = 2131886113;

  public static final int MubuNative_Common_Email = 2131886114;

  public static final int MubuNative_Common_Exit_Login = 2131886115;

  public static final int MubuNative_Common_Export = 2131886116;

  public static final int MubuNative_Common_Failed = 2131886117;

  public static final int MubuNative_Common_File = 2131886118;

  public static final int MubuNative_Common_Forget_Password = 2131886119;

  public static final int MubuNative_Common_Forget_Password_Desc = 2131886120;

  public static final int MubuNative_Common_GotIt = 2131886121;

  public static final int MubuNative_Common_HasSent = 2131886122;

  public static final int MubuNative_Common_Image = 2131886123;

  public static final int MubuNative_Common_InstallFailed = 2131886124;

  public static final int MubuNative_Common_LoadFail = 2131886125;

  public static final int MubuNative_Common_Loading = 2131886126;

  public static final int MubuNative_Common_Login = 2131886127;

  public static final int MubuNative_Common_LowMemoryAndTryLater = 2131886128;

  public static final int MubuNative_Common_Mubu = 2131886129;

  public static final int MubuNative_Common_MyAccount = 2131886130;

  public static final int MubuNative_Common_NetError = 2131886131;

  public static final int MubuNative_Common_NetErrorAndTryLater = 2131886132;

  /**
   * NoDoc is 2131886134, two above NetErrorAndTryLater at 2131886132, so 2131886133 is skipped.
   * This run has other holes too: 2131886146 between RecycleBin and
   * RequestFailedPleaseCheckNetOrTryLater, and 2131886158 between ShareDoc and ShareTip.
   */
  public static final int MubuNative_Common_NoDoc = 2131886134;

  public static final int MubuNative_Common_NoNetworkTip = 2131886135;

  public static final int MubuNative_Common_NoPermissionMessage = 2131886136;

  public static final int MubuNative_Common_NoPermissionTitle = 2131886137;

  public static final int MubuNative_Common_NotSupportedImageFormat = 2131886138;

  public static final int MubuNative_Common_PDF = 2131886139;

  public static final int MubuNative_Common_PermissionCamera = 2131886140;

  public static final int MubuNative_Common_PermissionStorage = 2131886141;

  public static final int MubuNative_Common_Pro = 2131886142;

  public static final int MubuNative_Common_QQ = 2131886143;

  public static final int MubuNative_Common_ReadyToInstall = 2131886144;

  public static final int MubuNative_Common_RecycleBin = 2131886145;

  public static final int MubuNative_Common_RequestFailedPleaseCheckNetOrTryLater = 2131886147;

  public static final int MubuNative_Common_Retry = 2131886148;

  public static final int MubuNative_Common_Save = 2131886149;

  public static final int MubuNative_Common_SaveFailed = 2131886150;

  public static final int MubuNative_Common_SaveSuccess = 2131886151;

  public static final int MubuNative_Common_SendAuthCode = 2131886152;

  public static final int MubuNative_Common_Sending = 2131886153;

  public static final int MubuNative_Common_SettingSuccessfully = 2131886154;

  public static final int MubuNative_Common_Settings = 2131886155;

  public static final int MubuNative_Common_Share = 2131886156;

  public static final int MubuNative_Common_ShareDoc = 2131886157;

  public static final int MubuNative_Common_ShareTip = 2131886159;

  public static final int MubuNative_Common_ShareTo = 2131886160;

  public static final int MubuNative_Common_SignUp = 2131886161;

  public static final int MubuNative_Common_Submit = 2131886162;

  public static final int MubuNative_Common_Submitting = 2131886163;

  public static final int MubuNative_Common_Succeed = 2131886164;

  public static final int MubuNative_Common_SuccessfullyChanged = 2131886165;

  public static final int MubuNative_Common_SyncFailedTryLater = 2131886166;

  public static final int MubuNative_Common_Tip = 2131886167;

  public static final int MubuNative_Common_Transno = 2131886168;

  public static final int MubuNative_Common_Unbound = 2131886169;

  public static final int MubuNative_Common_UndoSuccessfully = 2131886170;

  public static final int MubuNative_Common_UpdateInBackground = 2131886171;

  public static final int MubuNative_Common_UpgradeSuccess = 2131886172;

  public static final int MubuNative_Common_ViewUpgradeOptions = 2131886173;

  public static final int MubuNative_Common_WechatInstallTip = 2131886174;

  public static final int MubuNative_Common_Word = 2131886175;

  public static final int MubuNative_Common_YourWechatDontSupportThirdPartyInterface = 2131886176;

  public static final int MubuNative_Create_Shortcut = 2131886177;

  /**
   * MubuNative_List_Untitled jumps to 2131886582, 405 above MubuNative_Create_Shortcut at
   * 2131886177. The values still increase, so no name later in the file has a smaller value than
   * one above it.
   */
  public static final int MubuNative_List_Untitled = 2131886582;

  /**
   * The Setting and Util entries continue with further jumps: 2131886811 here, then 2131886898 to
   * 2131886900 as three consecutive values.
   */
  public static final int MubuNative_Setting_PwdShoudBe6To32Characters = 2131886811;

  public static final int MubuNative_Util_DateTimeFormat = 2131886898;

  public static final int MubuNative_Util_OpenFail = 2131886899;

  public static final int MubuNative_Util_OpenNoApp = 2131886900;

  /**
   * The lowercase names begin here without restarting the numbering:
   * abc_action_bar_home_description at 2131886905 is 5 above MubuNative_Util_OpenNoApp at
   * 2131886900. The abc_ entries then run consecutively to 2131886931.
   */
  public static final int abc_action_bar_home_description = 2131886905;

  public static final int abc_action_bar_up_description = 2131886906;

  public static final int abc_action_menu_overflow_description = 2131886907;

  public static final int abc_action_mode_done = 2131886908;

  public static final int abc_activity_chooser_view_see_all = 2131886909;

  public static final int abc_activitychooserview_choose_application = 2131886910;

  /**
   * abc_capital_off at 2131886911 and abc_capital_on at 2131886912 differ by one. No two names in
   * this class share a value, so a switch whose case labels are any of these constants has no
   * duplicate labels.
   */
  public static final int abc_capital_off = 2131886911;

  public static final int abc_capital_on = 2131886912;

  public static final int abc_menu_alt_shortcut_label = 2131886913;

  public static final int abc_menu_ctrl_shortcut_label = 2131886914;

  public static final int abc_menu_delete_shortcut_label = 2131886915;

  public static final int abc_menu_enter_shortcut_label = 2131886916;

  public static final int abc_menu_function_shortcut_label = 2131886917;

  public static final int abc_menu_meta_shortcut_label = 2131886918;

  public static final int abc_menu_shift_shortcut_label = 2131886919;

  public static final int abc_menu_space_shortcut_label = 2131886920;

  public static final int abc_menu_sym_shortcut_label = 2131886921;

  public static final int abc_prepend_shortcut_label = 2131886922;

  public static final int abc_search_hint = 2131886923;

  public static final int abc_searchview_description_clear = 2131886924;

  public static final int abc_searchview_description_query = 2131886925;

  public static final int abc_searchview_description_search = 2131886926;

  public static final int abc_searchview_description_submit = 2131886927;

  public static final int abc_searchview_description_voice = 2131886928;

  public static final int abc_shareactionprovider_share_with = 2131886929;

  public static final int abc_shareactionprovider_share_with_application = 2131886930;

  public static final int abc_toolbar_collapse_description = 2131886931;

  /**
   * app_name jumps to 2131887000, 69 above abc_toolbar_collapse_description at 2131886931.
   */
  public static final int app_name = 2131887000;

  /**
   * The next two values, 2131887005 and 2131887006, leave 2131887001 to 2131887004 without a name
   * in this class.
   */
  public static final int appbar_scrolling_view_behavior = 2131887005;

  public static final int bottom_sheet_behavior = 2131887006;

  public static final int character_counter_content_description = 2131887045;

  public static final int character_counter_overflowed_content_description = 2131887046;

  public static final int character_counter_pattern = 2131887047;

  public static final int chip_text = 2131887048;

  public static final int clear_text_end_icon_content_description = 2131887049;

  public static final int error_icon_content_description = 2131887071;

  public static final int exposed_dropdown_menu_content_description = 2131887129;

  public static final int fab_transformation_scrim_behavior = 2131887130;

  public static final int fab_transformation_sheet_behavior = 2131887131;

  public static final int fragmentation_stack_help = 2131887140;

  public static final int fragmentation_stack_view = 2131887141;

  public static final int hide_bottom_view_on_scroll_behavior = 2131887146;

  public static final int icon_content_description = 2131887157;

  public static final int item_view_role_description = 2131887176;

  /**
   * Order follows the names, not their meaning: material_slider_range_end gets 2131887189 and
   * range_start gets 2131887190, because "end" sorts before "start".
   */
  public static final int material_slider_range_end = 2131887189;

  public static final int material_slider_range_start = 2131887190;

  /**
   * The longest unbroken stretch in the class starts here: 35 consecutive values from 2131887200
   * to 2131887234, the last being mtrl_picker_toggle_to_year_selection.
   */
  public static final int mtrl_badge_numberless_content_description = 2131887200;

  public static final int mtrl_chip_close_icon_content_description = 2131887201;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131887202;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131887203;

  public static final int mtrl_picker_a11y_next_month = 2131887204;

  public static final int mtrl_picker_a11y_prev_month = 2131887205;

  public static final int mtrl_picker_announce_current_selection = 2131887206;

  public static final int mtrl_picker_cancel = 2131887207;

  public static final int mtrl_picker_confirm = 2131887208;

  public static final int mtrl_picker_date_header_selected = 2131887209;

  public static final int mtrl_picker_date_header_title = 2131887210;

  public static final int mtrl_picker_date_header_unselected = 2131887211;

  public static final int mtrl_picker_day_of_week_column_header = 2131887212;

  public static final int mtrl_picker_invalid_format = 2131887213;

  public static final int mtrl_picker_invalid_format_example = 2131887214;

  public static final int mtrl_picker_invalid_format_use = 2131887215;

  public static final int mtrl_picker_invalid_range = 2131887216;

  public static final int mtrl_picker_navigate_to_year_description = 2131887217;

  public static final int mtrl_picker_out_of_range = 2131887218;

  public static final int mtrl_picker_range_header_only_end_selected = 2131887219;

  public static final int mtrl_picker_range_header_only_start_selected = 2131887220;

  public static final int mtrl_picker_range_header_selected = 2131887221;

  public static final int mtrl_picker_range_header_title = 2131887222;

  public static final int mtrl_picker_range_header_unselected = 2131887223;

  public static final int mtrl_picker_save = 2131887224;

  public static final int mtrl_picker_text_input_date_hint = 2131887225;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131887226;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131887227;

  public static final int mtrl_picker_text_input_day_abbr = 2131887228;

  public static final int mtrl_picker_text_input_month_abbr = 2131887229;

  public static final int mtrl_picker_text_input_year_abbr = 2131887230;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887231;

  public static final int mtrl_picker_toggle_to_day_selection = 2131887232;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131887233;

  public static final int mtrl_picker_toggle_to_year_selection = 2131887234;

  /**
   * Five consecutive values, 2131887240 through 2131887244, run from this name to
   * path_password_strike_through.
   */
  public static final int password_toggle_content_description = 2131887240;

  public static final int path_password_eye = 2131887241;

  public static final int path_password_eye_mask_strike_through = 2131887242;

  public static final int path_password_eye_mask_visible = 2131887243;

  public static final int path_password_strike_through = 2131887244;

  public static final int search_menu_title = 2131887332;

  /**
   * Highest value in the class. Every constant here therefore lies between 2131886088 and
   * 2131887360, all within int range.
   */
  public static final int status_bar_notification_info_overflow = 2131887360;

  /**
   * The private constructor together with final on the class means no outside code can create or
   * subclass it. Members are read statically, for example R$string.app_name.
   */
  private R$string() {
  }
}
