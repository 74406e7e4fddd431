/*
 * Holds one int constant per named string entry, most of them grouped by a shared name prefix, so
 * other code can pass a compact number around instead of the text itself. The class keeps no state
 * and does no work. Each member is a static final int fixed by a hex literal, and the private
 * constructor means nothing creates an instance. Because every initializer is a constant
 * expression, the Java compiler copies each value straight into any class that reads it. The
 * numbers here and those inside already compiled callers must therefore change together.
 */
package com.evtedor.rn.business;

/**
 * Being final with only a private constructor, the class can neither be subclassed nor
 * instantiated from outside, so all access is through static field reads such as
 * R$string.MubuNative_Common_Cancel.
 */
public final class R$string {
  /**
   * Hex literals make the values easy to read as two halves. The upper 16 bits, 0x7f12, equal
   * 32530, and 32530 × 65536 = 2131886080, so this first field is 2131886080 + 0 = 2131886080 in
   * decimal. Every later field keeps the same upper half and changes only the lower one.
   */
  public static final int Mobile_Explore_Entrance_Slogan=0x7f120000;

  /**
   * Adjacent values here differ by one, so a decimal value maps back to its field by subtracting
   * 2131886080 and reading the rest as the low hex digits. For example, 2131886081 − 2131886080 =
   * 1, which is 0x0001, this field.
   */
  public static final int Mobile_Explore_Share_2_Submit=0x7f120001;

  public static final int Mobile_Explore_Share_Contribute_One=0x7f120002;

  public static final int Mobile_Explore_Share_Contribute_Successfully=0x7f120003;

  public static final int Mobile_Explore_Share_Contribute_Successfully_Tips_Four=0x7f120004;

  public static final int Mobile_Explore_Share_Contribute_Sync=0x7f120005;

  public static final int Mobile_Explore_Share_Contribute_Sync_Button=0x7f120006;

  public static final int Mobile_Explore_Share_Contribute_Two=0x7f120007;

  public static final int MubuNative_Add_Short_Permission_Note=0x7f120008;

  public static final int MubuNative_Agreement=0x7f120009;

  public static final int MubuNative_Application_Home=0x7f12000a;

  public static final int MubuNative_Application_Profile=0x7f12000b;

  public static final int MubuNative_Application_Search=0x7f12000c;

  public static final int MubuNative_Application_Shortcut=0x7f12000d;

  public static final int MubuNative_Common_Address=0x7f12000e;

  public static final int MubuNative_Common_Back=0x7f12000f;

  public static final int MubuNative_Common_Basic=0x7f120010;

  /**
   * 0x11 is 17, so this field is 2131886097 in decimal. As a compile-time constant it is stored as
   * 2131886097 inside any class that reads it. Editing the literal here without rebuilding that
   * class leaves it holding the old number.
   */
  public static final int MubuNative_Common_Cancel=0x7f120011;

  public static final int MubuNative_Common_CancelUpdate=0x7f120012;

  public static final int MubuNative_Common_CannotLoadPagePleaseCheck=0x7f120013;

  public static final int MubuNative_Common_CannotShareToQQ=0x7f120014;

  public static final int MubuNative_Common_ChangeFailed=0x7f120015;

  public static final int MubuNative_Common_Close=0x7f120016;

  public static final int MubuNative_Common_Colon=0x7f120017;

  public static final int MubuNative_Common_Comma=0x7f120018;

  public static final int MubuNative_Common_Complete=0x7f120019;

  public static final int MubuNative_Common_Confirm=0x7f12001a;

  public static final int MubuNative_Common_ConnectFail=0x7f12001b;

  public static final int MubuNative_Common_CopyFailed=0x7f12001c;

  public static final int MubuNative_Common_CopySuccessfully=0x7f12001d;

  public static final int MubuNative_Common_Delete=0x7f12001e;

  public static final int MubuNative_Common_DisableTip=0x7f12001f;

  public static final int MubuNative_Common_DownloadFinish=0x7f120020;

  public static final int MubuNative_Common_Downloading=0x7f120021;

  public static final int MubuNative_Common_Email=0x7f120022;

  public static final int MubuNative_Common_Exit_Login=0x7f120023;

  public static final int MubuNative_Common_Export=0x7f120024;

  public static final int MubuNative_Common_Failed=0x7f120025;

  public static final int MubuNative_Common_File=0x7f120026;

  public static final int MubuNative_Common_Forget_Password=0x7f120027;

  public static final int MubuNative_Common_Forget_Password_Desc=0x7f120028;

  public static final int MubuNative_Common_GotIt=0x7f120029;

  public static final int MubuNative_Common_HasSent=0x7f12002a;

  public static final int MubuNative_Common_Image=0x7f12002b;

  public static final int MubuNative_Common_InstallFailed=0x7f12002c;

  public static final int MubuNative_Common_LoadFail=0x7f12002d;

  public static final int MubuNative_Common_Loading=0x7f12002e;

  public static final int MubuNative_Common_Login=0x7f12002f;

  public static final int MubuNative_Common_LowMemoryAndTryLater=0x7f120030;

  public static final int MubuNative_Common_Mubu=0x7f120031;

  public static final int MubuNative_Common_MyAccount=0x7f120032;

  public static final int MubuNative_Common_NetError=0x7f120033;

  public static final int MubuNative_Common_NetErrorAndTryLater=0x7f120034;

  public static final int MubuNative_Common_NetworkError=0x7f120035;

  public static final int MubuNative_Common_NoDoc=0x7f120036;

  public static final int MubuNative_Common_NoNetworkTip=0x7f120037;

  public static final int MubuNative_Common_NoPermissionMessage=0x7f120038;

  public static final int MubuNative_Common_NoPermissionTitle=0x7f120039;

  public static final int MubuNative_Common_NotSupportedImageFormat=0x7f12003a;

  public static final int MubuNative_Common_PDF=0x7f12003b;

  public static final int MubuNative_Common_PermissionCamera=0x7f12003c;

  public static final int MubuNative_Common_PermissionStorage=0x7f12003d;

  public static final int MubuNative_Common_Pro=0x7f12003e;

  public static final int MubuNative_Common_QQ=0x7f12003f;

  public static final int MubuNative_Common_ReadyToInstall=0x7f120040;

  public static final int MubuNative_Common_RecycleBin=0x7f120041;

  public static final int MubuNative_Common_RefreshShareLinkHint=0x7f120042;

  public static final int MubuNative_Common_RequestFailedPleaseCheckNetOrTryLater=0x7f120043;

  public static final int MubuNative_Common_Retry=0x7f120044;

  /**
   * These fields are constant variables, so they can serve as case labels in a switch over an int.
   * The compiler rejects a switch in which two such labels resolve to the same value.
   */
  public static final int MubuNative_Common_Save=0x7f120045;

  public static final int MubuNative_Common_SaveFailed=0x7f120046;

  public static final int MubuNative_Common_SaveSuccess=0x7f120047;

  public static final int MubuNative_Common_SendAuthCode=0x7f120048;

  public static final int MubuNative_Common_Sending=0x7f120049;

  public static final int MubuNative_Common_SettingSuccessfully=0x7f12004a;

  public static final int MubuNative_Common_Settings=0x7f12004b;

  public static final int MubuNative_Common_Share=0x7f12004c;

  public static final int MubuNative_Common_ShareDoc=0x7f12004d;

  public static final int MubuNative_Common_ShareSwitch=0x7f12004e;

  public static final int MubuNative_Common_ShareTip=0x7f12004f;

  public static final int MubuNative_Common_ShareTo=0x7f120050;

  public static final int MubuNative_Common_SignUp=0x7f120051;

  public static final int MubuNative_Common_Submit=0x7f120052;

  public static final int MubuNative_Common_Submitting=0x7f120053;

  public static final int MubuNative_Common_Succeed=0x7f120054;

  public static final int MubuNative_Common_SuccessfullyChanged=0x7f120055;

  public static final int MubuNative_Common_SyncFailedTryLater=0x7f120056;

  public static final int MubuNative_Common_Tip=0x7f120057;

  public static final int MubuNative_Common_Transno=0x7f120058;

  public static final int MubuNative_Common_Unbound=0x7f120059;

  public static final int MubuNative_Common_UndoSuccessfully=0x7f12005a;

  public static final int MubuNative_Common_UpdateInBackground=0x7f12005b;

  public static final int MubuNative_Common_UpgradeSuccess=0x7f12005c;

  public static final int MubuNative_Common_ViewUpgradeOptions=0x7f12005d;

  public static final int MubuNative_Common_WechatInstallTip=0x7f12005e;

  public static final int MubuNative_Common_Word=0x7f12005f;

  public static final int MubuNative_Common_YourWechatDontSupportThirdPartyInterface=0x7f120060;

  /**
   * The MubuNative_Common_ run ends just above here. This field's low half is 0x61 = 97, giving
   * 2131886080 + 97 = 2131886177.
   */
  public static final int MubuNative_Create_Shortcut=0x7f120061;

  public static final int MubuNative_Debug_LogCompressing=0x7f120062;

  public static final int MubuNative_Debug_ShareLog=0x7f120063;

  public static final int MubuNative_Document_ClickLinkToCopy=0x7f120064;

  public static final int MubuNative_Document_CloseSharing=0x7f120065;

  public static final int MubuNative_Document_DocHasShared=0x7f120066;

  public static final int MubuNative_Document_HaveNotShareCanOnlyViewForYourself=0x7f120067;

  public static final int MubuNative_Document_LinkHasCopied=0x7f120068;

  public static final int MubuNative_Document_OpenSharing=0x7f120069;

  public static final int MubuNative_Document_ReplaceShareLink=0x7f12006a;

  public static final int MubuNative_Document_Save=0x7f12006b;

  public static final int MubuNative_Document_SaveSuccess=0x7f12006c;

  public static final int MubuNative_Document_ShareEncrypted=0x7f12006d;

  public static final int MubuNative_Document_ShareMubuDoc=0x7f12006e;

  public static final int MubuNative_Document_ShareSetting=0x7f12006f;

  public static final int MubuNative_Document_ShareThisToFriendsForViewing=0x7f120070;

  /**
   * The MubuNative_Editor_ names start at a low half of 0x71 = 113, which is decimal 2131886193.
   * From here they take consecutive values in declaration order.
   */
  public static final int MubuNative_Editor_AccountUpdateTip=0x7f120071;

  public static final int MubuNative_Editor_AddPic=0x7f120072;

  public static final int MubuNative_Editor_AutoCollapseDescription=0x7f120073;

  public static final int MubuNative_Editor_AutoSplitTip=0x7f120074;

  public static final int MubuNative_Editor_Back=0x7f120075;

  public static final int MubuNative_Editor_BatchOperation=0x7f120076;

  public static final int MubuNative_Editor_Camera=0x7f120077;

  public static final int MubuNative_Editor_CameraPermission=0x7f120078;

  /**
   * Similar endings under different prefixes are still distinct ints. MubuNative_Common_Cancel is
   * 0x7f120011 and this one is 0x7f120079 (2131886201), so code comparing ids with == treats them
   * as different entries.
   */
  public static final int MubuNative_Editor_Cancel=0x7f120079;

  public static final int MubuNative_Editor_CancelBatchOperation=0x7f12007a;

  public static final int MubuNative_Editor_CannotGetLatestContentFromServer=0x7f12007b;

  public static final int MubuNative_Editor_Close_Easygo=0x7f12007c;

  public static final int MubuNative_Editor_Complete=0x7f12007d;

  public static final int MubuNative_Editor_CompleteAction=0x7f12007e;

  public static final int MubuNative_Editor_CompleteActionDesc=0x7f12007f;

  public static final int MubuNative_Editor_Confirm=0x7f120080;

  public static final int MubuNative_Editor_ConfirmToDeletePic=0x7f120081;

