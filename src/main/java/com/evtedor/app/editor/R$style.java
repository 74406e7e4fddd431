/*
 * Holds 969 named int constants for style ids, all in the range 0x7f130000 to 0x7f1303e1. Callers
 * can write a name where an int style id is expected instead of a raw number. Nothing here
 * computes or changes a value: the final class and private constructor leave the static fields as
 * the only way in. Every value shares the upper 16 bits 0x7f13 and differs only in the low 16
 * bits. The order of declarations does not follow the order of values, and some values in the
 * range have no field, so look an id up by its name, never by position or by adding to another id.
 */
package com.evtedor.app.editor;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated. Fields are read statically; for example, AppTheme yields 0x7f13000a, which is
 * 2131951616 + 10 = 2131951626 in decimal.
 */
public final class R$style {
    /**
     * Lowest value in the class: 0x7f130000 is 127 * 16777216 + 19 * 65536 = 2130706432 + 1245184
     * = 2131951616. That is below Integer.MAX_VALUE (2147483647), and the highest value is only
     * 993 above it, so every id here is a positive int. From here through
     * AppTheme_NoActionBar_SwipeBack the values rise by one per field, 0x7f130000 to 0x7f13000f,
     * 16 ids for 16 fields.
     */
    public static final int AlertDialog_AppCompat = 0x7f130000;
    public static final int AlertDialog_AppCompat_Light = 0x7f130001;
    public static final int AndroidThemeColorAccentYellow = 0x7f130002;
    public static final int Animation_AppCompat_Dialog = 0x7f130003;
    public static final int Animation_AppCompat_DropDownUp = 0x7f130004;
    public static final int Animation_AppCompat_Tooltip = 0x7f130005;
    public static final int Animation_Catalyst_RedBox = 0x7f130006;
    public static final int Animation_Design_BottomSheetDialog = 0x7f130007;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 0x7f130008;
    public static final int AppLinkTranslucentTheme = 0x7f130009;
    /**
     * Each field is static final with a constant initializer, so Java treats it as a constant
     * variable. A class that reads AppTheme gets 0x7f13000a copied in when that class is compiled,
     * so changing a number here only reaches callers compiled again along with it. The same rule
     * lets these fields serve as case labels in a switch over a style id.
     */
    public static final int AppTheme = 0x7f13000a;
    public static final int AppTheme_AppBarOverlay = 0x7f13000b;
    public static final int AppTheme_NoActionBar = 0x7f13000c;
    public static final int AppTheme_NoActionBar_AppBarOverlay = 0x7f13000d;
    public static final int AppTheme_NoActionBar_PopupOverlay = 0x7f13000e;
    public static final int AppTheme_NoActionBar_SwipeBack = 0x7f13000f;
    /**
     * Numbering skips 0x7f130010: the field above holds 0x7f13000f and this one 0x7f130011. Adding
     * 1 to an id therefore does not reliably give the next declared style.
     */
    public static final int AppTheme_PopupOverlay = 0x7f130011;
    /**
     * Declaration order jumps here: this block of five runs 0x7f1300f2 to 0x7f1300f6, and the line
     * after it drops back to 0x7f130012. Where a field sits in the text says nothing about how
     * large its value is.
     */
    public static final int BaseEditTextStyle = 0x7f1300f2;
    public static final int BasePwdEditTextStyle = 0x7f1300f3;
    public static final int BaseSettingMenuItemStyle = 0x7f1300f4;
    public static final int BaseSwitchStyle = 0x7f1300f5;
    public static final int BaseTranslucentTheme = 0x7f1300f6;
    /**
     * Resumes the low numbering right after AppTheme_PopupOverlay: 0x7f130011 + 1 = 0x7f130012.
     * The Base_ entries continue upward from here.
     */
    public static final int Base_AlertDialog_AppCompat = 0x7f130012;
    public static final int Base_AlertDialog_AppCompat_Light = 0x7f130013;
    public static final int Base_Animation_AppCompat_Dialog = 0x7f130014;
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f130015;
    public static final int Base_Animation_AppCompat_Tooltip = 0x7f130016;
    public static final int Base_CardView = 0x7f130017;
    /**
     * Declared before the field that holds the smaller value: 0x7f130019 here and 0x7f130018 on
     * the next line. This is the first of several spots where a later field carries a lower id.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f130019;
    public static final int Base_DialogWindowTitle_AppCompat = 0x7f130018;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f13001a;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f13001b;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f13001c;
    /**
     * From this field down to Base_TextAppearance_Widget_AppCompat_Toolbar_Title, the values run
     * without a gap from 0x7f13001d to 0x7f130050. That is 0x50 - 0x1d + 1 = 52 ids for 52 fields,
     * in declaration order.
     */
    public static final int Base_TextAppearance_AppCompat = 0x7f13001d;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f13001e;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f13001f;
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f130020;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f130021;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f130022;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f130023;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f130024;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f130025;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f130026;
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f130027;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f130028;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f130029;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f13002a;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f13002b;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f13002c;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f13002d;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f13002e;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f13002f;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f130030;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f130031;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f130032;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f130033;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f130034;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f130035;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f130036;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f130037;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f130038;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f130039;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f13003a;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f13003b;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f13003c;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f13003d;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f13003e;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f13003f;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f130040;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f130041;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f130042;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f130043;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f130044;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f130045;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f130046;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f130047;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f130048;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f130049;
    public static final int Base_TextAppearance_MaterialComponents_Badge = 0x7f13004a;
    public static final int Base_TextAppearance_MaterialComponents_Button = 0x7f13004b;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x7f13004c;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7f13004d;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f13004e;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f13004f;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f130050;
    /**
     * This ThemeOverlay group takes 0x7f130076 to 0x7f130081 and is declared before the
     * Base_Theme_ group below. That group holds the lower ids 0x7f130051 to 0x7f130072.
     */
    public static final int Base_ThemeOverlay_AppCompat = 0x7f130076;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f130077;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f130078;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f130079;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f13007a;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f13007b;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f13007c;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f13007d;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f13007e;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f13007f;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f130080;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f130081;
    /**
     * Starts the lower-numbered group: 0x7f130051 comes directly after
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title (0x7f130050) in value, though not in
     * position.
     */
    public static final int Base_Theme_AppCompat = 0x7f130051;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f130052;
    public static final int Base_Theme_AppCompat_Dialog = 0x7f130053;
    /**
     * 0x7f130057 is declared between fields holding 0x7f130053 and 0x7f130054, so inside this
     * group too the order of values differs from the order of declarations.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f130057;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f130054;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f130055;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f130056;
    public static final int Base_Theme_AppCompat_Light = 0x7f130058;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f130059;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f13005a;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f13005e;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f13005b;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f13005c;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f13005d;
    public static final int Base_Theme_MaterialComponents = 0x7f13005f;
    public static final int Base_Theme_MaterialComponents_Bridge = 0x7f130060;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f130061;
    public static final int Base_Theme_MaterialComponents_Dialog = 0x7f130062;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f130067;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f130063;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7f130064;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f130065;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f130066;
    public static final int Base_Theme_MaterialComponents_Light = 0x7f130068;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f130069;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f13006a;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f13006b;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f13006c;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f130071;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f13006d;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f13006e;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f13006f;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f130070;
    /**
     * Last of the Base_Theme_ group at 0x7f130072. The overlay group begins at 0x7f130076, which
     * leaves 0x7f130073 to 0x7f130075 with no field in this class.
     */
    public static final int Base_Theme_NoActionBar = 0x7f130072;
    /**
     * Belongs numerically with the BaseEditTextStyle block: 0x7f1300f7 is one above
     * BaseTranslucentTheme (0x7f1300f6) and one below CalendarDatePickerDialog (0x7f1300f8). It is
     * nonetheless declared between the Base_Theme and Base_V14 entries.
     */
    public static final int Base_Translucent = 0x7f1300f7;
    /**
     * The three V14 overlay ids, 0x7f13008b to 0x7f13008d, come first in the text. The V14 theme
     * ids declared after them start lower, at 0x7f130082, and end at 0x7f13008a.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f13008b;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f13008c;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f13008d;
    public static final int Base_V14_Theme_MaterialComponents = 0x7f130082;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f130083;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f130084;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7f130085;
    public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f130086;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f130087;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f130088;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f130089;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f13008a;
    /**
     * 0x7f130096 is the highest of the V21 ids, yet it is declared first. The V21 theme entries
     * below it use 0x7f13008e to 0x7f130095.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f130096;
    public static final int Base_V21_Theme_AppCompat = 0x7f13008e;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f13008f;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f130090;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f130091;
    public static final int Base_V21_Theme_MaterialComponents = 0x7f130092;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x7f130093;
    public static final int Base_V21_Theme_MaterialComponents_Light = 0x7f130094;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x7f130095;
    public static final int Base_V22_Theme_AppCompat = 0x7f130097;
    public static final int Base_V22_Theme_AppCompat_Light = 0x7f130098;
    public static final int Base_V23_Theme_AppCompat = 0x7f130099;
    public static final int Base_V23_Theme_AppCompat_Light = 0x7f13009a;
    public static final int Base_V26_Theme_AppCompat = 0x7f13009b;
    public static final int Base_V26_Theme_AppCompat_Light = 0x7f13009c;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f13009d;
    public static final int Base_V28_Theme_AppCompat = 0x7f13009e;
    public static final int Base_V28_Theme_AppCompat_Light = 0x7f13009f;
    /**
     * Same pattern as V21: 0x7f1300a4 is declared ahead of the V7 theme entries, which hold the
     * lower values 0x7f1300a0 to 0x7f1300a3.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f1300a4;
    public static final int Base_V7_Theme_AppCompat = 0x7f1300a0;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f1300a1;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7f1300a2;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f1300a3;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f1300a5;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f1300a6;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f1300a7;
    public static final int Base_Widget_AppCompat_ActionBar = 0x7f1300a8;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f1300a9;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f1300aa;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f1300ab;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f1300ac;
    public static final int Base_Widget_AppCompat_ActionButton = 0x7f1300ad;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f1300ae;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f1300af;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7f1300b0;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f1300b1;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f1300b2;
    public static final int Base_Widget_AppCompat_Button = 0x7f1300b3;
    /**
     * The two ButtonBar entries take 0x7f1300b9 and 0x7f1300ba. The Button_ variants declared
     * after them fill the lower values 0x7f1300b4 to 0x7f1300b8.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f1300b9;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1300ba;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f1300b4;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f1300b5;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1300b6;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f1300b7;
    public static final int Base_Widget_AppCompat_Button_Small = 0x7f1300b8;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1300bb;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1300bc;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1300bd;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1300be;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1300bf;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1300c0;
    public static final int Base_Widget_AppCompat_EditText = 0x7f1300c1;
    public static final int Base_Widget_AppCompat_ImageButton = 0x7f1300c2;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1300c3;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1300c4;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1300c5;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1300c6;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1300c7;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1300c8;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1300c9;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1300ca;
    public static final int Base_Widget_AppCompat_ListMenuView = 0x7f1300cb;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1300cc;
    public static final int Base_Widget_AppCompat_ListView = 0x7f1300cd;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1300ce;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1300cf;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1300d0;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1300d1;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1300d2;
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1300d3;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1300d4;
    public static final int Base_Widget_AppCompat_RatingBar = 0x7f1300d5;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1300d6;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1300d7;
    public static final int Base_Widget_AppCompat_SearchView = 0x7f1300d8;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1300d9;
    public static final int Base_Widget_AppCompat_SeekBar = 0x7f1300da;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1300db;
    public static final int Base_Widget_AppCompat_Spinner = 0x7f1300dc;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1300dd;
    public static final int Base_Widget_AppCompat_TextView = 0x7f1300de;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1300df;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7f1300e0;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1300e1;
    public static final int Base_Widget_Design_TabLayout = 0x7f1300e2;
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7f1300e3;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x7f1300e4;
    public static final int Base_Widget_MaterialComponents_Chip = 0x7f1300e5;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 0x7f1300e6;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f1300e7;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f1300e8;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7f1300e9;
    public static final int Base_Widget_MaterialComponents_Slider = 0x7f1300ea;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f1300eb;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f1300ec;
    /**
     * Highest of the Base_Widget ids, 0x7f1300ed. No field holds 0x7f1300ee to 0x7f1300f1;
     * numbering resumes at BaseEditTextStyle with 0x7f1300f2.
     */
    public static final int Base_Widget_MaterialComponents_TextView = 0x7f1300ed;
    /**
     * Continues upward from Base_Translucent: 0x7f1300f7 + 1 = 0x7f1300f8. CardView and its
     * variants follow at 0x7f1300fa to 0x7f1300fc.
     */
    public static final int CalendarDatePickerDialog = 0x7f1300f8;
    public static final int CalendarDatePickerStyle = 0x7f1300f9;
    public static final int CardView = 0x7f1300fa;
    public static final int CardView_Dark = 0x7f1300fb;
    public static final int CardView_Light = 0x7f1300fc;
    public static final int ClockTimePickerDialog = 0x7f1300fd;
    public static final int ClockTimePickerStyle = 0x7f1300fe;
    public static final int DeviceCredentialHandlerTheme = 0x7f1300ff;
    public static final int DialogAnimationFade = 0x7f130100;
    public static final int DialogAnimationSlide = 0x7f130101;
    /**
     * The entries from here through EditorVerticalLineStyle run 0x7f130102 to 0x7f13012d with no
     * gap. That is 0x12d - 0x102 + 1 = 44 ids for 44 fields, in declaration order.
     */
    public static final int EditorAppTheme = 0x7f130102;
    public static final int EditorBottomLevelItemStyle = 0x7f130103;
    public static final int EditorBottomSheetDialogDividerStyle = 0x7f130104;
    public static final int EditorBottomSheetDialogIconStyle = 0x7f130105;
    public static final int EditorBottomSheetDialogItemStyle = 0x7f130106;
    public static final int EditorBottomSheetDialogTextStyle = 0x7f130107;
    public static final int EditorBottomSheetDialogTitleStyle = 0x7f130108;
    public static final int EditorBottomSheetStyle = 0x7f130109;
    public static final int EditorBreadCrumbTextStyle = 0x7f13010a;
    public static final int EditorCenterDialogStyle = 0x7f13010b;
    public static final int EditorExportMenuItemIconStyle = 0x7f13010c;
    public static final int EditorExportMenuTextStyle = 0x7f13010d;
    public static final int EditorExportShareAndSaveIconStyle = 0x7f13010e;
    public static final int EditorExportShareAndSaveItemStyle = 0x7f13010f;
    public static final int EditorExportShareAndSaveTextStyle = 0x7f130110;
    public static final int EditorFontColorBgStyle = 0x7f130111;
    public static final int EditorFontColorItemStyle = 0x7f130112;
    public static final int EditorFontLevelStyleToolbarBgStyle = 0x7f130113;
    public static final int EditorFontSizeItemStyle = 0x7f130114;
    public static final int EditorFontStyleToolbarIconNoBgStyle = 0x7f130115;
    public static final int EditorFontStyleToolbarIconStyle = 0x7f130116;
    public static final int EditorFontStyleToolbarItemStyle = 0x7f130117;
    public static final int EditorGuideButtonStyle = 0x7f130118;
    public static final int EditorGuidePointStyle = 0x7f130119;
    public static final int EditorGuideTipStyle = 0x7f13011a;
    public static final int EditorHighlightItemStyle = 0x7f13011b;
    public static final int EditorHorizontalLineStyle = 0x7f13011c;
    public static final int EditorIconStyle = 0x7f13011d;
    public static final int EditorLevelLineStyle = 0x7f13011e;
    public static final int EditorMenuIconStyle = 0x7f13011f;
    public static final int EditorMenuItemStyle = 0x7f130120;
    public static final int EditorMenuSimpleTextStyle = 0x7f130121;
    public static final int EditorMenuTextStyle = 0x7f130122;
    public static final int EditorMindStyleSelectBottomSheetDialog = 0x7f130123;
    public static final int EditorMoreMenuDividerStyle = 0x7f130124;
    public static final int EditorPopupItemTextStyle = 0x7f130125;
    public static final int EditorTextStyle = 0x7f130126;
    public static final int EditorTitleIconStyle = 0x7f130127;
    public static final int EditorToolbarContainerStyle = 0x7f130128;
    public static final int EditorToolbarItemStyle = 0x7f130129;
    public static final int EditorToolbarStyle = 0x7f13012a;
    public static final int EditorToolbarVerticalLineStyle = 0x7f13012b;
    public static final int EditorUndoOnBoardingDialog = 0x7f13012c;
    public static final int EditorVerticalLineStyle = 0x7f13012d;
    public static final int EmptyTheme = 0x7f13012e;
    /**
     * From 0x7f13012f the ExoMediaButton ids rise by one per field through 0x7f130136. The
     * ExoStyledControls entries continue from 0x7f130137.
     */
    public static final int ExoMediaButton = 0x7f13012f;
    public static final int ExoMediaButton_FastForward = 0x7f130130;
    public static final int ExoMediaButton_Next = 0x7f130131;
    public static final int ExoMediaButton_Pause = 0x7f130132;
    public static final int ExoMediaButton_Play = 0x7f130133;
    public static final int ExoMediaButton_Previous = 0x7f130134;
    public static final int ExoMediaButton_Rewind = 0x7f130135;
    public static final int ExoMediaButton_VR = 0x7f130136;
    public static final int ExoStyledControls = 0x7f130137;
    public static final int ExoStyledControls_Button = 0x7f130138;
    /**
     * ButtonText takes 0x7f13014a, which is above every ExoStyledControls Button_Bottom and
     * Button_Center id (0x7f130139 to 0x7f130149). It is still declared before all of them.
     */
    public static final int ExoStyledControls_ButtonText = 0x7f13014a;
    public static final int ExoStyledControls_Button_Bottom = 0x7f130139;
    public static final int ExoStyledControls_Button_Bottom_AudioTrack = 0x7f13013a;
    public static final int ExoStyledControls_Button_Bottom_CC = 0x7f13013b;
    public static final int ExoStyledControls_Button_Bottom_FullScreen = 0x7f13013c;
    public static final int ExoStyledControls_Button_Bottom_OverflowHide = 0x7f13013d;
    public static final int ExoStyledControls_Button_Bottom_OverflowShow = 0x7f13013e;
    public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 0x7f13013f;
    public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 0x7f130140;
    public static final int ExoStyledControls_Button_Bottom_Settings = 0x7f130141;
    public static final int ExoStyledControls_Button_Bottom_Shuffle = 0x7f130142;
    public static final int ExoStyledControls_Button_Bottom_VR = 0x7f130143;
    public static final int ExoStyledControls_Button_Center = 0x7f130144;
    public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 0x7f130145;
    public static final int ExoStyledControls_Button_Center_Next = 0x7f130146;
    public static final int ExoStyledControls_Button_Center_PlayPause = 0x7f130147;
    public static final int ExoStyledControls_Button_Center_Previous = 0x7f130148;
    public static final int ExoStyledControls_Button_Center_RewWithAmount = 0x7f130149;
    /**
     * 0x7f13014b is one above ButtonText (0x7f13014a), so the field declared earlier, not the
     * Button_Center entry just above this one, is this id's numeric neighbour.
     */
    public static final int ExoStyledControls_TimeBar = 0x7f13014b;
    public static final int ExoStyledControls_TimeText = 0x7f13014c;
    public static final int ExoStyledControls_TimeText_Duration = 0x7f13014d;
    public static final int ExoStyledControls_TimeText_Position = 0x7f13014e;
    public static final int ExoStyledControls_TimeText_Separator = 0x7f13014f;
    public static final int ImageDialogAnimation = 0x7f130150;
    public static final int ImageEditTheme = 0x7f130151;
    public static final int ImageGalleryTheme = 0x7f130152;
    public static final int ImageTextDialog = 0x7f130153;
    public static final int InputTextStyle = 0x7f130154;
    /**
     * From here through ListTemplateBottomSheetDialog the ids run without a gap from 0x7f130155 to
     * 0x7f130174. That is 32 ids for 32 fields, in the same order as the declarations.
     */
    public static final int ListBrimeNoDialog = 0x7f130155;
    public static final int ListBrimeNoDialogIcon = 0x7f130156;
    public static final int ListBrimeNoDialogItemContainer = 0x7f130157;
    public static final int ListBrimeNoDialogText = 0x7f130158;
    public static final int ListBottomDialogStyle = 0x7f130159;
    public static final int ListBottomSheetDialog = 0x7f13015a;
    public static final int ListCoverBottomSheetDialog = 0x7f13015b;
    public static final int ListCoverBottomSheetStyle = 0x7f13015c;
    public static final int ListCreateBottomSheetDialog = 0x7f13015d;
    public static final int ListDocItemIconStyle = 0x7f13015e;
    public static final int ListFolderIconStyle = 0x7f13015f;
    public static final int ListGridCoverIconStyle = 0x7f130160;
    public static final int ListGridItemStarIcon = 0x7f130161;
    public static final int ListMoreDialogIconStyle = 0x7f130162;
    public static final int ListMoreDialogItemStyle = 0x7f130163;
    public static final int ListSettingMenuCheckIconStyle = 0x7f130164;
    public static final int ListSettingMenuDividerStyle = 0x7f130165;
    public static final int ListSettingMenuItemIconStyle = 0x7f130166;
    public static final int ListSettingMenuItemStyle = 0x7f130167;
    public static final int ListSettingMenuTextStyle = 0x7f130168;
    public static final int ListSettingMenuTextWeightStyle = 0x7f130169;
    public static final int ListSettingMenuTitleStyle = 0x7f13016a;
    public static final int ListStarGridItemContainer = 0x7f13016b;
    public static final int ListStyleCommonGridItemUpload = 0x7f13016c;
    public static final int ListStyleCommonItemContentSummary = 0x7f13016d;
    public static final int ListStyleCommonListItemUpload = 0x7f13016e;
    public static final int ListStyleGridItemMore = 0x7f13016f;
    public static final int ListStyleGridItemName = 0x7f130170;
    public static final int ListStyleListItemMore = 0x7f130171;
    public static final int ListStyleListItemName = 0x7f130172;
    public static final int ListStyleSearchListItemMore = 0x7f130173;
    public static final int ListTemplateBottomSheetDialog = 0x7f130174;
    public static final int MaterialAlertDialog_MaterialComponents = 0x7f130175;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7f130176;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7f130177;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7f130178;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f130179;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7f13017a;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f13017b;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7f13017c;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f13017d;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7f13017e;
    public static final int MediumTextAppearance_FontPath = 0x7f13017f;
    public static final int MediumTextStyle = 0x7f130180;
    /**
     * 0x7f130187 is declared ahead of the Picture_Theme_ ids 0x7f130183 to 0x7f130186 that follow
     * it. No field holds 0x7f130181 or 0x7f130182, the values between MediumTextStyle (0x7f130180)
     * and that group.
     */
    public static final int PictureThemeDialogFragmentAnim = 0x7f130187;
    public static final int PictureThemeDialogWindowStyle = 0x7f130188;
    public static final int PictureThemeWindowStyle = 0x7f130189;
    public static final int Picture_Theme_AlertDialog = 0x7f130183;
    public static final int Picture_Theme_Dialog = 0x7f130184;
    public static final int Picture_Theme_Dialog_AudioStyle = 0x7f130185;
    public static final int Picture_Theme_Translucent = 0x7f130186;
    public static final int Platform_AppCompat = 0x7f13018a;
    public static final int Platform_AppCompat_Light = 0x7f13018b;
    public static final int Platform_MaterialComponents = 0x7f13018c;
    public static final int Platform_MaterialComponents_Dialog = 0x7f13018d;
    public static final int Platform_MaterialComponents_Light = 0x7f13018e;
    public static final int Platform_MaterialComponents_Light_Dialog = 0x7f13018f;
    public static final int Platform_ThemeOverlay_AppCompat = 0x7f130190;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f130191;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f130192;
    public static final int Platform_V21_AppCompat = 0x7f130193;
    public static final int Platform_V21_AppCompat_Light = 0x7f130194;
    public static final int Platform_V25_AppCompat = 0x7f130195;
    public static final int Platform_V25_AppCompat_Light = 0x7f130196;
    public static final int Platform_Widget_AppCompat_Spinner = 0x7f130197;
    public static final int Preference = 0x7f130198;
    /**
     * PreferenceFragment takes 0x7f1301ae, though the Preference_ entries declared after it start
     * at 0x7f130199. The Fragment and FragmentList pairs are also crossed: 0x7f1301ae and
     * 0x7f1301b0 are declared before 0x7f1301b1 and 0x7f1301af.
     */
    public static final int PreferenceFragment = 0x7f1301ae;
    public static final int PreferenceFragmentList = 0x7f1301b0;
    public static final int PreferenceFragmentList_Material = 0x7f1301b1;
    public static final int PreferenceFragment_Material = 0x7f1301af;
    public static final int PreferenceThemeOverlay = 0x7f1301b2;
    public static final int PreferenceThemeOverlay_v14 = 0x7f1301b3;
    public static final int PreferenceThemeOverlay_v14_Material = 0x7f1301b4;
    public static final int Preference_Category = 0x7f130199;
    public static final int Preference_Category_Material = 0x7f13019a;
    public static final int Preference_CheckBoxPreference = 0x7f13019b;
    public static final int Preference_CheckBoxPreference_Material = 0x7f13019c;
    public static final int Preference_DialogPreference = 0x7f13019d;
    public static final int Preference_DialogPreference_EditTextPreference = 0x7f13019e;
    public static final int Preference_DialogPreference_EditTextPreference_Material = 0x7f13019f;
    public static final int Preference_DialogPreference_Material = 0x7f1301a0;
    public static final int Preference_DropDown = 0x7f1301a1;
    public static final int Preference_DropDown_Material = 0x7f1301a2;
    public static final int Preference_Information = 0x7f1301a3;
    public static final int Preference_Information_Material = 0x7f1301a4;
    public static final int Preference_Material = 0x7f1301a5;
    public static final int Preference_PreferenceScreen = 0x7f1301a6;
    public static final int Preference_PreferenceScreen_Material = 0x7f1301a7;
    public static final int Preference_SeekBarPreference = 0x7f1301a8;
    public static final int Preference_SeekBarPreference_Material = 0x7f1301a9;
    public static final int Preference_SwitchPreference = 0x7f1301aa;
    /**
     * SwitchPreferenceCompat (0x7f1301ac) is declared before SwitchPreference_Material
     * (0x7f1301ab), even though it holds the larger value.
     */
    public static final int Preference_SwitchPreferenceCompat = 0x7f1301ac;
    public static final int Preference_SwitchPreferenceCompat_Material = 0x7f1301ad;
    public static final int Preference_SwitchPreference_Material = 0x7f1301ab;
    /**
     * 0x7f1301b5 continues directly after PreferenceThemeOverlay_v14_Material (0x7f1301b4), which
     * is declared several fields earlier.
     */
    public static final int Preference_TextAppearanceMaterialBody2 = 0x7f1301b5;
    public static final int Preference_TextAppearanceMaterialSubhead = 0x7f1301b6;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f1301b7;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f1301b8;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f1301b9;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f1301ba;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f1301bb;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f1301bc;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f1301bd;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f1301be;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f1301bf;
    /**
     * MagIcon holds 0x7f1301c5, which is above the five Search_DropDown ids (0x7f1301c0 to
     * 0x7f1301c4) declared after it.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f1301c5;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f1301c0;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f1301c1;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f1301c2;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f1301c3;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f1301c4;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f1301c6;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f1301c7;
    public static final int SemiboldTextAppearance_FontPath = 0x7f1301c8;
    public static final int SemiboldTextStyle = 0x7f1301c9;
    public static final int SettingAccountSettingDividerStyle = 0x7f1301ca;
    public static final int SettingAccountSettingItemStyle = 0x7f1301cb;
    public static final int SettingAccountSettingItemsContainerStyle = 0x7f1301cc;
    public static final int SettingAccountSettingNavigationStyle = 0x7f1301cd;
    public static final int SettingAccountSettingSubTextStyle = 0x7f1301ce;
    public static final int SettingAccountSettingTextStyle = 0x7f1301cf;
    public static final int SettingAppearanceSettingIconStyle = 0x7f1301d0;
    public static final int SettingBgItemGroup = 0x7f1301d1;
    public static final int SettingBindStateIconStyle = 0x7f1301d2;
    public static final int SettingCreateAccountButtonStyle = 0x7f1301d3;
    public static final int SettingHeatMapDialogStyle = 0x7f1301d4;
    public static final int SettingHeatMapDialogStyleBase = 0x7f1301d5;
    public static final int SettingLoadingButtonStyle = 0x7f1301d6;
    public static final int SettingLoadingButtonTextStyle = 0x7f1301d7;
    public static final int SettingProSceneDesc = 0x7f1301d8;
    public static final int SettingProSceneImage = 0x7f1301d9;
    public static final int SettingProSceneLayout = 0x7f1301da;
    public static final int SettingProSceneRightLayout = 0x7f1301db;
    public static final int SettingProSceneTitle = 0x7f1301dc;
    public static final int SettingProfileDividerStyle = 0x7f1301dd;
    public static final int SettingProfileDividerStyle2 = 0x7f1301de;
    public static final int SettingProfileIconStyle = 0x7f1301df;
    public static final int SettingProfileItemStyle = 0x7f1301e0;
    public static final int SettingProfileItemStyle2 = 0x7f1301e1;
    public static final int SettingProfileNavigationStyle = 0x7f1301e2;
    public static final int SettingProfileTextStyle = 0x7f1301e3;
    public static final int SettingRightLayout = 0x7f1301e4;
    public static final int SettingRightTv1 = 0x7f1301e5;
    public static final int SettingRightTv2 = 0x7f1301e6;
    public static final int SettingRightTv3 = 0x7f1301e7;
    public static final int SettingRightTv4 = 0x7f1301e8;
    public static final int SettingSecondPageDividerStyle = 0x7f1301e9;
    public static final int SettingSecondPageDividerStyle2 = 0x7f1301ea;
    public static final int SettingStudentCertificateInfoDialogFieldTextStyle = 0x7f1301eb;
    public static final int SettingStudentCertificateInfoDialogItemContainerStyle = 0x7f1301ec;
    public static final int SettingStudentCertificateInfoDialogParamTextStyle = 0x7f1301ed;
    public static final int SettingUserInfoContextStyle = 0x7f1301ee;
    public static final int SettingUserInfoContextStyle2 = 0x7f1301ef;
    public static final int SettingUserInfoDesStyle = 0x7f1301f0;
    public static final int SettingUserInfoDesStyle2 = 0x7f1301f1;
    public static final int SettingWindowAnimationFadeInOut = 0x7f1301f2;
    /**
     * The ShapeAppearanceOverlay ids, 0x7f1301f9 to 0x7f130207, are declared ahead of the
     * ShapeAppearance_ ids. Those hold the lower values 0x7f1301f3 to 0x7f1301f8.
     */
    public static final int ShapeAppearanceOverlay = 0x7f1301f9;
    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x7f1301fa;
    public static final int ShapeAppearanceOverlay_BottomRightCut = 0x7f1301fb;
    public static final int ShapeAppearanceOverlay_Cut = 0x7f1301fc;
    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x7f1301fd;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7f1301fe;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7f1301ff;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7f130200;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7f130201;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f130202;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7f130203;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7f130204;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7f130205;
    public static final int ShapeAppearanceOverlay_TopLeftCut = 0x7f130206;
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x7f130207;
    public static final int ShapeAppearance_MaterialComponents = 0x7f1301f3;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x7f1301f4;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x7f1301f5;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x7f1301f6;
    public static final int ShapeAppearance_MaterialComponents_Test = 0x7f1301f7;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x7f1301f8;
    /**
     * No field holds 0x7f130208: the highest overlay id is 0x7f130207, and this one is 0x7f130209.
     */
    public static final int ShareBottomDialog = 0x7f130209;
    /**
     * Skips 0x7f13020a, so the values here go 0x7f130209 and then 0x7f13020b.
     */
    public static final int ShareBtnStyle = 0x7f13020b;
    /**
     * Five values, 0x7f13020c through 0x7f130210, are skipped before this id.
     */
    public static final int SmartRefreshStyle = 0x7f130211;
    public static final int SpinnerDatePickerDialog = 0x7f130212;
    public static final int SpinnerDatePickerStyle = 0x7f130213;
    public static final int SpinnerTimePickerDialog = 0x7f130214;
    public static final int SpinnerTimePickerStyle = 0x7f130215;
    /**
     * The Test names with no underscore after "Test" take 0x7f13021c to 0x7f130221. These are
     * above the Test_ ids (0x7f130217 to 0x7f13021b) declared after them. 0x7f130216, between
     * SpinnerTimePickerStyle and that group, has no field.
     */
    public static final int TestStyleWithLineHeight = 0x7f13021c;
    public static final int TestStyleWithLineHeightAppearance = 0x7f13021d;
    public static final int TestStyleWithThemeLineHeightAttribute = 0x7f13021e;
    public static final int TestStyleWithoutLineHeight = 0x7f13021f;
    public static final int TestThemeWithLineHeight = 0x7f130220;
    public static final int TestThemeWithLineHeightDisabled = 0x7f130221;
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f130217;
    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x7f130218;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x7f130219;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x7f13021a;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f13021b;
    /**
     * From here through TextAppearance_Widget_AppCompat_Toolbar_Title the values run without a gap
     * from 0x7f130222 to 0x7f130279. That is 0x279 - 0x222 + 1 = 88 ids for 88 fields.
     */
    public static final int TextAppearance_AppCompat = 0x7f130222;
    public static final int TextAppearance_AppCompat_Body1 = 0x7f130223;
    public static final int TextAppearance_AppCompat_Body2 = 0x7f130224;
    public static final int TextAppearance_AppCompat_Button = 0x7f130225;
    public static final int TextAppearance_AppCompat_Caption = 0x7f130226;
    public static final int TextAppearance_AppCompat_Display1 = 0x7f130227;
    public static final int TextAppearance_AppCompat_Display2 = 0x7f130228;
    public static final int TextAppearance_AppCompat_Display3 = 0x7f130229;
    public static final int TextAppearance_AppCompat_Display4 = 0x7f13022a;
    public static final int TextAppearance_AppCompat_Headline = 0x7f13022b;
    public static final int TextAppearance_AppCompat_Inverse = 0x7f13022c;
    public static final int TextAppearance_AppCompat_Large = 0x7f13022d;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f13022e;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f13022f;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f130230;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f130231;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f130232;
    public static final int TextAppearance_AppCompat_Medium = 0x7f130233;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f130234;
    public static final int TextAppearance_AppCompat_Menu = 0x7f130235;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f130236;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f130237;
    public static final int TextAppearance_AppCompat_Small = 0x7f130238;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f130239;
    public static final int TextAppearance_AppCompat_Subhead = 0x7f13023a;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f13023b;
    public static final int TextAppearance_AppCompat_Title = 0x7f13023c;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f13023d;
    public static final int TextAppearance_AppCompat_Tooltip = 0x7f13023e;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f13023f;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f130240;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f130241;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f130242;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f130243;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f130244;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f130245;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f130246;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f130247;
    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f130248;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f130249;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f13024a;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f13024b;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f13024c;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f13024d;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f13024e;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f13024f;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f130250;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f130251;
    public static final int TextAppearance_Compat_Notification = 0x7f130252;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f130253;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f130254;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f130255;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f130256;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f130257;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f130258;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f130259;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f13025a;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f13025b;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f13025c;
    public static final int TextAppearance_Design_Counter = 0x7f13025d;
    public static final int TextAppearance_Design_Counter_Overflow = 0x7f13025e;
    public static final int TextAppearance_Design_Error = 0x7f13025f;
    public static final int TextAppearance_Design_HelperText = 0x7f130260;
    public static final int TextAppearance_Design_Hint = 0x7f130261;
    public static final int TextAppearance_Design_Placeholder = 0x7f130262;
    public static final int TextAppearance_Design_Prefix = 0x7f130263;
    public static final int TextAppearance_Design_Snackbar_Message = 0x7f130264;
    public static final int TextAppearance_Design_Suffix = 0x7f130265;
    public static final int TextAppearance_Design_Tab = 0x7f130266;
    public static final int TextAppearance_MaterialComponents_Badge = 0x7f130267;
    public static final int TextAppearance_MaterialComponents_Body1 = 0x7f130268;
    public static final int TextAppearance_MaterialComponents_Body2 = 0x7f130269;
    public static final int TextAppearance_MaterialComponents_Button = 0x7f13026a;
    public static final int TextAppearance_MaterialComponents_Caption = 0x7f13026b;
    public static final int TextAppearance_MaterialComponents_Chip = 0x7f13026c;
    public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f13026d;
    public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f13026e;
    public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f13026f;
    public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f130270;
    public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f130271;
    public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f130272;
    public static final int TextAppearance_MaterialComponents_Overline = 0x7f130273;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f130274;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f130275;
    public static final int TextAppearance_MaterialComponents_Tooltip = 0x7f130276;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f130277;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f130278;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f130279;
    /**
     * Theme is 0x7f13027a. The next field jumps to 0x7f130301, the one after drops to 0x7f1302d2,
     * and Theme_AppCompat further down resumes at 0x7f13027b.
     */
    public static final int Theme = 0x7f13027a;
    /**
     * Highest of the theme-related ids at 0x7f130301, though it is declared before the whole
     * ThemeOverlay_ group (0x7f1302d2 to 0x7f130300).
     */
    public static final int ThemeOverlayColorAccentRed = 0x7f130301;
    public static final int ThemeOverlay_AppCompat = 0x7f1302d2;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f1302d3;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f1302d4;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1302d5;
    public static final int ThemeOverlay_AppCompat_DayNight = 0x7f1302d6;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f1302d7;
    public static final int ThemeOverlay_AppCompat_Dialog = 0x7f1302d8;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1302d9;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f1302da;
    public static final int ThemeOverlay_Design_TextInputEditText = 0x7f1302db;
    public static final int ThemeOverlay_MaterialComponents = 0x7f1302dc;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f1302dd;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f1302de;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f1302df;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f1302e0;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f1302e1;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f1302e2;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f1302e3;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1302e4;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f1302e5;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f1302e6;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1302e7;
    public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f1302e8;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f1302e9;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f1302ea;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f1302eb;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1302ec;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f1302ed;
    public static final int ThemeOverlay_MaterialComponents_Light = 0x7f1302ee;
    public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 0x7f1302ef;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f1302f0;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1302f1;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f1302f2;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f1302f3;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f1302f4;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f1302f5;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f1302f6;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f1302f7;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f1302f8;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f1302f9;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f1302fa;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f1302fb;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1302fc;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1302fd;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1302fe;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f1302ff;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f130300;
    /**
     * Takes up the numbering directly after Theme (0x7f13027a): 0x7f13027a + 1 = 0x7f13027b.
     */
    public static final int Theme_AppCompat = 0x7f13027b;
    public static final int Theme_AppCompat_CompactMenu = 0x7f13027c;
    public static final int Theme_AppCompat_DayNight = 0x7f13027d;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f13027e;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f13027f;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f130282;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f130280;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f130281;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f130283;
    public static final int Theme_AppCompat_Dialog = 0x7f130284;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f130287;
    public static final int Theme_AppCompat_Dialog_Alert = 0x7f130285;
    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f130286;
    public static final int Theme_AppCompat_Empty = 0x7f130288;
    public static final int Theme_AppCompat_Light = 0x7f130289;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f13028a;
    public static final int Theme_AppCompat_Light_Dialog = 0x7f13028b;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f13028e;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f13028c;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f13028d;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f13028f;
    public static final int Theme_AppCompat_NoActionBar = 0x7f130290;
    public static final int Theme_Catalyst = 0x7f130291;
    public static final int Theme_Catalyst_RedBox = 0x7f130292;
    public static final int Theme_Design = 0x7f130293;
    public static final int Theme_Design_BottomSheetDialog = 0x7f130294;
    public static final int Theme_Design_Light = 0x7f130295;
    public static final int Theme_Design_Light_BottomSheetDialog = 0x7f130296;
    public static final int Theme_Design_Light_NoActionBar = 0x7f130297;
    public static final int Theme_Design_NoActionBar = 0x7f130298;
    public static final int Theme_FullScreenDialog = 0x7f130299;
    public static final int Theme_FullScreenDialogAnimatedFade = 0x7f13029a;
    public static final int Theme_FullScreenDialogAnimatedSlide = 0x7f13029b;
    public static final int Theme_MaterialComponents = 0x7f13029c;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f13029d;
    public static final int Theme_MaterialComponents_Bridge = 0x7f13029e;
    public static final int Theme_MaterialComponents_CompactMenu = 0x7f13029f;
    public static final int Theme_MaterialComponents_DayNight = 0x7f1302a0;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7f1302a1;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 0x7f1302a2;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7f1302a3;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7f1302a4;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 0x7f1302a5;
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7f1302ad;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f1302a6;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7f1302a7;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7f1302a8;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7f1302a9;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7f1302aa;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7f1302ab;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7f1302ac;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x7f1302ae;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7f1302af;
    public static final int Theme_MaterialComponents_Dialog = 0x7f1302b0;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f1302b8;
    public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f1302b1;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7f1302b2;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 0x7f1302b3;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x7f1302b4;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7f1302b5;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f1302b6;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7f1302b7;
    public static final int Theme_MaterialComponents_Light = 0x7f1302b9;
    public static final int Theme_MaterialComponents_Light_BarSize = 0x7f1302ba;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f1302bb;
    public static final int Theme_MaterialComponents_Light_Bridge = 0x7f1302bc;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f1302bd;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1302be;
    public static final int Theme_MaterialComponents_Light_Dialog = 0x7f1302bf;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1302c7;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f1302c0;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7f1302c1;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1302c2;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f1302c3;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7f1302c4;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f1302c5;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7f1302c6;
    public static final int Theme_MaterialComponents_Light_LargeTouch = 0x7f1302c8;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f1302c9;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f1302ca;
    public static final int Theme_MaterialComponents_NoActionBar = 0x7f1302cb;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f1302cc;
    /**
     * The Theme_ run ends at 0x7f1302ce on the next line. ThemeOverlay_AppCompat starts at
     * 0x7f1302d2, which leaves 0x7f1302cf to 0x7f1302d1 without a field.
     */
    public static final int Theme_ReactNative_AppCompat_Light = 0x7f1302cd;
    public static final int Theme_ReactNative_AppCompat_Light_NoActionBar_FullScreen = 0x7f1302ce;
    /**
     * 0x7f130302 follows ThemeOverlayColorAccentRed (0x7f130301) in value, although that field is
     * declared far above.
     */
    public static final int Toolbar_TextAppearance_Expanded = 0x7f130302;
    public static final int Toolbar_TextAppearance_White = 0x7f130303;
    public static final int TransparentStyle = 0x7f130304;
    public static final int WebAppTheme = 0x7f130305;
    public static final int WebShareTheme = 0x7f130306;
    /**
     * 0x7f130307 is skipped between WebShareTheme (0x7f130306) and this id (0x7f130308).
     */
    public static final int Widget_AppCompat_ActionBar = 0x7f130308;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f130309;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f13030a;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f13030b;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f13030c;
    public static final int Widget_AppCompat_ActionButton = 0x7f13030d;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f13030e;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f13030f;
    public static final int Widget_AppCompat_ActionMode = 0x7f130310;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f130311;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f130312;
    public static final int Widget_AppCompat_Button = 0x7f130313;
    public static final int Widget_AppCompat_ButtonBar = 0x7f130319;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f13031a;
    public static final int Widget_AppCompat_Button_Borderless = 0x7f130314;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f130315;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f130316;
    public static final int Widget_AppCompat_Button_Colored = 0x7f130317;
    public static final int Widget_AppCompat_Button_Small = 0x7f130318;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f13031b;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f13031c;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f13031d;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f13031e;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f13031f;
    public static final int Widget_AppCompat_EditText = 0x7f130320;
    public static final int Widget_AppCompat_ImageButton = 0x7f130321;
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f130322;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f130323;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f130324;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f130325;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f130326;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f130327;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f130328;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f130329;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f13032a;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f13032b;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f13032c;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f13032d;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f13032e;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f13032f;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f130330;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f130331;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f130332;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f130333;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f130334;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f130335;
    public static final int Widget_AppCompat_Light_SearchView = 0x7f130336;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f130337;
    public static final int Widget_AppCompat_ListMenuView = 0x7f130338;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f130339;
    public static final int Widget_AppCompat_ListView = 0x7f13033a;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f13033b;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f13033c;
    public static final int Widget_AppCompat_PopupMenu = 0x7f13033d;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f13033e;
    public static final int Widget_AppCompat_PopupWindow = 0x7f13033f;
    public static final int Widget_AppCompat_ProgressBar = 0x7f130340;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f130341;
    public static final int Widget_AppCompat_RatingBar = 0x7f130342;
    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f130343;
    public static final int Widget_AppCompat_RatingBar_Small = 0x7f130344;
    public static final int Widget_AppCompat_SearchView = 0x7f130345;
    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f130346;
    public static final int Widget_AppCompat_SeekBar = 0x7f130347;
    public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f130348;
    public static final int Widget_AppCompat_Spinner = 0x7f130349;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f13034a;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f13034b;
    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f13034c;
    public static final int Widget_AppCompat_TextView = 0x7f13034d;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f13034e;
    public static final int Widget_AppCompat_Toolbar = 0x7f13034f;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f130350;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f130351;
    public static final int Widget_Compat_NotificationActionText = 0x7f130352;
    public static final int Widget_Design_AppBarLayout = 0x7f130353;
    public static final int Widget_Design_BottomNavigationView = 0x7f130354;
    public static final int Widget_Design_BottomSheet_Modal = 0x7f130355;
    public static final int Widget_Design_CollapsingToolbar = 0x7f130356;
    public static final int Widget_Design_FloatingActionButton = 0x7f130357;
    public static final int Widget_Design_NavigationView = 0x7f130358;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f130359;
    public static final int Widget_Design_Snackbar = 0x7f13035a;
    public static final int Widget_Design_TabLayout = 0x7f13035b;
    public static final int Widget_Design_TextInputEditText = 0x7f13035c;
    public static final int Widget_Design_TextInputLayout = 0x7f13035d;
    public static final int Widget_MaterialComponents_ActionBar_Primary = 0x7f13035e;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7f13035f;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 0x7f130360;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 0x7f130361;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x7f130362;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7f130363;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x7f130364;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f130365;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f130366;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f130367;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f130368;
    public static final int Widget_MaterialComponents_Badge = 0x7f130369;
    public static final int Widget_MaterialComponents_BottomAppBar = 0x7f13036a;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f13036b;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7f13036c;
    public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f13036d;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f13036e;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7f13036f;
    public static final int Widget_MaterialComponents_BottomSheet = 0x7f130370;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f130371;
    public static final int Widget_MaterialComponents_Button = 0x7f130372;
    public static final int Widget_MaterialComponents_Button_Icon = 0x7f130373;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f130374;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f130375;
    public static final int Widget_MaterialComponents_Button_TextButton = 0x7f130376;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f130377;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7f130378;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f130379;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f13037a;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7f13037b;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f13037c;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f13037d;
    public static final int Widget_MaterialComponents_CardView = 0x7f13037e;
    public static final int Widget_MaterialComponents_CheckedTextView = 0x7f13037f;
    /**
     * ChipGroup holds 0x7f130384 but is declared before the four Chip_ entries, which take
     * 0x7f130380 to 0x7f130383.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 0x7f130384;
    public static final int Widget_MaterialComponents_Chip_Action = 0x7f130380;
    public static final int Widget_MaterialComponents_Chip_Choice = 0x7f130381;
    public static final int Widget_MaterialComponents_Chip_Entry = 0x7f130382;
    public static final int Widget_MaterialComponents_Chip_Filter = 0x7f130383;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7f130385;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7f130386;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x7f130387;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7f130388;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7f130389;
    public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f13038a;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7f13038b;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7f13038c;
    public static final int Widget_MaterialComponents_MaterialCalendar = 0x7f13038d;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x7f13038e;
    /**
     * DayTextView takes 0x7f130392, above the Day_Invalid, Day_Selected and Day_Today ids
     * (0x7f13038f to 0x7f130391) declared after it.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7f130392;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7f13038f;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f130390;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7f130391;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f130393;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7f130394;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7f130395;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7f130396;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7f130397;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f130398;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7f130399;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f13039a;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x7f13039b;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x7f13039c;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7f13039d;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7f13039e;
    public static final int Widget_MaterialComponents_NavigationView = 0x7f13039f;
    public static final int Widget_MaterialComponents_PopupMenu = 0x7f1303a0;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f1303a1;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f1303a2;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x7f1303a3;
    public static final int Widget_MaterialComponents_ShapeableImageView = 0x7f1303a4;
    public static final int Widget_MaterialComponents_Slider = 0x7f1303a5;
    public static final int Widget_MaterialComponents_Snackbar = 0x7f1303a6;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f1303a7;
    public static final int Widget_MaterialComponents_Snackbar_TextView = 0x7f1303a8;
    public static final int Widget_MaterialComponents_TabLayout = 0x7f1303a9;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f1303aa;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7f1303ab;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f1303ac;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1303ad;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1303ae;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1303af;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f1303b0;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f1303b1;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f1303b2;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f1303b3;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f1303b4;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f1303b5;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f1303b6;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f1303b7;
    public static final int Widget_MaterialComponents_TextView = 0x7f1303b8;
    public static final int Widget_MaterialComponents_Toolbar = 0x7f1303b9;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 0x7f1303ba;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7f1303bb;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 0x7f1303bc;
    public static final int Widget_MaterialComponents_Tooltip = 0x7f1303bd;
    public static final int Widget_Support_CoordinatorLayout = 0x7f1303be;
    /**
     * Continues from Widget_Support_CoordinatorLayout (0x7f1303be) with 0x7f1303bf, in both value
     * and text order. Through Widgets_ToastAnimation the ids rise without a gap to 0x7f1303d2, 20
     * ids for 20 fields.
     */
    public static final int WidgetsActionSheetDialogStyle = 0x7f1303bf;
    public static final int WidgetsAlertDialogButtonStyle = 0x7f1303c0;
    public static final int WidgetsAlertListDialogDividerStyle = 0x7f1303c1;
    public static final int WidgetsAlertListDialogTextStyle = 0x7f1303c2;
    public static final int WidgetsAlertTextStyle = 0x7f1303c3;
    public static final int WidgetsBottomDialogShadowStyle = 0x7f1303c4;
    public static final int WidgetsBottomDialogTopMaskStyle = 0x7f1303c5;
    public static final int WidgetsBottomSheetDialog = 0x7f1303c6;
    public static final int WidgetsCenterDialogStyle = 0x7f1303c7;
    public static final int WidgetsConfirmButton = 0x7f1303c8;
    public static final int WidgetsDialogStyle = 0x7f1303c9;
    public static final int WidgetsLoadingDialogStyle = 0x7f1303ca;
    public static final int WidgetsOopsTextStyle = 0x7f1303cb;
    public static final int WidgetsPopupMenuRecyclerViewStyle = 0x7f1303cc;
    public static final int WidgetsProgressBarHorizontal = 0x7f1303cd;
    public static final int WidgetsRoundRectStyle = 0x7f1303ce;
    public static final int WidgetsSettingDialogShadowStyle = 0x7f1303cf;
    public static final int WidgetsTopMenuContainerStyle = 0x7f1303d0;
    public static final int WidgetsTopMenuShadowPlaceHolderStyle = 0x7f1303d1;
    public static final int Widgets_ToastAnimation = 0x7f1303d2;
    public static final int cpv_ColorPickerViewStyle = 0x7f1303d3;
    /**
     * Skips 0x7f1303d4: cpv_ColorPickerViewStyle holds 0x7f1303d3 and this field 0x7f1303d5.
     */
    public static final int list_move_file_btn = 0x7f1303d5;
    public static final int redboxButton = 0x7f1303d6;
    /**
     * Skips 0x7f1303d7 and 0x7f1303d8 after redboxButton (0x7f1303d6). The remaining fields then
     * rise by one from 0x7f1303d9.
     */
    public static final int tab_appearance = 0x7f1303d9;
    public static final int ucrop_ImageViewWidgetIcon = 0x7f1303da;
    public static final int ucrop_TextViewCropAspectRatio = 0x7f1303db;
    public static final int ucrop_TextViewWidget = 0x7f1303dc;
    public static final int ucrop_TextViewWidgetText = 0x7f1303dd;
    public static final int ucrop_WrapperIconState = 0x7f1303de;
    public static final int ucrop_WrapperRotateButton = 0x7f1303df;
    public static final int widgets_main_feedback_reward_bold = 0x7f1303e0;
    /**
     * Highest value in the class: 0x7f1303e1 = 2131951616 + 993 = 2131952609. Every id lies
     * between this and 0x7f130000.
     */
    public static final int widgets_main_feedback_score_text = 0x7f1303e1;

    /**
     * The empty private constructor is the only constructor, so only code inside this class could
     * create an instance, and none does. All use therefore goes through the static fields.
     */
    private R$style() {}
}
