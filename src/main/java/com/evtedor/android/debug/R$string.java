/*
 * Maps string names to fixed int identifiers, so code can name each identifier instead of writing
 * its number. Most fields are static final ints with a literal initializer. That makes them
 * compile-time constants, which Java copies into each class that reads them. Six fields are
 * declared blank and assigned in the static initializer at the end instead, so they are ordinary
 * static fields read at run time, and reading one first initializes this class. Values rise in the
 * same order as the names sort, with uppercase-initial names before lowercase ones, and the class
 * holds no other state.
 */
package com.evtedor.android.debug;

/**
 * Holds only constants. Being final, it cannot be subclassed, and its private constructor means no
 * instance is ever made, so every member is reached statically as R$string.NAME.
 */
public final class R$string {
  /**
   * Values are not contiguous: this field is 2131886088 and the next is 2131886090. Code must
   * never compute one identifier from another by adding an offset; it should always name the field
   * it wants.
   */
  public static final int MubuNative_Add_Short_Permission_Note = 2131886088;

  public static final int MubuNative_Application_Home = 2131886090;

  /**
   * The MubuNative_Common_ fields run from 2131886094 here to 2131886176 at
   * YourWechatDontSupportThirdPartyInterface. Most steps are by one, but some are by two, as from
   * NetErrorAndTryLater (2131886132) to NoDoc (2131886134) and from ShareDoc (2131886157) to
   * ShareTip (2131886159).
   */
  public static final int MubuNative_Common_Address = 2131886094;

  public static final int MubuNative_Common_Back = 2131886095;

  public static final int MubuNative_Common_Basic = 2131886096;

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

  /**
   * Declared without an initializer and assigned in the static block below, so unlike its
   * neighbours this is not a constant expression. It cannot appear as a switch case label. Each
   * read from another class loads the field at run time and first triggers this class's static
   * initializer if it has not run yet.
   */
  public static final int MubuNative_Common_CopyFailed;

  /**
   * Also blank and set in the static block. Its value, 2131886109, still sits one above
   * CopyFailed's 2131886108, which keeps the name order even though the block assigns this field
   * first.
   */
  public static final int MubuNative_Common_CopySuccessfully;

  /**
   * Numbering continues at 2131886110, right after the two blank fields' values, so the order by
   * name holds across literal-initialized and block-assigned fields alike.
   */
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
   * NoDoc takes 2131886134 although NetErrorAndTryLater above is 2131886132. Never assume two
   * neighbouring fields differ by exactly one.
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

  /**
   * Here the value jumps from RecycleBin's 2131886145 to 2131886147, another spot where adjacent
   * declarations are two apart.
   */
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
   * The Debug_ pair holds consecutive values, 2131886178 and 2131886179, directly after
   * Create_Shortcut's 2131886177.
   */
  public static final int MubuNative_Debug_LogCompressing = 2131886178;

  public static final int MubuNative_Debug_ShareLog = 2131886179;

  /**
   * The value jumps from 2131886179 to 2131886284 here, and again to 2131886326 for
   * Editor_UpgradeOptions. Treat every number as opaque and never rely on the distance between two
   * values.
   */
  public static final int MubuNative_Editor_PleaseUpgrade = 2131886284;

  public static final int MubuNative_Editor_UpgradeOptions = 2131886326;

  /**
   * The Exception_ fields span 2131886331 to 2131886393. Each name is the identifier itself, so
   * renaming any field here breaks compilation of every class that refers to it by the old name.
   */
  public static final int MubuNative_Exception_AccessDocumentNeedPwd = 2131886331;

  public static final int MubuNative_Exception_AccountBlocked = 2131886332;

  public static final int MubuNative_Exception_AccountHasBeenBound = 2131886333;

  public static final int MubuNative_Exception_AccountHaveBeenBanned = 2131886334;

  public static final int MubuNative_Exception_BindAccountError = 2131886335;

  public static final int MubuNative_Exception_CannotAccessPro = 2131886336;

  public static final int MubuNative_Exception_CannotUnbound = 2131886337;

  public static final int MubuNative_Exception_ChangePassword = 2131886338;

  public static final int MubuNative_Exception_ClientVersionLow = 2131886339;

  public static final int MubuNative_Exception_CodeExpire = 2131886340;

  public static final int MubuNative_Exception_CodeIncorrect = 2131886341;

  public static final int MubuNative_Exception_CodeSendFrequencyLimit = 2131886342;

  public static final int MubuNative_Exception_DocumentNotShare = 2131886343;

  public static final int MubuNative_Exception_DocumentShareNotExist = 2131886344;