  public static final int MubuNative_Editor_ConfirmToDeleteSubject=0x7f120082;

  public static final int MubuNative_Editor_CreateTagHint=0x7f120083;

  public static final int MubuNative_Editor_DarkMode=0x7f120084;

  public static final int MubuNative_Editor_Delete=0x7f120085;

  public static final int MubuNative_Editor_DocNotExist=0x7f120086;

  public static final int MubuNative_Editor_Doc_CreateTime=0x7f120087;

  public static final int MubuNative_Editor_Doc_UpdateTime=0x7f120088;

  public static final int MubuNative_Editor_DotDesDrag=0x7f120089;

  public static final int MubuNative_Editor_DoubleTapZoomIn=0x7f12008a;

  public static final int MubuNative_Editor_DoubleZoomInItemDesc=0x7f12008b;

  public static final int MubuNative_Editor_EditorDotDesFocus=0x7f12008c;

  public static final int MubuNative_Editor_EmptyFolder=0x7f12008d;

  public static final int MubuNative_Editor_EnterMubu=0x7f12008e;

  public static final int MubuNative_Editor_ExclusiveForNewcomers=0x7f12008f;

  public static final int MubuNative_Editor_ExitEditor=0x7f120090;

  public static final int MubuNative_Editor_ExitMultiselect=0x7f120091;

  public static final int MubuNative_Editor_ExportDocAs=0x7f120092;

  public static final int MubuNative_Editor_ExportFailed=0x7f120093;

  public static final int MubuNative_Editor_ExportLongImage=0x7f120094;

  public static final int MubuNative_Editor_ExportMenuTitle=0x7f120095;

  public static final int MubuNative_Editor_ExportTemplateError=0x7f120096;

  public static final int MubuNative_Editor_FailToSolvedPic=0x7f120097;

  public static final int MubuNative_Editor_FontSize=0x7f120098;

  public static final int MubuNative_Editor_FontSize_Default=0x7f120099;

  public static final int MubuNative_Editor_FontSize_Large=0x7f12009a;

  public static final int MubuNative_Editor_FontSize_Middle=0x7f12009b;

  public static final int MubuNative_Editor_GeneratePic=0x7f12009c;

  public static final int MubuNative_Editor_GeneratingPDF=0x7f12009d;

  public static final int MubuNative_Editor_GeneratingWordDoc=0x7f12009e;

  public static final int MubuNative_Editor_GotId=0x7f12009f;

  public static final int MubuNative_Editor_GotIt=0x7f1200a0;

  public static final int MubuNative_Editor_GuideBackToOutline=0x7f1200a1;

  public static final int MubuNative_Editor_GuideShowMind=0x7f1200a2;

  public static final int MubuNative_Editor_GuideUseMsg=0x7f1200a3;

  public static final int MubuNative_Editor_GuideUseTitle=0x7f1200a4;

  public static final int MubuNative_Editor_HasSaveToSysGallery=0x7f1200a5;

  public static final int MubuNative_Editor_HideAllLine=0x7f1200a6;

  public static final int MubuNative_Editor_History=0x7f1200a7;

  public static final int MubuNative_Editor_Home=0x7f1200a8;

  public static final int MubuNative_Editor_IKnow=0x7f1200a9;

  public static final int MubuNative_Editor_ImagePermissionTitle=0x7f1200aa;

  public static final int MubuNative_Editor_Indent=0x7f1200ab;

  public static final int MubuNative_Editor_KeyboardLocked=0x7f1200ac;

  public static final int MubuNative_Editor_KeyboardUnlocked=0x7f1200ad;

  public static final int MubuNative_Editor_LightMode=0x7f1200ae;

  public static final int MubuNative_Editor_LineSpace=0x7f1200af;

  public static final int MubuNative_Editor_LineSpace_Loose=0x7f1200b0;

  public static final int MubuNative_Editor_LoadImageFailed=0x7f1200b1;

  public static final int MubuNative_Editor_Loading=0x7f1200b2;

  public static final int MubuNative_Editor_MindMapImage=0x7f1200b3;

  public static final int MubuNative_Editor_MindMapTitle=0x7f1200b4;

  public static final int MubuNative_Editor_MindTip1=0x7f1200b5;

  public static final int MubuNative_Editor_MindTip2=0x7f1200b6;

  public static final int MubuNative_Editor_Mindmap=0x7f1200b7;

  public static final int MubuNative_Editor_MultiSelect=0x7f1200b8;

  public static final int MubuNative_Editor_MultipleSelectionGuide=0x7f1200b9;

  public static final int MubuNative_Editor_MultiselectAll=0x7f1200ba;

  public static final int MubuNative_Editor_MultiselectReverse=0x7f1200bb;

  public static final int MubuNative_Editor_NetErrorTip=0x7f1200bc;

  public static final int MubuNative_Editor_NewTemplateTip=0x7f1200bd;

  public static final int MubuNative_Editor_NoContent=0x7f1200be;

  public static final int MubuNative_Editor_Note=0x7f1200bf;

  public static final int MubuNative_Editor_NoteAction=0x7f1200c0;

  public static final int MubuNative_Editor_NoteActionDesc=0x7f1200c1;

  public static final int MubuNative_Editor_NoviceTutorial=0x7f1200c2;

  public static final int MubuNative_Editor_OpenSameDocHint=0x7f1200c3;

  public static final int MubuNative_Editor_OutlineImage=0x7f1200c4;

  public static final int MubuNative_Editor_OutlineLongImage=0x7f1200c5;

  public static final int MubuNative_Editor_OutlineSplitImage=0x7f1200c6;

  public static final int MubuNative_Editor_OutlineTitle=0x7f1200c7;

  public static final int MubuNative_Editor_PhotoAlbumPermission=0x7f1200c8;

  public static final int MubuNative_Editor_PicHasSaveToSysGallery=0x7f1200c9;

  public static final int MubuNative_Editor_PleaseCheckNetworkOrTryLater=0x7f1200ca;

  public static final int MubuNative_Editor_PleaseSignUpOrLoginFirst=0x7f1200cb;

  public static final int MubuNative_Editor_PleaseUpgrade=0x7f1200cc;

  public static final int MubuNative_Editor_PleaseUpgradeAccount=0x7f1200cd;

  public static final int MubuNative_Editor_Redo=0x7f1200ce;

  public static final int MubuNative_Editor_Reset=0x7f1200cf;

  public static final int MubuNative_Editor_Save=0x7f1200d0;

  public static final int MubuNative_Editor_SaveFailedCannotOperateSysGallery=0x7f1200d1;

  public static final int MubuNative_Editor_SaveToAlbum=0x7f1200d2;

  public static final int MubuNative_Editor_SearchKeyword=0x7f1200d3;

  public static final int MubuNative_Editor_SegmentedImage=0x7f1200d4;

  public static final int MubuNative_Editor_SegmentedImageDesc=0x7f1200d5;

  public static final int MubuNative_Editor_SelectFromGallery=0x7f1200d6;

  public static final int MubuNative_Editor_SetDataError=0x7f1200d7;

  public static final int MubuNative_Editor_Share=0x7f1200d8;

  public static final int MubuNative_Editor_ShareDoc=0x7f1200d9;

  public static final int MubuNative_Editor_ShortcutHelp=0x7f1200da;

  public static final int MubuNative_Editor_ShowAllLine=0x7f1200db;

  public static final int MubuNative_Editor_ShowDescrptionType=0x7f1200dc;

  public static final int MubuNative_Editor_ShowFirstLine=0x7f1200dd;

  public static final int MubuNative_Editor_SkipTutorial=0x7f1200de;

  public static final int MubuNative_Editor_SorryForPicGenerateFailedMaybePicSizeToLarge=0x7f1200df;

  public static final int MubuNative_Editor_SplitImage=0x7f1200e0;

  public static final int MubuNative_Editor_StartTutorial=0x7f1200e1;

  public static final int MubuNative_Editor_Structure=0x7f1200e2;

  public static final int MubuNative_Editor_StyleSelect=0x7f1200e3;

  public static final int MubuNative_Editor_SwipeUpToUndoTip=0x7f1200e4;

  public static final int MubuNative_Editor_SwitchExportMode=0x7f1200e5;

  public static final int MubuNative_Editor_TakePhoto=0x7f1200e6;

  public static final int MubuNative_Editor_TapZoomIn=0x7f1200e7;

  public static final int MubuNative_Editor_TapZoomInItemDesc=0x7f1200e8;

  public static final int MubuNative_Editor_Theme=0x7f1200e9;

  public static final int MubuNative_Editor_TreeviewGuideTip=0x7f1200ea;

  public static final int MubuNative_Editor_TutorialCompleteHint=0x7f1200eb;

  public static final int MubuNative_Editor_TutorialCompleteText=0x7f1200ec;

  public static final int MubuNative_Editor_TutorialGetVip=0x7f1200ed;

  public static final int MubuNative_Editor_TutorialGiveVipHint=0x7f1200ee;

  public static final int MubuNative_Editor_TutorialIndent=0x7f1200ef;

  public static final int MubuNative_Editor_TutorialIntroduceText=0x7f1200f0;

  public static final int MubuNative_Editor_TutorialSkipHint=0x7f1200f1;

  public static final int MubuNative_Editor_TutorialStartQuickly=0x7f1200f2;

  public static final int MubuNative_Editor_UiPreference=0x7f1200f3;

  public static final int MubuNative_Editor_Undo=0x7f1200f4;

  public static final int MubuNative_Editor_UpgradeNow=0x7f1200f5;

  public static final int MubuNative_Editor_UpgradeOptions=0x7f1200f6;

  public static final int MubuNative_Editor_VipDuration=0x7f1200f7;

  public static final int MubuNative_Editor_Welcome=0x7f1200f8;

  public static final int MubuNative_Editor_WellDone=0x7f1200f9;

  public static final int MubuNative_Editor_ZoomInItem=0x7f1200fa;

  /**
   * The MubuNative_Exception_ names begin at a low half of 0xfb = 251, which is decimal
   * 2131886331.
   */
  public static final int MubuNative_Exception_AccessDocumentNeedPwd=0x7f1200fb;

  public static final int MubuNative_Exception_AccountBlocked=0x7f1200fc;

  public static final int MubuNative_Exception_AccountHasBeenBound=0x7f1200fd;

  public static final int MubuNative_Exception_AccountHaveBeenBanned=0x7f1200fe;

  public static final int MubuNative_Exception_BindAccountError=0x7f1200ff;

  /**
   * The low half passes 0xff here and carries into the third hex digit, giving 0x100 = 256 and
   * decimal 2131886336. The 0x7f12 upper half does not change, because the low half never nears
   * 0xffff (65535) in this class; its highest value is 0x0517 = 1303.
   */
  public static final int MubuNative_Exception_CannotAccessPro=0x7f120100;

  public static final int MubuNative_Exception_CannotUnbound=0x7f120101;

  public static final int MubuNative_Exception_ChangePassword=0x7f120102;

  public static final int MubuNative_Exception_ClientVersionLow=0x7f120103;

  public static final int MubuNative_Exception_CodeExpire=0x7f120104;

  public static final int MubuNative_Exception_CodeIncorrect=0x7f120105;

  public static final int MubuNative_Exception_CodeSendFrequencyLimit=0x7f120106;

  public static final int MubuNative_Exception_DocumentNotShare=0x7f120107;

  public static final int MubuNative_Exception_DocumentShareNotExist=0x7f120108;

  public static final int MubuNative_Exception_EmailExist=0x7f120109;

  public static final int MubuNative_Exception_EmailNotExist=0x7f12010a;

  public static final int MubuNative_Exception_FatalExceptionTip=0x7f12010b;

  public static final int MubuNative_Exception_FileAccessNotExist=0x7f12010c;

