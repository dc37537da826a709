/*
 * Holds the integer IDs of the app's style and theme resources, one public static final int per
 * style name, for passing to platform calls that take a style resource ID such as Context.setTheme
 * or the ContextThemeWrapper constructor. There are no methods and no mutable state, so callers
 * only read these fields. Each field is a compile-time constant, so Java copies its value into any
 * class that uses it when that class is compiled. Names are declared in ASCII order, while the
 * numbers follow an order of their own, so neighbouring lines often hold far-apart values.
 */
package it.h3g.areaclienti3;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so it only has the implicit one,
 * and an instance carries nothing because every member is static.
 */
public final class R$style {
    /**
     * Every value in this class starts with 0x7f0d, and the byte 0x7f keeps the sign bit clear, so
     * all IDs are positive ints. For example 0x7f0d0211 is 2131558400 + 529 = 2131558929, well
     * under Integer.MAX_VALUE.
     */
    public static final int AlertDialog_AppCompat                  =0x7f0d0211;
    public static final int AlertDialog_AppCompat_Light            =0x7f0d0212;
    /**
     * The four Animation names on these lines hold the consecutive values 0x7f0d0213 to
     * 0x7f0d0216, continuing straight on from the two AlertDialog entries above.
     */
    public static final int Animation                              =0x7f0d0213;
    public static final int Animation_AppCompat_Dialog             =0x7f0d0214;
    public static final int Animation_AppCompat_DropDownUp         =0x7f0d0215;
    public static final int Animation_LoginDialogAnimation         =0x7f0d0216;
    /**
     * AppTheme breaks the run: it is 0x7f0d01c1, between
     * RtlUnderlay_Widget_AppCompat_ActionButton_Overflow (0x7f0d01c0) and
     * Base_TextAppearance_AppCompat (0x7f0d01c2). The very next name, AppTheme_Base, picks the run
     * up again at 0x7f0d0217, right after Animation_LoginDialogAnimation.
     */
    public static final int AppTheme                               =0x7f0d01c1;
    public static final int AppTheme_Base                          =0x7f0d0217;
    /**
     * The Base_AlertDialog and Base_Animation entries carry on the run with 0x7f0d0218 to
     * 0x7f0d021b.
     */
    public static final int Base_AlertDialog_AppCompat             =0x7f0d0218;
    public static final int Base_AlertDialog_AppCompat_Light       =0x7f0d0219;
    public static final int Base_Animation_AppCompat_Dialog        =0x7f0d021a;
    public static final int Base_Animation_AppCompat_DropDownUp    =0x7f0d021b;
    /**
     * This line sits above Base_DialogWindowTitle_AppCompat because 'B' (66) sorts before '_' (95)
     * in ASCII. Its value, 0x7f0d021d, is one higher than the next line's 0x7f0d021c, so
     * declaration order cannot be used to infer values.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat=0x7f0d021d;
    public static final int Base_DialogWindowTitle_AppCompat       =0x7f0d021c;
    public static final int Base_TextAppearance_AppCompat          =0x7f0d01c2;
    public static final int Base_TextAppearance_AppCompat_Body1    =0x7f0d01c3;
    public static final int Base_TextAppearance_AppCompat_Body2    =0x7f0d01c4;
    /**
     * Button is out of its neighbours' run at 0x7f0d01ab. It fills the gap between BlueCursor
     * (0x7f0d01aa) and Platform_V14_AppCompat (0x7f0d01ac).
     */
    public static final int Base_TextAppearance_AppCompat_Button   =0x7f0d01ab;
    public static final int Base_TextAppearance_AppCompat_Caption  =0x7f0d01c5;
    public static final int Base_TextAppearance_AppCompat_Display1 =0x7f0d01c6;
    public static final int Base_TextAppearance_AppCompat_Display2 =0x7f0d01c7;
    public static final int Base_TextAppearance_AppCompat_Display3 =0x7f0d01c8;
    public static final int Base_TextAppearance_AppCompat_Display4 =0x7f0d01c9;
    public static final int Base_TextAppearance_AppCompat_Headline =0x7f0d01ca;
    public static final int Base_TextAppearance_AppCompat_Inverse  =0x7f0d0195;
    public static final int Base_TextAppearance_AppCompat_Large    =0x7f0d01cb;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse =0x7f0d0196;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large =0x7f0d01cc;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small =0x7f0d01cd;
    public static final int Base_TextAppearance_AppCompat_Medium   =0x7f0d01ce;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse=0x7f0d0197;
    public static final int Base_TextAppearance_AppCompat_Menu     =0x7f0d01cf;
    /**
     * SearchResult on its own is 0x7f0d021e, but its _Subtitle and _Title children are 0x7f0d01d0
     * and 0x7f0d01d1, so a parent name and its children need not share a run.
     */
    public static final int Base_TextAppearance_AppCompat_SearchResult=0x7f0d021e;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0d01d0;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title=0x7f0d01d1;
    public static final int Base_TextAppearance_AppCompat_Small    =0x7f0d01d2;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse=0x7f0d0198;
    public static final int Base_TextAppearance_AppCompat_Subhead  =0x7f0d01d3;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=0x7f0d0199;
    public static final int Base_TextAppearance_AppCompat_Title    =0x7f0d01d4;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse=0x7f0d019a;
    /**
     * The ActionBar and ActionMode text entries continue the main text run, from 0x7f0d01d5 up to
     * Widget_Button at 0x7f0d01dc.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0d01d5;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0d01d6;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0d01d7;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0d01d8;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0d01d9;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0d01da;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0d01db;
    public static final int Base_TextAppearance_AppCompat_Widget_Button=0x7f0d01dc;
    /**
     * Button_Inverse is 0x7f0d020d, between Base_V22_Theme_AppCompat_Light (0x7f0d020c) and
     * Base_V23_Theme_AppCompat (0x7f0d020e).
     */
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0d020d;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=0x7f0d021f;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0d01dd;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0d01de;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch=0x7f0d01df;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0d01e0;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0d0220;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0d01e1;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0d01e2;
    /**
     * The Base_ThemeOverlay names come before Base_Theme_ because 'O' sorts before '_', yet their
     * values 0x7f0d0229 to 0x7f0d022d are higher than most Base_Theme_ values below.
     */
    public static final int Base_ThemeOverlay_AppCompat            =0x7f0d0229;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar  =0x7f0d022a;
    public static final int Base_ThemeOverlay_AppCompat_Dark       =0x7f0d022b;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0x7f0d022c;
    public static final int Base_ThemeOverlay_AppCompat_Light      =0x7f0d022d;
    /**
     * Base_Theme_AppCompat and its Light variant are 0x7f0d01e3 and 0x7f0d01e4. The Alert,
     * FixedSize, MinWidth and related names in this block instead take the unbroken range
     * 0x7f0d0221 to 0x7f0d0228.
     */
    public static final int Base_Theme_AppCompat                   =0x7f0d01e3;
    public static final int Base_Theme_AppCompat_CompactMenu       =0x7f0d0221;
    public static final int Base_Theme_AppCompat_Dialog            =0x7f0d019b;
    public static final int Base_Theme_AppCompat_Dialog_Alert      =0x7f0d0222;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize  =0x7f0d0223;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth   =0x7f0d0224;
    /**
     * DialogWhenLarge and Light_DialogWhenLarge take 0x7f0d0192 and 0x7f0d0193, among the lowest
     * values in the class, just above 0x7f0d0190 and 0x7f0d0191.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge   =0x7f0d0192;
    public static final int Base_Theme_AppCompat_Light             =0x7f0d01e4;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar=0x7f0d0225;
    public static final int Base_Theme_AppCompat_Light_Dialog      =0x7f0d019c;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert=0x7f0d0226;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=0x7f0d0227;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=0x7f0d0228;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=0x7f0d0193;
    /**
     * The V11 dialog themes, 0x7f0d019d and 0x7f0d019e, follow the Dialog entries above at
     * 0x7f0d019b and 0x7f0d019c.
     */
    public static final int Base_V11_Theme_AppCompat_Dialog        =0x7f0d019d;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog  =0x7f0d019e;
    /**
     * The V12 entries (0x7f0d01a6, 0x7f0d01a7) start a run that continues in the Base_Widget
     * AutoCompleteTextView (0x7f0d01a8) and EditText (0x7f0d01a9) entries further down, and then
     * BlueCursor (0x7f0d01aa).
     */
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView=0x7f0d01a6;
    public static final int Base_V12_Widget_AppCompat_EditText     =0x7f0d01a7;
    /**
     * The V21 themes use 0x7f0d01e5 to 0x7f0d01e8, straight after Base_Theme_AppCompat_Light at
     * 0x7f0d01e4.
     */
    public static final int Base_V21_Theme_AppCompat               =0x7f0d01e5;
    public static final int Base_V21_Theme_AppCompat_Dialog        =0x7f0d01e6;
    public static final int Base_V21_Theme_AppCompat_Light         =0x7f0d01e7;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog  =0x7f0d01e8;
    /**
     * V22 uses 0x7f0d020b and 0x7f0d020c and V23 uses 0x7f0d020e and 0x7f0d020f. The single gap,
     * 0x7f0d020d, belongs to Base_TextAppearance_AppCompat_Widget_Button_Inverse.
     */
    public static final int Base_V22_Theme_AppCompat               =0x7f0d020b;
    public static final int Base_V22_Theme_AppCompat_Light         =0x7f0d020c;
    public static final int Base_V23_Theme_AppCompat               =0x7f0d020e;
    public static final int Base_V23_Theme_AppCompat_Light         =0x7f0d020f;
    /**
     * The V7 names run from 0x7f0d022e to 0x7f0d0233, right after
     * Base_ThemeOverlay_AppCompat_Light at 0x7f0d022d, and the Base_Widget_AppCompat_ActionBar
     * entries below continue the run at 0x7f0d0234.
     */
    public static final int Base_V7_Theme_AppCompat                =0x7f0d022e;
    public static final int Base_V7_Theme_AppCompat_Dialog         =0x7f0d022f;
    public static final int Base_V7_Theme_AppCompat_Light          =0x7f0d0230;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog   =0x7f0d0231;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x7f0d0232;
    public static final int Base_V7_Widget_AppCompat_EditText      =0x7f0d0233;
    public static final int Base_Widget_AppCompat_ActionBar        =0x7f0d0234;
    public static final int Base_Widget_AppCompat_ActionBar_Solid  =0x7f0d0235;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar =0x7f0d0236;
    /**
     * TabText and TabView move to a lower run, 0x7f0d01e9 and 0x7f0d01ea, continuing after the V21
     * Light dialog at 0x7f0d01e8, and the ActionButton lines below go on from 0x7f0d01eb.
     */
    public static final int Base_Widget_AppCompat_ActionBar_TabText=0x7f0d01e9;
    public static final int Base_Widget_AppCompat_ActionBar_TabView=0x7f0d01ea;
    public static final int Base_Widget_AppCompat_ActionButton      =0x7f0d01eb;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0x7f0d01ec;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow=0x7f0d01ed;
    public static final int Base_Widget_AppCompat_ActionMode        =0x7f0d0237;
    public static final int Base_Widget_AppCompat_ActivityChooserView=0x7f0d0238;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView=0x7f0d01a8;
    public static final int Base_Widget_AppCompat_Button             =0x7f0d01ee;
    /**
     * ButtonBar sorts before Button_Borderless because 'B' precedes '_', but its value 0x7f0d01f2
     * comes after Button_Small's 0x7f0d01f1.
     */
    public static final int Base_Widget_AppCompat_ButtonBar         =0x7f0d01f2;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x7f0d023a;
    public static final int Base_Widget_AppCompat_Button_Borderless  =0x7f0d01ef;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0x7f0d01f0;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f0d0239;
    /**
     * Button_Colored is 0x7f0d0210, directly after Base_V23_Theme_AppCompat_Light at 0x7f0d020f.
     */
    public static final int Base_Widget_AppCompat_Button_Colored      =0x7f0d0210;
    public static final int Base_Widget_AppCompat_Button_Small       =0x7f0d01f1;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0x7f0d01f3;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x7f0d01f4;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x7f0d023b;
    /**
     * DrawerArrowToggle holds 0x7f0d0190, the smallest value in the class, while its _Common
     * variant on the next line is 0x7f0d023c.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle =0x7f0d0190;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x7f0d023c;
    /**
     * The Light ActionBar entries take 0x7f0d023d to 0x7f0d023f, after DrawerArrowToggle_Common,
     * while most of the other entries from here to RatingBar count up from 0x7f0d01f5 to
     * 0x7f0d0202.
     */
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x7f0d01f5;
    public static final int Base_Widget_AppCompat_EditText        =0x7f0d01a9;
    public static final int Base_Widget_AppCompat_ImageButton      =0x7f0d01f6;
    public static final int Base_Widget_AppCompat_Light_ActionBar  =0x7f0d023d;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x7f0d023e;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x7f0d023f;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x7f0d01f7;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0d01f8;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x7f0d01f9;
    public static final int Base_Widget_AppCompat_Light_PopupMenu         =0x7f0d01fa;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x7f0d01fb;
    public static final int Base_Widget_AppCompat_ListPopupWindow  =0x7f0d01fc;
    public static final int Base_Widget_AppCompat_ListView          =0x7f0d01fd;
    public static final int Base_Widget_AppCompat_ListView_DropDown=0x7f0d01fe;
    public static final int Base_Widget_AppCompat_ListView_Menu    =0x7f0d01ff;
    public static final int Base_Widget_AppCompat_PopupMenu           =0x7f0d0200;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x7f0d0201;
    public static final int Base_Widget_AppCompat_PopupWindow        =0x7f0d0240;
    /**
     * ProgressBar and ProgressBar_Horizontal take 0x7f0d019f and 0x7f0d01a0, after the V11 dialog
     * themes, and Platform_AppCompat continues the run at 0x7f0d01a1.
     */
    public static final int Base_Widget_AppCompat_ProgressBar         =0x7f0d019f;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x7f0d01a0;
    public static final int Base_Widget_AppCompat_RatingBar        =0x7f0d0202;
    public static final int Base_Widget_AppCompat_SearchView       =0x7f0d0241;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x7f0d0242;
    public static final int Base_Widget_AppCompat_SeekBar          =0x7f0d0203;
    public static final int Base_Widget_AppCompat_Spinner          =0x7f0d0204;
    /**
     * Spinner_Underlined is 0x7f0d0194, close to DialogWhenLarge's 0x7f0d0192 and far from the
     * other Spinner entries.
     */
    public static final int Base_Widget_AppCompat_Spinner_Underlined=0x7f0d0194;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x7f0d0205;
    public static final int Base_Widget_AppCompat_Toolbar          =0x7f0d0243;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x7f0d0206;
    /**
     * Base_Widget_Design_TabLayout (0x7f0d0244) follows Base_Widget_AppCompat_Toolbar
     * (0x7f0d0243), but Widget_Design_TabLayout near the end is 0x7f0d0191, so the two TabLayout
     * names are unrelated numbers.
     */
    public static final int Base_Widget_Design_TabLayout           =0x7f0d0244;
    /**
     * These four entries hold the consecutive values 0x7f0d0245 to 0x7f0d0248. The names are kept
     * exactly as declared, because callers refer to them by name.
     */
    public static final int BetterPickersDialogFragment            =0x7f0d0245;
    public static final int BetterPickersDialogFragment_Light      =0x7f0d0246;
    public static final int BetterPickersRadialTimePickerDialog    =0x7f0d0247;
    public static final int BetterPickersRadialTimePickerDialog_Dark=0x7f0d0248;
    /**
     * BlueCursor is 0x7f0d01aa, one above Base_Widget_AppCompat_EditText (0x7f0d01a9) and one
     * below Base_TextAppearance_AppCompat_Button (0x7f0d01ab).
     */
    public static final int BlueCursor                             =0x7f0d01aa;
    /**
     * The Button*Style names run from 0x7f0d0249 to 0x7f0d0259 in step with their declaration
     * order, with ButtonElevation the only exception.
     */
    public static final int ButtonAzureStyle                       =0x7f0d0249;
    public static final int ButtonBlueStyle                        =0x7f0d024a;
    public static final int ButtonBrownStyle                       =0x7f0d024b;
    public static final int ButtonCreditPopUpStyle                 =0x7f0d024c;
    public static final int ButtonCyanStyle                        =0x7f0d024d;
    public static final int ButtonDarkGreenStyle                   =0x7f0d024e;
    public static final int ButtonDarkOrangeStyle                  =0x7f0d024f;
    public static final int ButtonDatePickerStyle                  =0x7f0d0250;
    /**
     * ButtonElevation sits among the Button*Style names alphabetically, but its value is
     * 0x7f0d0207, next to Base_Widget_AppCompat_TextView_SpinnerItem (0x7f0d0205) and
     * Toolbar_Button_Navigation (0x7f0d0206).
     */
    public static final int ButtonElevation                        =0x7f0d0207;
    public static final int ButtonFlatStyle                        =0x7f0d0251;
    public static final int ButtonGreenPetrolStyle                 =0x7f0d0252;
    public static final int ButtonGreenStyle                       =0x7f0d0253;
    public static final int ButtonLightBlackStyle                  =0x7f0d0254;
    public static final int ButtonLightBluStyle                    =0x7f0d0255;
    public static final int ButtonLightGrayStyle                   =0x7f0d0256;
    public static final int ButtonOrangeStyle                      =0x7f0d0257;
    public static final int ButtonWhiteStyle                       =0x7f0d0258;
    public static final int ButtonYellowStyle                      =0x7f0d0259;
    /**
     * CardView and its Dark and Light variants are 0x7f0d025a to 0x7f0d025c. The Dialog, EditText,
     * Layout and Mini entries that follow keep counting up by one.
     */
    public static final int CardView                               =0x7f0d025a;
    public static final int CardView_Dark                          =0x7f0d025b;
    public static final int CardView_Light                         =0x7f0d025c;
    public static final int DialogBody                             =0x7f0d025d;
    public static final int DialogContainer                        =0x7f0d025e;
    public static final int DialogTitle                            =0x7f0d025f;
    public static final int EditTextNewsAndPolls                   =0x7f0d0260;
    public static final int EditViewWhiteStyle                     =0x7f0d0261;
    public static final int LayoutWhiteStyle                       =0x7f0d0262;
    public static final int MiniBlueButtonNoShadowStyle            =0x7f0d0263;
    public static final int MiniBlueButtonStyle                    =0x7f0d0264;
    public static final int MiniGrayButtonNoShadowStyle            =0x7f0d0265;
    /**
     * MyButtonStyle, MyDatePickerDialogTheme, MyTheme and PaddingLoginStyle take 0x7f0d0266 to
     * 0x7f0d0269.
     */
    public static final int MyButtonStyle                          =0x7f0d0266;
    public static final int MyDatePickerDialogTheme                =0x7f0d0267;
    public static final int MyTheme                                =0x7f0d0268;
    public static final int PaddingLoginStyle                      =0x7f0d0269;
    /**
     * Platform_AppCompat and its Light variant are 0x7f0d01a1 and 0x7f0d01a2, continuing after
     * Base_Widget_AppCompat_ProgressBar_Horizontal (0x7f0d01a0).
     */
    public static final int Platform_AppCompat                     =0x7f0d01a1;
    public static final int Platform_AppCompat_Light               =0x7f0d01a2;
    /**
     * The three Platform_ThemeOverlay entries take 0x7f0d0208 to 0x7f0d020a, between
     * ButtonElevation (0x7f0d0207) and Base_V22_Theme_AppCompat (0x7f0d020b).
     */
    public static final int Platform_ThemeOverlay_AppCompat        =0x7f0d0208;
    public static final int Platform_ThemeOverlay_AppCompat_Dark   =0x7f0d0209;
    public static final int Platform_ThemeOverlay_AppCompat_Light  =0x7f0d020a;
    /**
     * The V11 pair is 0x7f0d01a3 and 0x7f0d01a4 and the V14 pair is 0x7f0d01ac and 0x7f0d01ad,
     * while Platform_Widget_AppCompat_Spinner fills 0x7f0d01a5 just before the Base_V12 entries
     * start at 0x7f0d01a6.
     */
    public static final int Platform_V11_AppCompat                 =0x7f0d01a3;
    public static final int Platform_V11_AppCompat_Light           =0x7f0d01a4;
    public static final int Platform_V14_AppCompat                 =0x7f0d01ac;
    public static final int Platform_V14_AppCompat_Light           =0x7f0d01ad;
    public static final int Platform_Widget_AppCompat_Spinner      =0x7f0d01a5;
    /**
     * ProgressBar here is 0x7f0d026a, a different number from Base_Widget_AppCompat_ProgressBar
     * (0x7f0d019f) and Widget_AppCompat_ProgressBar (0x7f0d030c). Similar names must not be used
     * in place of one another.
     */
    public static final int ProgressBar                            =0x7f0d026a;
    public static final int RecurrenceDayOfWeekStyle               =0x7f0d026b;
    /**
     * The RtlOverlay names run from 0x7f0d01b3 to 0x7f0d01be, and the two RtlUnderlay names below
     * take 0x7f0d01bf and 0x7f0d01c0, the value just below AppTheme's 0x7f0d01c1.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat =0x7f0d01b3;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x7f0d01b4;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x7f0d01b5;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem  =0x7f0d01b6;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x7f0d01b7;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x7f0d01b8;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown           =0x7f0d01b9;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x7f0d01ba;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x7f0d01bb;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x7f0d01bc;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text =0x7f0d01bd;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x7f0d01be;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton         =0x7f0d01bf;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x7f0d01c0;
    /**
     * TextAppearance starts the run 0x7f0d026c, and the TextAppearance_AppCompat entries after it
     * count up by one each, reaching 0x7f0d0298 at Widget_TextView_SpinnerItem.
     */
    public static final int TextAppearance                        =0x7f0d026c;
    public static final int TextAppearance_AppCompat              =0x7f0d026d;
    public static final int TextAppearance_AppCompat_Body1        =0x7f0d026e;
    public static final int TextAppearance_AppCompat_Body2        =0x7f0d026f;
    public static final int TextAppearance_AppCompat_Button       =0x7f0d0270;
    public static final int TextAppearance_AppCompat_Caption      =0x7f0d0271;
    public static final int TextAppearance_AppCompat_Display1     =0x7f0d0272;
    public static final int TextAppearance_AppCompat_Display2     =0x7f0d0273;
    public static final int TextAppearance_AppCompat_Display3     =0x7f0d0274;
    public static final int TextAppearance_AppCompat_Display4     =0x7f0d0275;
    public static final int TextAppearance_AppCompat_Headline     =0x7f0d0276;
    public static final int TextAppearance_AppCompat_Inverse      =0x7f0d0277;
    public static final int TextAppearance_AppCompat_Large        =0x7f0d0278;
    public static final int TextAppearance_AppCompat_Large_Inverse=0x7f0d0279;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0d027a;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title   =0x7f0d027b;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0d027c;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0d027d;
    public static final int TextAppearance_AppCompat_Medium       =0x7f0d027e;
    public static final int TextAppearance_AppCompat_Medium_Inverse=0x7f0d027f;
    public static final int TextAppearance_AppCompat_Menu         =0x7f0d0280;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0d0281;
    public static final int TextAppearance_AppCompat_SearchResult_Title  =0x7f0d0282;
    public static final int TextAppearance_AppCompat_Small        =0x7f0d0283;
    public static final int TextAppearance_AppCompat_Small_Inverse=0x7f0d0284;
    public static final int TextAppearance_AppCompat_Subhead      =0x7f0d0285;
    public static final int TextAppearance_AppCompat_Subhead_Inverse=0x7f0d0286;
    public static final int TextAppearance_AppCompat_Title        =0x7f0d0287;
    public static final int TextAppearance_AppCompat_Title_Inverse=0x7f0d0288;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0d0289;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle      =0x7f0d028a;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0d028b;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title         =0x7f0d028c;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse =0x7f0d028d;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle     =0x7f0d028e;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f0d028f;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title        =0x7f0d0290;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f0d0291;
    public static final int TextAppearance_AppCompat_Widget_Button       =0x7f0d0292;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0d0293;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem =0x7f0d0294;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0d0295;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0d0296;
    public static final int TextAppearance_AppCompat_Widget_Switch     =0x7f0d0297;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0d0298;
    /**
     * The Design, EditEvent, Holo and RecurrencePickerStyle text entries continue the same run,
     * from 0x7f0d0299 to 0x7f0d02a3.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x7f0d0299;
    public static final int TextAppearance_Design_Counter                   =0x7f0d029a;
    public static final int TextAppearance_Design_Counter_Overflow          =0x7f0d029b;
    public static final int TextAppearance_Design_Error                     =0x7f0d029c;
    public static final int TextAppearance_Design_Hint                      =0x7f0d029d;
    public static final int TextAppearance_Design_Snackbar_Message          =0x7f0d029e;
    public static final int TextAppearance_Design_Tab                       =0x7f0d029f;
    public static final int TextAppearance_EditEvent_Spinner                =0x7f0d02a0;
    public static final int TextAppearance_EditEvent_SpinnerButton          =0x7f0d02a1;
    public static final int TextAppearance_Holo_Light_Widget_Switch         =0x7f0d02a2;
    public static final int TextAppearance_RecurrencePickerStyle            =0x7f0d02a3;
    /**
     * The five StatusBar_EventContent entries jump back to 0x7f0d01ae to 0x7f0d01b2. This fills
     * the values between Platform_V14_AppCompat_Light (0x7f0d01ad) and the first RtlOverlay entry
     * (0x7f0d01b3).
     */
    public static final int TextAppearance_StatusBar_EventContent           =0x7f0d01ae;
    public static final int TextAppearance_StatusBar_EventContent_Info      =0x7f0d01af;
    public static final int TextAppearance_StatusBar_EventContent_Line2     =0x7f0d01b0;
    public static final int TextAppearance_StatusBar_EventContent_Time      =0x7f0d01b1;
    public static final int TextAppearance_StatusBar_EventContent_Title     =0x7f0d01b2;
    /**
     * The run broken by the StatusBar entries resumes here at 0x7f0d02a4, one past
     * RecurrencePickerStyle's 0x7f0d02a3.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0d02a4;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0d02a5;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0d02a6;
    /**
     * Names that begin with a lowercase letter after TextAppearance_ come after
     * TextAppearance_Widget because lowercase letters sort after uppercase in ASCII. Their values
     * carry on from 0x7f0d02a7 to 0x7f0d02ae.
     */
    public static final int TextAppearance_editextProfile                 =0x7f0d02a7;
    public static final int TextAppearance_fixairplane_result_text        =0x7f0d02a8;
    public static final int TextAppearance_fixapn_result_text             =0x7f0d02a9;
    public static final int TextAppearance_heading_text                   =0x7f0d02aa;
    public static final int TextAppearance_impact_text                    =0x7f0d02ab;
    public static final int TextAppearance_primary_text                   =0x7f0d02ac;
    public static final int TextAppearance_secondary_text                 =0x7f0d02ad;
    public static final int TextAppearance_solution_text                  =0x7f0d02ae;
    /**
     * The TextView*Style and similar entries continue one by one from 0x7f0d02af to 0x7f0d02be.
     */
    public static final int TextViewCyanStyle                             =0x7f0d02af;
    public static final int TextViewDarkOrangeStyle                       =0x7f0d02b0;
    public static final int TextViewGrayStyle                             =0x7f0d02b1;
    public static final int TextViewGreenStyle                            =0x7f0d02b2;
    public static final int TextViewLabelOption                           =0x7f0d02b3;
    public static final int TextViewLightBlackStyle                       =0x7f0d02b4;
    public static final int TextViewLightGrayStyle                        =0x7f0d02b5;
    public static final int TextViewLightGrayTransparentStyle             =0x7f0d02b6;
    public static final int TextViewNewsAndPolls                          =0x7f0d02b7;
    public static final int TextViewOrangeStyle                           =0x7f0d02b8;
    public static final int TextViewSuspendOptionStyle                    =0x7f0d02b9;
    public static final int TextViewTitleBlueStyle                        =0x7f0d02ba;
    public static final int TextViewTitleGrayStyle                        =0x7f0d02bb;
    public static final int TextViewTrBlackStyle                          =0x7f0d02bc;
    public static final int TextViewTransparentWhiteStyle                 =0x7f0d02bd;
    public static final int TextViewWhiteStyle                            =0x7f0d02be;
    public static final int ThemeOverlay_AppCompat                        =0x7f0d02d0;
    public static final int ThemeOverlay_AppCompat_ActionBar              =0x7f0d02d1;
    public static final int ThemeOverlay_AppCompat_Dark                   =0x7f0d02d2;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar         =0x7f0d02d3;
    public static final int ThemeOverlay_AppCompat_Light                  =0x7f0d02d4;
    /**
     * Theme_AppCompat (0x7f0d02bf) is separate from Base_Theme_AppCompat (0x7f0d01e3) and
     * Base_V7_Theme_AppCompat (0x7f0d022e). Passing the wrong one to setTheme applies a different
     * style.
     */
    public static final int Theme_AppCompat                               =0x7f0d02bf;
    public static final int Theme_AppCompat_CompactMenu                   =0x7f0d02c0;
    public static final int Theme_AppCompat_Dialog                        =0x7f0d02c1;
    public static final int Theme_AppCompat_Dialog_Alert                  =0x7f0d02c2;
    public static final int Theme_AppCompat_Dialog_MinWidth               =0x7f0d02c3;
    public static final int Theme_AppCompat_DialogWhenLarge               =0x7f0d02c4;
    public static final int Theme_AppCompat_Light                         =0x7f0d02c5;
    public static final int Theme_AppCompat_Light_DarkActionBar           =0x7f0d02c6;
    public static final int Theme_AppCompat_Light_Dialog                  =0x7f0d02c7;
    public static final int Theme_AppCompat_Light_Dialog_Alert            =0x7f0d02c8;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth         =0x7f0d02c9;
    public static final int Theme_AppCompat_Light_DialogWhenLarge         =0x7f0d02ca;
    public static final int Theme_AppCompat_Light_NoActionBar             =0x7f0d02cb;
    public static final int Theme_AppCompat_NoActionBar                   =0x7f0d02cc;
    /**
     * Theme_Gray, Theme_LoginDialog and Theme_Transparent take the last values of the Theme_ run,
     * 0x7f0d02cd to 0x7f0d02cf.
     */
    public static final int Theme_Gray                                    =0x7f0d02cd;
    public static final int Theme_LoginDialog                             =0x7f0d02ce;
    public static final int Theme_Transparent                             =0x7f0d02cf;
    /**
     * Widget_AppCompat_ActionBar starts the final long run at 0x7f0d02d5, one past
     * ThemeOverlay_AppCompat_Light.
     */
    public static final int Widget_AppCompat_ActionBar                    =0x7f0d02d5;
    public static final int Widget_AppCompat_ActionBar_Solid              =0x7f0d02d6;
    public static final int Widget_AppCompat_ActionBar_TabBar             =0x7f0d02d7;
    public static final int Widget_AppCompat_ActionBar_TabText            =0x7f0d02d8;
    public static final int Widget_AppCompat_ActionBar_TabView            =0x7f0d02d9;
    public static final int Widget_AppCompat_ActionButton                 =0x7f0d02da;
    public static final int Widget_AppCompat_ActionButton_CloseMode       =0x7f0d02db;
    public static final int Widget_AppCompat_ActionButton_Overflow        =0x7f0d02dc;
    public static final int Widget_AppCompat_ActionMode                   =0x7f0d02dd;
    public static final int Widget_AppCompat_ActivityChooserView          =0x7f0d02de;
    public static final int Widget_AppCompat_AutoCompleteTextView         =0x7f0d02df;
    public static final int Widget_AppCompat_Button                       =0x7f0d02e0;
    /**
     * ButtonBar (0x7f0d02e6) and ButtonBar_AlertDialog (0x7f0d02e7) come after the five Button_
     * entries below them, which hold 0x7f0d02e1 to 0x7f0d02e5. This is the same name-versus-value
     * order swap seen in the Base_Widget block.
     */
    public static final int Widget_AppCompat_ButtonBar                    =0x7f0d02e6;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog        =0x7f0d02e7;
    public static final int Widget_AppCompat_Button_Borderless            =0x7f0d02e1;
    public static final int Widget_AppCompat_Button_Borderless_Colored    =0x7f0d02e2;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog =0x7f0d02e3;
    public static final int Widget_AppCompat_Button_Colored               =0x7f0d02e4;
    public static final int Widget_AppCompat_Button_Small                 =0x7f0d02e5;
    public static final int Widget_AppCompat_CompoundButton_CheckBox      =0x7f0d02e8;
    public static final int Widget_AppCompat_CompoundButton_RadioButton   =0x7f0d02e9;
    public static final int Widget_AppCompat_CompoundButton_Switch        =0x7f0d02ea;
    public static final int Widget_AppCompat_DrawerArrowToggle            =0x7f0d02eb;
    public static final int Widget_AppCompat_DropDownItem_Spinner         =0x7f0d02ec;
    public static final int Widget_AppCompat_EditText                     =0x7f0d02ed;
    public static final int Widget_AppCompat_ImageButton                  =0x7f0d02ee;
    public static final int Widget_AppCompat_Light_ActionBar              =0x7f0d02ef;
    public static final int Widget_AppCompat_Light_ActionBar_Solid        =0x7f0d02f0;
    /**
     * The _Inverse variants of the Light ActionBar widgets sit right after their plain forms and
     * hold the next value. For example TabBar is 0x7f0d02f2 and TabBar_Inverse is 0x7f0d02f3.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f0d02f1;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar       =0x7f0d02f2;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f0d02f3;
    public static final int Widget_AppCompat_Light_ActionBar_TabText      =0x7f0d02f4;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0d02f5;
    public static final int Widget_AppCompat_Light_ActionBar_TabView      =0x7f0d02f6;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f0d02f7;
    public static final int Widget_AppCompat_Light_ActionButton           =0x7f0d02f8;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode =0x7f0d02f9;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow  =0x7f0d02fa;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse     =0x7f0d02fb;
    public static final int Widget_AppCompat_Light_ActivityChooserView    =0x7f0d02fc;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView   =0x7f0d02fd;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner   =0x7f0d02fe;
    public static final int Widget_AppCompat_Light_ListPopupWindow        =0x7f0d02ff;
    public static final int Widget_AppCompat_Light_ListView_DropDown      =0x7f0d0300;
    public static final int Widget_AppCompat_Light_PopupMenu              =0x7f0d0301;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow     =0x7f0d0302;
    public static final int Widget_AppCompat_Light_SearchView             =0x7f0d0303;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f0d0304;
    /**
     * The ListPopupWindow, ListView, PopupMenu, ProgressBar, SearchView, Spinner and Toolbar
     * widgets continue by one from 0x7f0d0305 to 0x7f0d0318.
     */
    public static final int Widget_AppCompat_ListPopupWindow              =0x7f0d0305;
    public static final int Widget_AppCompat_ListView                     =0x7f0d0306;
    public static final int Widget_AppCompat_ListView_DropDown            =0x7f0d0307;
    public static final int Widget_AppCompat_ListView_Menu                =0x7f0d0308;
    public static final int Widget_AppCompat_PopupMenu                    =0x7f0d0309;
    public static final int Widget_AppCompat_PopupMenu_Overflow           =0x7f0d030a;
    public static final int Widget_AppCompat_PopupWindow                  =0x7f0d030b;
    public static final int Widget_AppCompat_ProgressBar                  =0x7f0d030c;
    public static final int Widget_AppCompat_ProgressBar_Horizontal       =0x7f0d030d;
    public static final int Widget_AppCompat_RatingBar                    =0x7f0d030e;
    public static final int Widget_AppCompat_SearchView                   =0x7f0d030f;
    public static final int Widget_AppCompat_SearchView_ActionBar         =0x7f0d0310;
    public static final int Widget_AppCompat_SeekBar                      =0x7f0d0311;
    public static final int Widget_AppCompat_Spinner                      =0x7f0d0312;
    public static final int Widget_AppCompat_Spinner_DropDown             =0x7f0d0313;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar  =0x7f0d0314;
    public static final int Widget_AppCompat_Spinner_Underlined           =0x7f0d0315;
    public static final int Widget_AppCompat_TextView_SpinnerItem         =0x7f0d0316;
    public static final int Widget_AppCompat_Toolbar                      =0x7f0d0317;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation    =0x7f0d0318;
    /**
     * The Widget_Design entries run from 0x7f0d0319 to 0x7f0d0320, apart from TabLayout, which is
     * 0x7f0d0191.
     */
    public static final int Widget_Design_AppBarLayout                    =0x7f0d0319;
    public static final int Widget_Design_CollapsingToolbar               =0x7f0d031a;
    public static final int Widget_Design_CoordinatorLayout               =0x7f0d031b;
    public static final int Widget_Design_FloatingActionButton            =0x7f0d031c;
    public static final int Widget_Design_NavigationView                  =0x7f0d031d;
    public static final int Widget_Design_ScrimInsetsFrameLayout          =0x7f0d031e;
    public static final int Widget_Design_Snackbar                        =0x7f0d031f;
    /**
     * TabLayout here is 0x7f0d0191, the second-smallest value in the class, one above
     * Base_Widget_AppCompat_DrawerArrowToggle.
     */
    public static final int Widget_Design_TabLayout                       =0x7f0d0191;
    public static final int Widget_Design_TextInputLayout                 =0x7f0d0320;
    /**
     * Widget_Holo_Light_CompoundButton_Switch (0x7f0d0321) is the last uppercase name, and the run
     * continues into the lowercase names below.
     */
    public static final int Widget_Holo_Light_CompoundButton_Switch       =0x7f0d0321;
    /**
     * Names that start with a lowercase letter are declared last because lowercase follows
     * uppercase in ASCII. They take the top values from 0x7f0d0322 upward, in the same order as
     * their declarations.
     */
    public static final int aosp_ampm_label                         =0x7f0d0322;
    public static final int aosp_day_of_week_label_condensed        =0x7f0d0323;
    public static final int aosp_time_label                         =0x7f0d0324;
    /**
     * dialog_button, dialpad and dialpad_text hold 0x7f0d0325 to 0x7f0d0327. tablet_dialpad and
     * tablet_dialpad_text further down are separate IDs.
     */
    public static final int dialog_button                           =0x7f0d0325;
    public static final int dialpad                                 =0x7f0d0326;
    public static final int dialpad_text                            =0x7f0d0327;
    public static final int label                                   =0x7f0d0328;
    /**
     * The medium_ entries are 0x7f0d0329 to 0x7f0d0330 and follow their declaration order one by
     * one.
     */
    public static final int medium_bold                             =0x7f0d0329;
    public static final int medium_bold_date                        =0x7f0d032a;
    public static final int medium_bold_hms                         =0x7f0d032b;
    public static final int medium_light                            =0x7f0d032c;
    public static final int medium_light_date                       =0x7f0d032d;
    public static final int medium_light_expiration                 =0x7f0d032e;
    public static final int medium_light_header                     =0x7f0d032f;
    public static final int medium_light_hms                        =0x7f0d0330;
    /**
     * The ptr_ entries run from 0x7f0d0331 to 0x7f0d0337. The names are used here exactly as
     * declared.
     */
    public static final int ptr_arrow                               =0x7f0d0331;
    public static final int ptr_header                              =0x7f0d0332;
    public static final int ptr_headerContainer                     =0x7f0d0333;
    public static final int ptr_last_updated                        =0x7f0d0334;
    public static final int ptr_spinner                             =0x7f0d0335;
    public static final int ptr_text                                =0x7f0d0336;
    public static final int ptr_textwrapper                         =0x7f0d0337;
    /**
     * tablet_dialpad and tablet_dialpad_text are 0x7f0d0338 and 0x7f0d0339.
     */
    public static final int tablet_dialpad                          =0x7f0d0338;
    public static final int tablet_dialpad_text                     =0x7f0d0339;
    /**
     * This last field holds 0x7f0d033a, the largest value in the class, so every ID lies between
     * 0x7f0d0190 and 0x7f0d033a.
     */
    public static final int tre_mob_settings_button_style         =0x7f0d033a;
}