  public static final int MubuNative_Exception_EmailExist = 2131886345;

  public static final int MubuNative_Exception_EmailNotExist = 2131886346;

  /**
   * FileAccessNotExist is 2131886348 while EmailNotExist above is 2131886346, so this group also
   * has steps of two.
   */
  public static final int MubuNative_Exception_FileAccessNotExist = 2131886348;

  public static final int MubuNative_Exception_IncorrentEmailFormat = 2131886349;

  public static final int MubuNative_Exception_IncorrentPwd = 2131886350;

  public static final int MubuNative_Exception_LoginFailed = 2131886351;

  public static final int MubuNative_Exception_NeedDocumentPwd = 2131886352;

  public static final int MubuNative_Exception_NoCrawlersAllowed = 2131886353;

  /**
   * NotSetLoginPwd is 2131886356, three above NoCrawlersAllowed's 2131886353, which is a wider
   * step inside the same prefix.
   */
  public static final int MubuNative_Exception_NotSetLoginPwd = 2131886356;

  public static final int MubuNative_Exception_NotSupportModifyAvatar = 2131886357;

  public static final int MubuNative_Exception_NotSupportShare = 2131886358;

  public static final int MubuNative_Exception_OldPwdCannotEmpty = 2131886359;

  public static final int MubuNative_Exception_OnlyOnceGetLink = 2131886360;

  public static final int MubuNative_Exception_PermissionDeny = 2131886361;

  public static final int MubuNative_Exception_PhoneFormatError = 2131886362;

  public static final int MubuNative_Exception_PhoneHasRegistered = 2131886363;

  public static final int MubuNative_Exception_PhoneNotRegistered = 2131886364;

  public static final int MubuNative_Exception_PhoneNumberNotRegistered = 2131886365;

  public static final int MubuNative_Exception_ProLinkExpired = 2131886366;

  public static final int MubuNative_Exception_ProLinkInvalid = 2131886367;

  public static final int MubuNative_Exception_ProLinkNotExist = 2131886368;

  public static final int MubuNative_Exception_ProLinkUsedUp = 2131886369;

  public static final int MubuNative_Exception_PwdLengthError = 2131886370;

  public static final int MubuNative_Exception_PwdNotMatch = 2131886371;

  public static final int MubuNative_Exception_RedeemCodeAlreadyUsed = 2131886372;

  public static final int MubuNative_Exception_RedeemCodeNotExist = 2131886373;

  public static final int MubuNative_Exception_Replace = 2131886374;

  public static final int MubuNative_Exception_RequestProLinkExceed = 2131886375;

  public static final int MubuNative_Exception_ResetPwdError = 2131886376;

  public static final int MubuNative_Exception_ServerException = 2131886377;

  public static final int MubuNative_Exception_ShareTimesLimit = 2131886378;

  public static final int MubuNative_Exception_TokenInvalid = 2131886379;

  public static final int MubuNative_Exception_TokenInvalidAppealLinkText = 2131886380;

  public static final int MubuNative_Exception_TokenInvalidDefaultHint = 2131886381;

  public static final int MubuNative_Exception_TokenInvalidHint = 2131886382;

  public static final int MubuNative_Exception_TokenInvalidReason = 2131886383;

  public static final int MubuNative_Exception_TooManyAttempts = 2131886384;

  public static final int MubuNative_Exception_Unbind = 2131886385;

  public static final int MubuNative_Exception_UnknownError = 2131886386;

  public static final int MubuNative_Exception_UnusualBehavior = 2131886387;

  public static final int MubuNative_Exception_UpgradeCodeBeenUsed = 2131886388;

  public static final int MubuNative_Exception_UpgradeCodeNotExist = 2131886389;

  public static final int MubuNative_Exception_UserHasBoundPhone = 2131886390;

  public static final int MubuNative_Exception_UserHasBoundPlatform = 2131886391;

  public static final int MubuNative_Exception_UserNotExist = 2131886392;

  public static final int MubuNative_Exception_VerifyFailure = 2131886393;

  /**
   * The Facade_ fields take six consecutive values, 2131886394 to 2131886399, starting one above
   * the last Exception_ value, 2131886393.
   */
  public static final int MubuNative_Facade_NetError = 2131886394;

  public static final int MubuNative_Facade_NoDoc = 2131886395;

  public static final int MubuNative_Facade_WebDomainError = 2131886396;

  public static final int MubuNative_Facade_WebErrorCode = 2131886397;

  public static final int MubuNative_Facade_WebErrorDescription = 2131886398;

  public static final int MubuNative_Facade_WebErrorLoadingPage = 2131886399;