  public static final int MubuNative_Exception_IncorrentEmailFormat=0x7f12010d;

  public static final int MubuNative_Exception_IncorrentPwd=0x7f12010e;

  public static final int MubuNative_Exception_LoginFailed=0x7f12010f;

  public static final int MubuNative_Exception_NeedDocumentPwd=0x7f120110;

  public static final int MubuNative_Exception_NoCrawlersAllowed=0x7f120111;

  public static final int MubuNative_Exception_NoSpaceLeftOnDevice=0x7f120112;

  public static final int MubuNative_Exception_NoWebViewInstall=0x7f120113;

  public static final int MubuNative_Exception_NotSetLoginPwd=0x7f120114;

  public static final int MubuNative_Exception_NotSupportModifyAvatar=0x7f120115;

  public static final int MubuNative_Exception_NotSupportShare=0x7f120116;

  public static final int MubuNative_Exception_OldPwdCannotEmpty=0x7f120117;

  public static final int MubuNative_Exception_OnlyOnceGetLink=0x7f120118;

  public static final int MubuNative_Exception_PermissionDeny=0x7f120119;

  public static final int MubuNative_Exception_PhoneFormatError=0x7f12011a;

  public static final int MubuNative_Exception_PhoneHasRegistered=0x7f12011b;

  public static final int MubuNative_Exception_PhoneNotRegistered=0x7f12011c;

  public static final int MubuNative_Exception_PhoneNumberNotRegistered=0x7f12011d;

  public static final int MubuNative_Exception_ProLinkExpired=0x7f12011e;

  public static final int MubuNative_Exception_ProLinkInvalid=0x7f12011f;

  public static final int MubuNative_Exception_ProLinkNotExist=0x7f120120;

  public static final int MubuNative_Exception_ProLinkUsedUp=0x7f120121;

  public static final int MubuNative_Exception_PwdLengthError=0x7f120122;

  public static final int MubuNative_Exception_PwdNotMatch=0x7f120123;

  public static final int MubuNative_Exception_RedeemCodeAlreadyUsed=0x7f120124;

  public static final int MubuNative_Exception_RedeemCodeNotExist=0x7f120125;

  public static final int MubuNative_Exception_Replace=0x7f120126;

  public static final int MubuNative_Exception_RequestProLinkExceed=0x7f120127;

  public static final int MubuNative_Exception_ResetPwdError=0x7f120128;

  public static final int MubuNative_Exception_ServerException=0x7f120129;

  public static final int MubuNative_Exception_ShareTimesLimit=0x7f12012a;

  public static final int MubuNative_Exception_TokenInvalid=0x7f12012b;

  public static final int MubuNative_Exception_TokenInvalidAppealLinkText=0x7f12012c;

  public static final int MubuNative_Exception_TokenInvalidDefaultHint=0x7f12012d;

  public static final int MubuNative_Exception_TokenInvalidHint=0x7f12012e;

  public static final int MubuNative_Exception_TokenInvalidReason=0x7f12012f;

  public static final int MubuNative_Exception_TooManyAttempts=0x7f120130;

  public static final int MubuNative_Exception_Unbind=0x7f120131;

  public static final int MubuNative_Exception_UnknownError=0x7f120132;

  public static final int MubuNative_Exception_UnusualBehavior=0x7f120133;

  public static final int MubuNative_Exception_UpgradeCodeBeenUsed=0x7f120134;

  public static final int MubuNative_Exception_UpgradeCodeNotExist=0x7f120135;

  public static final int MubuNative_Exception_UserHasBoundPhone=0x7f120136;

  public static final int MubuNative_Exception_UserHasBoundPlatform=0x7f120137;

  public static final int MubuNative_Exception_UserNotExist=0x7f120138;

  public static final int MubuNative_Exception_VerifyFailure=0x7f120139;

  /**
   * The MubuNative_Facade_ names start at a low half of 0x13a = 314, which is decimal 2131886394.
   */
  public static final int MubuNative_Facade_NetError=0x7f12013a;

  public static final int MubuNative_Facade_NoDoc=0x7f12013b;

  public static final int MubuNative_Facade_WebDomainError=0x7f12013c;

  public static final int MubuNative_Facade_WebErrorCode=0x7f12013d;

  public static final int MubuNative_Facade_WebErrorDescription=0x7f12013e;

  public static final int MubuNative_Facade_WebErrorLoadingPage=0x7f12013f;

  public static final int MubuNative_Guide_BatchOperationsAndCustomSorting=0x7f120140;

  public static final int MubuNative_Guide_CreateFile=0x7f120141;

  public static final int MubuNative_Guide_CreateMubuFile=0x7f120142;

  public static final int MubuNative_Guide_MultiSelectOprateions=0x7f120143;

  public static final int MubuNative_Guide_Skip=0x7f120144;

  public static final int MubuNative_ImportAndExport_Confirm=0x7f120145;

  public static final int MubuNative_ImportAndExport_ExportFailedAndTry=0x7f120146;

  public static final int MubuNative_ImportAndExport_FailedExport=0x7f120147;

  public static final int MubuNative_ImportAndExport_FileTooLarge=0x7f120148;

  public static final int MubuNative_ImportAndExport_Import=0x7f120149;

  public static final int MubuNative_ImportAndExport_ImportFailed=0x7f12014a;

  public static final int MubuNative_ImportAndExport_ImportFailedAndTry=0x7f12014b;

  public static final int MubuNative_ImportAndExport_ImportOrNot=0x7f12014c;

  public static final int MubuNative_ImportAndExport_ImportSuccess=0x7f12014d;

  public static final int MubuNative_ImportAndExport_Importing=0x7f12014e;

  public static final int MubuNative_ImportAndExport_InvalidFile=0x7f12014f;

  public static final int MubuNative_ImportAndExport_SavedToLocal=0x7f120150;

  public static final int MubuNative_Invite_AppRecommendMubu=0x7f120151;

  public static final int MubuNative_Invite_ClickLink2Copy=0x7f120152;

  public static final int MubuNative_Invite_ExchangeAdvanceVersion=0x7f120153;

  public static final int MubuNative_Invite_InviteFriends=0x7f120154;

  public static final int MubuNative_Invite_LinkHasCopyed=0x7f120155;

  public static final int MubuNative_Invite_MubuRecommendText=0x7f120156;

  public static final int MubuNative_Invite_MyExchangeCode=0x7f120157;

  public static final int MubuNative_Invite_Person=0x7f120158;

  public static final int MubuNative_Invite_RewardHintBoldKey=0x7f120159;

  public static final int MubuNative_Invite_ShareYourLinkAndInviteFriends=0x7f12015a;

  public static final int MubuNative_Invite_UserInvitedHintBoldKey=0x7f12015b;

  public static final int MubuNative_Invite_UserInvitedWillGetVipForFree=0x7f12015c;

  public static final int MubuNative_Invite_YourExclusiveLink=0x7f12015d;

  /**
   * The MubuNative_List_ names start at a low half of 0x15e = 350, which is decimal 2131886430.
   */
  public static final int MubuNative_List_According2EditTime=0x7f12015e;

  public static final int MubuNative_List_According2Title=0x7f12015f;

  public static final int MubuNative_List_AccountRenewal=0x7f120160;

  public static final int MubuNative_List_AccountUpgrade=0x7f120161;

  public static final int MubuNative_List_AddToQuickAccessHint=0x7f120162;

  public static final int MubuNative_List_Add_Col_After=0x7f120163;

  public static final int MubuNative_List_Add_Col_Before=0x7f120164;

  public static final int MubuNative_List_Add_Row_After=0x7f120165;

  public static final int MubuNative_List_Add_Row_Before=0x7f120166;

  public static final int MubuNative_List_AdvanceVersion=0x7f120167;

  public static final int MubuNative_List_All=0x7f120168;

  public static final int MubuNative_List_AllDocs=0x7f120169;

  public static final int MubuNative_List_AppSetting=0x7f12016a;

  public static final int MubuNative_List_Backup=0x7f12016b;

  public static final int MubuNative_List_BackupName=0x7f12016c;

  public static final int MubuNative_List_BuildingTemplate=0x7f12016d;

  public static final int MubuNative_List_CanRestoreFromBinWithin7Day=0x7f12016e;

  public static final int MubuNative_List_CanRestoreFromRecycleBinAfterDelete=0x7f12016f;

  public static final int MubuNative_List_Cancel=0x7f120170;

  public static final int MubuNative_List_CancelEncryption=0x7f120171;

  public static final int MubuNative_List_CancelStar=0x7f120172;

  public static final int MubuNative_List_CannotRestoreAfterDelete=0x7f120173;

  public static final int MubuNative_List_ChangeCover=0x7f120174;

  public static final int MubuNative_List_ChangeCoverSuccess=0x7f120175;

  public static final int MubuNative_List_ChangrCoverUpgradeTips=0x7f120176;

  public static final int MubuNative_List_ChooseMoveLocation=0x7f120177;

  public static final int MubuNative_List_CompletelyDelete=0x7f120178;

  public static final int MubuNative_List_Confirm=0x7f120179;

  public static final int MubuNative_List_ConfirmDeleteDocCompletely=0x7f12017a;

  public static final int MubuNative_List_ConfirmDeleteFolderCompletely=0x7f12017b;

  public static final int MubuNative_List_ConfirmDeleteThisDoc=0x7f12017c;

  public static final int MubuNative_List_ConfirmDeleteThisFolder=0x7f12017d;

  public static final int MubuNative_List_Copy=0x7f12017e;

  public static final int MubuNative_List_CopySuccessfully=0x7f12017f;

  public static final int MubuNative_List_Create=0x7f120180;

  public static final int MubuNative_List_CreateDoc=0x7f120181;

  public static final int MubuNative_List_CreateFolder=0x7f120182;

  public static final int MubuNative_List_CreateTemplateTip=0x7f120184;

  public static final int MubuNative_List_CustomSort=0x7f120185;

  public static final int MubuNative_List_CustomSortTip=0x7f120186;

  public static final int MubuNative_List_Delete=0x7f120187;

  public static final int MubuNative_List_DeleteSuccessfully=0x7f120188;

  public static final int MubuNative_List_DeleteTemplateTip=0x7f120189;

  public static final int MubuNative_List_Delete_Col=0x7f12018a;

  public static final int MubuNative_List_Delete_Row=0x7f12018b;

  public static final int MubuNative_List_GarriRo=0x7f12018c;

  public static final int MubuNative_List_DragHereToCancel=0x7f12018d;

  public static final int MubuNative_List_Duplicate=0x7f12018e;

  public static final int MubuNative_List_Edit_at=0x7f12018f;

  public static final int MubuNative_List_Empty=0x7f120190;

  public static final int MubuNative_List_EmptySuccess=0x7f120191;

  public static final int MubuNative_List_EmptyTrash=0x7f120192;

  public static final int MubuNative_List_EmptyTrashHint=0x7f120193;

  public static final int MubuNative_List_Encrypt=0x7f120194;

  public static final int MubuNative_List_EncryptedFileFeature=0x7f120195;

  public static final int MubuNative_List_ExitMultiSelect=0x7f120196;

  public static final int MubuNative_List_ExploreMore=0x7f120197;

  public static final int MubuNative_List_ExploreOtherTemplates=0x7f120198;

  public static final int MubuNative_List_ExplorerTemplate=0x7f120199;

  public static final int MubuNative_List_FailToFetchCoverListData=0x7f12019a;

  public static final int MubuNative_List_FreeVersion=0x7f12019b;

  public static final int MubuNative_List_GridMode=0x7f12019c;

  public static final int MubuNative_List_GroupAbstract=0x7f12019d;

  public static final int MubuNative_List_GroupColor=0x7f12019e;

  public static final int MubuNative_List_GroupGradient=0x7f12019f;

  public static final int MubuNative_List_GroupLandscape=0x7f1201a0;

  public static final int MubuNative_List_GroupNatural=0x7f1201a1;

  public static final int MubuNative_List_GroupPlant=0x7f1201a2;

  public static final int MubuNative_List_HasRestoreToRoot=0x7f1201a3;

  public static final int MubuNative_List_ImportFile=0x7f1201a4;

  public static final int MubuNative_List_ImportFileHintText=0x7f1201a5;

  public static final int MubuNative_List_ImportFileHintTitle=0x7f1201a6;

  public static final int MubuNative_List_Import_Freemind=0x7f1201a7;

  public static final int MubuNative_List_Import_Markdown=0x7f1201a8;

  public static final int MubuNative_List_Import_OPML=0x7f1201a9;

  public static final int MubuNative_List_Import_Xmind=0x7f1201aa;

  public static final int MubuNative_List_InRecycleBin=0x7f1201ab;

  public static final int MubuNative_List_InputTitle=0x7f1201ac;

  public static final int MubuNative_List_LastTimeExit=0x7f1201ad;

  public static final int MubuNative_List_LifetimePremiumVersion=0x7f1201ae;

  public static final int MubuNative_List_ListMode=0x7f1201af;

  public static final int MubuNative_List_MoreTemplates=0x7f1201b0;

  public static final int MubuNative_List_Move=0x7f1201b1;

  public static final int MubuNative_List_MoveFail=0x7f1201b2;

  public static final int MubuNative_List_MoveSuccess=0x7f1201b3;

  public static final int MubuNative_List_MoveTo=0x7f1201b4;

  public static final int MubuNative_List_MoveToSomewhere=0x7f1201b5;

  public static final int MubuNative_List_Mu=0x7f1201b6;

  public static final int MubuNative_List_Multiselect=0x7f1201b7;

  public static final int MubuNative_List_MyTemplate=0x7f1201b8;

  public static final int MubuNative_List_MyTemplates=0x7f1201b9;

  public static final int MubuNative_List_NetError=0x7f1201ba;

  public static final int MubuNative_List_NoDoc=0x7f1201bb;

  public static final int MubuNative_List_NoFolder=0x7f1201bc;

  public static final int MubuNative_List_NoMatchResult=0x7f1201bd;

  public static final int MubuNative_List_NoMyTemplates=0x7f1201be;

  public static final int MubuNative_List_NoRecentTemplates=0x7f1201bf;

  public static final int MubuNative_List_NoTemplateRecommendTip=0x7f1201c0;

  public static final int MubuNative_List_OpenInNewTab=0x7f1201c1;

  public static final int MubuNative_List_Operation=0x7f1201c2;

  public static final int MubuNative_List_PlaceToHere=0x7f1201c3;

  public static final int MubuNative_List_PleaseCheckPwd=0x7f1201c4;

  public static final int MubuNative_List_PleaseEnterPwd=0x7f1201c5;

  public static final int MubuNative_List_PleaseSelectFiles=0x7f1201c6;

  public static final int MubuNative_List_PleaseSetPwdFirst=0x7f1201c7;

  public static final int MubuNative_List_PreViewTemplateError=0x7f1201c8;

  public static final int MubuNative_List_PwdIncorrect=0x7f1201c9;

  public static final int MubuNative_List_QuickAccess=0x7f1201ca;

  public static final int MubuNative_List_RecentModifies=0x7f1201cb;

  public static final int MubuNative_List_RecentTemplate=0x7f1201cc;

  public static final int MubuNative_List_RecentlyEdit=0x7f1201cd;

  public static final int MubuNative_List_RecycleBin=0x7f1201ce;

  public static final int MubuNative_List_RemoveFromQuickAccessHint=0x7f1201cf;

  public static final int MubuNative_List_Rename=0x7f1201d0;

  public static final int MubuNative_List_RenameDoc=0x7f1201d1;

  public static final int MubuNative_List_RenameFolder=0x7f1201d2;

  public static final int MubuNative_List_RenameTemplate=0x7f1201d3;

  public static final int MubuNative_List_Reorder=0x7f1201d4;

  public static final int MubuNative_List_ReorderOrMoveTo=0x7f1201d5;

  public static final int MubuNative_List_ReorderSuccessfully=0x7f1201d6;

  public static final int MubuNative_List_Restore=0x7f1201d7;

  public static final int MubuNative_List_SaveAsTemplate=0x7f1201d8;

  public static final int MubuNative_List_Search=0x7f1201d9;

  public static final int MubuNative_List_SearchBinDocs=0x7f1201da;

  public static final int MubuNative_List_SearchDocFolder=0x7f1201db;

  public static final int MubuNative_List_SearchYourDocOrFolder=0x7f1201dc;

  public static final int MubuNative_List_SettingNow=0x7f1201dd;

  public static final int MubuNative_List_Share=0x7f1201de;

  public static final int MubuNative_List_Shortcut=0x7f1201df;

  public static final int MubuNative_List_SortWay=0x7f1201e0;

  public static final int MubuNative_List_Star=0x7f1201e1;

  public static final int MubuNative_List_StarFile=0x7f1201e2;

  public static final int MubuNative_List_SyncComplete=0x7f1201e3;

  public static final int MubuNative_List_SyncNow=0x7f1201e4;

  public static final int MubuNative_List_Syncing=0x7f1201e5;

  public static final int MubuNative_List_SyncingNow=0x7f1201e6;

  public static final int MubuNative_List_TemplateByCreated=0x7f1201e7;

  public static final int MubuNative_List_TemplateByTitle=0x7f1201e8;

  public static final int MubuNative_List_TemplateCreateFailed=0x7f1201e9;

  public static final int MubuNative_List_TemplateCreateNewOnboarding=0x7f1201ea;

  public static final int MubuNative_List_TemplateCreateOldOnboarding=0x7f1201eb;

  public static final int MubuNative_List_TemplateListRefresh=0x7f1201ec;

  public static final int MubuNative_List_TemplateLookTip=0x7f1201ed;

  public static final int MubuNative_List_TemplateSettings=0x7f1201ee;

  public static final int MubuNative_List_TemplateSettingsCancel=0x7f1201ef;

  public static final int MubuNative_List_TemplateSettingsConfirm=0x7f1201f0;

  public static final int MubuNative_List_TemplateSettingsName=0x7f1201f1;

  public static final int MubuNative_List_TemplateSortBy=0x7f1201f2;

  public static final int MubuNative_List_TemplateSubTitle=0x7f1201f3;

  public static final int MubuNative_List_TemplateTitle=0x7f1201f4;

  public static final int MubuNative_List_TemplatesRecommend=0x7f1201f5;

  public static final int MubuNative_List_Untitled=0x7f1201f6;

  public static final int MubuNative_List_UpgradeToAdvanceVersion=0x7f1201f7;

  public static final int MubuNative_List_UpgradeToAdvanceVersionToFullTextSearch=0x7f1201f8;

  public static final int MubuNative_List_UpgradeToAdvanceVersionToKeepRecycleBin=0x7f1201f9;

  public static final int MubuNative_List_UpperLevel=0x7f1201fa;

  public static final int MubuNative_List_Use=0x7f1201fb;

  public static final int MubuNative_List_UseTemplate=0x7f1201fc;

  public static final int MubuNative_List_View=0x7f1201fd;

  /**
   * The MubuNative_Login_ names start at a low half of 0x1fe = 510, two below the next carry at
   * 0x200.
   */
  public static final int MubuNative_Login_Continue=0x7f1201fe;

  public static final int MubuNative_Login_LoginOrSignUp=0x7f1201ff;

  /**
   * This low half is 0x200 = 512, so the field is 2131886080 + 512 = 2131886592 in decimal.
   */
  public static final int MubuNative_Login_TosTitle=0x7f120200;

  public static final int MubuNative_Main_Anonymous_Tip=0x7f120201;

  public static final int MubuNative_Main_FeedbackAskRecommendHint=0x7f120202;

  public static final int MubuNative_Main_FeedbackCheckReward=0x7f120203;

  public static final int MubuNative_Main_FeedbackGetReward=0x7f120204;

  public static final int MubuNative_Main_FeedbackGoToWebForm=0x7f120205;

  public static final int MubuNative_Main_FeedbackMarketHint=0x7f120206;

  public static final int MubuNative_Main_FeedbackMarketHintBoldKey=0x7f120207;

  public static final int MubuNative_Main_FeedbackRewardHint=0x7f120208;

  public static final int MubuNative_Main_FeedbackRewardHintBoldKey=0x7f120209;

  public static final int MubuNative_Main_FeedbackScoreExtremely=0x7f12020a;

  public static final int MubuNative_Main_FeedbackScoreNotAtAll=0x7f12020b;

  public static final int MubuNative_Main_FeedbackThankYou=0x7f12020c;

  public static final int MubuNative_Main_NoTime=0x7f12020d;

  public static final int MubuNative_Main_PressAgainToExit=0x7f12020e;

  public static final int MubuNative_Main_PressAgainToExitMubu=0x7f12020f;

  public static final int MubuNative_Main_Submit=0x7f120210;

  public static final int MubuNative_Main_ThankYou=0x7f120211;

  public static final int MubuNative_Main_ThanksForUsing=0x7f120212;

  public static final int MubuNative_Main_ThanksForUsingMubu=0x7f120213;

  public static final int MubuNative_Main_ToGivePraise=0x7f120214;

  public static final int MubuNative_Main_ToGiveSuggestions=0x7f120215;

  public static final int MubuNative_Main_WhatDoYouThink=0x7f120216;

  public static final int MubuNative_Message_ActivityNotification=0x7f120217;

  public static final int MubuNative_Message_AlwaysOff=0x7f120218;

  public static final int MubuNative_Message_Appearance=0x7f120219;

  public static final int MubuNative_Message_ArticleRecommendation=0x7f12021a;

  public static final int MubuNative_Message_CloseNotification=0x7f12021b;

  public static final int MubuNative_Message_GoToOpenSettings=0x7f12021c;

  public static final int MubuNative_Message_GoToSettings=0x7f12021d;

  public static final int MubuNative_Message_MessageSettings=0x7f12021e;

  public static final int MubuNative_Message_NodeDrillingType=0x7f12021f;

  public static final int MubuNative_Message_OpenNotification=0x7f120220;

  public static final int MubuNative_Message_OpenReminder=0x7f120221;

  public static final int MubuNative_Message_SelectionCommunityNotification=0x7f120222;

  public static final int MubuNative_Message_TemplateRecommend=0x7f120223;

  public static final int MubuNative_Message_TurnOnTips=0x7f120224;

  public static final int MubuNative_Message_XiaobuNotification=0x7f120225;

  public static final int MubuNative_Privacy=0x7f120226;

  public static final int MubuNative_Profile_BeLifeTimePro=0x7f120227;

  public static final int MubuNative_Profile_CopyUserIdSuccess=0x7f120228;

  public static final int MubuNative_Profile_ExpiredToDate=0x7f120229;

  public static final int MubuNative_Profile_LifeTimePro=0x7f12022a;

  public static final int MubuNative_Profile_NormalDescription=0x7f12022b;

  public static final int MubuNative_Profile_ProDescription=0x7f12022c;

  public static final int MubuNative_Profile_Renewal=0x7f12022d;

  public static final int MubuNative_Profile_VideoTutorials=0x7f12022e;

  public static final int MubuNative_Service_DetectNewVersion=0x7f12022f;

  public static final int MubuNative_Service_Fail2GetVersionInfo=0x7f120230;

  public static final int MubuNative_Service_FindNewVersion=0x7f120231;

  public static final int MubuNative_Service_IKnow=0x7f120232;

  public static final int MubuNative_Service_IsLatest=0x7f120233;