  /**
   * The List_ fields jump to 2131886454 and then rise unevenly: 2131886532, 2131886533, 2131886537
   * and 2131886582.
   */
  public static final int MubuNative_List_ChangrCoverUpgradeTips = 2131886454;

  public static final int MubuNative_List_PleaseCheckPwd = 2131886532;

  public static final int MubuNative_List_PleaseEnterPwd = 2131886533;

  public static final int MubuNative_List_PwdIncorrect = 2131886537;

  public static final int MubuNative_List_Untitled = 2131886582;

  /**
   * The Main_ fields run consecutively from 2131886594 to 2131886604, then continue at 2131886608
   * for Main_Submit.
   */
  public static final int MubuNative_Main_FeedbackAskRecommendHint = 2131886594;

  public static final int MubuNative_Main_FeedbackCheckReward = 2131886595;

  public static final int MubuNative_Main_FeedbackGetReward = 2131886596;

  public static final int MubuNative_Main_FeedbackGoToWebForm = 2131886597;

  public static final int MubuNative_Main_FeedbackMarketHint = 2131886598;

  public static final int MubuNative_Main_FeedbackMarketHintBoldKey = 2131886599;

  public static final int MubuNative_Main_FeedbackRewardHint = 2131886600;

  public static final int MubuNative_Main_FeedbackRewardHintBoldKey = 2131886601;

  public static final int MubuNative_Main_FeedbackScoreExtremely = 2131886602;

  public static final int MubuNative_Main_FeedbackScoreNotAtAll = 2131886603;

  public static final int MubuNative_Main_FeedbackThankYou = 2131886604;

  public static final int MubuNative_Main_Submit = 2131886608;

  public static final int MubuNative_Main_ThankYou = 2131886609;

  /**
   * The Message_ values are 2131886616, 2131886619, 2131886620, 2131886621, 2131886624, 2131886625
   * and 2131886628. They are ordered by name but spaced irregularly.
   */
  public static final int MubuNative_Message_AlwaysOff = 2131886616;

  public static final int MubuNative_Message_CloseNotification = 2131886619;

  public static final int MubuNative_Message_GoToOpenSettings = 2131886620;

  public static final int MubuNative_Message_GoToSettings = 2131886621;

  public static final int MubuNative_Message_OpenNotification = 2131886624;

  public static final int MubuNative_Message_OpenReminder = 2131886625;

  public static final int MubuNative_Message_TurnOnTips = 2131886628;

  /**
   * The Setting_ fields are widely spaced, from 2131886742 to 2131886871, while still keeping the
   * name order.
   */
  public static final int MubuNative_Setting_InstallMailHint = 2131886742;

  public static final int MubuNative_Setting_OpenGooglePlayFailed = 2131886787;

  public static final int MubuNative_Setting_PhoneNum = 2131886794;

  public static final int MubuNative_Setting_PwdShoudBe6To32Characters = 2131886811;

  public static final int MubuNative_Setting_Wechat = 2131886871;

  /**
   * The Share_ values rise from 2131886876 to 2131886892 in name order, with steps between one and
   * four.
   */
  public static final int MubuNative_Share_Copylink = 2131886876;

  public static final int MubuNative_Share_Email = 2131886877;

  public static final int MubuNative_Share_More = 2131886881;

  public static final int MubuNative_Share_QQzone = 2131886884;

  public static final int MubuNative_Share_ShareFailed = 2131886886;

  public static final int MubuNative_Share_Sms = 2131886888;

  public static final int MubuNative_Share_TimeLine = 2131886892;

  /**
   * The Util_ and Widgets_ fields hold seven consecutive values, 2131886898 to 2131886904, ending
   * the MubuNative_ prefix.
   */
  public static final int MubuNative_Util_DateTimeFormat = 2131886898;

  public static final int MubuNative_Util_OpenFail = 2131886899;

  public static final int MubuNative_Util_OpenNoApp = 2131886900;

  public static final int MubuNative_Widgets_Cancel = 2131886901;

  public static final int MubuNative_Widgets_Confirm = 2131886902;

  public static final int MubuNative_Widgets_InputTitle = 2131886903;

  public static final int MubuNative_Widgets_NoNetworkTip = 2131886904;

  /**
   * Lowercase names start here at 2131886905, one above Widgets_NoNetworkTip's 2131886904, because
   * the numbering places all uppercase-initial names first.
   */
  public static final int abc_action_bar_home_description = 2131886905;

  public static final int abc_action_bar_up_description = 2131886906;

  public static final int abc_action_menu_overflow_description = 2131886907;

  public static final int abc_action_mode_done = 2131886908;

  public static final int abc_activity_chooser_view_see_all = 2131886909;

  public static final int abc_activitychooserview_choose_application = 2131886910;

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
   * After abc_toolbar_collapse_description at 2131886931, the numbering resumes at 2131886994, the
   * next step in name order.
   */
  public static final int alert_description = 2131886994;

  public static final int app_name = 2131887000;

  public static final int appbar_scrolling_view_behavior = 2131887005;

  public static final int bottom_sheet_behavior = 2131887006;

  /**
   * The four brvah_ fields are consecutive, 2131887007 to 2131887010.
   */
  public static final int brvah_load_complete = 2131887007;

  public static final int brvah_load_end = 2131887008;

  public static final int brvah_load_failed = 2131887009;

  public static final int brvah_loading = 2131887010;

  public static final int cannot_jump = 2131887016;

  /**
   * The catalyst_ fields form one unbroken run of 28 values, 2131887017 to 2131887044, which
   * matches the 28 declarations from here to catalyst_settings_title.
   */
  public static final int catalyst_change_bundle_location = 2131887017;

  public static final int catalyst_copy_button = 2131887018;

  public static final int catalyst_debug = 2131887019;

  public static final int catalyst_debug_chrome = 2131887020;

  public static final int catalyst_debug_chrome_stop = 2131887021;

  public static final int catalyst_debug_connecting = 2131887022;

  public static final int catalyst_debug_error = 2131887023;

  public static final int catalyst_debug_nuclide = 2131887024;

  public static final int catalyst_debug_nuclide_error = 2131887025;

  public static final int catalyst_debug_stop = 2131887026;

  public static final int catalyst_dismiss_button = 2131887027;

  public static final int catalyst_heap_capture = 2131887028;

  public static final int catalyst_hot_reloading = 2131887029;

  public static final int catalyst_hot_reloading_auto_disable = 2131887030;

  public static final int catalyst_hot_reloading_auto_enable = 2131887031;

  public static final int catalyst_hot_reloading_stop = 2131887032;

  public static final int catalyst_inspector = 2131887033;

  public static final int catalyst_loading_from_url = 2131887034;

  public static final int catalyst_perf_monitor = 2131887035;

  public static final int catalyst_perf_monitor_stop = 2131887036;

  public static final int catalyst_reload = 2131887037;

  public static final int catalyst_reload_button = 2131887038;

  public static final int catalyst_reload_error = 2131887039;

  public static final int catalyst_report_button = 2131887040;

  public static final int catalyst_sample_profiler_disable = 2131887041;

  public static final int catalyst_sample_profiler_enable = 2131887042;

  public static final int catalyst_settings = 2131887043;

  public static final int catalyst_settings_title = 2131887044;

  public static final int character_counter_content_description = 2131887045;

  public static final int character_counter_overflowed_content_description = 2131887046;

  public static final int character_counter_pattern = 2131887047;

  public static final int chip_text = 2131887048;

  public static final int clear_text_end_icon_content_description = 2131887049;

  public static final int combobox_description = 2131887050;

  /**
   * Blank like the two Copy fields, and filled in by the static block with 2131887057. That lands
   * one below debug_choice_env's 2131887058, so block-assigned fields still follow name order.
   */
  public static final int debug_boe_env;

  public static final int debug_choice_env = 2131887058;

  public static final int debug_download_failure = 2131887059;

  public static final int debug_download_success = 2131887060;

  public static final int debug_downloading = 2131887061;

  /**
   * Blank, and given 2131887062 in the static block, between debug_downloading's 2131887061 and
   * debug_restart_app's 2131887063.
   */
  public static final int debug_online_env;

  /**
   * Blank as well, and set to 2131887063 in the static block, so define_roundedimageview continues
   * at 2131887065.
   */
  public static final int debug_restart_app;

  public static final int define_roundedimageview = 2131887065;

  public static final int editor_search_replace_unreplace_count = 2131887069;

  public static final int error_icon_content_description = 2131887071;

  public static final int exposed_dropdown_menu_content_description = 2131887129;

  public static final int fab_transformation_scrim_behavior = 2131887130;

  public static final int fab_transformation_sheet_behavior = 2131887131;

  public static final int fragmentation_stack_help = 2131887140;

  public static final int fragmentation_stack_view = 2131887141;

  public static final int header_description = 2131887144;

  public static final int hello_blank_fragment = 2131887145;

  public static final int hide_bottom_view_on_scroll_behavior = 2131887146;

  public static final int hms_apk_not_installed_hints = 2131887147;

  public static final int hms_bindfaildlg_message = 2131887148;