  public static final int MubuNative_Service_RecommendUpgradeToLatest=0x7f120234;

  public static final int MubuNative_Service_RemindLater=0x7f120235;

  public static final int MubuNative_Service_UpdateNow=0x7f120236;

  public static final int MubuNative_Service_YourAppIsLatestPleaseKeep=0x7f120237;

  /**
   * The MubuNative_Setting_ names start at a low half of 0x238 = 568, which is decimal 2131886648.
   */
  public static final int MubuNative_Setting_AUTO_RENEW_MANAGE=0x7f120238;

  public static final int MubuNative_Setting_AccountId=0x7f120239;

  public static final int MubuNative_Setting_AccountSetting=0x7f12023a;

  public static final int MubuNative_Setting_AccountSettings=0x7f12023b;

  public static final int MubuNative_Setting_Anonymous=0x7f12023c;

  public static final int MubuNative_Setting_AppearanceSetting=0x7f12023d;

  public static final int MubuNative_Setting_April=0x7f12023e;

  public static final int MubuNative_Setting_August=0x7f12023f;

  public static final int MubuNative_Setting_AuthCode=0x7f120240;

  public static final int MubuNative_Setting_AuthFailed=0x7f120241;

  public static final int MubuNative_Setting_Avatar=0x7f120242;

  public static final int MubuNative_Setting_BindEmail=0x7f120243;

  public static final int MubuNative_Setting_BindNewEmailSuccessfully=0x7f120244;

  public static final int MubuNative_Setting_BindNewPhoneSuccessfully=0x7f120245;

  public static final int MubuNative_Setting_BindPhone=0x7f120246;

  public static final int MubuNative_Setting_BindSuccess=0x7f120247;

  public static final int MubuNative_Setting_BindThirdPartyAccount=0x7f120248;

  public static final int MubuNative_Setting_Camera_Permission=0x7f120249;

  public static final int MubuNative_Setting_CanExchangeAdvanceVersionForFree=0x7f12024a;

  public static final int MubuNative_Setting_CanNotModifyForPhoneIsTheOnlyWayToLogin=0x7f12024b;

  public static final int MubuNative_Setting_Cancel=0x7f12024c;

  public static final int MubuNative_Setting_CancelFbLogin=0x7f12024d;

  public static final int MubuNative_Setting_CancelGoogleLogin=0x7f12024e;

  public static final int MubuNative_Setting_Capture=0x7f12024f;

  public static final int MubuNative_Setting_CertificateExpired=0x7f120250;

  public static final int MubuNative_Setting_Certificated=0x7f120251;

  public static final int MubuNative_Setting_CertificationAlterContent=0x7f120252;

  public static final int MubuNative_Setting_CertificationAppeal=0x7f120253;

  public static final int MubuNative_Setting_CertificationContact=0x7f120254;

  public static final int MubuNative_Setting_CertificationEdication=0x7f120255;

  public static final int MubuNative_Setting_CertificationExpireDate=0x7f120256;

  public static final int MubuNative_Setting_CertificationGo=0x7f120257;

  public static final int MubuNative_Setting_CertificationName=0x7f120258;

  public static final int MubuNative_Setting_CertificationSchool=0x7f120259;

  public static final int MubuNative_Setting_CertificationState=0x7f12025a;

  public static final int MubuNative_Setting_CertificationTitle=0x7f12025b;

  public static final int MubuNative_Setting_CertificationWelfare=0x7f12025c;

  public static final int MubuNative_Setting_Certified=0x7f12025d;

  public static final int MubuNative_Setting_ChangeFailed=0x7f12025e;

  public static final int MubuNative_Setting_Change_Lock_Activity_Title=0x7f12025f;

  public static final int MubuNative_Setting_CheckOldPhone=0x7f120260;

  public static final int MubuNative_Setting_CheckVersion=0x7f120261;

  public static final int MubuNative_Setting_CloudStorage=0x7f120262;

  public static final int MubuNative_Setting_Completed=0x7f120263;

  public static final int MubuNative_Setting_Confirm=0x7f120264;

  public static final int MubuNative_Setting_ConfirmNewPwd=0x7f120265;

  public static final int MubuNative_Setting_ConfirmPwd=0x7f120266;

  public static final int MubuNative_Setting_ContactUs=0x7f120267;

  public static final int MubuNative_Setting_CreateAccount=0x7f120268;

  public static final int MubuNative_Setting_Current=0x7f120269;

  public static final int MubuNative_Setting_CurrentPwd=0x7f12026a;

  public static final int MubuNative_Setting_DarkMode=0x7f12026b;

  public static final int MubuNative_Setting_December=0x7f12026c;

  public static final int MubuNative_Setting_Default_Status_Des=0x7f12026d;

  public static final int MubuNative_Setting_Delete_Account=0x7f12026e;

  public static final int MubuNative_Setting_Doc_Num=0x7f12026f;

  public static final int MubuNative_Setting_Doc_Num_2=0x7f120270;

  public static final int MubuNative_Setting_Drag_Up_Create_Card=0x7f120271;

  public static final int MubuNative_Setting_Edit_Word_Num=0x7f120272;

  public static final int MubuNative_Setting_Edit_Word_Num_2=0x7f120273;

  public static final int MubuNative_Setting_Email=0x7f120274;

  public static final int MubuNative_Setting_EmptyNotification=0x7f120275;

  public static final int MubuNative_Setting_EnterEmailHint=0x7f120276;

  public static final int MubuNative_Setting_EnterPhoneHint=0x7f120277;

  public static final int MubuNative_Setting_Expire=0x7f120278;

  public static final int MubuNative_Setting_FacebookLoginError=0x7f120279;

  public static final int MubuNative_Setting_February=0x7f12027a;

  public static final int MubuNative_Setting_FindMoreExcellentWork=0x7f12027b;

  public static final int MubuNative_Setting_Fingerprint_Unavailable=0x7f12027c;

  public static final int MubuNative_Setting_FollowSystemSetting=0x7f12027d;

  public static final int MubuNative_Setting_ForgotDocPwd=0x7f12027e;

  public static final int MubuNative_Setting_ForgotLoginPwd=0x7f12027f;

  public static final int MubuNative_Setting_ForgotPwd=0x7f120280;

  public static final int MubuNative_Setting_FreeVersion=0x7f120281;

  public static final int MubuNative_Setting_Friday=0x7f120282;

  public static final int MubuNative_Setting_GeneralSetting=0x7f120283;

  public static final int MubuNative_Setting_GoogleLoginError=0x7f120284;

  public static final int MubuNative_Setting_GoogleServiceUnavailable=0x7f120285;

  public static final int MubuNative_Setting_Goto_Anonymous_Cancel=0x7f120286;

  public static final int MubuNative_Setting_Goto_Anonymous_Confirm=0x7f120287;

  public static final int MubuNative_Setting_Goto_Anonymous_Failed=0x7f120288;

  public static final int MubuNative_Setting_Goto_Anonymous_Hint=0x7f120289;

  public static final int MubuNative_Setting_Goto_Setting=0x7f12028a;

  public static final int MubuNative_Setting_HasNotDetectWechatPleaseInstall=0x7f12028b;

  public static final int MubuNative_Setting_HasNotSelectPic=0x7f12028c;

  /**
   * This field and MubuNative_Setting_HasSent60 below are separate constants with different
   * values, 0x28d and 0x28f. Choosing one in place of the other yields a different int.
   */
  public static final int MubuNative_Setting_HasSend60=0x7f12028d;

  public static final int MubuNative_Setting_HasSent=0x7f12028e;

  public static final int MubuNative_Setting_HasSent60=0x7f12028f;

  public static final int MubuNative_Setting_HelpManual=0x7f120290;

  public static final int MubuNative_Setting_InProgress=0x7f120291;

  public static final int MubuNative_Setting_Input_Current_Lock=0x7f120292;

  public static final int MubuNative_Setting_Input_Lock=0x7f120293;

  public static final int MubuNative_Setting_Input_Lock_Again=0x7f120294;

  public static final int MubuNative_Setting_Input_New_Lock=0x7f120295;

  public static final int MubuNative_Setting_InstallMailHint=0x7f120296;

  public static final int MubuNative_Setting_InviteFriendsV2=0x7f120297;

  public static final int MubuNative_Setting_Is_Granted=0x7f120298;

  public static final int MubuNative_Setting_January=0x7f120299;

  public static final int MubuNative_Setting_July=0x7f12029a;

  public static final int MubuNative_Setting_June=0x7f12029b;

  public static final int MubuNative_Setting_Less_200=0x7f12029c;

  public static final int MubuNative_Setting_LifetimePremiumVersion=0x7f12029d;

  public static final int MubuNative_Setting_LifetimePro=0x7f12029e;

  public static final int MubuNative_Setting_LightMode=0x7f12029f;

  public static final int MubuNative_Setting_Loading=0x7f1202a0;

  public static final int MubuNative_Setting_Lock=0x7f1202a1;

  public static final int MubuNative_Setting_Lock_Activity_Title=0x7f1202a2;

  public static final int MubuNative_Setting_Lock_Set_Success=0x7f1202a3;

  public static final int MubuNative_Setting_Login=0x7f1202a4;

  public static final int MubuNative_Setting_LoginText=0x7f1202a5;

  public static final int MubuNative_Setting_LoginTip=0x7f1202a6;

  public static final int MubuNative_Setting_Logout=0x7f1202a7;

  public static final int MubuNative_Setting_LogoutFailed=0x7f1202a8;

  public static final int MubuNative_Setting_LogoutWarning=0x7f1202a9;

  public static final int MubuNative_Setting_ManagePermissionsList=0x7f1202aa;

  public static final int MubuNative_Setting_March=0x7f1202ab;

  public static final int MubuNative_Setting_May=0x7f1202ac;

  public static final int MubuNative_Setting_ModifyAvatar=0x7f1202ad;

  public static final int MubuNative_Setting_ModifyAvatarSuccessfully=0x7f1202ae;

  public static final int MubuNative_Setting_ModifyDocPwd=0x7f1202af;

  public static final int MubuNative_Setting_ModifyLoginPwd=0x7f1202b0;

  public static final int MubuNative_Setting_ModifyNickName=0x7f1202b1;

  public static final int MubuNative_Setting_Modify_Lock_Activity_Title=0x7f1202b2;

  public static final int MubuNative_Setting_Monday=0x7f1202b3;

  public static final int MubuNative_Setting_MsgFeedback=0x7f1202b4;

  public static final int MubuNative_Setting_MubuJingXuan=0x7f1202b5;

  public static final int MubuNative_Setting_MubuV=0x7f1202b6;

  public static final int MubuNative_Setting_MyCollection=0x7f1202b7;

  public static final int MubuNative_Setting_NewPwd=0x7f1202b8;

  public static final int MubuNative_Setting_NickNameSaveFailedCheckNetOrTryLater=0x7f1202b9;

  public static final int MubuNative_Setting_Nickname=0x7f1202ba;

  public static final int MubuNative_Setting_Nofitication=0x7f1202bb;

  public static final int MubuNative_Setting_NotSure=0x7f1202bc;

  public static final int MubuNative_Setting_November=0x7f1202bd;

  public static final int MubuNative_Setting_NoviceReward=0x7f1202be;

  public static final int MubuNative_Setting_NoviceRewardDialogGetIt=0x7f1202bf;

  public static final int MubuNative_Setting_NoviceRewardDialogHint=0x7f1202c0;

  public static final int MubuNative_Setting_NoviceRewardOfficialHint=0x7f1202c1;

  public static final int MubuNative_Setting_October=0x7f1202c2;

  public static final int MubuNative_Setting_OpenGooglePlayFailed=0x7f1202c3;

  public static final int MubuNative_Setting_Origin_Picture=0x7f1202c4;

  public static final int MubuNative_Setting_PRO=0x7f1202c5;

  public static final int MubuNative_Setting_PermissionSettings=0x7f1202c6;

  public static final int MubuNative_Setting_Permissions=0x7f1202c7;

  public static final int MubuNative_Setting_PersonalInfoCollectList=0x7f1202c8;

  public static final int MubuNative_Setting_PersonalInfomation=0x7f1202c9;

  public static final int MubuNative_Setting_PhoneNum=0x7f1202ca;

  public static final int MubuNative_Setting_Phone_Permission=0x7f1202cb;

  public static final int MubuNative_Setting_PleaseConfirmPwdIsTheSame=0x7f1202cc;

  public static final int MubuNative_Setting_PleaseEnterAtLeast6Pwd=0x7f1202cd;

  public static final int MubuNative_Setting_PleaseEnterAuthCode=0x7f1202ce;

  public static final int MubuNative_Setting_PleaseEnterConfirmPwd=0x7f1202cf;

  public static final int MubuNative_Setting_PleaseEnterCorrectEmail=0x7f1202d0;

  public static final int MubuNative_Setting_PleaseEnterCorrectPhoneNum=0x7f1202d1;

  public static final int MubuNative_Setting_PleaseEnterCorrectPwd=0x7f1202d2;

  public static final int MubuNative_Setting_PleaseEnterCurrentPwd=0x7f1202d3;

  public static final int MubuNative_Setting_PleaseEnterEmail=0x7f1202d4;

  public static final int MubuNative_Setting_PleaseEnterNewPwd=0x7f1202d5;

  public static final int MubuNative_Setting_PleaseEnterNickname=0x7f1202d6;

  public static final int MubuNative_Setting_PleaseEnterPhoneNum=0x7f1202d7;

  public static final int MubuNative_Setting_PleaseEnterPwd=0x7f1202d8;

  public static final int MubuNative_Setting_Pwd=0x7f1202d9;

  public static final int MubuNative_Setting_PwdConfigSuccessfullyUCanUseNewPwdNextTime=0x7f1202da;

  public static final int MubuNative_Setting_PwdShoudBe6To32Characters=0x7f1202db;

  public static final int MubuNative_Setting_QuickSignUpBy=0x7f1202dc;

  public static final int MubuNative_Setting_RecommendMubu=0x7f1202dd;

  public static final int MubuNative_Setting_RecycleBin=0x7f1202de;

  public static final int MubuNative_Setting_Register=0x7f1202df;

  public static final int MubuNative_Setting_RegisterAccount=0x7f1202e0;

  public static final int MubuNative_Setting_RenewalVip=0x7f1202e1;

  public static final int MubuNative_Setting_RequestPermissionsList=0x7f1202e2;

  public static final int MubuNative_Setting_Requesting=0x7f1202e3;

  public static final int MubuNative_Setting_ResetPwd=0x7f1202e4;

  public static final int MubuNative_Setting_ResetSuccess=0x7f1202e5;

  public static final int MubuNative_Setting_ReturnLogin=0x7f1202e6;

  public static final int MubuNative_Setting_Saturday=0x7f1202e7;

  public static final int MubuNative_Setting_SaveSuccessfully=0x7f1202e8;

  public static final int MubuNative_Setting_Save_Share=0x7f1202e9;

  public static final int MubuNative_Setting_Save_To_Local=0x7f1202ea;

  public static final int MubuNative_Setting_SelectFromGallery=0x7f1202eb;

  public static final int MubuNative_Setting_SendAuthCode=0x7f1202ec;

  public static final int MubuNative_Setting_Sending=0x7f1202ed;

  public static final int MubuNative_Setting_September=0x7f1202ee;

  public static final int MubuNative_Setting_SetDocPwd=0x7f1202ef;

  public static final int MubuNative_Setting_SetLoginPwd=0x7f1202f0;

  public static final int MubuNative_Setting_SetPwd=0x7f1202f1;

  public static final int MubuNative_Setting_SettingSuccessfully=0x7f1202f2;

  public static final int MubuNative_Setting_Storage_Permission=0x7f1202f3;

  public static final int MubuNative_Setting_StudentCertificate=0x7f1202f4;

  public static final int MubuNative_Setting_Submit=0x7f1202f5;

  public static final int MubuNative_Setting_Submitting=0x7f1202f6;

  public static final int MubuNative_Setting_SuccessfullyChanged=0x7f1202f7;

  public static final int MubuNative_Setting_Sunday=0x7f1202f8;

  public static final int MubuNative_Setting_SyncingAndQuiting=0x7f1202f9;

  public static final int MubuNative_Setting_ThirdPartyAccount=0x7f1202fa;

  public static final int MubuNative_Setting_ThirdPartyAccountFastLogin=0x7f1202fb;

  public static final int MubuNative_Setting_ThirdPartySDKList=0x7f1202fc;

  public static final int MubuNative_Setting_Thursday=0x7f1202fd;

  public static final int MubuNative_Setting_Tip=0x7f1202fe;

  public static final int MubuNative_Setting_Today_Status=0x7f1202ff;

  /**
   * This low half is 0x300 = 768, so the field is 2131886848 in decimal.
   */
  public static final int MubuNative_Setting_Tuesday=0x7f120300;

  public static final int MubuNative_Setting_TwoPwdMismatch=0x7f120301;

  public static final int MubuNative_Setting_UCanLoginMubuAndResetPwdInPersonalSetting=0x7f120302;

  public static final int MubuNative_Setting_UCanLoginMubuSetting=0x7f120303;

  public static final int MubuNative_Setting_UHavenBindPhoneCantSetPwdPleaseSetPhoneFirst=0x7f120304;

  public static final int MubuNative_Setting_Uid=0x7f120305;

  public static final int MubuNative_Setting_UnCertification=0x7f120306;

  public static final int MubuNative_Setting_Unbind=0x7f120307;

  public static final int MubuNative_Setting_UnbindPhone=0x7f120308;

  public static final int MubuNative_Setting_UnbindPhoneSuccessfully=0x7f120309;

  public static final int MubuNative_Setting_Unbounded=0x7f12030a;

  public static final int MubuNative_Setting_Undone=0x7f12030b;

  public static final int MubuNative_Setting_Upgrade2SeniorVersion=0x7f12030c;

  public static final int MubuNative_Setting_UpgradeLog=0x7f12030d;

  public static final int MubuNative_Setting_UpgradeNote=0x7f12030e;

  public static final int MubuNative_Setting_Upgrading=0x7f12030f;

  public static final int MubuNative_Setting_Upload=0x7f120310;

  public static final int MubuNative_Setting_UploadFailed=0x7f120311;

  public static final int MubuNative_Setting_Use_Day=0x7f120312;

  public static final int MubuNative_Setting_Use_Day_2=0x7f120313;

  public static final int MubuNative_Setting_User_Status=0x7f120314;

  public static final int MubuNative_Setting_Vibrate_Switch=0x7f120315;

  public static final int MubuNative_Setting_VipVersion=0x7f120316;

  public static final int MubuNative_Setting_Wechat=0x7f120317;

  public static final int MubuNative_Setting_Wednesday=0x7f120318;

  public static final int MubuNative_Setting_YourPwdSetSuccessEnterPwdWhenBrowseEncryptedDoc=0x7f120319;

  public static final int MubuNative_Setting_YourWechatDontSupportCallCannotLogin=0x7f12031a;

  /**
   * The MubuNative_Share_ names start at a low half of 0x31b = 795, which is decimal 2131886875.
   */
  public static final int MubuNative_Share_ChangeShareLink=0x7f12031b;

  public static final int MubuNative_Share_Copylink=0x7f12031c;

  public static final int MubuNative_Share_Email=0x7f12031d;

  public static final int MubuNative_Share_EncryptedSharing=0x7f12031e;

  public static final int MubuNative_Share_ExportNoteImage=0x7f12031f;

  public static final int MubuNative_Share_MindnoteImage=0x7f120320;

  public static final int MubuNative_Share_More=0x7f120321;

  public static final int MubuNative_Share_QQ=0x7f120322;

  public static final int MubuNative_Share_QQzone=0x7f120324;

  public static final int MubuNative_Share_ShareDoc=0x7f120325;

  public static final int MubuNative_Share_ShareFailed=0x7f120326;

  public static final int MubuNative_Share_ShareMindMap=0x7f120327;

  public static final int MubuNative_Share_Sms=0x7f120328;

  public static final int MubuNative_Share_Specification=0x7f120329;

  public static final int MubuNative_Share_Switch=0x7f12032a;

  public static final int MubuNative_Share_TapOrPressToCopy=0x7f12032b;

  public static final int MubuNative_Share_TimeLine=0x7f12032c;

  public static final int MubuNative_Share_TurnOnSwitchTip=0x7f12032d;

  public static final int MubuNative_Share_Wechat=0x7f120330;

  public static final int MubuNative_Share_Zero=0x7f120331;

  public static final int MubuNative_Util_DateTimeFormat=0x7f120332;

  public static final int MubuNative_Util_OpenFail=0x7f120333;

  public static final int MubuNative_Util_OpenNoApp=0x7f120334;

  public static final int MubuNative_Widgets_Cancel=0x7f120335;

  public static final int MubuNative_Widgets_Confirm=0x7f120336;

  public static final int MubuNative_Widgets_InputTitle=0x7f120337;

  public static final int MubuNative_Widgets_NoNetworkTip=0x7f120338;

  /**
   * From here the names switch from capitalized prefixes to lowercase ones. This fits ASCII order,
   * where 'M' is 77 and 'a' is 97. This field's low half is 0x339 = 825, which is decimal
   * 2131886905.
   */
  public static final int abc_action_bar_home_description=0x7f120339;

  public static final int abc_action_bar_up_description=0x7f12033a;

  public static final int abc_action_menu_overflow_description=0x7f12033b;

  public static final int abc_action_mode_done=0x7f12033c;

  public static final int abc_activity_chooser_view_see_all=0x7f12033d;

  public static final int abc_activitychooserview_choose_application=0x7f12033e;

  public static final int abc_capital_off=0x7f12033f;

  public static final int abc_capital_on=0x7f120340;

  public static final int abc_menu_alt_shortcut_label=0x7f120341;

  public static final int abc_menu_ctrl_shortcut_label=0x7f120342;

  public static final int abc_menu_delete_shortcut_label=0x7f120343;

  public static final int abc_menu_enter_shortcut_label=0x7f120344;

  public static final int abc_menu_function_shortcut_label=0x7f120345;

  public static final int abc_menu_meta_shortcut_label=0x7f120346;

  public static final int abc_menu_shift_shortcut_label=0x7f120347;

  public static final int abc_menu_space_shortcut_label=0x7f120348;

  public static final int abc_menu_sym_shortcut_label=0x7f120349;

  public static final int abc_prepend_shortcut_label=0x7f12034a;

  public static final int abc_search_hint=0x7f12034b;

  public static final int abc_searchview_description_clear=0x7f12034c;

  public static final int abc_searchview_description_query=0x7f12034d;

  public static final int abc_searchview_description_search=0x7f12034e;

  public static final int abc_searchview_description_submit=0x7f12034f;

  public static final int abc_searchview_description_voice=0x7f120350;

  public static final int abc_shareactionprovider_share_with=0x7f120351;

  public static final int abc_shareactionprovider_share_with_application=0x7f120352;

  public static final int abc_toolbar_collapse_description=0x7f120353;

  public static final int accessibility_fingerprint_dialog_help_area=0x7f120354;

  public static final int account=0x7f120355;

  public static final int action_anim_v=0x7f120356;

  /**
   * This low half is 0x392 = 914, which is decimal 2131886994.
   */
  public static final int alert_description=0x7f120392;

  public static final int all=0x7f120393;

  public static final int anim=0x7f120394;