  public static final int hms_bindfaildlg_title = 2131887149;

  public static final int hms_confirm = 2131887150;

  public static final int hms_is_spoof = 2131887151;

  public static final int hms_push_channel = 2131887152;

  public static final int hms_spoof_hints = 2131887153;

  public static final int icon_content_description = 2131887157;

  public static final int image_description = 2131887161;

  public static final int imagebutton_description = 2131887175;

  public static final int item_view_role_description = 2131887176;

  /**
   * The nine library_roundedimageview_ fields are consecutive, 2131887178 to 2131887186.
   */
  public static final int library_roundedimageview_author = 2131887178;

  public static final int library_roundedimageview_authorWebsite = 2131887179;

  public static final int library_roundedimageview_isOpenSource = 2131887180;

  public static final int library_roundedimageview_libraryDescription = 2131887181;

  public static final int library_roundedimageview_libraryName = 2131887182;

  public static final int library_roundedimageview_libraryVersion = 2131887183;

  public static final int library_roundedimageview_libraryWebsite = 2131887184;

  public static final int library_roundedimageview_licenseId = 2131887185;

  public static final int library_roundedimageview_repositoryLink = 2131887186;

  public static final int link_description = 2131887187;

  public static final int material_slider_range_end = 2131887189;

  public static final int material_slider_range_start = 2131887190;

  public static final int menu_description = 2131887192;

  public static final int menubar_description = 2131887193;

  public static final int menuitem_description = 2131887194;

  /**
   * The mtrl_ fields form an unbroken run of 35 values, 2131887200 to 2131887234, one per
   * declaration down to mtrl_picker_toggle_to_year_selection.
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
   * password_toggle_content_description and the four path_ fields are consecutive, 2131887240 to
   * 2131887244, directly below the blank pre_online_ppe_env.
   */
  public static final int password_toggle_content_description = 2131887240;

  public static final int path_password_eye = 2131887241;

  public static final int path_password_eye_mask_strike_through = 2131887242;

  public static final int path_password_eye_mask_visible = 2131887243;

  public static final int path_password_strike_through = 2131887244;

  /**
   * Blank and set in the static block to 2131887245, which fits between
   * path_password_strike_through's 2131887244 and progressbar_description's 2131887247.
   */
  public static final int pre_online_ppe_env;

  public static final int progressbar_description = 2131887247;

  /**
   * The push_cat_ fields resume at 2131887324, well above progressbar_description's 2131887247.
   */
  public static final int push_cat_body = 2131887324;

  public static final int push_cat_head = 2131887325;

  public static final int radiogroup_description = 2131887326;

  public static final int rn_tab_description = 2131887329;

  public static final int scrollbar_description = 2131887330;

  public static final int search_description = 2131887331;

  public static final int search_menu_title = 2131887332;

  public static final int spinbutton_description = 2131887341;

  /**
   * The six state_ fields are consecutive, 2131887354 to 2131887359, with
   * status_bar_notification_info_overflow following at 2131887360.
   */
  public static final int state_busy_description = 2131887354;

  public static final int state_collapsed_description = 2131887355;

  public static final int state_expanded_description = 2131887356;

  public static final int state_mixed_description = 2131887357;

  public static final int state_off_description = 2131887358;

  public static final int state_on_description = 2131887359;

  public static final int status_bar_notification_info_overflow = 2131887360;

  public static final int summary_description = 2131887362;

  public static final int tablist_description = 2131887366;

  public static final int timer_description = 2131887368;

  /**
   * The last declared field holds the highest value in the class, 2131887370.
   */
  public static final int toolbar_description = 2131887370;

  static {
    // Runs once, when the class is first initialized. Java requires each blank final above to be
    // assigned exactly once here, so dropping or repeating any of these six assignments stops the
    // class from compiling.
    MubuNative_Common_CopySuccessfully = 2131886109;
    // The order of assignments in this block does not matter, because no value depends on another.
    // CopyFailed gets the lower number even though it is set second.
    MubuNative_Common_CopyFailed = 2131886108;
    // The three debug_ blank fields receive 2131887057, 2131887062 and 2131887063 here, each
    // fitting the gap its name leaves among the literal-initialized debug_ fields.
    debug_boe_env = 2131887057;
    debug_online_env = 2131887062;
    debug_restart_app = 2131887063;
    // This is the last blank field to be set; once this line runs, every field in the class holds
    // its final value.
    pre_online_ppe_env = 2131887245;
  }

  /**
   * Private and empty, so no code outside the class can create an instance, and the class serves
   * only as a namespace for the constants above.
   */
  private R$string() {}
}