  public static final int anim_h=0x7f120395;

  public static final int anim_none=0x7f120396;

  public static final int anim_v=0x7f120397;

  public static final int app_name=0x7f120398;

  public static final int appbar_scrolling_view_behavior=0x7f12039d;

  public static final int bottom_sheet_behavior=0x7f12039e;

  public static final int brvah_load_complete=0x7f12039f;

  public static final int brvah_load_end=0x7f1203a0;

  public static final int brvah_load_failed=0x7f1203a1;

  public static final int brvah_loading=0x7f1203a2;

  public static final int btn_basic=0x7f1203a3;

  public static final int btn_complicated=0x7f1203a4;

  public static final int btn_normal=0x7f1203a5;

  public static final int build_config_package=0x7f1203a6;

  public static final int can_swipe=0x7f1203a7;

  public static final int cannot_jump=0x7f1203a8;

  /**
   * The catalyst_ names start at a low half of 0x3a9 = 937, which is decimal 2131887017.
   */
  public static final int catalyst_change_bundle_location=0x7f1203a9;

  public static final int catalyst_copy_button=0x7f1203aa;

  public static final int catalyst_debug=0x7f1203ab;

  public static final int catalyst_debug_chrome=0x7f1203ac;

  public static final int catalyst_debug_chrome_stop=0x7f1203ad;

  public static final int catalyst_debug_connecting=0x7f1203ae;

  public static final int catalyst_debug_error=0x7f1203af;

  public static final int catalyst_debug_nuclide=0x7f1203b0;

  public static final int catalyst_debug_nuclide_error=0x7f1203b1;

  public static final int catalyst_debug_stop=0x7f1203b2;

  public static final int catalyst_dismiss_button=0x7f1203b3;

  public static final int catalyst_heap_capture=0x7f1203b4;

  public static final int catalyst_hot_reloading=0x7f1203b5;

  public static final int catalyst_hot_reloading_auto_disable=0x7f1203b6;

  public static final int catalyst_hot_reloading_auto_enable=0x7f1203b7;

  public static final int catalyst_hot_reloading_stop=0x7f1203b8;

  public static final int catalyst_inspector=0x7f1203b9;

  public static final int catalyst_loading_from_url=0x7f1203ba;

  public static final int catalyst_perf_monitor=0x7f1203bb;

  public static final int catalyst_perf_monitor_stop=0x7f1203bc;

  public static final int catalyst_reload=0x7f1203bd;

  public static final int catalyst_reload_button=0x7f1203be;

  public static final int catalyst_reload_error=0x7f1203bf;

  public static final int catalyst_report_button=0x7f1203c0;

  public static final int catalyst_sample_profiler_disable=0x7f1203c1;

  public static final int catalyst_sample_profiler_enable=0x7f1203c2;

  public static final int catalyst_settings=0x7f1203c3;

  public static final int catalyst_settings_title=0x7f1203c4;

  public static final int character_counter_content_description=0x7f1203c5;

  public static final int character_counter_overflowed_content_description=0x7f1203c6;

  public static final int character_counter_pattern=0x7f1203c7;

  public static final int chip_text=0x7f1203c8;

  public static final int clear_text_end_icon_content_description=0x7f1203c9;

  public static final int combobox_description=0x7f1203ca;

  public static final int confirm_device_credential_password=0x7f1203cb;

  public static final int cpv_custom=0x7f1203cc;

  public static final int cpv_default_title=0x7f1203cd;

  public static final int cpv_presets=0x7f1203ce;

  public static final int cpv_select=0x7f1203cf;

  public static final int cpv_transparency=0x7f1203d0;

  public static final int debug_boe_env=0x7f1203d1;

  public static final int debug_choice_env=0x7f1203d2;

  public static final int debug_download_failure=0x7f1203d3;

  public static final int debug_download_success=0x7f1203d4;

  public static final int debug_downloading=0x7f1203d5;

  public static final int debug_online_env=0x7f1203d6;

  public static final int debug_restart_app=0x7f1203d7;

  public static final int default_error_msg=0x7f1203d8;

  public static final int define_roundedimageview=0x7f1203d9;

  public static final int discover=0x7f1203da;

  public static final int editor_no_search_result=0x7f1203db;

  public static final int editor_save_default_style=0x7f1203dc;

  public static final int editor_search_replace_unreplace_count=0x7f1203dd;

  public static final int editor_set_default_style=0x7f1203de;

  public static final int error_icon_content_description=0x7f1203df;

  public static final int error_pwd=0x7f1203e0;

  public static final int error_username=0x7f1203e1;

  /**
   * The exo_ names start at a low half of 0x3e2 = 994, which is decimal 2131887074.
   */
  public static final int exo_controls_cc_disabled_description=0x7f1203e2;

  public static final int exo_controls_cc_enabled_description=0x7f1203e3;

  public static final int exo_controls_custom_playback_speed=0x7f1203e4;

  public static final int exo_controls_fastforward_description=0x7f1203e5;

  public static final int exo_controls_fullscreen_enter_description=0x7f1203e6;

  public static final int exo_controls_fullscreen_exit_description=0x7f1203e7;

  public static final int exo_controls_hide=0x7f1203e8;

  public static final int exo_controls_next_description=0x7f1203e9;

  public static final int exo_controls_overflow_hide_description=0x7f1203ea;

  public static final int exo_controls_overflow_show_description=0x7f1203eb;

  public static final int exo_controls_pause_description=0x7f1203ec;

  public static final int exo_controls_play_description=0x7f1203ed;

  public static final int exo_controls_playback_speed=0x7f1203ee;

  public static final int exo_controls_playback_speed_normal=0x7f1203ef;

  public static final int exo_controls_previous_description=0x7f1203f0;

  public static final int exo_controls_repeat_all_description=0x7f1203f1;

  public static final int exo_controls_repeat_off_description=0x7f1203f2;

  public static final int exo_controls_repeat_one_description=0x7f1203f3;

  public static final int exo_controls_rewind_description=0x7f1203f4;

  public static final int exo_controls_seek_bar_description=0x7f1203f5;

  public static final int exo_controls_settings_description=0x7f1203f6;

  public static final int exo_controls_show=0x7f1203f7;

  public static final int exo_controls_shuffle_off_description=0x7f1203f8;

  public static final int exo_controls_shuffle_on_description=0x7f1203f9;

  public static final int exo_controls_stop_description=0x7f1203fa;

  public static final int exo_controls_time_placeholder=0x7f1203fb;

  public static final int exo_controls_vr_description=0x7f1203fc;

  public static final int exo_download_completed=0x7f1203fd;

  public static final int exo_download_description=0x7f1203fe;

  public static final int exo_download_downloading=0x7f1203ff;

  /**
   * This low half is 0x400 = 1024, so the field is 2131887104 in decimal.
   */
  public static final int exo_download_failed=0x7f120400;

  public static final int exo_download_notification_channel_name=0x7f120401;

  public static final int exo_download_paused=0x7f120402;

  public static final int exo_download_paused_for_network=0x7f120403;

  public static final int exo_download_paused_for_wifi=0x7f120404;

  public static final int exo_download_removing=0x7f120405;

  public static final int exo_item_list=0x7f120406;

  public static final int exo_track_bitrate=0x7f120407;

  public static final int exo_track_mono=0x7f120408;

  public static final int exo_track_resolution=0x7f120409;

  public static final int exo_track_role_alternate=0x7f12040a;

  public static final int exo_track_role_closed_captions=0x7f12040b;

  public static final int exo_track_role_commentary=0x7f12040c;

  public static final int exo_track_role_supplementary=0x7f12040d;

  public static final int exo_track_selection_auto=0x7f12040e;

  public static final int exo_track_selection_none=0x7f12040f;

  public static final int exo_track_selection_title_audio=0x7f120410;

  public static final int exo_track_selection_title_text=0x7f120411;

  public static final int exo_track_selection_title_video=0x7f120412;

  public static final int exo_track_stereo=0x7f120413;

  public static final int exo_track_surround=0x7f120414;

  public static final int exo_track_surround_5_point_1=0x7f120415;

  public static final int exo_track_surround_7_point_1=0x7f120416;

  public static final int exo_track_unknown=0x7f120417;

  public static final int expand_button_title=0x7f120418;

  public static final int exposed_dropdown_menu_content_description=0x7f120419;

  public static final int fab_transformation_scrim_behavior=0x7f12041a;

  public static final int fab_transformation_sheet_behavior=0x7f12041b;

  public static final int favorite=0x7f12041c;

  public static final int fingerprint_dialog_touch_sensor=0x7f12041d;

  public static final int fingerprint_error_hw_not_available=0x7f12041e;

  public static final int fingerprint_error_hw_not_present=0x7f12041f;

  public static final int fingerprint_error_lockout=0x7f120420;

  public static final int fingerprint_error_no_fingerprints=0x7f120421;

  public static final int fingerprint_error_user_canceled=0x7f120422;

  public static final int fingerprint_not_recognized=0x7f120423;

  public static final int fragmentation_stack_help=0x7f120424;

  public static final int fragmentation_stack_view=0x7f120425;

  public static final int generic_error_user_canceled=0x7f120426;

  public static final int go_swipe_back=0x7f120427;

  public static final int header_description=0x7f120428;

  public static final int hello_blank_fragment=0x7f120429;

  public static final int hide_bottom_view_on_scroll_behavior=0x7f12042a;

  public static final int hms_apk_not_installed_hints=0x7f12042b;

  public static final int hms_bindfaildlg_message=0x7f12042c;

  public static final int hms_bindfaildlg_title=0x7f12042d;

  public static final int hms_confirm=0x7f12042e;

  public static final int hms_is_spoof=0x7f12042f;

  public static final int hms_push_channel=0x7f120430;

  public static final int hms_spoof_hints=0x7f120431;

  public static final int home=0x7f120432;

  public static final int hot=0x7f120433;

  public static final int hot_news=0x7f120434;

  public static final int icon_content_description=0x7f120435;

  public static final int image_all_photo=0x7f120436;

  public static final int image_cancel=0x7f120437;

  public static final int image_clip=0x7f120438;

  public static final int image_description=0x7f120439;

  public static final int image_done=0x7f12043a;

  public static final int image_doodle=0x7f12043b;

  public static final int image_enable_storage_permission=0x7f12043c;

  public static final int image_enable_storage_tips=0x7f12043d;

  public static final int image_mosaic=0x7f12043e;

  public static final int image_mosaic_tip=0x7f12043f;

  public static final int image_original=0x7f120440;

  public static final int image_preview=0x7f120441;

  public static final int image_reset=0x7f120442;

  public static final int image_rotate=0x7f120443;

  public static final int image_text=0x7f120444;

  public static final int image_transition=0x7f120445;

  public static final int image_undo=0x7f120446;

  public static final int imagebutton_description=0x7f120447;

  public static final int item_view_role_description=0x7f120448;

  public static final int large_text=0x7f120449;

  public static final int library_roundedimageview_author=0x7f12044a;

  public static final int library_roundedimageview_authorWebsite=0x7f12044b;

  public static final int library_roundedimageview_isOpenSource=0x7f12044c;

  public static final int library_roundedimageview_libraryDescription=0x7f12044d;

  public static final int library_roundedimageview_libraryName=0x7f12044e;

  public static final int library_roundedimageview_libraryVersion=0x7f12044f;

  public static final int library_roundedimageview_libraryWebsite=0x7f120450;

  public static final int library_roundedimageview_licenseId=0x7f120451;

  public static final int library_roundedimageview_repositoryLink=0x7f120452;

  public static final int link_description=0x7f120453;

  public static final int login=0x7f120454;

  public static final int material_slider_range_end=0x7f120455;

  public static final int material_slider_range_start=0x7f120456;

  public static final int me=0x7f120457;

  public static final int menu_description=0x7f120458;

  public static final int menubar_description=0x7f120459;

  public static final int menuitem_description=0x7f12045a;

  public static final int modify=0x7f12045b;

  public static final int modify_success=0x7f12045c;

  public static final int modify_title=0x7f12045d;

  public static final int more=0x7f12045e;

  public static final int msg=0x7f12045f;

  /**
   * The mtrl_ names start at a low half of 0x460 = 1120, which is decimal 2131887200.
   */
  public static final int mtrl_badge_numberless_content_description=0x7f120460;

  public static final int mtrl_chip_close_icon_content_description=0x7f120461;

  public static final int mtrl_exceed_max_badge_number_content_description=0x7f120462;

  public static final int mtrl_exceed_max_badge_number_suffix=0x7f120463;

  public static final int mtrl_picker_a11y_next_month=0x7f120464;

  public static final int mtrl_picker_a11y_prev_month=0x7f120465;

  public static final int mtrl_picker_announce_current_selection=0x7f120466;

  public static final int mtrl_picker_cancel=0x7f120467;

  public static final int mtrl_picker_confirm=0x7f120468;

  public static final int mtrl_picker_date_header_selected=0x7f120469;

  public static final int mtrl_picker_date_header_title=0x7f12046a;

  public static final int mtrl_picker_date_header_unselected=0x7f12046b;

  public static final int mtrl_picker_day_of_week_column_header=0x7f12046c;

  public static final int mtrl_picker_invalid_format=0x7f12046d;

  public static final int mtrl_picker_invalid_format_example=0x7f12046e;

  public static final int mtrl_picker_invalid_format_use=0x7f12046f;

  public static final int mtrl_picker_invalid_range=0x7f120470;

  public static final int mtrl_picker_navigate_to_year_description=0x7f120471;

  public static final int mtrl_picker_out_of_range=0x7f120472;

  public static final int mtrl_picker_range_header_only_end_selected=0x7f120473;

  public static final int mtrl_picker_range_header_only_start_selected=0x7f120474;

  public static final int mtrl_picker_range_header_selected=0x7f120475;

  public static final int mtrl_picker_range_header_title=0x7f120476;

  public static final int mtrl_picker_range_header_unselected=0x7f120477;

  public static final int mtrl_picker_save=0x7f120478;

  public static final int mtrl_picker_text_input_date_hint=0x7f120479;

  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f12047a;

  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f12047b;

  public static final int mtrl_picker_text_input_day_abbr=0x7f12047c;

  public static final int mtrl_picker_text_input_month_abbr=0x7f12047d;

  public static final int mtrl_picker_text_input_year_abbr=0x7f12047e;

  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f12047f;

  public static final int mtrl_picker_toggle_to_day_selection=0x7f120480;

  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f120481;

  public static final int mtrl_picker_toggle_to_year_selection=0x7f120482;

  public static final int navigation_drawer_close=0x7f120483;

  public static final int navigation_drawer_open=0x7f120484;

  public static final int new_tip_start=0x7f120485;

  public static final int new_tip_start_dont_hide=0x7f120486;

  public static final int password=0x7f120487;

  public static final int password_toggle_content_description=0x7f120488;

  public static final int path_password_eye=0x7f120489;

  public static final int path_password_eye_mask_strike_through=0x7f12048a;

  public static final int path_password_eye_mask_visible=0x7f12048b;

  public static final int path_password_strike_through=0x7f12048c;

  public static final int pre_online_ppe_env=0x7f12048d;

  public static final int press_again_exit=0x7f12048e;

  public static final int progressbar_description=0x7f12048f;

  /**
   * The ps_ names start at a low half of 0x490 = 1168, which is decimal 2131887248.
   */
  public static final int ps_all_audio=0x7f120490;

  public static final int ps_audio=0x7f120491;

  public static final int ps_audio_empty=0x7f120492;

  public static final int ps_audio_error=0x7f120493;

  public static final int ps_camera=0x7f120494;

  public static final int ps_camera_roll=0x7f120495;

  public static final int ps_camera_roll_num=0x7f120496;

  public static final int ps_cancel=0x7f120497;

  public static final int ps_choose_limit_seconds=0x7f120498;

  public static final int ps_choose_max_seconds=0x7f120499;

  public static final int ps_choose_min_seconds=0x7f12049a;

  public static final int ps_completed=0x7f12049b;

  public static final int ps_confirm=0x7f12049c;

  public static final int ps_current_month=0x7f12049d;

  public static final int ps_current_week=0x7f12049e;

  public static final int ps_data_exception=0x7f12049f;

  public static final int ps_data_null=0x7f1204a0;

  public static final int ps_default_original_image=0x7f1204a1;

  public static final int ps_done=0x7f1204a2;

  public static final int ps_done_front_num=0x7f1204a3;

  public static final int ps_editor=0x7f1204a4;

  public static final int ps_empty=0x7f1204a5;

  public static final int ps_empty_audio_title=0x7f1204a6;

  public static final int ps_empty_title=0x7f1204a7;

  public static final int ps_error=0x7f1204a8;

  public static final int ps_gif_tag=0x7f1204a9;

  public static final int ps_go_setting=0x7f1204aa;

  public static final int ps_jurisdiction=0x7f1204ab;

  public static final int ps_know=0x7f1204ac;

  public static final int ps_long_chart=0x7f1204ad;

  public static final int ps_message_audio_max_num=0x7f1204ae;

  public static final int ps_message_max_num=0x7f1204af;

  public static final int ps_message_video_max_num=0x7f1204b0;

  public static final int ps_min_audio_num=0x7f1204b1;

  public static final int ps_min_img_num=0x7f1204b2;

  public static final int ps_min_video_num=0x7f1204b3;

  public static final int ps_not_crop_data=0x7f1204b4;

  public static final int ps_original_image=0x7f1204b5;

  public static final int ps_pause_audio=0x7f1204b6;

  public static final int ps_photograph=0x7f1204b7;

  public static final int ps_play_audio=0x7f1204b8;

  public static final int ps_please=0x7f1204b9;

  public static final int ps_please_select=0x7f1204ba;

  public static final int ps_preview=0x7f1204bb;

  public static final int ps_preview_image_num=0x7f1204bc;

  public static final int ps_preview_num=0x7f1204bd;

  public static final int ps_prompt=0x7f1204be;

  public static final int ps_prompt_audio_content=0x7f1204bf;

  public static final int ps_prompt_image_content=0x7f1204c0;

  public static final int ps_prompt_video_content=0x7f1204c1;

  public static final int ps_quit_audio=0x7f1204c2;

  public static final int ps_record_video=0x7f1204c3;

  public static final int ps_rule=0x7f1204c4;

  public static final int ps_save_audio_error=0x7f1204c5;

  public static final int ps_save_image_error=0x7f1204c6;

  public static final int ps_save_success=0x7f1204c7;

  public static final int ps_save_video_error=0x7f1204c8;

  public static final int ps_select=0x7f1204c9;

  public static final int ps_select_audio_max_second=0x7f1204ca;

  public static final int ps_select_audio_min_second=0x7f1204cb;

  public static final int ps_select_max_size=0x7f1204cc;

  public static final int ps_select_min_size=0x7f1204cd;

  public static final int ps_select_no_support=0x7f1204ce;

  public static final int ps_select_video_max_second=0x7f1204cf;

  public static final int ps_select_video_min_second=0x7f1204d0;

  public static final int ps_send=0x7f1204d1;

  public static final int ps_send_num=0x7f1204d2;

  public static final int ps_stop_audio=0x7f1204d3;

  public static final int ps_take_picture=0x7f1204d4;

  public static final int ps_tape=0x7f1204d5;

  public static final int ps_use_camera=0x7f1204d6;

  public static final int ps_use_sound=0x7f1204d7;

  public static final int ps_video_error=0x7f1204d8;

  public static final int ps_video_toast=0x7f1204d9;

  public static final int ps_warning=0x7f1204da;

  public static final int ps_webp_tag=0x7f1204db;

  public static final int push_cat_body=0x7f1204dc;

  public static final int push_cat_head=0x7f1204dd;

  public static final int radiogroup_description=0x7f1204de;

  public static final int recommend=0x7f1204df;

  public static final int register=0x7f1204e0;

  public static final int rn_tab_description=0x7f1204e1;

  public static final int scrollbar_description=0x7f1204e2;

  public static final int search_description=0x7f1204e3;

  public static final int search_menu_title=0x7f1204e4;

  public static final int send=0x7f1204e5;

  public static final int setting_cloud_desc=0x7f1204e6;

  public static final int settings=0x7f1204e7;

  public static final int shop=0x7f1204e8;

  public static final int sign_in_success=0x7f1204ec;

  public static final int spinbutton_description=0x7f1204ed;

  /**
   * The srl_ names start at a low half of 0x4ee = 1262, which is decimal 2131887342.
   */
  public static final int srl_component_falsify=0x7f1204ee;

  public static final int srl_content_empty=0x7f1204ef;

  public static final int srl_footer_failed=0x7f1204f0;

  public static final int srl_footer_finish=0x7f1204f1;

  public static final int srl_footer_loading=0x7f1204f2;

  public static final int srl_footer_nothing=0x7f1204f3;

  public static final int srl_footer_pulling=0x7f1204f4;

  public static final int srl_footer_refreshing=0x7f1204f5;

  public static final int srl_footer_release=0x7f1204f6;

  public static final int start_cycler=0x7f1204f7;

  public static final int start_result_test=0x7f1204f8;

  public static final int start_with_pop=0x7f1204f9;

  public static final int state_busy_description=0x7f1204fa;

  public static final int state_collapsed_description=0x7f1204fb;

  public static final int state_expanded_description=0x7f1204fc;

  public static final int state_mixed_description=0x7f1204fd;

  public static final int state_off_description=0x7f1204fe;

  public static final int state_on_description=0x7f1204ff;

  /**
   * This low half is 0x500 = 1280, so the field is 2131887360 in decimal.
   */
  public static final int status_bar_notification_info_overflow=0x7f120500;

  public static final int summary_collapsed_preference_list=0x7f120501;

  public static final int summary_description=0x7f120502;

  public static final int swipe=0x7f120503;

  public static final int swipe_back=0x7f120504;

  public static final int system=0x7f120505;

  public static final int tablist_description=0x7f120506;

  public static final int time=0x7f120507;

  public static final int timer_description=0x7f120508;

  public static final int tip_single_multi=0x7f120509;

  public static final int toolbar_description=0x7f12050a;

  /**
   * The ucrop_ names start at a low half of 0x50b = 1291, which is decimal 2131887371.
   */
  public static final int ucrop_crop=0x7f12050b;

  public static final int ucrop_error_input_data_is_absent=0x7f12050c;

  public static final int ucrop_gif_tag=0x7f12050d;

  public static final int ucrop_label_edit_photo=0x7f12050e;

  public static final int ucrop_label_original=0x7f12050f;

  public static final int ucrop_menu_crop=0x7f120510;

  public static final int ucrop_mutate_exception_hint=0x7f120511;

  public static final int ucrop_not_crop=0x7f120512;

  public static final int ucrop_rotate=0x7f120513;

  public static final int ucrop_scale=0x7f120514;

  public static final int upper_process=0x7f120515;

  public static final int v7_preference_off=0x7f120516;

  /**
   * The last value is 0x7f120517 = 2131887383, well under Integer.MAX_VALUE (2147483647). The top
   * byte 0x7f is below 0x80, so the sign bit is clear for every field here: each value is a
   * positive int and stays positive when widened to long.
   */
  public static final int v7_preference_on=0x7f120517;

  /**
   * Declaring this constructor stops Java from adding its default public one. As a result, new
   * R$string() compiles only inside this class, and the class body never calls it.
   */
  private R$string() {}
}
