/*
 * Maps readable names to int ids for Android string resources, with one public static final int
 * per name and nothing else: no methods, no instances in use and no state that changes. Callers
 * pick a constant by name and pass the int to Android's resource lookups, such as
 * Resources.getString(int), to get the text for the current configuration. The fields are listed
 * roughly in name order, with upper-case names first, but their values follow a different order.
 * For example, the abc_ names come after the VALORE_ names yet hold the smallest ids. All values
 * lie between 2131230720 and 2131232748, so every one is a positive int.
 */
package it.h3g.areaclienti3;

/**
 * Holds only compile-time constants, so javac copies each value straight into every class that
 * reads it. If any value here changes, each class that uses these ids has to be recompiled
 * together with this one, or it will keep the old number and show the wrong text. Because the
 * constants are compile-time constants, they can also serve as case labels in a switch over a
 * resource id. Code that calls Resources.getString with one of them expects a matching string
 * resource to exist. If none exists at run time, Android throws Resources.NotFoundException.
 */
public final class R$string {
    /**
     * Ids of the form 0xPPTTEEEE are read as package, type and entry. The lowest value in this
     * class, 2131230720, equals 0x7F080000, so subtracting it gives the entry index. This value,
     * 2131230862, is entry 142 (0x8E). The ANALYTICS_ names that follow, from here to
     * ANALYTICS_VIRTUAL_CARD, take consecutive values from 2131230862 to 2131230922, which is 61
     * ids for 61 fields. Keeping them consecutive says nothing about their meaning, so code must
     * still refer to each field by name.
     */
    public static final int ANALYTICS_BEST_APP = 2131230862;
    public static final int ANALYTICS_BILLING = 2131230863;
    public static final int ANALYTICS_BILLING_ACTIVATION = 2131230864;
    public static final int ANALYTICS_CARRIER_BILLING = 2131230865;
    public static final int ANALYTICS_CLICK_TO_CALL = 2131230866;
    public static final int ANALYTICS_CONTACTUS = 2131230867;
    public static final int ANALYTICS_CONTACTUS_MESSAGE_DETAIL = 2131230868;
    public static final int ANALYTICS_CONTACTUS_READ_MESSAGES = 2131230869;
    public static final int ANALYTICS_CONTACTUS_WRITE_MESSAGE = 2131230870;
    public static final int ANALYTICS_FORCE_UPDATE = 2131230871;
    public static final int ANALYTICS_GC3 = 2131230872;
    public static final int ANALYTICS_LOGIN = 2131230873;
    public static final int ANALYTICS_MY3 = 2131230874;
    public static final int ANALYTICS_MY3_AUTOTHRESHOLDS = 2131230875;
    public static final int ANALYTICS_MY3_CREDIT = 2131230876;
    public static final int ANALYTICS_NEWS_DETAIL = 2131230877;
    public static final int ANALYTICS_NWM_STATS = 2131230878;
    public static final int ANALYTICS_OPTIONS = 2131230879;
    public static final int ANALYTICS_OPTIONS_DETAIL = 2131230880;
    public static final int ANALYTICS_OPTIONS_EDIT = 2131230881;
    public static final int ANALYTICS_OPTIONS_EDIT_CONFIRM = 2131230882;
    public static final int ANALYTICS_OPTIONS_MOBILEPAY = 2131230883;
    public static final int ANALYTICS_OPTIONS_SERVICES = 2131230884;
    public static final int ANALYTICS_PARENTAL_CONTROL = 2131230885;
    public static final int ANALYTICS_PAYBACK = 2131230886;
    public static final int ANALYTICS_PRELOGIN = 2131230887;
    public static final int ANALYTICS_PROFILE = 2131230888;
    public static final int ANALYTICS_PROFILE_ADD_USIM = 2131230889;
    public static final int ANALYTICS_PROFILE_PLAN_DETAIL = 2131230890;
    public static final int ANALYTICS_PROFILE_PORTABILITY = 2131230891;
    public static final int ANALYTICS_REG_LIGHT = 2131230892;
    public static final int ANALYTICS_REG_STEP1 = 2131230893;
    public static final int ANALYTICS_REG_STEP2 = 2131230894;
    public static final int ANALYTICS_REG_STEP3 = 2131230895;
    public static final int ANALYTICS_RESET_PWD = 2131230896;
    public static final int ANALYTICS_ROAMING = 2131230897;
    public static final int ANALYTICS_ROAMING_COUNTRY = 2131230898;
    public static final int ANALYTICS_ROAMING_TARIFFS = 2131230899;
    public static final int ANALYTICS_SAT = 2131230900;
    public static final int ANALYTICS_SERVICES_3 = 2131230901;
    public static final int ANALYTICS_SETTINGS = 2131230902;
    public static final int ANALYTICS_SETTINGS_EDITPWD = 2131230903;
    public static final int ANALYTICS_SETTINGS_INFO = 2131230904;
    public static final int ANALYTICS_SHARLOCK = 2131230905;
    public static final int ANALYTICS_SOCIAL = 2131230906;
    public static final int ANALYTICS_TOPUP = 2131230907;
    public static final int ANALYTICS_TOPUP_CREDITCARD = 2131230908;
    /**
     * This and the next two TRAFFIC_DETAIL names differ only in EVENT and PERIOD, but they are
     * three separate ids: 2131230909, 2131230910 and 2131230911. Going by value, the _EVENT_NEW id
     * is the one that comes first, even though the plain _NEW name would sort nearer the front.
     * Callers have to pick the exact field; they cannot derive one id from another by adding an
     * offset.
     */
    public static final int ANALYTICS_TRAFFIC_DETAIL_EVENT_NEW = 2131230909;
    public static final int ANALYTICS_TRAFFIC_DETAIL_NEW = 2131230910;
    public static final int ANALYTICS_TRAFFIC_DETAIL_PERIOD_NEW = 2131230911;
    public static final int ANALYTICS_TRE_CONSIGLIA = 2131230912;
    public static final int ANALYTICS_TRE_MOB_ACQUISTA = 2131230913;
    public static final int ANALYTICS_TRE_MOB_BIGLIETTI = 2131230914;
    public static final int ANALYTICS_TRE_MOB_CITTA = 2131230915;
    public static final int ANALYTICS_TRE_STORE = 2131230916;
    public static final int ANALYTICS_TRE_STORE_BYCITY = 2131230917;
    public static final int ANALYTICS_TRE_STORE_CITIES = 2131230918;
    public static final int ANALYTICS_TRE_STORE_DETAIL = 2131230919;
    public static final int ANALYTICS_TRE_STORE_MAP = 2131230920;
    public static final int ANALYTICS_VALUE_IN_APP = 2131230921;
    public static final int ANALYTICS_VIRTUAL_CARD = 2131230922;
    /**
     * Abbonamento and GENERIC break the all-capitals pattern of their neighbours. They sit right
     * after the ANALYTICS_ block in value order, at 2131230923 and 2131230924, which are entries
     * 203 and 204. Java names are case-sensitive, so Abbonamento and any lower-case spelling would
     * be different fields.
     */
    public static final int Abbonamento = 2131230923;
    public static final int GENERIC = 2131230924;
    /**
     * The IGFS_ names hold 132 ids, from 2131230925 to 2131231056, one for each of the 132 fields
     * up to IGFS_990. Declaration order and value order differ here. IGFS_001 is declared after
     * the IGFS_00155 to IGFS_00159 run, yet its value, 2131230925, is lower than theirs
     * (2131230926 to 2131230930). The same applies to IGFS_002 at 2131230931, which comes before
     * IGFS_00260 at 2131230932.
     */
    public static final int IGFS_00155 = 2131230926;
    public static final int IGFS_00156 = 2131230927;
    public static final int IGFS_00157 = 2131230928;
    public static final int IGFS_00158 = 2131230929;
    public static final int IGFS_00159 = 2131230930;
    /**
     * IGFS_001 holds the smallest IGFS_ value, entry 205, which is 2131230925 minus 2131230720.
     * Any code that scans this block in source order and assumes the values rise would get the
     * order wrong at this point.
     */
    public static final int IGFS_001 = 2131230925;
    public static final int IGFS_00260 = 2131230932;
    public static final int IGFS_00261 = 2131230933;
    public static final int IGFS_002 = 2131230931;
    public static final int IGFS_003 = 2131230934;
    public static final int IGFS_004 = 2131230935;
    public static final int IGFS_00452 = 2131230936;
    public static final int IGFS_00456 = 2131230937;
    public static final int IGFS_005 = 2131230938;
    public static final int IGFS_006 = 2131230939;
    public static final int IGFS_007 = 2131230940;
    public static final int IGFS_00701 = 2131230941;
    public static final int IGFS_00704 = 2131230942;
    public static final int IGFS_00705 = 2131230943;
    public static final int IGFS_008 = 2131230944;
    public static final int IGFS_009 = 2131230945;
    public static final int IGFS_00950 = 2131230946;
    public static final int IGFS_00951 = 2131230947;
    public static final int IGFS_00952 = 2131230948;
    public static final int IGFS_010 = 2131230949;
    public static final int IGFS_01000 = 2131230950;
    public static final int IGFS_011 = 2131230951;
    public static final int IGFS_014 = 2131230952;
    public static final int IGFS_015 = 2131230953;
    public static final int IGFS_016 = 2131230954;
    public static final int IGFS_018 = 2131230955;
    public static final int IGFS_020 = 2131230956;
    public static final int IGFS_021 = 2131230957;
    public static final int IGFS_029 = 2131230958;
    public static final int IGFS_030 = 2131230959;
    public static final int IGFS_032 = 2131230960;
    public static final int IGFS_033 = 2131230961;
    public static final int IGFS_083 = 2131230962;
    public static final int IGFS_085 = 2131230963;
    public static final int IGFS_086 = 2131230964;
    public static final int IGFS_087 = 2131230965;
    public static final int IGFS_088 = 2131230966;
    public static final int IGFS_091 = 2131230967;
    public static final int IGFS_092 = 2131230968;
    public static final int IGFS_093 = 2131230969;
    public static final int IGFS_095 = 2131230970;
    public static final int IGFS_096 = 2131230971;
    public static final int IGFS_097 = 2131230972;
    public static final int IGFS_098 = 2131230973;
    /**
     * IGFS_10000, at 2131230974, falls between IGFS_098 (2131230973) and IGFS_101 (2131230975),
     * both in declaration order and in value order. The numbers after the prefix are compared as
     * text, not as integers, so a five-digit suffix can come before a three-digit one. Code that
     * parses the suffix as a number to find a field's neighbour would disagree with how these
     * fields are laid out.
     */
    public static final int IGFS_10000 = 2131230974;
    public static final int IGFS_101 = 2131230975;
    public static final int IGFS_102 = 2131230976;
    public static final int IGFS_104 = 2131230977;
    public static final int IGFS_107 = 2131230978;
    public static final int IGFS_108 = 2131230979;
    public static final int IGFS_112 = 2131230980;
    public static final int IGFS_115 = 2131230981;
    public static final int IGFS_117 = 2131230982;
    public static final int IGFS_118 = 2131230983;
    public static final int IGFS_119 = 2131230984;
    public static final int IGFS_121 = 2131230985;
    public static final int IGFS_122 = 2131230986;
    public static final int IGFS_123 = 2131230987;
    public static final int IGFS_125 = 2131230988;
    public static final int IGFS_129 = 2131230989;
    public static final int IGFS_160 = 2131230990;
    public static final int IGFS_164 = 2131230991;
    public static final int IGFS_180 = 2131230992;
    public static final int IGFS_181 = 2131230993;
    /**
     * IGFS_1921 to IGFS_1923 take three consecutive ids, 2131230994 to 2131230996. The suffix
     * digits are part of the Java name only; the suffix 1921 has no arithmetic link to the id.
     * Code that maps an incoming code to one of these fields must do so by explicit name, for
     * example through a switch or a map built from these constants.
     */
    public static final int IGFS_1921 = 2131230994;
    public static final int IGFS_1922 = 2131230995;
    public static final int IGFS_1923 = 2131230996;
    public static final int IGFS_20000 = 2131230997;
    public static final int IGFS_20001 = 2131230998;
    public static final int IGFS_20002 = 2131230999;
    public static final int IGFS_20003 = 2131231000;
    public static final int IGFS_20007 = 2131231001;
    public static final int IGFS_20010 = 2131231002;
    public static final int IGFS_20011 = 2131231003;
    public static final int IGFS_20012 = 2131231004;
    public static final int IGFS_20013 = 2131231005;
    public static final int IGFS_20014 = 2131231006;
    public static final int IGFS_20018 = 2131231007;
    public static final int IGFS_20019 = 2131231008;
    public static final int IGFS_20020 = 2131231009;
    public static final int IGFS_20021 = 2131231010;
    public static final int IGFS_20022 = 2131231011;
    public static final int IGFS_20023 = 2131231012;
    public static final int IGFS_20024 = 2131231013;
    public static final int IGFS_20025 = 2131231014;
    public static final int IGFS_20026 = 2131231015;
    public static final int IGFS_20027 = 2131231016;
    public static final int IGFS_20028 = 2131231017;
    public static final int IGFS_20029 = 2131231018;
    public static final int IGFS_20030 = 2131231019;
    public static final int IGFS_20031 = 2131231020;
    public static final int IGFS_20032 = 2131231021;
    public static final int IGFS_20033 = 2131231022;
    public static final int IGFS_20034 = 2131231023;
    public static final int IGFS_20035 = 2131231024;
    public static final int IGFS_20036 = 2131231025;
    public static final int IGFS_20037 = 2131231026;
    public static final int IGFS_20038 = 2131231027;
    public static final int IGFS_20044 = 2131231028;
    public static final int IGFS_20090 = 2131231029;
    public static final int IGFS_20100 = 2131231030;
    public static final int IGFS_800 = 2131231031;
    public static final int IGFS_801 = 2131231032;
    public static final int IGFS_802 = 2131231033;
    public static final int IGFS_803 = 2131231034;
    public static final int IGFS_804 = 2131231035;
    public static final int IGFS_805 = 2131231036;
    public static final int IGFS_807 = 2131231037;
    public static final int IGFS_808 = 2131231038;
    public static final int IGFS_809 = 2131231039;
    public static final int IGFS_810 = 2131231040;
    public static final int IGFS_811 = 2131231041;
    public static final int IGFS_812 = 2131231042;
    public static final int IGFS_813 = 2131231043;
    public static final int IGFS_815 = 2131231044;
    /**
     * IGFS_90000 and IGFS_90005 are 2131231045 and 2131231046. They sit right after IGFS_815
     * (2131231044) and before IGFS_902 (2131231047), because their suffixes are again compared as
     * text. IGFS_990, two fields further on at 2131231056, is the last IGFS_ id and entry 336.
     */
    public static final int IGFS_90000 = 2131231045;
    public static final int IGFS_90005 = 2131231046;
    public static final int IGFS_902 = 2131231047;
    public static final int IGFS_903 = 2131231048;
    public static final int IGFS_907 = 2131231049;
    public static final int IGFS_908 = 2131231050;
    public static final int IGFS_909 = 2131231051;
    public static final int IGFS_910 = 2131231052;
    public static final int IGFS_911 = 2131231053;
    public static final int IGFS_912 = 2131231054;
    public static final int IGFS_913 = 2131231055;
    public static final int IGFS_990 = 2131231056;
    /**
     * MOSAICO (2131231057) and the seven PP_ names up to PP_PAYNOW (2131231058 to 2131231064) take
     * consecutive ids. The upper-case PP_ fields are not the same as the lower-case pp_ fields
     * declared further down, which use ids 2131231987 to 2131232084. Mixing up the two spellings
     * compiles without error but points at a different resource.
     */
    public static final int MOSAICO = 2131231057;
    public static final int PP_ALREADY_PAID = 2131231058;
    public static final int PP_CONTO3 = 2131231059;
    public static final int PP_CONTO3_EMAIL = 2131231060;
    public static final int PP_HOME = 2131231061;
    public static final int PP_INVOICES = 2131231062;
    public static final int PP_NORMALIZATION = 2131231063;
    public static final int PP_PAYNOW = 2131231064;
    /**
     * Ricaricabile and the three VALORE_ names, 2131231065 to 2131231068, end the run of names
     * that begin with a capital letter. The next field in value order is activity_name at
     * 2131231069. So the capitalised names hold entries 142 to 348 without a break.
     */
    public static final int Ricaricabile = 2131231065;
    public static final int VALORE_HOME = 2131231066;
    public static final int VALORE_PARTNERSHIP = 2131231067;
    public static final int VALORE_PRODOTTI = 2131231068;
    /**
     * The abc_ names hold the lowest ids in the class: 2131230720 for this field up to 2131230738
     * for abc_toolbar_collapse_description, which is entries 0 to 18. They are declared after the
     * VALORE_ names because lower-case letters sort after capitals. Reading order here is no guide
     * to numeric order.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131230721;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
    public static final int abc_action_bar_up_description = 2131230723;
    public static final int abc_action_menu_overflow_description = 2131230724;
    public static final int abc_action_mode_done = 2131230725;
    public static final int abc_activity_chooser_view_see_all = 2131230726;
    public static final int abc_activitychooserview_choose_application = 2131230727;
    public static final int abc_capital_off = 2131230728;
    public static final int abc_capital_on = 2131230729;
    /**
     * abc_search_hint and the abc_searchview_description_ names that follow take 2131230730 to
     * 2131230735. The lower-case searchview_description_clear, declared much further down, holds
     * 2131230813. It is a different id from abc_searchview_description_clear (2131230731), even
     * though the two names share a suffix.
     */
    public static final int abc_search_hint = 2131230730;
    public static final int abc_searchview_description_clear = 2131230731;
    public static final int abc_searchview_description_query = 2131230732;
    public static final int abc_searchview_description_search = 2131230733;
    public static final int abc_searchview_description_submit = 2131230734;
    public static final int abc_searchview_description_voice = 2131230735;
    public static final int abc_shareactionprovider_share_with = 2131230736;
    public static final int abc_shareactionprovider_share_with_application = 2131230737;
    public static final int abc_toolbar_collapse_description = 2131230738;
    /**
     * This name is spelled acessibility, with one c, and that exact spelling is the one code must
     * use. Its value, 2131230772, is entry 52. That puts it in the low-numbered block just after
     * status_bar_notification_info_overflow (2131230771), not next to the names around it in this
     * listing, which start at 2131231069.
     */
    public static final int acessibility_recurrence_choose_end_date_description = 2131230772;
    /**
     * From activity_name at 2131231069, the lower-case names that are not in the low block count
     * upward in name order. The last of them is ws_value_poll_details_soap_action at 2131232748,
     * entry 2028. Fields in the low block, such as day_c or year_c, are mixed in by name but keep
     * their smaller values.
     */
    public static final int activity_name = 2131231069;
    public static final int actualconfiguration = 2131231070;
    public static final int alert_activating_option = 2131231071;
    public static final int alert_deactivating_option = 2131231072;
    public static final int alert_editing_automatic_renewable = 2131231073;
    public static final int alert_editing_no_modify = 2131231074;
    public static final int alert_editing_no_modify_code = 2131231075;
    public static final int alert_editing_option = 2131231076;
    public static final int alert_editing_partner_msisdn = 2131231077;
    public static final int alert_remove_associa_usim = 2131231078;
    public static final int all_in_extra_days = 2131231079;
    public static final int alternative_final_message = 2131231080;
    /**
     * ampm_circle_radius_multiplier (2131231081) is a string id like every other field here.
     * Whatever text it points to, code gets a String from it, not a number, and would have to
     * parse that String itself. Its neighbours circle_radius_multiplier and
     * circle_radius_multiplier_24HourMode are separate ids, 2131231184 and 2131231185.
     */
    public static final int ampm_circle_radius_multiplier = 2131231081;
    public static final int app_name = 2131231082;
    public static final int appbar_scrolling_view_behavior = 2131231083;
    public static final int auth_google_play_services_client_facebook_display_name = 2131231084;
    public static final int auth_google_play_services_client_google_display_name = 2131231085;
    /**
     * The auto_refill_ names use 14 consecutive ids, from 2131231086 to 2131231099. The two that
     * end in upper-case letters, auto_refill_AA and auto_refill_MM, come first because capitals
     * sort before lower-case letters. That is why they come before auto_refill_accountholder.
     */
    public static final int auto_refill_AA = 2131231086;
    public static final int auto_refill_MM = 2131231087;
    public static final int auto_refill_accountholder = 2131231088;
    public static final int auto_refill_amount_label = 2131231089;
    public static final int auto_refill_credit_card = 2131231090;
    public static final int auto_refill_credit_card_number = 2131231091;
    public static final int auto_refill_credit_card_type = 2131231092;
    public static final int auto_refill_month_amount = 2131231093;
    public static final int auto_refill_month_amount_label = 2131231094;
    public static final int auto_refill_recharge = 2131231095;
    public static final int auto_refill_select = 2131231096;
    public static final int auto_refill_select_value = 2131231097;
    public static final int auto_refill_threshold_amount_label = 2131231098;
    public static final int auto_refill_validity_date = 2131231099;
    public static final int autologin_permission_denied_label = 2131231100;
    /**
     * The eight autothreshold_ names take 2131231101 to 2131231108. The four
     * autothreshold_traffic_in names (plain, _mms, _sms and _video) are separate ids in a row,
     * 2131231105 to 2131231108, so each variant has to be chosen by its own field.
     */
    public static final int autothreshold_amount = 2131231101;
    public static final int autothreshold_description = 2131231102;
    public static final int autothreshold_periodo_rif = 2131231103;
    public static final int autothreshold_title = 2131231104;
    public static final int autothreshold_traffic_in = 2131231105;
    public static final int autothreshold_traffic_in_mms = 2131231106;
    public static final int autothreshold_traffic_in_sms = 2131231107;
    public static final int autothreshold_traffic_in_video = 2131231108;
    public static final int block_webview_url = 2131231109;
    /**
     * The btn_ names take 50 consecutive ids, from 2131231110 (btn_alert_close) to 2131231159
     * (btn_yes), with no gaps. btn_si (2131231150) and btn_yes (2131231159) are different ids,
     * just as btn_no (2131231134) and btn_no_thanks (2131231135) are.
     */
    public static final int btn_alert_close = 2131231110;
    public static final int btn_alert_no_thanks = 2131231111;
    public static final int btn_alert_not_now = 2131231112;
    public static final int btn_alert_remember = 2131231113;
    public static final int btn_alert_yes_thanks = 2131231114;
    public static final int btn_attach = 2131231115;
    public static final int btn_auto_login = 2131231116;
    public static final int btn_back_to_login = 2131231117;
    public static final int btn_billing_invoice = 2131231118;
    public static final int btn_billing_setting_confirm = 2131231119;
    public static final int btn_billing_setting_pin = 2131231120;
    public static final int btn_cancel = 2131231121;
    public static final int btn_cancel_alert = 2131231122;
    public static final int btn_check = 2131231123;
    public static final int btn_contacts = 2131231124;
    public static final int btn_disable = 2131231125;
    public static final int btn_enable = 2131231126;
    public static final int btn_execute = 2131231127;
    public static final int btn_go_login_page = 2131231128;
    public static final int btn_go_reset_password = 2131231129;
    public static final int btn_language_english = 2131231130;
    public static final int btn_language_italian = 2131231131;
    public static final int btn_login = 2131231132;
    public static final int btn_manual_radio_reset = 2131231133;
    public static final int btn_no = 2131231134;
    public static final int btn_no_thanks = 2131231135;
    public static final int btn_ok = 2131231136;
    public static final int btn_remember_later = 2131231137;
    public static final int btn_reset = 2131231138;
    public static final int btn_reset_password = 2131231139;
    public static final int btn_reset_password_usim_data = 2131231140;
    public static final int btn_retry = 2131231141;
    public static final int btn_save = 2131231142;
    public static final int btn_search = 2131231143;
    public static final int btn_see_errors = 2131231144;
    public static final int btn_send = 2131231145;
    public static final int btn_show_auto_login = 2131231146;
    public static final int btn_show_details = 2131231147;
    public static final int btn_show_login = 2131231148;
    public static final int btn_show_traffic = 2131231149;
    public static final int btn_si = 2131231150;
    public static final int btn_signup = 2131231151;
    public static final int btn_signup_finish = 2131231152;
    public static final int btn_signup_finish_light = 2131231153;
    public static final int btn_signup_step1 = 2131231154;
    public static final int btn_signup_step2 = 2131231155;
    public static final int btn_status = 2131231156;
    public static final int btn_write = 2131231157;
    public static final int btn_write_review = 2131231158;
    public static final int btn_yes = 2131231159;
    /**
     * The button_ names are a separate family from btn_. They run from 2131231160 to 2131231176. A
     * name that appears in both families, such as button_disable at 2131231165 against btn_disable
     * at 2131231125, points at two different resources.
     */
    public static final int button_add_access_point = 2131231160;
    public static final int button_chose_no = 2131231161;
    public static final int button_chose_yes = 2131231162;
    public static final int button_confirm = 2131231163;
    public static final int button_data_roaming_settings = 2131231164;
    public static final int button_disable = 2131231165;
    public static final int button_disable_all = 2131231166;
    public static final int button_disconnect_wifi = 2131231167;
    public static final int button_fix_apn = 2131231168;
    public static final int button_fix_mms = 2131231169;
    public static final int button_phone_settings = 2131231170;
    public static final int button_plan_chose = 2131231171;
    public static final int button_plan_details = 2131231172;
    public static final int button_remove = 2131231173;
    public static final int button_reset_radio = 2131231174;
    public static final int button_scan = 2131231175;
    public static final int button_settings = 2131231176;
    /**
     * The three call_operator_ names are 2131231177 to 2131231179. Next come calls_measure_unit
     * (2131231180) and the clickToCall names (2131231186 and 2131231187). Those last two use camel
     * case, and that spelling must be kept exactly when they are referenced.
     */
    public static final int call_operator_error_msg = 2131231177;
    public static final int call_operator_queue_problem = 2131231178;
    public static final int call_operator_success_msg = 2131231179;
    public static final int calls_measure_unit = 2131231180;
    public static final int character_counter_pattern = 2131231181;
    public static final int check_consenso_valore = 2131231182;
    public static final int checkup_main_error_header = 2131231183;
    public static final int circle_radius_multiplier = 2131231184;
    public static final int circle_radius_multiplier_24HourMode = 2131231185;
    public static final int clickToCallBtnLabel = 2131231186;
    public static final int clickToCallReserveFailure = 2131231187;
    public static final int collapse_topup_history = 2131231188;
    /**
     * The common_ names sit in the low block: 32 fields with 32 consecutive ids, from 2131230739
     * to 2131230770, which is entries 19 to 50. They start right after the last abc_ id (entry 18)
     * and end just before status_bar_notification_info_overflow (entry 51), even though they
     * appear far apart in this listing.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131230739;
    public static final int common_android_wear_update_text = 2131230740;
    public static final int common_android_wear_update_title = 2131230741;
    public static final int common_google_play_services_api_unavailable_text = 2131230742;
    public static final int common_google_play_services_enable_button = 2131230743;
    public static final int common_google_play_services_enable_text = 2131230744;
    public static final int common_google_play_services_enable_title = 2131230745;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131230746;
    public static final int common_google_play_services_install_button = 2131230747;
    /**
     * The _install_text_phone and _install_text_tablet variants are two separate ids, 2131230748
     * and 2131230749. If code wants one text for phones and another for tablets, it has to pick
     * between these fields itself; neither field chooses for it.
     */
    public static final int common_google_play_services_install_text_phone = 2131230748;
    public static final int common_google_play_services_install_text_tablet = 2131230749;
    public static final int common_google_play_services_install_title = 2131230750;
    public static final int common_google_play_services_invalid_account_text = 2131230751;
    public static final int common_google_play_services_invalid_account_title = 2131230752;
    public static final int common_google_play_services_needs_enabling_title = 2131230753;
    public static final int common_google_play_services_network_error_text = 2131230754;
    public static final int common_google_play_services_network_error_title = 2131230755;
    public static final int common_google_play_services_notification_needs_update_title = 2131230756;
    public static final int common_google_play_services_notification_ticker = 2131230757;
    public static final int common_google_play_services_sign_in_failed_text = 2131230758;
    public static final int common_google_play_services_sign_in_failed_title = 2131230759;
    public static final int common_google_play_services_unknown_issue = 2131230760;
    public static final int common_google_play_services_unsupported_text = 2131230761;
    public static final int common_google_play_services_unsupported_title = 2131230762;
    public static final int common_google_play_services_update_button = 2131230763;
    public static final int common_google_play_services_update_text = 2131230764;
    public static final int common_google_play_services_update_title = 2131230765;
    public static final int common_google_play_services_updating_text = 2131230766;
    public static final int common_google_play_services_updating_title = 2131230767;
    public static final int common_open_on_phone = 2131230768;
    public static final int common_signin_button_text = 2131230769;
    public static final int common_signin_button_text_long = 2131230770;
    /**
     * The contactus_procedure_ names take 2131231189 to 2131231191, and the conto3_ names take
     * 2131231192 to 2131231198. The conto3 spelling here differs from ws_conto_3_ further down,
     * which has an underscore before the 3. The two families have separate ids.
     */
    public static final int contactus_procedure_continue = 2131231189;
    public static final int contactus_procedure_no = 2131231190;
    public static final int contactus_procedure_yes = 2131231191;
    public static final int conto3_active_mail = 2131231192;
    public static final int conto3_description_active = 2131231193;
    public static final int conto3_description_not_active = 2131231194;
    public static final int conto3_email_address = 2131231195;
    public static final int conto3_label_amount = 2131231196;
    public static final int conto3_label_invoice = 2131231197;
    public static final int conto3_label_invoice_state = 2131231198;
    /**
     * The credits_ names use the five ids from 2131231199 to 2131231203. credits_piksel_url is an
     * ordinary string id like the rest, so any link text it holds comes back as a String and is
     * not checked as a URL by this class.
     */
    public static final int credits_piksel_url = 2131231199;
    public static final int credits_text_copyright = 2131231200;
    public static final int credits_text_piksel = 2131231201;
    public static final int credits_text_poweredby = 2131231202;
    public static final int credits_text_version = 2131231203;
    /**
     * day_c, day_of_week_label_typeface and day_picker_description belong to the low block, at
     * 2131230773 to 2131230775 (entries 53 to 55). They appear here among names with ids above
     * 2131231200 because the fields are ordered by name.
     */
    public static final int day_c = 2131230773;
    public static final int day_of_week_label_typeface = 2131230774;
    public static final int day_picker_description = 2131230775;
    /**
     * The six deactive_ names are consecutive, from 2131231204 to 2131231209. The two success
     * variants differ only in _with_recurring_flag and _without_recurring_flag (2131231208 and
     * 2131231209), so the caller chooses between them based on its own flag.
     */
    public static final int deactive_all_almost_success = 2131231204;
    public static final int deactive_all_failed = 2131231205;
    public static final int deactive_all_success = 2131231206;
    public static final int deactive_failed = 2131231207;
    public static final int deactive_success_with_recurring_flag = 2131231208;
    public static final int deactive_success_without_recurring_flag = 2131231209;
    /**
     * deleted_key is a low-block id, 2131230776 (entry 56). Between it and
     * description_sms_info_threshold (2131231210), the value jumps by 434 while the listing moves
     * on by just one line.
     */
    public static final int deleted_key = 2131230776;
    public static final int description_sms_info_threshold = 2131231210;
    /**
     * device_type is 2131230860, entry 140. Along with folder (2131230858), resolution_code
     * (2131230859) and suffix_image (2131230861), it fills the four ids just below
     * ANALYTICS_BEST_APP (2131230862), even though these four fields are spread across the
     * listing.
     */
    public static final int device_type = 2131230860;
    public static final int dialog_alert_salvare = 2131231211;
    public static final int dialog_title_isa3 = 2131231212;
    public static final int dlg_avviso = 2131231213;
    public static final int dlg_info_personal_data_title = 2131231214;
    public static final int dlg_suggest_autologin_msg = 2131231215;
    public static final int dlg_suggest_autologin_title = 2131231216;
    public static final int do_top_up_success = 2131231217;
    /**
     * done_label (2131230777) and endByDate (2131230778) are low-block ids. The email_ names
     * between them in the listing are 2131231218 and 2131231219. endByDate keeps its camel-case
     * spelling.
     */
    public static final int done_label = 2131230777;
    public static final int email_spinner_hint = 2131231218;
    public static final int email_txt = 2131231219;
    public static final int endByDate = 2131230778;
    /**
     * The error_ names run from 2131231220 to 2131231371. Many come in pairs, where a name ending
     * in _code takes the id right after its partner. For example, error_login is 2131231289 and
     * error_login_code is 2131231290. Some names, such as error_account_holder_empty, have no
     * _code partner. So code must check that a partner field exists rather than adding one to an
     * id.
     */
    public static final int error_account_holder_empty = 2131231220;
    public static final int error_all_fields_mandatory = 2131231221;
    /**
     * error_all_fields_mandatory (2131231221) and error_all_fileds_mandatory (2131231224) are
     * spelled differently and hold different ids. Each has its own _code partner, at 2131231222
     * and 2131231225, and error_all_fields_mandatory_recharge at 2131231223 sits between them.
     * Referencing one spelling never returns the text of the other.
     */
    public static final int error_all_fields_mandatory_code = 2131231222;
    public static final int error_all_fields_mandatory_recharge = 2131231223;
    public static final int error_all_fileds_mandatory = 2131231224;
    public static final int error_all_fileds_mandatory_code = 2131231225;
    public static final int error_allready_signup = 2131231226;
    public static final int error_associa_usim = 2131231227;
    public static final int error_associa_usim_code = 2131231228;
    public static final int error_autologin_session_finished = 2131231229;
    public static final int error_billing_consent_not_accepted = 2131231230;
    public static final int error_billing_consent_not_accepted_code = 2131231231;
    public static final int error_cc_mm_not_valid = 2131231232;
    public static final int error_cc_not_selected = 2131231233;
    public static final int error_cc_not_valid = 2131231234;
    public static final int error_cc_year_not_valid = 2131231235;
    public static final int error_changing_usim = 2131231236;
    public static final int error_changing_usim_code = 2131231237;
    public static final int error_city_name_null = 2131231238;
    public static final int error_city_name_too_short = 2131231239;
    public static final int error_city_selectors_null = 2131231240;
    public static final int error_city_selectors_null_code = 2131231241;
    public static final int error_consent_not_accepted = 2131231242;
    public static final int error_date_end_to_big = 2131231243;
    public static final int error_date_or_period_not_selected = 2131231244;
    public static final int error_date_or_period_not_selected_code = 2131231245;
    public static final int error_date_start_greater = 2131231246;
    public static final int error_date_start_greater_code = 2131231247;
    public static final int error_date_start_to_small = 2131231248;
    public static final int error_download_file = 2131231249;
    public static final int error_download_file_code = 2131231250;
    public static final int error_dvbh_change_pwd = 2131231251;
    /**
     * error_email_empty, error_email_invalid and error_email_invalid_code take 2131231252 to
     * 2131231254. Only the invalid case has a _code partner. The separate error_invalid_email
     * (2131231272) is yet another id, reached through a different word order in its name.
     */
    public static final int error_email_empty = 2131231252;
    public static final int error_email_invalid = 2131231253;
    public static final int error_email_invalid_code = 2131231254;
    public static final int error_emails_dont_match = 2131231255;
    public static final int error_emails_dont_match_code = 2131231256;
    public static final int error_empty_answer = 2131231257;
    public static final int error_empty_answer_code = 2131231258;
    public static final int error_enabling_billings = 2131231259;
    public static final int error_generic = 2131231260;
    public static final int error_generic_code = 2131231261;
    public static final int error_info_change_pwd = 2131231262;
    public static final int error_info_change_pwd_code = 2131231263;
    public static final int error_information_not_accepted = 2131231264;
    public static final int error_insert_pin = 2131231265;
    public static final int error_interval_exceeded = 2131231266;
    public static final int error_interval_exceeded_code = 2131231267;
    public static final int error_invalid_alternative_email = 2131231268;
    public static final int error_invalid_clientcode = 2131231269;
    public static final int error_invalid_date = 2131231270;
    public static final int error_invalid_date_code = 2131231271;
    public static final int error_invalid_email = 2131231272;
    public static final int error_invalid_invoice_number = 2131231273;
    public static final int error_invalid_message = 2131231274;
    /**
     * The max-retries errors come in several versions that differ by a word or two.
     * error_invalid_old_password_max_retries_reached is 2131231275,
     * error_invalid_password_max_retries_reach is 2131231281, and the _and_one_time_password
     * version is 2131231282, with its _code at 2131231283. Each has to be chosen by its exact
     * name.
     */
    public static final int error_invalid_old_password_max_retries_reached = 2131231275;
    public static final int error_invalid_old_password_max_retries_reached_code = 2131231276;
    public static final int error_invalid_password = 2131231277;
    public static final int error_invalid_password_code = 2131231278;
    public static final int error_invalid_password_format = 2131231279;
    public static final int error_invalid_password_format_code = 2131231280;
    public static final int error_invalid_password_max_retries_reach = 2131231281;
    public static final int error_invalid_password_max_retries_reach_and_one_time_password = 2131231282;
    public static final int error_invalid_password_max_retries_reach_and_one_time_password_code = 2131231283;
    public static final int error_invalid_secret_answer_format = 2131231284;
    public static final int error_invalid_secret_answer_format_code = 2131231285;
    public static final int error_invalid_secret_question_format = 2131231286;
    public static final int error_invalid_secret_question_format_code = 2131231287;
    public static final int error_invalid_subject = 2131231288;
    public static final int error_login = 2131231289;
    public static final int error_login_code = 2131231290;
    public static final int error_login_mandatory_fields = 2131231291;
    public static final int error_login_mandatory_fields_code = 2131231292;
    public static final int error_login_mandatory_password = 2131231293;
    public static final int error_login_mandatory_password_code = 2131231294;
    public static final int error_login_mandatory_username = 2131231295;
    public static final int error_login_mandatory_username_code = 2131231296;
    public static final int error_login_msisdn = 2131231297;
    public static final int error_login_msisdn_code = 2131231298;
    public static final int error_login_password = 2131231299;
    public static final int error_login_password_code = 2131231300;
    public static final int error_looking_for_countries = 2131231301;
    public static final int error_looking_for_countries_code = 2131231302;
    public static final int error_missing_argument_for_datacard = 2131231303;
    public static final int error_no_city_results = 2131231304;
    public static final int error_no_internet_connection = 2131231305;
    public static final int error_no_internet_connection_code = 2131231306;
    public static final int error_no_number_found = 2131231307;
    public static final int error_no_number_found_code = 2131231308;
    public static final int error_no_old_password = 2131231309;
    public static final int error_no_one2one_messages_found = 2131231310;
    public static final int error_no_options_found = 2131231311;
    public static final int error_null_number = 2131231312;
    public static final int error_null_number_code = 2131231313;
    public static final int error_numbers_dont_match = 2131231314;
    public static final int error_option_deactivate_020 = 2131231315;
    public static final int error_option_deactivate_021 = 2131231316;
    public static final int error_option_partner_msisdn = 2131231317;
    public static final int error_option_partner_msisdn_code = 2131231318;
    public static final int error_option_valid_partner_msisdn = 2131231319;
    public static final int error_password_blocked = 2131231320;
    public static final int error_password_blocked_code = 2131231321;
    public static final int error_password_not_set = 2131231322;
    public static final int error_password_not_set_code = 2131231323;
    /**
     * Each pair of error_passwords_dont_match (2131231324 and 2131231325) and error_pin_invalid
     * (2131231326 and 2131231327) follows the base-then-_code pattern. error_numbers_dont_match
     * (2131231314) and error_emails_dont_match (2131231255, with its _code at 2131231256) are
     * other mismatch texts kept under their own ids.
     */
    public static final int error_passwords_dont_match = 2131231324;
    public static final int error_passwords_dont_match_code = 2131231325;
    public static final int error_pin_invalid = 2131231326;
    public static final int error_pin_invalid_code = 2131231327;
    public static final int error_recharge_amount = 2131231328;
    public static final int error_recharge_month_amount = 2131231329;
    public static final int error_recharge_month_amount_lower = 2131231330;
    public static final int error_refill_no_update_changes = 2131231331;
    public static final int error_register_data_usim = 2131231332;
    public static final int error_register_data_usim_code = 2131231333;
    public static final int error_resetting_password = 2131231334;
    public static final int error_resetting_password_code = 2131231335;
    public static final int error_retrive_faqs = 2131231336;
    public static final int error_retriving_plan_type = 2131231337;
    public static final int error_roaming_url = 2131231338;
    public static final int error_roaming_url_code = 2131231339;
    public static final int error_secondary_phone = 2131231340;
    public static final int error_security_question_answer_blocked = 2131231341;
    public static final int error_security_question_answer_blocked_code = 2131231342;
    public static final int error_security_question_answer_not_set = 2131231343;
    public static final int error_security_question_answer_not_set_code = 2131231344;
    public static final int error_service_type_undefined = 2131231345;
    public static final int error_shops_not_found = 2131231346;
    public static final int error_signup = 2131231347;
    public static final int error_signup_code = 2131231348;
    /**
     * error_topup_pin_length and its _code are 2131231349 and 2131231350.
     * error_wrong_temp_password_code, at 2131231371, is the last error_ id; the next lower-case id
     * is expand_topup_history at 2131231372.
     */
    public static final int error_topup_pin_length = 2131231349;
    public static final int error_topup_pin_length_code = 2131231350;
    public static final int error_usage_change_pwd = 2131231351;
    public static final int error_user_aready_registered = 2131231352;
    public static final int error_user_blocked = 2131231353;
    public static final int error_user_blocked_code = 2131231354;
    public static final int error_user_disabled = 2131231355;
    public static final int error_user_disabled_code = 2131231356;
    public static final int error_user_not_found = 2131231357;
    public static final int error_user_not_found_code = 2131231358;
    public static final int error_user_not_registered = 2131231359;
    public static final int error_user_not_registered_code = 2131231360;
    public static final int error_user_password_in_one_time = 2131231361;
    public static final int error_user_password_in_one_time_code = 2131231362;
    public static final int error_usim_data_not_found = 2131231363;
    public static final int error_wrong_number = 2131231364;
    public static final int error_wrong_number_code = 2131231365;
    public static final int error_wrong_number_recharge = 2131231366;
    public static final int error_wrong_password = 2131231367;
    public static final int error_wrong_secret_answer = 2131231368;
    public static final int error_wrong_secret_answer_code = 2131231369;
    public static final int error_wrong_temp_password = 2131231370;
    public static final int error_wrong_temp_password_code = 2131231371;
    /**
     * every_weekday (2131230779) and expiration_picker_seperator (2131230780) are low-block ids,
     * entries 59 and 60. The expand_ and filter_ names next to them are 2131231372 and 2131231373.
     * The spelling seperator must be kept as written.
     */
    public static final int every_weekday = 2131230779;
    public static final int expand_topup_history = 2131231372;
    public static final int expiration_picker_seperator = 2131230780;
    public static final int filter_topup_history = 2131231373;
    public static final int finding_location = 2131231374;
    /**
     * fix_select_apn_, fixairplane_ and fixapn_ are three families with overlapping suffixes:
     * 2131231377 to 2131231381, 2131231382 to 2131231385 and 2131231386 to 2131231397.
     * fixairplane_ has no fail_no_db_permission entry, so code that builds the same set of results
     * for all three families must treat that case differently.
     */
    public static final int fire_offert_activation_date = 2131231375;
    public static final int fix_activity_configuring = 2131231376;
    public static final int fix_select_apn_continue = 2131231377;
    public static final int fix_select_apn_fail_attempt_timeout = 2131231378;
    public static final int fix_select_apn_fail_no_db_permission = 2131231379;
    public static final int fix_select_apn_fail_nw_resume_timeout = 2131231380;
    public static final int fix_select_apn_success = 2131231381;
    public static final int fixairplane_continue = 2131231382;
    public static final int fixairplane_fail_attempt_timeout = 2131231383;
    public static final int fixairplane_fail_nw_resume_timeout = 2131231384;
    public static final int fixairplane_success = 2131231385;
    public static final int fixapn_continue = 2131231386;
    public static final int fixapn_fail_attempt_timeout = 2131231387;
    public static final int fixapn_fail_no_db_permission = 2131231388;
    public static final int fixapn_fail_nw_resume_timeout = 2131231389;
    public static final int fixapn_finish = 2131231390;
    public static final int fixapn_success = 2131231391;
    /**
     * The six fixapn_suggestion_ names take 2131231392 to 2131231397. They end the fix families
     * before folder, which falls back into the low block at 2131230858.
     */
    public static final int fixapn_suggestion_apn_header = 2131231392;
    public static final int fixapn_suggestion_apn_type_header = 2131231393;
    public static final int fixapn_suggestion_clipboard_toast_template = 2131231394;
    public static final int fixapn_suggestion_mms_port_header = 2131231395;
    public static final int fixapn_suggestion_mms_proxy_header = 2131231396;
    public static final int fixapn_suggestion_mmsc_header = 2131231397;
    /**
     * folder is 2131230858, entry 138. It sits just below resolution_code (entry 139). Its place
     * in this listing, between fixapn_ and ga_trackingId (2131231398), has nothing to do with its
     * value.
     */
    public static final int folder = 2131230858;
    public static final int ga_trackingId = 2131231398;
    public static final int gc3_avalaible_entries = 2131231399;
    public static final int gc3_avalaible_entries_suffix_black = 2131231400;
    public static final int gc3_error_request_virtual_card = 2131231401;
    public static final int gc3_label_virtual_card = 2131231402;
    /**
     * grandeCiname3_movieList_url (2131231403) is spelled Ciname, while the three names after it,
     * 2131231404 to 2131231406, use Cinema. grandeCinema3_base_url and grandeCinema3_test_base_url
     * are separate ids, so switching between them means choosing the other field.
     */
    public static final int grandeCiname3_movieList_url = 2131231403;
    public static final int grandeCinema3_base_url = 2131231404;
    public static final int grandeCinema3_test_base_url = 2131231405;
    public static final int grandeCinema3_virtualCard_url = 2131231406;
    public static final int hello_world = 2131231407;
    /**
     * The hint_ names run from 2131231408 to 2131231423, except hint_time_zone_search. That one is
     * a low-block id, 2131230781 (entry 61), placed among them only by name.
     */
    public static final int hint_answer = 2131231408;
    public static final int hint_confirm_email = 2131231409;
    public static final int hint_confirm_password = 2131231410;
    public static final int hint_email = 2131231411;
    public static final int hint_email_short = 2131231412;
    public static final int hint_isa3 = 2131231413;
    public static final int hint_msisdn = 2131231414;
    public static final int hint_old_password = 2131231415;
    public static final int hint_password = 2131231416;
    public static final int hint_pin = 2131231417;
    public static final int hint_pin_short = 2131231418;
    public static final int hint_secret_answer = 2131231419;
    public static final int hint_secret_question = 2131231420;
    public static final int hint_time_zone_search = 2131230781;
    public static final int hint_topup_confirm_number = 2131231421;
    public static final int hint_topup_number = 2131231422;
    public static final int hint_topup_pin = 2131231423;
    public static final int historyTopup = 2131231424;
    /**
     * hms_picker_ (2131230782 to 2131230784), hour_picker_description (2131230785) and hours_label
     * and hours_label_description (2131230786 and 2131230787) are consecutive low-block entries 62
     * to 67. historyTopup just before them is 2131231424.
     */
    public static final int hms_picker_hours_label = 2131230782;
    public static final int hms_picker_minutes_label = 2131230783;
    public static final int hms_picker_seconds_label = 2131230784;
    public static final int hour_picker_description = 2131230785;
    public static final int hours_label = 2131230786;
    public static final int hours_label_description = 2131230787;
    /**
     * iccid_template and imei_template are consecutive, at 2131231425 and 2131231426. A name
     * ending in _template says nothing about placeholders as far as this class goes: it stores
     * only the int id, and any formatting happens in the caller.
     */
    public static final int iccid_template = 2131231425;
    public static final int imei_template = 2131231426;
    public static final int inbox_text_sending_data_message = 2131231427;
    public static final int info_modify_password = 2131231428;
    public static final int info_new_registration = 2131231429;
    public static final int info_set_password = 2131231430;
    public static final int insert_the_city = 2131231431;
    public static final int internet_measure_unit = 2131231432;
    /**
     * item_is_selected is the low-block id 2131230788 (entry 68). The item_menu_ names that follow
     * take 2131231433 to 2131231440 and the item_pref_ names take 2131231441 to 2131231449.
     */
    public static final int item_is_selected = 2131230788;
    public static final int item_menu_contactus = 2131231433;
    public static final int item_menu_info = 2131231434;
    public static final int item_menu_isa3 = 2131231435;
    public static final int item_menu_members_area = 2131231436;
    public static final int item_menu_news = 2131231437;
    public static final int item_menu_one2one = 2131231438;
    public static final int item_menu_preferences = 2131231439;
    public static final int item_menu_signup = 2131231440;
    public static final int item_pref_change_password = 2131231441;
    public static final int item_pref_checkup = 2131231442;
    public static final int item_pref_credits = 2131231443;
    public static final int item_pref_language = 2131231444;
    public static final int item_pref_login = 2131231445;
    public static final int item_pref_logout = 2131231446;
    public static final int item_pref_phishing = 2131231447;
    public static final int item_pref_privacy = 2131231448;
    public static final int item_pref_save_password = 2131231449;
    /**
     * The label_ names are the largest family: 423 fields with 423 consecutive ids, from
     * 2131231450 (label_activation_date) to 2131231872 (label_your_plan_type).
     * label_activation_date, label_attivation_date and label_attivation_date2 are three separate
     * ids.
     */
    public static final int label_activation_date = 2131231450;
    public static final int label_actived_services = 2131231451;
    public static final int label_addcustomermsisdn_topview = 2131231452;
    public static final int label_advance_search = 2131231453;
    public static final int label_alert_deactive = 2131231454;
    public static final int label_alert_deactive_all = 2131231455;
    public static final int label_alert_dialog_title = 2131231456;
    public static final int label_alert_disable = 2131231457;
    public static final int label_alert_enable = 2131231458;
    public static final int label_alert_option = 2131231459;
    public static final int label_alert_traffic_detail_confirm = 2131231460;
    public static final int label_alert_traffic_detail_refresh = 2131231461;
    public static final int label_alert_tutorial = 2131231462;
    public static final int label_all_balances = 2131231463;
    public static final int label_all_thresholds = 2131231464;
    public static final int label_alternative_email = 2131231465;
    public static final int label_alternative_phone_number = 2131231466;
    public static final int label_assistance = 2131231467;
    public static final int label_attach_file_button = 2131231468;
    public static final int label_attivation_date = 2131231469;
    public static final int label_attivation_date2 = 2131231470;
    public static final int label_autorization_chk = 2131231471;
    public static final int label_billing_email = 2131231472;
    public static final int label_billings_action_success = 2131231473;
    public static final int label_billings_disabled = 2131231474;
    public static final int label_billings_disabled_msg_business = 2131231475;
    public static final int label_billings_disabled_msg_consumer = 2131231476;
    public static final int label_billings_enable_now = 2131231477;
    public static final int label_billings_enabled = 2131231478;
    public static final int label_billings_form = 2131231479;
    public static final int label_billings_no_invoices = 2131231480;
    public static final int label_billings_pin_form = 2131231481;
    public static final int label_billings_pin_form2 = 2131231482;
    public static final int label_billings_repeat_activation = 2131231483;
    public static final int label_billings_topview = 2131231484;
    public static final int label_birthday_anagrafica = 2131231485;
    public static final int label_birthplace_anagrafica = 2131231486;
    public static final int label_bottom_sevices = 2131231487;
    /**
     * The nine label_box_title_ names are consecutive, from 2131231488 to 2131231496.
     * label_box_title_offer_sherlock and label_box_title_option_sherlock are different ids, and
     * the upper-case prefix SHARLOCK in ANALYTICS_SHARLOCK is spelled differently again.
     */
    public static final int label_box_title_extra = 2131231488;
    public static final int label_box_title_family_plan = 2131231489;
    public static final int label_box_title_offer_parameters = 2131231490;
    public static final int label_box_title_offer_sherlock = 2131231491;
    public static final int label_box_title_option_parameters = 2131231492;
    public static final int label_box_title_option_quick_links = 2131231493;
    public static final int label_box_title_option_settings = 2131231494;
    public static final int label_box_title_option_sherlock = 2131231495;
    public static final int label_box_title_option_thresholds = 2131231496;
    public static final int label_btn_billing_modify = 2131231497;
    public static final int label_button_no = 2131231498;
    public static final int label_button_other = 2131231499;
    public static final int label_button_other_hide = 2131231500;
    public static final int label_button_yes = 2131231501;
    public static final int label_calls_in_country = 2131231502;
    public static final int label_calls_to_italy = 2131231503;
    public static final int label_cancel = 2131231504;
    public static final int label_change_password = 2131231505;
    public static final int label_change_plan_topview = 2131231506;
    public static final int label_charging_credit = 2131231507;
    public static final int label_checkup_errors = 2131231508;
    public static final int label_checkup_reset_failed = 2131231509;
    public static final int label_checkup_topview = 2131231510;
    public static final int label_choose = 2131231511;
    public static final int label_close = 2131231512;
    public static final int label_completion_date_portability = 2131231513;
    public static final int label_confirm_password = 2131231514;
    public static final int label_confirm_personal_data = 2131231515;
    public static final int label_consenso_check = 2131231516;
    public static final int label_consenso_check_2 = 2131231517;
    public static final int label_continue = 2131231518;
    public static final int label_country_code = 2131231519;
    public static final int label_credit_amount_portability = 2131231520;
    public static final int label_credit_card_topup_topview = 2131231521;
    public static final int label_credit_deadline = 2131231522;
    public static final int label_credit_portability = 2131231523;
    public static final int label_credit_request_portability = 2131231524;
    public static final int label_credit_standard = 2131231525;
    public static final int label_credit_status_portability = 2131231526;
    public static final int label_current_balance = 2131231527;
    public static final int label_current_balances = 2131231528;
    public static final int label_custom_search_fdt = 2131231529;
    public static final int label_default_topview = 2131231530;
    public static final int label_descrizione = 2131231531;
    public static final int label_destination_address = 2131231532;
    /**
     * The label_det_option_ names take 2131231533 to 2131231543. label_det_option_deactive
     * (2131231537) and label_det_option_deattive (2131231538) are different fields with different
     * ids, so references must match the exact name.
     */
    public static final int label_det_option_activating = 2131231533;
    public static final int label_det_option_attive = 2131231534;
    public static final int label_det_option_attive_desc = 2131231535;
    public static final int label_det_option_chose = 2131231536;
    public static final int label_det_option_deactive = 2131231537;
    public static final int label_det_option_deattive = 2131231538;
    public static final int label_det_option_edit = 2131231539;
    public static final int label_det_option_inattive = 2131231540;
    public static final int label_det_option_pending = 2131231541;
    public static final int label_det_option_save = 2131231542;
    public static final int label_det_option_service_attive = 2131231543;
    public static final int label_det_pck = 2131231544;
    public static final int label_details_plan = 2131231545;
    public static final int label_details_plan_topview = 2131231546;
    public static final int label_dialog_date_end = 2131231547;
    public static final int label_dialog_date_start = 2131231548;
    public static final int label_dialog_opzione = 2131231549;
    public static final int label_dialog_period = 2131231550;
    public static final int label_dialog_threshold = 2131231551;
    public static final int label_download_bill = 2131231552;
    public static final int label_download_finished = 2131231553;
    public static final int label_downloading = 2131231554;
    public static final int label_durata = 2131231555;
    public static final int label_email_ownership = 2131231556;
    public static final int label_environment_select = 2131231557;
    public static final int label_expected_completion_date_portability = 2131231558;
    public static final int label_extraThreshold_topview = 2131231559;
    public static final int label_extra_threshold_topview = 2131231560;
    public static final int label_extra_thresholds = 2131231561;
    public static final int label_extra_thresholds_details = 2131231562;
    public static final int label_extrasoglia = 2131231563;
    public static final int label_faq_help = 2131231564;
    public static final int label_faqs_topview = 2131231565;
    public static final int label_file_plan_topview = 2131231566;
    public static final int label_fine_finanziamento = 2131231567;
    public static final int label_fine_vincolo = 2131231568;
    public static final int label_fire_button = 2131231569;
    public static final int label_flag_consent1 = 2131231570;
    public static final int label_flag_consent2 = 2131231571;
    public static final int label_go_login_page = 2131231572;
    public static final int label_google_wallet_button = 2131231573;
    public static final int label_google_wallet_message = 2131231574;
    public static final int label_google_wallet_title = 2131231575;
    public static final int label_history_topups = 2131231576;
    public static final int label_importo = 2131231577;
    public static final int label_importo_finanziamento = 2131231578;
    public static final int label_importo_maxi_rata = 2131231579;
    public static final int label_importo_singola = 2131231580;
    public static final int label_importo_upfront = 2131231581;
    public static final int label_incluse = 2131231582;
    public static final int label_info_and_privacy_topview = 2131231583;
    public static final int label_info_check = 2131231584;
    public static final int label_info_thresholds_sms = 2131231585;
    public static final int label_info_topview = 2131231586;
    public static final int label_inizio_finanziamento = 2131231587;
    public static final int label_insert = 2131231588;
    public static final int label_insert_city_name = 2131231589;
    public static final int label_insert_new_password = 2131231590;
    public static final int label_insert_old_password = 2131231591;
    public static final int label_insert_pw = 2131231592;
    public static final int label_international_thresholds = 2131231593;
    public static final int label_internet_mms = 2131231594;
    public static final int label_isa3_topview = 2131231595;
    public static final int label_kasko_option = 2131231596;
    public static final int label_kasko_plus = 2131231597;
    public static final int label_la_tua_offerta = 2131231598;
    /**
     * label_last_day_fdt, label_last_t1_fdt, label_last_t2_fdt and label_last_t3_fdt are
     * 2131231599 to 2131231602. label_last_t3_fdt is 2131231603, so the t1 to t3 fields are
     * consecutive, but code should pick each by name rather than add the digit to a base id.
     */
    public static final int label_last_day_fdt = 2131231599;
    public static final int label_last_single_topup = 2131231600;
    public static final int label_last_t1_fdt = 2131231601;
    public static final int label_last_t2_fdt = 2131231602;
    public static final int label_last_t3_fdt = 2131231603;
    public static final int label_last_topups = 2131231604;
    /**
     * label_last_update and label_last_update_at (2131231605 and 2131231606) are separate from the
     * _ptr pair (2131231607 and 2131231608). Picking the _at or non-_at version is left to the
     * caller.
     */
    public static final int label_last_update = 2131231605;
    public static final int label_last_update_at = 2131231606;
    public static final int label_last_update_ptr = 2131231607;
    public static final int label_last_update_ptr_at = 2131231608;
    public static final int label_last_week = 2131231609;
    public static final int label_last_week_fdt = 2131231610;
    public static final int label_light_registration = 2131231611;
    public static final int label_logged_with = 2131231612;
    public static final int label_login_topview = 2131231613;
    public static final int label_logout = 2131231614;
    public static final int label_mail_usage_for_commercial = 2131231615;
    public static final int label_mail_usage_for_service_supply = 2131231616;
    public static final int label_main_carrier = 2131231617;
    public static final int label_mandatory = 2131231618;
    public static final int label_max_multiline = 2131231619;
    public static final int label_min_inf = 2131231620;
    public static final int label_minutes = 2131231621;
    public static final int label_mobile_pay_message = 2131231622;
    public static final int label_mobile_pay_title = 2131231623;
    public static final int label_modify = 2131231624;
    public static final int label_modify_pw = 2131231625;
    public static final int label_mosaico_navbar = 2131231626;
    public static final int label_msg_note_gettone = 2131231627;
    public static final int label_msisdn_partner = 2131231628;
    public static final int label_name_anagrafica = 2131231629;
    public static final int label_national_thresholds = 2131231630;
    public static final int label_news_and_polls_topview = 2131231631;
    public static final int label_news_topview = 2131231632;
    public static final int label_no_actived_services = 2131231633;
    public static final int label_no_attivo = 2131231634;
    public static final int label_no_location = 2131231635;
    public static final int label_not_actived_sevices = 2131231636;
    public static final int label_note_plan_button = 2131231637;
    public static final int label_note_plan_topview = 2131231638;
    public static final int label_numcontattato = 2131231639;
    public static final int label_numero_rate = 2131231640;
    public static final int label_offer_detail = 2131231641;
    public static final int label_offer_name = 2131231642;
    public static final int label_offer_name_b = 2131231643;
    public static final int label_offer_name_c = 2131231644;
    public static final int label_offer_option_detail = 2131231645;
    public static final int label_offer_option_detail_suspended = 2131231646;
    public static final int label_offer_promo_active = 2131231647;
    public static final int label_offer_promo_deactive = 2131231648;
    public static final int label_ok = 2131231649;
    public static final int label_old_password = 2131231650;
    public static final int label_one2one_topview = 2131231651;
    public static final int label_oper_utili = 2131231652;
    public static final int label_option_business = 2131231653;
    public static final int label_option_consumer = 2131231654;
    public static final int label_option_partner_msisdn = 2131231655;
    public static final int label_option_renewable = 2131231656;
    public static final int label_option_renewable_check = 2131231657;
    public static final int label_option_suspend = 2131231658;
    public static final int label_options_topview = 2131231659;
    public static final int label_options_topview_active = 2131231660;
    public static final int label_options_topview_deactive = 2131231661;
    public static final int label_other_carriers = 2131231662;
    public static final int label_other_options = 2131231663;
    public static final int label_periodo = 2131231664;
    public static final int label_personal_email = 2131231665;
    public static final int label_personal_nodata = 2131231666;
    public static final int label_personal_number = 2131231667;
    public static final int label_peso = 2131231668;
    public static final int label_phishing = 2131231669;
    public static final int label_phone_number = 2131231670;
    public static final int label_pin = 2131231671;
    public static final int label_plan_change_button = 2131231672;
    public static final int label_plan_operation = 2131231673;
    /**
     * label_plan_postpaid (2131231674) and label_plan_prepaid (2131231675) sit next to each other
     * in value order. Code choosing between them works on a plan type it already knows; nothing
     * here links the two.
     */
    public static final int label_plan_postpaid = 2131231674;
    public static final int label_plan_prepaid = 2131231675;
    public static final int label_plan_price = 2131231676;
    public static final int label_plan_price_details = 2131231677;
    public static final int label_plan_question = 2131231678;
    public static final int label_plan_success_change = 2131231679;
    public static final int label_plan_type = 2131231680;
    public static final int label_poll_button = 2131231681;
    public static final int label_poll_button_next = 2131231682;
    public static final int label_poll_button_send = 2131231683;
    public static final int label_poll_page = 2131231684;
    public static final int label_polls_topview = 2131231685;
    public static final int label_portability = 2131231686;
    public static final int label_ported_msisdn_portability = 2131231687;
    public static final int label_prev_day = 2131231688;
    public static final int label_prices = 2131231689;
    public static final int label_prices_details = 2131231690;
    public static final int label_prices_details_notes = 2131231691;
    public static final int label_prices_details_zone = 2131231692;
    /**
     * label_prices_with_iva (2131231693) and label_prices_without_iva (2131231694) are consecutive
     * ids for two versions of the same label. As with other with/without pairs, the caller picks
     * one.
     */
    public static final int label_prices_with_iva = 2131231693;
    public static final int label_prices_without_iva = 2131231694;
    public static final int label_profile_topview = 2131231695;
    public static final int label_promo_expiry_date_option = 2131231696;
    public static final int label_promo_price_option = 2131231697;
    public static final int label_puk = 2131231698;
    public static final int label_quanti = 2131231699;
    public static final int label_quanti_durata = 2131231700;
    public static final int label_question_isa3 = 2131231701;
    public static final int label_rec_perso_anag = 2131231702;
    public static final int label_receive = 2131231703;
    public static final int label_received_calls = 2131231704;
    public static final int label_recharge_last_six_month = 2131231705;
    public static final int label_reload_info = 2131231706;
    public static final int label_reload_info_code = 2131231707;
    public static final int label_relogin = 2131231708;
    public static final int label_renew_price = 2131231709;
    public static final int label_renew_product = 2131231710;
    public static final int label_request_date_portability = 2131231711;
    public static final int label_request_state_portability = 2131231712;
    public static final int label_reset_password = 2131231713;
    public static final int label_reset_password_topview = 2131231714;
    public static final int label_review_reminder = 2131231715;
    public static final int label_rinnovo = 2131231716;
    public static final int label_roam_like_home_default_tariff = 2131231717;
    public static final int label_roaming_chiamate = 2131231718;
    public static final int label_roaming_chiamate_101 = 2131231719;
    public static final int label_roaming_internet = 2131231720;
    public static final int label_roaming_noOptions = 2131231721;
    public static final int label_roaming_options = 2131231722;
    public static final int label_roaming_sms = 2131231723;
    public static final int label_roaming_topview = 2131231724;
    public static final int label_search_shops_and_services = 2131231725;
    public static final int label_secondary_phone = 2131231726;
    public static final int label_secret_answer = 2131231727;
    public static final int label_secret_question = 2131231728;
    public static final int label_select = 2131231729;
    public static final int label_select_city = 2131231730;
    public static final int label_select_contract_type_faq = 2131231731;
    public static final int label_select_country = 2131231732;
    public static final int label_select_date_end = 2131231733;
    public static final int label_select_date_start = 2131231734;
    public static final int label_select_options = 2131231735;
    public static final int label_select_plan_type = 2131231736;
    public static final int label_select_plan_type_faq = 2131231737;
    public static final int label_select_province = 2131231738;
    public static final int label_select_question = 2131231739;
    public static final int label_select_region = 2131231740;
    public static final int label_select_topic = 2131231741;
    public static final int label_select_traffic_interval = 2131231742;
    public static final int label_select_traffic_time = 2131231743;
    public static final int label_select_type = 2131231744;
    public static final int label_select_zone = 2131231745;
    public static final int label_sellers = 2131231746;
    public static final int label_send = 2131231747;
    public static final int label_send_receive = 2131231748;
    public static final int label_services = 2131231749;
    public static final int label_services_at = 2131231750;
    public static final int label_services_status = 2131231751;
    public static final int label_services_topview = 2131231752;
    public static final int label_settings_topview = 2131231753;
    public static final int label_sevices_renewal = 2131231754;
    public static final int label_sex_anagrafica = 2131231755;
    public static final int label_sez_attivabili = 2131231756;
    public static final int label_sez_attive = 2131231757;
    public static final int label_sez_contatori = 2131231758;
    public static final int label_sez_my_business = 2131231759;
    public static final int label_sez_promozioni = 2131231760;
    public static final int label_sez_services = 2131231761;
    public static final int label_sez_servizi = 2131231762;
    public static final int label_sez_sms_premium = 2131231763;
    public static final int label_shop = 2131231764;
    public static final int label_shop_address = 2131231765;
    public static final int label_shop_fax = 2131231766;
    public static final int label_shop_iphone = 2131231767;
    public static final int label_shop_iphone4 = 2131231768;
    public static final int label_shop_phone = 2131231769;
    public static final int label_shop_phone_abbr = 2131231770;
    public static final int label_shop_type = 2131231771;
    public static final int label_shops = 2131231772;
    public static final int label_shops_and_services_topview = 2131231773;
    public static final int label_shops_at = 2131231774;
    public static final int label_shops_topview = 2131231775;
    public static final int label_show_bill = 2131231776;
    public static final int label_sms = 2131231777;
    public static final int label_sms_consumatori_select_product_faq = 2131231778;
    public static final int label_sms_consumatori_select_product_type_faq = 2131231779;
    public static final int label_sms_inf = 2131231780;
    public static final int label_sms_sent = 2131231781;
    public static final int label_sms_status_txt = 2131231782;
    public static final int label_social_message_error = 2131231783;
    public static final int label_social_message_ok = 2131231784;
    public static final int label_social_no = 2131231785;
    public static final int label_social_quest = 2131231786;
    public static final int label_social_yes = 2131231787;
    public static final int label_soglia_raggiunta_txt = 2131231788;
    public static final int label_soglia_txt = 2131231789;
    public static final int label_sospesa = 2131231790;
    public static final int label_spending_limit_international = 2131231791;
    public static final int label_spending_limit_national = 2131231792;
    public static final int label_spending_limit_status = 2131231793;
    public static final int label_start_downloading = 2131231794;
    public static final int label_stato_txt = 2131231795;
    public static final int label_surname_anagrafica = 2131231796;
    public static final int label_suspend_option_button = 2131231797;
    /**
     * The label_tab_ names take 38 consecutive ids, from 2131231798 to 2131231835.
     * label_tab_3Mobility and label_tab_3store come first because digits sort before letters, and
     * names such as label_tab_treConte keep their mixed case.
     */
    public static final int label_tab_3Mobility = 2131231798;
    public static final int label_tab_3store = 2131231799;
    public static final int label_tab_addcustomermsisdn = 2131231800;
    public static final int label_tab_altro = 2131231801;
    public static final int label_tab_area_clienti = 2131231802;
    public static final int label_tab_best_app = 2131231803;
    public static final int label_tab_change_password = 2131231804;
    public static final int label_tab_charging_credit = 2131231805;
    public static final int label_tab_chiamate = 2131231806;
    public static final int label_tab_cinema3 = 2131231807;
    public static final int label_tab_clickToCall = 2131231808;
    public static final int label_tab_conto3 = 2131231809;
    public static final int label_tab_credit = 2131231810;
    public static final int label_tab_fire = 2131231811;
    public static final int label_tab_home = 2131231812;
    public static final int label_tab_home_partners = 2131231813;
    public static final int label_tab_home_products = 2131231814;
    public static final int label_tab_info = 2131231815;
    public static final int label_tab_internet = 2131231816;
    public static final int label_tab_isa3 = 2131231817;
    public static final int label_tab_mosaico_home = 2131231818;
    public static final int label_tab_mosaico_selling = 2131231819;
    public static final int label_tab_my3 = 2131231820;
    public static final int label_tab_news = 2131231821;
    public static final int label_tab_parental_control = 2131231822;
    public static final int label_tab_payback = 2131231823;
    public static final int label_tab_recharge = 2131231824;
    public static final int label_tab_sat = 2131231825;
    public static final int label_tab_selling_in_app = 2131231826;
    public static final int label_tab_settings = 2131231827;
    public static final int label_tab_sharlock = 2131231828;
    public static final int label_tab_sms_mms = 2131231829;
    public static final int label_tab_social = 2131231830;
    public static final int label_tab_stats = 2131231831;
    public static final int label_tab_traffic = 2131231832;
    public static final int label_tab_treConte = 2131231833;
    public static final int label_tab_treconsiglia = 2131231834;
    public static final int label_tab_tutti = 2131231835;
    public static final int label_temporary_msisdn_portability = 2131231836;
    public static final int label_this_month = 2131231837;
    /**
     * label_thresholds_suspended and label_thresholds_topview (2131231838 and 2131231839) come
     * just before label_tipologia. The separate threshold_ family, without the label_ prefix,
     * starts much later at 2131232257.
     */
    public static final int label_thresholds_suspended = 2131231838;
    public static final int label_thresholds_topview = 2131231839;
    public static final int label_tipologia = 2131231840;
    public static final int label_tit_topups = 2131231841;
    public static final int label_title_advantages = 2131231842;
    public static final int label_title_more_payunit = 2131231843;
    public static final int label_title_partnership = 2131231844;
    public static final int label_title_payunit = 2131231845;
    public static final int label_title_pricing = 2131231846;
    public static final int label_title_product = 2131231847;
    public static final int label_topups_details_topview = 2131231848;
    public static final int label_topups_history = 2131231849;
    public static final int label_topups_history_topview = 2131231850;
    public static final int label_topups_topview = 2131231851;
    public static final int label_topups_with_callCenter = 2131231852;
    public static final int label_topups_with_creditcard = 2131231853;
    public static final int label_traffic_date = 2131231854;
    public static final int label_traffic_hour = 2131231855;
    public static final int label_traffic_importo_no_addebito = 2131231856;
    public static final int label_traffic_topview = 2131231857;
    public static final int label_traffico = 2131231858;
    public static final int label_traffico_gettone = 2131231859;
    public static final int label_tre_answers = 2131231860;
    public static final int label_tutte = 2131231861;
    public static final int label_ultima_settimana_da_a = 2131231862;
    public static final int label_usage_check = 2131231863;
    public static final int label_usim = 2131231864;
    public static final int label_usim2 = 2131231865;
    public static final int label_usim_profile = 2131231866;
    public static final int label_ussdservices_topview = 2131231867;
    public static final int label_value_topview = 2131231868;
    public static final int label_video_player_button = 2131231869;
    public static final int label_volume = 2131231870;
    public static final int label_web_inf = 2131231871;
    public static final int label_your_plan_type = 2131231872;
    /**
     * The six language_ names take 2131231873 to 2131231878. The two warning variants, _eng and
     * _ita, are distinct ids. btn_language_english and btn_language_italian (2131231130 and
     * 2131231131) belong to a different family.
     */
    public static final int language_english = 2131231873;
    public static final int language_italian = 2131231874;
    public static final int language_positive_answer = 2131231875;
    public static final int language_title = 2131231876;
    public static final int language_warning_eng = 2131231877;
    public static final int language_warning_ita = 2131231878;
    public static final int launcher_name = 2131231879;
    public static final int lblHintDateEnd = 2131231880;
    public static final int lblHintDateStart = 2131231881;
    public static final int lbl_usim_type = 2131231882;
    public static final int loading_video = 2131231883;
    /**
     * max_error (2131230789), min_error (2131230790) and min_max_error (2131230791) are low-block
     * entries 69 to 71. message_change_environment and message_change_language, declared between
     * them, are 2131231884 and 2131231885.
     */
    public static final int max_error = 2131230789;
    public static final int message_change_environment = 2131231884;
    public static final int message_change_language = 2131231885;
    public static final int min_error = 2131230790;
    public static final int min_max_error = 2131230791;
    public static final int minute_picker_description = 2131230792;
    public static final int minutes_label = 2131230793;
    public static final int minutes_label_description = 2131230794;
    /**
     * month_c (2131230795) and monthly (2131230796) are low-block entries 75 and 76. msg_ with a
     * capital after the underscore, from 2131231886 to 2131231889, is sorted among the lower-case
     * names because only the first letter of the name decides the block.
     */
    public static final int month_c = 2131230795;
    public static final int monthly = 2131230796;
    public static final int msg_DateNonValide = 2131231886;
    public static final int msg_MaxPeriodReached = 2131231887;
    public static final int msg_NoDati = 2131231888;
    public static final int msg_NoDati_Dettaglio = 2131231889;
    /**
     * The four mx_ names take 2131231890 to 2131231893. They are used as plain string ids; this
     * class gives them no order or grouping apart from their values.
     */
    public static final int mx_contattaci = 2131231890;
    public static final int mx_loyalty = 2131231891;
    public static final int mx_offerta = 2131231892;
    public static final int mx_strumenti = 2131231893;
    public static final int my_usim_api_error = 2131231894;
    public static final int mymessages_show_inbox = 2131231895;
    public static final int national_prefix = 2131231896;
    public static final int need_title = 2131231897;
    public static final int network_type_other = 2131231898;
    public static final int network_type_unknown = 2131231899;
    public static final int newconfiguration = 2131231900;
    public static final int no_access_news = 2131231901;
    public static final int no_answer_question = 2131231902;
    public static final int no_failing_checks_description = 2131231903;
    public static final int no_messages_found = 2131231904;
    public static final int no_news_found = 2131231905;
    public static final int no_portability_message = 2131231906;
    /**
     * no_results_found is the low-block id 2131230797 (entry 77). The no_ names around it use
     * 2131231901 to 2131231907, so a lookup based on the prefix finds names from both ranges.
     */
    public static final int no_results_found = 2131230797;
    public static final int no_topups_found = 2131231907;
    /**
     * number_delete and the three number_picker_ names are low-block entries 78 to 81, from
     * 2131230798 to 2131230801. numbers_radius_multiplier_ (2131231908 to 2131231910) is a
     * separate family, and like every field here it is a string id, not a number.
     */
    public static final int number_delete = 2131230798;
    public static final int number_picker_minus_label = 2131230799;
    public static final int number_picker_plus_minus = 2131230800;
    public static final int number_picker_seperator = 2131230801;
    public static final int numbers_radius_multiplier_inner = 2131231908;
    public static final int numbers_radius_multiplier_normal = 2131231909;
    public static final int numbers_radius_multiplier_outer = 2131231910;
    /**
     * The nwm_ names take 30 consecutive ids, from 2131231911 to 2131231940. Upper-case parts
     * inside names such as nwm_statistic_INFO_MESSAGE_SIGNAL_REALTIME are part of the exact Java
     * name and must match when referenced.
     */
    public static final int nwm_confirmMessage_title = 2131231911;
    public static final int nwm_consentMessage = 2131231912;
    public static final int nwm_consentTextTitle = 2131231913;
    public static final int nwm_courtesyMessage = 2131231914;
    public static final int nwm_courtesyMessage_settings = 2131231915;
    public static final int nwm_courtesyMessage_title = 2131231916;
    public static final int nwm_detailText = 2131231917;
    public static final int nwm_detailText_settings = 2131231918;
    public static final int nwm_detailTitle_dialog = 2131231919;
    public static final int nwm_details_title = 2131231920;
    public static final int nwm_dialogText_01 = 2131231921;
    public static final int nwm_locationService_disabled = 2131231922;
    public static final int nwm_location_title = 2131231923;
    public static final int nwm_settings_details = 2131231924;
    public static final int nwm_settings_label = 2131231925;
    public static final int nwm_settings_stats = 2131231926;
    public static final int nwm_signalStatus_problemMessage = 2131231927;
    public static final int nwm_signalTitle = 2131231928;
    public static final int nwm_statistic_INFO_MESSAGE_SIGNAL_REALTIME = 2131231929;
    /**
     * The nwm_statisticrow_INFO_MESSAGE_ names form a two-by-three grid: LEFT or RIGHT, combined
     * with 24ORE, MONTH or WEEK, at 2131231930 to 2131231935. For example, LEFT_MONTH is
     * 2131231931 and RIGHT_MONTH is 2131231934, three apart, because all LEFT entries come first.
     * Code for a given side and period has to name the matching field.
     */
    public static final int nwm_statisticrow_INFO_MESSAGE_LEFT_24ORE = 2131231930;
    public static final int nwm_statisticrow_INFO_MESSAGE_LEFT_MONTH = 2131231931;
    public static final int nwm_statisticrow_INFO_MESSAGE_LEFT_WEEK = 2131231932;
    public static final int nwm_statisticrow_INFO_MESSAGE_RIGHT_24ORE = 2131231933;
    public static final int nwm_statisticrow_INFO_MESSAGE_RIGHT_MONTH = 2131231934;
    public static final int nwm_statisticrow_INFO_MESSAGE_RIGHT_WEEK = 2131231935;
    public static final int nwm_statisticrow_TITLE_TEXT_LEFT = 2131231936;
    public static final int nwm_statisticrow_TITLE_TEXT_RIGHT = 2131231937;
    /**
     * ULTIMA_SETT, ULTIME_24_ORE and ULTIMO_MESE (2131231938 to 2131231940) are ordered by their
     * spelling, not by the time span they name. The 24_ORE field is in the middle, so this order
     * cannot be used to sort periods by length.
     */
    public static final int nwm_statisticrow_ULTIMA_SETT = 2131231938;
    public static final int nwm_statisticrow_ULTIME_24_ORE = 2131231939;
    public static final int nwm_statisticrow_ULTIMO_MESE = 2131231940;
    /**
     * The option_ names take 2131231941 to 2131231950. The popup variants (_activated_popup,
     * _deactivated_popup, _updated_popup and others) are separate ids from option_activated
     * (2131231941), so the plain and popup versions are chosen independently.
     */
    public static final int option_activated = 2131231941;
    public static final int option_activated_popup = 2131231942;
    public static final int option_automatic_renewable_updated_popup = 2131231943;
    public static final int option_deactivated_popup = 2131231944;
    public static final int option_disable_popup = 2131231945;
    public static final int option_partner_msisdns_prefix = 2131231946;
    public static final int option_suspend_label = 2131231947;
    public static final int option_updated_popup = 2131231948;
    public static final int option_value_services = 2131231949;
    public static final int option_value_shops = 2131231950;
    /**
     * palestine_display_name is the low-block id 2131230802, entry 82. payment_mode_label right
     * after it is 2131231951.
     */
    public static final int palestine_display_name = 2131230802;
    public static final int payment_mode_label = 2131231951;
    /**
     * The permission_ names take 32 consecutive ids, from 2131231952 to 2131231983. Most come as a
     * request text and a never_ask_again text. For example, permission_login_never_ask_again is
     * 2131231963 and permission_login_request is 2131231964. The never_ask_again name sorts first
     * here, so that member of the pair does not always have the higher id.
     */
    public static final int permission_button_explanation_dialog = 2131231952;
    public static final int permission_conto3_pdf_never_ask_again = 2131231953;
    public static final int permission_conto3_pdf_request = 2131231954;
    public static final int permission_isa3_contacts_never_ask_again = 2131231955;
    public static final int permission_isa3_contacts_request = 2131231956;
    public static final int permission_location_gc3 = 2131231957;
    public static final int permission_location_never_ask_again_gc3 = 2131231958;
    public static final int permission_location_never_ask_again_tremob = 2131231959;
    public static final int permission_location_never_ask_again_trestore = 2131231960;
    public static final int permission_location_tremob = 2131231961;
    public static final int permission_location_trestore = 2131231962;
    public static final int permission_login_never_ask_again = 2131231963;
    public static final int permission_login_request = 2131231964;
    public static final int permission_nwm_disabled_message = 2131231965;
    public static final int permission_nwm_location_never_ask_again = 2131231966;
    public static final int permission_nwm_location_request = 2131231967;
    public static final int permission_nwm_phone_never_ask_again = 2131231968;
    public static final int permission_nwm_phone_request = 2131231969;
    public static final int permission_read_contacts_never_ask_again_ricarica = 2131231970;
    public static final int permission_read_contacts_ricarica = 2131231971;
    public static final int permission_read_phone_configurazioni = 2131231972;
    public static final int permission_read_phone_never_ask_again_configurazioni = 2131231973;
    public static final int permission_send_sms_tremob = 2131231974;
    public static final int permission_send_sms_tremob_never_ask_again = 2131231975;
    public static final int permission_servizi3_contacts_never_ask_again = 2131231976;
    public static final int permission_servizi3_contacts_request = 2131231977;
    public static final int permission_servizi3_ussd_never_ask_again = 2131231978;
    public static final int permission_servizi3_ussd_request = 2131231979;
    public static final int permission_storage_contactus_inbox = 2131231980;
    public static final int permission_storage_never_ask_again_contactus_inbox = 2131231981;
    public static final int permission_write_storage_contactus = 2131231982;
    public static final int permission_write_storage_never_ask_again_contactus = 2131231983;
    /**
     * picker_cancel and picker_set are low-block entries 83 and 84 (2131230803 and 2131230804).
     * pin_txt right after them is 2131231984.
     */
    public static final int picker_cancel = 2131230803;
    public static final int picker_set = 2131230804;
    public static final int pin_txt = 2131231984;
    public static final int plan_type_string = 2131231985;
    public static final int poll_sent_ok = 2131231986;
    /**
     * The lower-case pp_ names run from 2131231987 to 2131232084 and are not the same as the seven
     * upper-case PP_ fields. Names such as pp_box_invoices_collection and
     * pp_box_invoices_collectionyellow differ only in their ending and hold different ids
     * (2131231997 and 2131231998).
     */
    public static final int pp_accepted_card_label = 2131231987;
    public static final int pp_already_paid_description = 2131231988;
    public static final int pp_amount_label = 2131231989;
    public static final int pp_bank_method_name = 2131231990;
    public static final int pp_bank_payment_method = 2131231991;
    public static final int pp_bank_reference_label = 2131231992;
    public static final int pp_billings_no_invoices_collection = 2131231993;
    public static final int pp_box_conto3_active = 2131231994;
    public static final int pp_box_conto3_active_mail = 2131231995;
    public static final int pp_box_conto3_not_active = 2131231996;
    public static final int pp_box_invoices_collection = 2131231997;
    public static final int pp_box_invoices_collectionyellow = 2131231998;
    public static final int pp_box_invoices_no_collection = 2131231999;
    public static final int pp_box_payment_method_not_valid = 2131232000;
    public static final int pp_box_payment_method_valid = 2131232001;
    public static final int pp_btn_already_paid = 2131232002;
    public static final int pp_btn_conto3_registration = 2131232003;
    public static final int pp_btn_displays_invoices = 2131232004;
    public static final int pp_btn_modify = 2131232005;
    public static final int pp_btn_normalize = 2131232006;
    public static final int pp_btn_pay_now = 2131232007;
    public static final int pp_card_cvv_label = 2131232008;
    public static final int pp_card_expiry_date_label = 2131232009;
    public static final int pp_card_name_label = 2131232010;
    public static final int pp_card_number_label = 2131232011;
    public static final int pp_cc_payment_method = 2131232012;
    public static final int pp_description_collection = 2131232013;
    public static final int pp_description_collection_yellow = 2131232014;
    public static final int pp_description_collectionyellow_events = 2131232015;
    public static final int pp_description_conto3_active = 2131232016;
    public static final int pp_description_conto3_not_active = 2131232017;
    public static final int pp_description_invoice_list = 2131232018;
    public static final int pp_description_mixed_events = 2131232019;
    public static final int pp_description_negative_events = 2131232020;
    /**
     * pp_description_normalization_bullet1 to bullet3 are 2131232021 to 2131232023. They are
     * consecutive, but a loop that builds ids as bullet1 plus an index would depend on that order
     * staying the same, so referencing each by name is the lasting approach.
     */
    public static final int pp_description_normalization_bullet1 = 2131232021;
    public static final int pp_description_normalization_bullet2 = 2131232022;
    public static final int pp_description_normalization_bullet3 = 2131232023;
    public static final int pp_description_normalization_link = 2131232024;
    public static final int pp_description_normalization_red = 2131232025;
    public static final int pp_description_normalization_yellow = 2131232026;
    public static final int pp_email_address = 2131232027;
    public static final int pp_error_amount_format = 2131232028;
    public static final int pp_error_card_number = 2131232029;
    public static final int pp_error_choice_month = 2131232030;
    public static final int pp_error_choice_year = 2131232031;
    public static final int pp_error_cro_length_message = 2131232032;
    public static final int pp_error_cvv_number = 2131232033;
    public static final int pp_error_date_after = 2131232034;
    public static final int pp_error_date_before = 2131232035;
    public static final int pp_error_format_date = 2131232036;
    public static final int pp_expiry_month_label = 2131232037;
    public static final int pp_expiry_year_label = 2131232038;
    public static final int pp_info_cro = 2131232039;
    public static final int pp_info_mdp = 2131232040;
    public static final int pp_info_vcy = 2131232041;
    public static final int pp_insert_payment_data_already_paid = 2131232042;
    public static final int pp_insert_payment_data_label = 2131232043;
    public static final int pp_invoice_amount_label = 2131232044;
    public static final int pp_invoice_expiry_label = 2131232045;
    public static final int pp_invoice_state_label = 2131232046;
    public static final int pp_label_amount = 2131232047;
    public static final int pp_label_box_conto3 = 2131232048;
    public static final int pp_label_box_invoices = 2131232049;
    public static final int pp_label_box_payment_method = 2131232050;
    public static final int pp_label_expiry_date = 2131232051;
    public static final int pp_label_invoice = 2131232052;
    public static final int pp_label_invoice_state = 2131232053;
    public static final int pp_label_invoice_state_doubledot = 2131232054;
    public static final int pp_label_invoices_already_page = 2131232055;
    public static final int pp_label_invoices_container = 2131232056;
    public static final int pp_label_method_payment = 2131232057;
    public static final int pp_label_norm_page = 2131232058;
    public static final int pp_label_normalizing = 2131232059;
    public static final int pp_label_payment_id = 2131232060;
    public static final int pp_label_picker_month_year = 2131232061;
    public static final int pp_label_status_red = 2131232062;
    public static final int pp_label_verify = 2131232063;
    public static final int pp_modify_payment_method = 2131232064;
    public static final int pp_nd_payment_method = 2131232065;
    public static final int pp_normalize_payment_method = 2131232066;
    public static final int pp_not_accepted_card_message = 2131232067;
    public static final int pp_operation_date_label = 2131232068;
    public static final int pp_pay_now_description = 2131232069;
    public static final int pp_popup_confirm_normalize = 2131232070;
    public static final int pp_popup_cvv = 2131232071;
    public static final int pp_popup_email = 2131232072;
    public static final int pp_popup_error_pdf = 2131232073;
    public static final int pp_postal_method_name = 2131232074;
    public static final int pp_postal_payment_method = 2131232075;
    public static final int pp_postal_reference_label = 2131232076;
    public static final int pp_required_fields = 2131232077;
    public static final int pp_rid_payment_method = 2131232078;
    public static final int pp_select_payment_method_label = 2131232079;
    public static final int pp_state_not_paid = 2131232080;
    public static final int pp_state_paid = 2131232081;
    public static final int pp_success_already_paid_operation = 2131232082;
    public static final int pp_success_bnl_operation = 2131232083;
    public static final int pp_success_pay_now_operation = 2131232084;
    /**
     * The six pull_to_refresh_ names are low-block entries 112 to 117, from 2131230832 to
     * 2131230837. The three _from_bottom_ versions come first by name, and each has its own id
     * apart from the plain pull, refreshing and release labels.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131230832;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131230833;
    public static final int pull_to_refresh_from_bottom_release_label = 2131230834;
    public static final int pull_to_refresh_pull_label = 2131230835;
    public static final int pull_to_refresh_refreshing_label = 2131230836;
    public static final int pull_to_refresh_release_label = 2131230837;
    /**
     * radial_numbers_typeface (2131230805) and the five recurrence_ names (2131230806 to
     * 2131230810) are low-block entries 85 to 90. recentCharged and recharge_otherwise, declared
     * next to them, are 2131232085 and 2131232086.
     */
    public static final int radial_numbers_typeface = 2131230805;
    public static final int recentCharged = 2131232085;
    public static final int recharge_otherwise = 2131232086;
    public static final int recurrence_end_continously = 2131230806;
    public static final int recurrence_end_count_label = 2131230807;
    public static final int recurrence_end_date = 2131230808;
    public static final int recurrence_end_date_label = 2131230809;
    public static final int recurrence_month_pattern_by_day = 2131230810;
    /**
     * regAnotherBtn (2131232087) uses camel case, and the reg_ names after it take 2131232088 to
     * 2131232094. The step labels (reg_step_one_label, reg_step_three_label, reg_step_two_label)
     * are ordered by spelling, so three comes before two.
     */
    public static final int regAnotherBtn = 2131232087;
    public static final int reg_hit_step_one = 2131232088;
    public static final int reg_hit_step_two = 2131232089;
    public static final int reg_hit_step_two_email = 2131232090;
    public static final int reg_hit_step_two_pin = 2131232091;
    public static final int reg_step_one_label = 2131232092;
    public static final int reg_step_three_label = 2131232093;
    public static final int reg_step_two_label = 2131232094;
    public static final int reset_password_title = 2131232095;
    public static final int reset_radio_airplane_off = 2131232096;
    public static final int reset_radio_airplane_on = 2131232097;
    public static final int reset_radio_waiting_pdp = 2131232098;
    /**
     * resolution_code is 2131230859, entry 139, inside the four low ids just below the ANALYTICS_
     * block.
     */
    public static final int resolution_code = 2131230859;
    public static final int result_nok_isa3 = 2131232099;
    public static final int result_ok_isa3 = 2131232100;
    /**
     * The twelve rs_mosaic_ method names (2131232101 to 2131232112) match one to one, by the text
     * between the prefix and the suffix, with the twelve ws_mosaic_ url names (2131232603 to
     * 2131232614). Both lists use the same order, so each pair is exactly 502 apart. For example,
     * rs_mosaic_profile_method_name 2131232102 plus 502 gives ws_mosaic_profile_url 2131232604.
     * That gap holds only while no other names are added between the two sets.
     */
    public static final int rs_mosaic_closeBannerInformativo_method_name = 2131232101;
    public static final int rs_mosaic_profile_method_name = 2131232102;
    public static final int rs_mosaic_w10_loyalty_method_name = 2131232103;
    public static final int rs_mosaic_w11_libero_method_name = 2131232104;
    public static final int rs_mosaic_w12_credito_method_name = 2131232105;
    public static final int rs_mosaic_w13_autoricarica_method_name = 2131232106;
    public static final int rs_mosaic_w1_banner_event_method_name = 2131232107;
    public static final int rs_mosaic_w3_offer_method_name = 2131232108;
    public static final int rs_mosaic_w4_option_method_name = 2131232109;
    public static final int rs_mosaic_w7_tre_brands_method_name = 2131232110;
    public static final int rs_mosaic_w8_push_opzione_method_name = 2131232111;
    public static final int rs_mosaic_w8_push_prevention_method_name = 2131232112;
    /**
     * sans_serif (2131230811) and save_label (2131230812) are low-block entries 91 and 92. The
     * scattainvia_ names that follow take 2131232113 to 2131232120.
     */
    public static final int sans_serif = 2131230811;
    public static final int save_label = 2131230812;
    public static final int scattainvia_button_label = 2131232113;
    public static final int scattainvia_error_attachment_size = 2131232114;
    public static final int scattainvia_error_loading_attachment = 2131232115;
    public static final int scattainvia_error_open_camera = 2131232116;
    public static final int scattainvia_other_attachment_label = 2131232117;
    public static final int scattainvia_remove_attachment_warning = 2131232118;
    public static final int scattainvia_select_camera_label = 2131232119;
    public static final int scattainvia_select_gallery_label = 2131232120;
    public static final int searchview_description_clear = 2131230813;
    /**
     * seconds_label, seconds_label_description, select_day, select_hours, select_minutes and
     * select_year are low-block ids from 2131230814 to 2131230819. select_language, declared among
     * them, is 2131232121, so the select_ names do not all share one range.
     */
    public static final int seconds_label = 2131230814;
    public static final int seconds_label_description = 2131230815;
    public static final int select_day = 2131230816;
    public static final int select_hours = 2131230817;
    public static final int select_language = 2131232121;
    public static final int select_minutes = 2131230818;
    public static final int select_year = 2131230819;
    public static final int selection_radius_multiplier = 2131232122;
    public static final int send_message_attachments_response_success = 2131232123;
    public static final int shops_label_type_sale = 2131232124;
    public static final int shops_label_type_sale_support = 2131232125;
    public static final int shops_label_type_support = 2131232126;
    public static final int sms_measure_unit = 2131232127;
    /**
     * status_bar_notification_info_overflow is 2131230771, entry 51. It follows the last common_
     * id (2131230770) and comes before acessibility_recurrence_choose_end_date_description
     * (2131230772).
     */
    public static final int status_bar_notification_info_overflow = 2131230771;
    /**
     * suffix_image (2131230861), switch_off (2131230830) and switch_on (2131230831) are low-block
     * ids. switch_state_active and switch_state_disabled, declared next to them, are 2131232128
     * and 2131232129.
     */
    public static final int suffix_image = 2131230861;
    public static final int switch_off = 2131230830;
    public static final int switch_on = 2131230831;
    public static final int switch_state_active = 2131232128;
    public static final int switch_state_disabled = 2131232129;
    /**
     * The seven td_label_ names take 2131232130 to 2131232136, in spelling order. td_label_sms is
     * last, even though it names a kind of traffic like td_label_chiamate and td_label_dati.
     */
    public static final int td_label_acquisti = 2131232130;
    public static final int td_label_chiamate = 2131232131;
    public static final int td_label_conferma = 2131232132;
    public static final int td_label_consumo = 2131232133;
    public static final int td_label_dati = 2131232134;
    public static final int td_label_periodo_interesse = 2131232135;
    public static final int td_label_sms = 2131232136;
    /**
     * The test_ names form 13 groups of four, with suffixes description, impact, solution and
     * title, using 52 consecutive ids from 2131232137 to 2131232188. Inside a group the title
     * always comes last by spelling. For example, test_airplane_mode_description is 2131232137 and
     * test_airplane_mode_title is 2131232140. Each group starts four ids after the one before it.
     */
    public static final int test_airplane_mode_description = 2131232137;
    public static final int test_airplane_mode_impact = 2131232138;
    public static final int test_airplane_mode_solution = 2131232139;
    public static final int test_airplane_mode_title = 2131232140;
    public static final int test_apn_list_not_empty_description = 2131232141;
    public static final int test_apn_list_not_empty_impact = 2131232142;
    public static final int test_apn_list_not_empty_solution = 2131232143;
    public static final int test_apn_list_not_empty_title = 2131232144;
    public static final int test_data_connected_description = 2131232145;
    public static final int test_data_connected_impact = 2131232146;
    public static final int test_data_connected_solution = 2131232147;
    public static final int test_data_connected_title = 2131232148;
    public static final int test_data_roaming_description = 2131232149;
    public static final int test_data_roaming_impact = 2131232150;
    public static final int test_data_roaming_solution = 2131232151;
    public static final int test_data_roaming_title = 2131232152;
    public static final int test_internet_apn_description = 2131232153;
    public static final int test_internet_apn_impact = 2131232154;
    public static final int test_internet_apn_solution = 2131232155;
    public static final int test_internet_apn_title = 2131232156;
    public static final int test_mms_apn_description = 2131232157;
    public static final int test_mms_apn_impact = 2131232158;
    public static final int test_mms_apn_solution = 2131232159;
    public static final int test_mms_apn_title = 2131232160;
    public static final int test_not_international_roaming_description = 2131232161;
    public static final int test_not_international_roaming_impact = 2131232162;
    public static final int test_not_international_roaming_solution = 2131232163;
    public static final int test_not_international_roaming_title = 2131232164;
    public static final int test_not_roaming_description = 2131232165;
    public static final int test_not_roaming_impact = 2131232166;
    public static final int test_not_roaming_solution = 2131232167;
    public static final int test_not_roaming_title = 2131232168;
    public static final int test_on_service_description = 2131232169;
    public static final int test_on_service_impact = 2131232170;
    public static final int test_on_service_solution = 2131232171;
    public static final int test_on_service_title = 2131232172;
    public static final int test_right_usim_description = 2131232173;
    public static final int test_right_usim_impact = 2131232174;
    public static final int test_right_usim_solution = 2131232175;
    public static final int test_right_usim_title = 2131232176;
    public static final int test_select_correct_apn_description = 2131232177;
    public static final int test_select_correct_apn_impact = 2131232178;
    public static final int test_select_correct_apn_solution = 2131232179;
    public static final int test_select_correct_apn_title = 2131232180;
    public static final int test_usim_ready_description = 2131232181;
    public static final int test_usim_ready_impact = 2131232182;
    public static final int test_usim_ready_solution = 2131232183;
    public static final int test_usim_ready_title = 2131232184;
    public static final int test_wifi_not_active_description = 2131232185;
    public static final int test_wifi_not_active_impact = 2131232186;
    public static final int test_wifi_not_active_solution = 2131232187;
    public static final int test_wifi_not_active_title = 2131232188;
    /**
     * The text_ names take 68 consecutive ids, from 2131232189 to 2131232256.
     * text_form_temp_password, its _data_sim version and its _data_usim version are three
     * different ids, 2131232211 to 2131232213.
     */
    public static final int text_addcustomermsisdn_form = 2131232189;
    public static final int text_associated_msisdns = 2131232190;
    public static final int text_billing_account_list_select = 2131232191;
    public static final int text_billing_info_account = 2131232192;
    public static final int text_billing_invoice_expiry = 2131232193;
    public static final int text_billing_invoice_file_saved = 2131232194;
    public static final int text_billing_invoice_no_pdf_reader = 2131232195;
    public static final int text_billing_invoice_number = 2131232196;
    public static final int text_billing_invoice_send_email = 2131232197;
    public static final int text_change_network = 2131232198;
    public static final int text_change_password = 2131232199;
    public static final int text_change_temp_password = 2131232200;
    public static final int text_checking_data = 2131232201;
    public static final int text_checking_number = 2131232202;
    public static final int text_close_pdf = 2131232203;
    public static final int text_confirm_change_password = 2131232204;
    public static final int text_confirm_creation_profile = 2131232205;
    public static final int text_confirm_disable_billing = 2131232206;
    public static final int text_confirm_download_pdf = 2131232207;
    public static final int text_contact_us_form = 2131232208;
    public static final int text_creating_profile = 2131232209;
    public static final int text_dialog_disable_billings_online = 2131232210;
    public static final int text_form_temp_password = 2131232211;
    public static final int text_form_temp_password_data_sim = 2131232212;
    public static final int text_form_temp_password_data_usim = 2131232213;
    public static final int text_generic_loading = 2131232214;
    public static final int text_hint_save_password = 2131232215;
    public static final int text_insert_secret_question = 2131232216;
    public static final int text_isa3 = 2131232217;
    public static final int text_loading = 2131232218;
    public static final int text_loading_data = 2131232219;
    public static final int text_loading_for_faq = 2131232220;
    public static final int text_loading_for_roaming = 2131232221;
    public static final int text_loading_option_details = 2131232222;
    public static final int text_loading_plan = 2131232223;
    public static final int text_loading_portability = 2131232224;
    public static final int text_loading_profile_data = 2131232225;
    public static final int text_loading_thresholds = 2131232226;
    public static final int text_loading_topups = 2131232227;
    public static final int text_login = 2131232228;
    public static final int text_login_required = 2131232229;
    public static final int text_max_characters = 2131232230;
    public static final int text_need_password = 2131232231;
    public static final int text_note_title = 2131232232;
    public static final int text_open_pdf = 2131232233;
    public static final int text_operation_succeded = 2131232234;
    public static final int text_partial_load = 2131232235;
    public static final int text_recovery_password_registered_usim = 2131232236;
    public static final int text_reload_billings = 2131232237;
    public static final int text_reply_to_message = 2131232238;
    public static final int text_reset_password = 2131232239;
    public static final int text_reset_password_usim_data = 2131232240;
    public static final int text_save_login = 2131232241;
    public static final int text_select_country = 2131232242;
    public static final int text_send_pdf = 2131232243;
    public static final int text_sending_data = 2131232244;
    public static final int text_sending_message = 2131232245;
    public static final int text_signup = 2131232246;
    /**
     * text_size_multiplier_inner, _normal and _outer (2131232247 to 2131232249) are string ids
     * like the radius multiplier names. Any number they stand for must be parsed from the String
     * the caller gets back.
     */
    public static final int text_size_multiplier_inner = 2131232247;
    public static final int text_size_multiplier_normal = 2131232248;
    public static final int text_size_multiplier_outer = 2131232249;
    public static final int text_spese_attivazioni = 2131232250;
    public static final int text_traffic_info = 2131232251;
    public static final int text_user_not_logged = 2131232252;
    public static final int text_value_no_consents = 2131232253;
    public static final int text_verifying_answer = 2131232254;
    public static final int text_verifying_temp_password = 2131232255;
    public static final int text_welcome = 2131232256;
    /**
     * The threshold_ names take 15 consecutive ids, from 2131232257 to 2131232271.
     * threshold_daily, threshold_monthly and threshold_weekly are 2131232257, 2131232260 and
     * 2131232271, so they sit far apart because of spelling.
     */
    public static final int threshold_daily = 2131232257;
    public static final int threshold_expiry_date = 2131232258;
    public static final int threshold_intro_default = 2131232259;
    public static final int threshold_monthly = 2131232260;
    public static final int threshold_remaining_info = 2131232261;
    public static final int threshold_renewal_date = 2131232262;
    public static final int threshold_total = 2131232263;
    public static final int threshold_total_info = 2131232264;
    public static final int threshold_trigger_amount_label = 2131232265;
    public static final int threshold_used = 2131232266;
    public static final int threshold_used_info = 2131232267;
    public static final int threshold_used_value_info = 2131232268;
    public static final int threshold_validity_period_daily = 2131232269;
    public static final int threshold_validity_period_weekly_monthly = 2131232270;
    public static final int threshold_weekly = 2131232271;
    /**
     * time_picker_00_label up to timer_delete are low-block entries 100 to 106, from 2131230820 to
     * 2131230826. The tit_ names declared next, from 2131232272 on, belong to the high range.
     */
    public static final int time_picker_00_label = 2131230820;
    public static final int time_picker_30_label = 2131230821;
    public static final int time_picker_ampm_label = 2131230822;
    public static final int time_picker_time_seperator = 2131230823;
    public static final int time_placeholder = 2131230824;
    public static final int time_separator = 2131230825;
    public static final int timer_delete = 2131230826;
    /**
     * tit_ (2131232272 to 2131232285) and title_ (2131232286 to 2131232302) are separate families.
     * tit_error (2131232277) and title_alert_error (2131232287) point at different resources.
     */
    public static final int tit_addCustomerMsisdn = 2131232272;
    public static final int tit_alert = 2131232273;
    public static final int tit_confirm_creation_profile = 2131232274;
    public static final int tit_connection_error = 2131232275;
    public static final int tit_connection_error_code = 2131232276;
    public static final int tit_error = 2131232277;
    public static final int tit_hint = 2131232278;
    public static final int tit_personal_addresses = 2131232279;
    public static final int tit_personal_data = 2131232280;
    public static final int tit_select_usim = 2131232281;
    public static final int tit_subject_contact_us_form = 2131232282;
    public static final int tit_subject_message = 2131232283;
    public static final int tit_usim_data = 2131232284;
    public static final int tit_wait = 2131232285;
    public static final int title_activity_block_version_web_view = 2131232286;
    public static final int title_alert_error = 2131232287;
    public static final int title_alert_notice = 2131232288;
    public static final int title_alert_success = 2131232289;
    public static final int title_autorizzazione = 2131232290;
    public static final int title_consenso = 2131232291;
    public static final int title_consenso_conto3 = 2131232292;
    public static final int title_dettaglio_traffico = 2131232293;
    public static final int title_info_e_privacy = 2131232294;
    public static final int title_informativa = 2131232295;
    public static final int title_portability = 2131232296;
    public static final int title_residence_anagrafica = 2131232297;
    public static final int title_review_reminder = 2131232298;
    public static final int title_scadenza_addebito = 2131232299;
    public static final int title_scadenza_costo = 2131232300;
    public static final int title_scadenza_opzione = 2131232301;
    public static final int title_scadenza_rinnovo = 2131232302;
    /**
     * total_steps is 2131232303. traffic_label_price and traffic_label_type_and_duration follow at
     * 2131232304 and 2131232305.
     */
    public static final int total_steps = 2131232303;
    public static final int traffic_label_price = 2131232304;
    public static final int traffic_label_type_and_duration = 2131232305;
    /**
     * treConsiglia_alert_web and treConsiglia_url are 2131232306 and 2131232307, but
     * treMobility_btn_close and the tre_mob_ names right after them are low-block ids, 2131230838
     * to 2131230857 (entries 118 to 137). These neighbours in the listing are about 1450 ids
     * apart.
     */
    public static final int treConsiglia_alert_web = 2131232306;
    public static final int treConsiglia_url = 2131232307;
    public static final int treMobility_btn_close = 2131230838;
    public static final int tre_mob_alert_web = 2131230839;
    public static final int tre_mob_button_help = 2131230840;
    public static final int tre_mob_button_privacy = 2131230841;
    public static final int tre_mob_button_terms = 2131230842;
    public static final int tre_mob_buy_another_ticket = 2131230843;
    public static final int tre_mob_buy_ticket = 2131230844;
    public static final int tre_mob_buy_ticket_message = 2131230845;
    public static final int tre_mob_choose_another_city = 2131230846;
    public static final int tre_mob_choose_ticket = 2131230847;
    public static final int tre_mob_duration = 2131230848;
    public static final int tre_mob_error_buy = 2131230849;
    public static final int tre_mob_select_city = 2131230850;
    public static final int tre_mob_select_ticket = 2131230851;
    public static final int tre_mob_service_descr = 2131230852;
    public static final int tre_mob_title_places = 2131230853;
    /**
     * tre_mob_url_help, tre_mob_url_privacy and tre_mob_url_terms (2131230854 to 2131230856) are
     * plain string ids. They match the tre_mob_button_ help, privacy and terms names (2131230840
     * to 2131230842) by their last word only.
     */
    public static final int tre_mob_url_help = 2131230854;
    public static final int tre_mob_url_privacy = 2131230855;
    public static final int tre_mob_url_terms = 2131230856;
    public static final int tre_mob_value_ticket = 2131230857;
    /**
     * type_promo_option (2131232308) and unlimited_threshold_label (2131232309) are single ids.
     * After them, ussdNoticeMessage keeps its camel case at 2131232310.
     */
    public static final int type_promo_option = 2131232308;
    public static final int unlimited_threshold_label = 2131232309;
    /**
     * ussdNoticeMessage and the five ussd_ names take 2131232310 to 2131232315.
     * ussd_isa3_long_description and ussd_isa3_short_description are separate ids, so code chooses
     * between the two lengths.
     */
    public static final int ussdNoticeMessage = 2131232310;
    public static final int ussd_error_no_telephony = 2131232311;
    public static final int ussd_isa3_long_description = 2131232312;
    public static final int ussd_isa3_name = 2131232313;
    public static final int ussd_isa3_short_description = 2131232314;
    public static final int ussd_warning_message = 2131232315;
    public static final int value_button_label = 2131232316;
    public static final int value_button_label_other = 2131232317;
    /**
     * The ws_ names hold the top 431 ids, from 2131232318 to 2131232748. Most calls use four names
     * ending in method_name, namespace, soap_action and url. Because names ending in _auto_refill
     * sort before names ending in _method_name, the four auto_refill ids (2131232318 to
     * 2131232321) come before those of ws_activate_option itself (2131232322 to 2131232325).
     */
    public static final int ws_activate_option_auto_refill_method_name = 2131232318;
    public static final int ws_activate_option_auto_refill_namespace = 2131232319;
    public static final int ws_activate_option_auto_refill_soap_action = 2131232320;
    public static final int ws_activate_option_auto_refill_url = 2131232321;
    public static final int ws_activate_option_method_name = 2131232322;
    public static final int ws_activate_option_namespace = 2131232323;
    public static final int ws_activate_option_soap_action = 2131232324;
    public static final int ws_activate_option_url = 2131232325;
    /**
     * The four ws_alert_service_ calls (modify_alert_status, modify_spending_limit,
     * retrieve_alert_status and retrieve_spending_limit) each have four ids, for 16 consecutive
     * values from 2131232326 to 2131232341.
     */
    public static final int ws_alert_service_modify_alert_status_method_name = 2131232326;
    public static final int ws_alert_service_modify_alert_status_namespace = 2131232327;
    public static final int ws_alert_service_modify_alert_status_soap_action = 2131232328;
    public static final int ws_alert_service_modify_alert_status_url = 2131232329;
    public static final int ws_alert_service_modify_spending_limit_method_name = 2131232330;
    public static final int ws_alert_service_modify_spending_limit_namespace = 2131232331;
    public static final int ws_alert_service_modify_spending_limit_soap_action = 2131232332;
    public static final int ws_alert_service_modify_spending_limit_url = 2131232333;
    public static final int ws_alert_service_retrieve_alert_status_method_name = 2131232334;
    public static final int ws_alert_service_retrieve_alert_status_namespace = 2131232335;
    public static final int ws_alert_service_retrieve_alert_status_soap_action = 2131232336;
    public static final int ws_alert_service_retrieve_alert_status_url = 2131232337;
    public static final int ws_alert_service_retrieve_spending_limit_method_name = 2131232338;
    public static final int ws_alert_service_retrieve_spending_limit_namespace = 2131232339;
    public static final int ws_alert_service_retrieve_spending_limit_soap_action = 2131232340;
    public static final int ws_alert_service_retrieve_spending_limit_url = 2131232341;
    /**
     * ws_bnl_ has 41 names, from 2131232342 to 2131232382, with no method_name and namespace
     * groups of four. Short names such as ws_bnl_pan (2131232356) and longer ones such as
     * ws_bnl_parameter_pan (2131232366) are separate ids, so code that fills a request must pair
     * them field by field.
     */
    public static final int ws_bnl_addinfo1 = 2131232342;
    public static final int ws_bnl_addinfo2 = 2131232343;
    public static final int ws_bnl_amount = 2131232344;
    public static final int ws_bnl_api_version = 2131232345;
    public static final int ws_bnl_auth_code = 2131232346;
    public static final int ws_bnl_brand = 2131232347;
    public static final int ws_bnl_currency_code = 2131232348;
    public static final int ws_bnl_cvv2 = 2131232349;
    public static final int ws_bnl_description = 2131232350;
    public static final int ws_bnl_error = 2131232351;
    public static final int ws_bnl_error_desc = 2131232352;
    public static final int ws_bnl_expire_month = 2131232353;
    public static final int ws_bnl_expire_year = 2131232354;
    public static final int ws_bnl_masked_pan = 2131232355;
    public static final int ws_bnl_pan = 2131232356;
    /**
     * The 15 ws_bnl_parameter_ names take 2131232357 to 2131232371. Their spellings do not always
     * match the short names: ws_bnl_addinfo1 goes with ws_bnl_parameter_add_info1, and
     * ws_bnl_expire_month goes with ws_bnl_parameter_expiry_month. So the pairs cannot be built by
     * adding text to a name.
     */
    public static final int ws_bnl_parameter_add_info1 = 2131232357;
    public static final int ws_bnl_parameter_add_info2 = 2131232358;
    public static final int ws_bnl_parameter_amount = 2131232359;
    public static final int ws_bnl_parameter_api_version = 2131232360;
    public static final int ws_bnl_parameter_currency_code = 2131232361;
    public static final int ws_bnl_parameter_cvv2 = 2131232362;
    public static final int ws_bnl_parameter_description = 2131232363;
    public static final int ws_bnl_parameter_expiry_month = 2131232364;
    public static final int ws_bnl_parameter_expiry_year = 2131232365;
    public static final int ws_bnl_parameter_pan = 2131232366;
    public static final int ws_bnl_parameter_shop_user_ref = 2131232367;
    public static final int ws_bnl_parameter_shopid = 2131232368;
    public static final int ws_bnl_parameter_signature = 2131232369;
    public static final int ws_bnl_parameter_tid = 2131232370;
    public static final int ws_bnl_parameter_tr_type = 2131232371;
    public static final int ws_bnl_rc = 2131232372;
    public static final int ws_bnl_remote_service_error = 2131232373;
    public static final int ws_bnl_request_container = 2131232374;
    public static final int ws_bnl_shop_user_ref = 2131232375;
    public static final int ws_bnl_shopid = 2131232376;
    public static final int ws_bnl_signature = 2131232377;
    public static final int ws_bnl_tid = 2131232378;
    public static final int ws_bnl_tr_type = 2131232379;
    public static final int ws_bnl_tran_id = 2131232380;
    public static final int ws_bnl_url = 2131232381;
    /**
     * ws_bnl_zero_amount (2131232382) is a string id like ws_bnl_amount (2131232344). The caller
     * reads whatever text it points to; this class gives it no numeric value.
     */
    public static final int ws_bnl_zero_amount = 2131232382;
    public static final int ws_check_incompatibility_method_name = 2131232383;
    public static final int ws_check_incompatibility_namespace = 2131232384;
    public static final int ws_check_incompatibility_soap_action = 2131232385;
    public static final int ws_check_incompatibility_url = 2131232386;
    public static final int ws_check_number_method_name = 2131232387;
    public static final int ws_check_number_namespace = 2131232388;
    public static final int ws_check_number_soap_action = 2131232389;
    public static final int ws_check_number_url = 2131232390;
    /**
     * ws_click_to_call_callCenter (2131232391 to 2131232394) and ws_click_to_call (2131232395 to
     * 2131232398) end in data_url instead of url, and data_url sorts first in each group. Code
     * that builds the name with _url would not find a field for these calls.
     */
    public static final int ws_click_to_call_callCenter_data_url = 2131232391;
    public static final int ws_click_to_call_callCenter_method_name = 2131232392;
    public static final int ws_click_to_call_callCenter_namespace = 2131232393;
    public static final int ws_click_to_call_callCenter_soap_action = 2131232394;
    public static final int ws_click_to_call_data_url = 2131232395;
    public static final int ws_click_to_call_method_name = 2131232396;
    public static final int ws_click_to_call_namespace = 2131232397;
    public static final int ws_click_to_call_soap_action = 2131232398;
    public static final int ws_company_pin_get_account_list_details_method_name = 2131232399;
    public static final int ws_company_pin_get_account_list_details_namespace = 2131232400;
    public static final int ws_company_pin_get_account_list_details_soap_action = 2131232401;
    public static final int ws_company_pin_get_account_list_details_url = 2131232402;
    public static final int ws_confirm_option_method_name = 2131232403;
    public static final int ws_confirm_option_namespace = 2131232404;
    public static final int ws_confirm_option_soap_action = 2131232405;
    public static final int ws_confirm_option_url = 2131232406;
    /**
     * ws_contact_us_allow_to_send_message has only two names, method_name and soap_action, at
     * 2131232407 and 2131232408. It has no namespace or url of its own, so a caller needs both of
     * those from somewhere else.
     */
    public static final int ws_contact_us_allow_to_send_message_method_name = 2131232407;
    public static final int ws_contact_us_allow_to_send_message_soap_action = 2131232408;
    public static final int ws_contact_us_amc_counter_method_name = 2131232409;
    public static final int ws_contact_us_amc_counter_namespace = 2131232410;
    public static final int ws_contact_us_amc_counter_soap_action = 2131232411;
    public static final int ws_contact_us_amc_counter_url = 2131232412;
    public static final int ws_contact_us_amc_type_method_name = 2131232413;
    public static final int ws_contact_us_amc_type_namespace = 2131232414;
    public static final int ws_contact_us_amc_type_soap_action = 2131232415;
    public static final int ws_contact_us_amc_type_url = 2131232416;
    public static final int ws_contact_us_method_name = 2131232417;
    public static final int ws_contact_us_namespace = 2131232418;
    public static final int ws_contact_us_soap_action = 2131232419;
    public static final int ws_contact_us_url = 2131232420;
    /**
     * The 14 ws_conto_3_ calls take 56 consecutive ids, from 2131232421 to 2131232476.
     * ws_conto_3_modify_payment_method is the one with data_url (2131232437) instead of url, and
     * that name comes before its method_name (2131232438).
     */
    public static final int ws_conto_3_check_invoice_payment_method_name = 2131232421;
    public static final int ws_conto_3_check_invoice_payment_namespace = 2131232422;
    public static final int ws_conto_3_check_invoice_payment_soap_action = 2131232423;
    public static final int ws_conto_3_check_invoice_payment_url = 2131232424;
    public static final int ws_conto_3_deactivate_electronic_invoice_ra_method_name = 2131232425;
    public static final int ws_conto_3_deactivate_electronic_invoice_ra_namespace = 2131232426;
    public static final int ws_conto_3_deactivate_electronic_invoice_ra_soap_action = 2131232427;
    public static final int ws_conto_3_deactivate_electronic_invoice_ra_url = 2131232428;
    public static final int ws_conto_3_finalize_electronic_invoice_registration_process_method_name = 2131232429;
    public static final int ws_conto_3_finalize_electronic_invoice_registration_process_namespace = 2131232430;
    public static final int ws_conto_3_finalize_electronic_invoice_registration_process_soap_action = 2131232431;
    public static final int ws_conto_3_finalize_electronic_invoice_registration_process_url = 2131232432;
    public static final int ws_conto_3_load_list_invoice_method_name = 2131232433;
    public static final int ws_conto_3_load_list_invoice_namespace = 2131232434;
    public static final int ws_conto_3_load_list_invoice_soap_action = 2131232435;
    public static final int ws_conto_3_load_list_invoice_url = 2131232436;
    public static final int ws_conto_3_modify_payment_method_data_url = 2131232437;
    public static final int ws_conto_3_modify_payment_method_method_name = 2131232438;
    public static final int ws_conto_3_modify_payment_method_namespace = 2131232439;
    public static final int ws_conto_3_modify_payment_method_soap_action = 2131232440;
    public static final int ws_conto_3_register_electronic_invoice_method_name = 2131232441;
    public static final int ws_conto_3_register_electronic_invoice_namespace = 2131232442;
    public static final int ws_conto_3_register_electronic_invoice_soap_action = 2131232443;
    public static final int ws_conto_3_register_electronic_invoice_url = 2131232444;
    public static final int ws_conto_3_registration_process_status_method_name = 2131232445;
    public static final int ws_conto_3_registration_process_status_namespace = 2131232446;
    public static final int ws_conto_3_registration_process_status_soap_action = 2131232447;
    public static final int ws_conto_3_registration_process_status_url = 2131232448;
    public static final int ws_conto_3_retrieve_account_details_method_name = 2131232449;
    public static final int ws_conto_3_retrieve_account_details_namespace = 2131232450;
    public static final int ws_conto_3_retrieve_account_details_soap_action = 2131232451;
    public static final int ws_conto_3_retrieve_account_details_url = 2131232452;
    public static final int ws_conto_3_retrieve_billed_traffic_method_name = 2131232453;
    public static final int ws_conto_3_retrieve_billed_traffic_namespace = 2131232454;
    public static final int ws_conto_3_retrieve_billed_traffic_soap_action = 2131232455;
    public static final int ws_conto_3_retrieve_billed_traffic_url = 2131232456;
    public static final int ws_conto_3_retrieve_invoice_method_name = 2131232457;
    public static final int ws_conto_3_retrieve_invoice_namespace = 2131232458;
    public static final int ws_conto_3_retrieve_invoice_soap_action = 2131232459;
    public static final int ws_conto_3_retrieve_invoice_url = 2131232460;
    public static final int ws_conto_3_retrieve_payment_method_method_name = 2131232461;
    public static final int ws_conto_3_retrieve_payment_method_namespace = 2131232462;
    public static final int ws_conto_3_retrieve_payment_method_soap_action = 2131232463;
    public static final int ws_conto_3_retrieve_payment_method_url = 2131232464;
    public static final int ws_conto_3_retrieve_schedule_list_method_name = 2131232465;
    public static final int ws_conto_3_retrieve_schedule_list_namespace = 2131232466;
    public static final int ws_conto_3_retrieve_schedule_list_soap_action = 2131232467;
    public static final int ws_conto_3_retrieve_schedule_list_url = 2131232468;
    public static final int ws_conto_3_set_invoice_payment_data_method_name = 2131232469;
    public static final int ws_conto_3_set_invoice_payment_data_namespace = 2131232470;
    public static final int ws_conto_3_set_invoice_payment_data_soap_action = 2131232471;
    public static final int ws_conto_3_set_invoice_payment_data_url = 2131232472;
    public static final int ws_conto_3_start_electronic_invoice_registration_process_method_name = 2131232473;
    public static final int ws_conto_3_start_electronic_invoice_registration_process_namespace = 2131232474;
    public static final int ws_conto_3_start_electronic_invoice_registration_process_soap_action = 2131232475;
    public static final int ws_conto_3_start_electronic_invoice_registration_process_url = 2131232476;
    /**
     * The 19 ws_credential_err_c_ names take 2131232477 to 2131232495. Several of them have error_
     * counterparts with matching words, such as ws_credential_err_c_user_blocked (2131232490) and
     * error_user_blocked (2131231353). Nothing here connects the two, so any mapping between them
     * is the caller's job.
     */
    public static final int ws_credential_err_c_business_user_is_already_registered_on_selfcare = 2131232477;
    public static final int ws_credential_err_c_invalid_argument = 2131232478;
    public static final int ws_credential_err_c_invalid_old_password = 2131232479;
    public static final int ws_credential_err_c_invalid_old_password_format = 2131232480;
    public static final int ws_credential_err_c_invalid_old_password_max_retries_reached = 2131232481;
    public static final int ws_credential_err_c_invalid_password = 2131232482;
    public static final int ws_credential_err_c_invalid_password_max_retries_reached = 2131232483;
    public static final int ws_credential_err_c_invalid_password_max_retries_reached_password_onetime = 2131232484;
    public static final int ws_credential_err_c_password_not_set = 2131232485;
    public static final int ws_credential_err_c_recovery_question_not_set = 2131232486;
    public static final int ws_credential_err_c_register_data_usim = 2131232487;
    public static final int ws_credential_err_c_security_question_answer_blocked = 2131232488;
    public static final int ws_credential_err_c_security_question_answer_not_set = 2131232489;
    public static final int ws_credential_err_c_user_blocked = 2131232490;
    public static final int ws_credential_err_c_user_disabled = 2131232491;
    public static final int ws_credential_err_c_user_is_already_registered_on_selfcare = 2131232492;
    public static final int ws_credential_err_c_user_not_found = 2131232493;
    public static final int ws_credential_err_c_user_not_registered = 2131232494;
    public static final int ws_credential_err_c_user_password_in_one_time = 2131232495;
    /**
     * Each ws_credential_ call has its own namespace and url, and there are also two shared names:
     * ws_credential_namespace (2131232508) and ws_credential_url (2131232537). The shared ones
     * come between the per-call groups by spelling, for example right after the modify_password
     * group ends at 2131232507.
     */
    public static final int ws_credential_load_proposition_method_name = 2131232496;
    public static final int ws_credential_load_proposition_namespace = 2131232497;
    public static final int ws_credential_load_proposition_soap_action = 2131232498;
    public static final int ws_credential_load_proposition_url = 2131232499;
    public static final int ws_credential_login_method_name = 2131232500;
    public static final int ws_credential_login_namespace = 2131232501;
    public static final int ws_credential_login_soap_action = 2131232502;
    public static final int ws_credential_login_url = 2131232503;
    public static final int ws_credential_modify_password_method_name = 2131232504;
    public static final int ws_credential_modify_password_namespace = 2131232505;
    public static final int ws_credential_modify_password_soap_action = 2131232506;
    public static final int ws_credential_modify_password_url = 2131232507;
    public static final int ws_credential_namespace = 2131232508;
    public static final int ws_credential_recover_company_pin_method_name = 2131232509;
    public static final int ws_credential_recover_company_pin_namespace = 2131232510;
    public static final int ws_credential_recover_company_pin_soap_action = 2131232511;
    public static final int ws_credential_recover_company_pin_url = 2131232512;
    public static final int ws_credential_recover_password_method_name = 2131232513;
    public static final int ws_credential_recover_password_namespace = 2131232514;
    public static final int ws_credential_recover_password_soap_action = 2131232515;
    public static final int ws_credential_recover_password_url = 2131232516;
    public static final int ws_credential_register_company_pin_method_name = 2131232517;
    public static final int ws_credential_register_company_pin_namespace = 2131232518;
    public static final int ws_credential_register_company_pin_soap_action = 2131232519;
    public static final int ws_credential_register_company_pin_url = 2131232520;
    public static final int ws_credential_register_method_name = 2131232521;
    public static final int ws_credential_register_namespace = 2131232522;
    public static final int ws_credential_register_soap_action = 2131232523;
    public static final int ws_credential_register_url = 2131232524;
    public static final int ws_credential_retrieve_recovery_question_method_name = 2131232525;
    public static final int ws_credential_retrieve_recovery_question_namespace = 2131232526;
    public static final int ws_credential_retrieve_recovery_question_soap_action = 2131232527;
    public static final int ws_credential_retrieve_recovery_question_url = 2131232528;
    public static final int ws_credential_retrieve_registration_status_method_name = 2131232529;
    public static final int ws_credential_retrieve_registration_status_namespace = 2131232530;
    public static final int ws_credential_retrieve_registration_status_soap_action = 2131232531;
    public static final int ws_credential_retrieve_registration_status_url = 2131232532;
    public static final int ws_credential_set_password_method_name = 2131232533;
    public static final int ws_credential_set_password_namespace = 2131232534;
    public static final int ws_credential_set_password_soap_action = 2131232535;
    public static final int ws_credential_set_password_url = 2131232536;
    public static final int ws_credential_url = 2131232537;
    public static final int ws_deactivate_option_method_name = 2131232538;
    public static final int ws_deactivate_option_namespace = 2131232539;
    public static final int ws_deactivate_option_soap_action = 2131232540;
    public static final int ws_deactivate_option_url = 2131232541;
    /**
     * ws_host_3g_name (2131232542) and ws_host_wifi_name (2131232543) are consecutive single ids.
     * Choosing between them is left to the caller.
     */
    public static final int ws_host_3g_name = 2131232542;
    public static final int ws_host_wifi_name = 2131232543;
    public static final int ws_info_costi_retrieve_free_units_method_name = 2131232544;
    public static final int ws_info_costi_retrieve_free_units_namespace = 2131232545;
    public static final int ws_info_costi_retrieve_free_units_soap_action = 2131232546;
    public static final int ws_info_costi_retrieve_free_units_url = 2131232547;
    public static final int ws_info_costi_retrieve_monitoring_usage_traffic_method_name = 2131232548;
    public static final int ws_info_costi_retrieve_monitoring_usage_traffic_namespace = 2131232549;
    public static final int ws_info_costi_retrieve_monitoring_usage_traffic_soap_action = 2131232550;
    public static final int ws_info_costi_retrieve_monitoring_usage_traffic_url = 2131232551;
    public static final int ws_info_costi_retrieve_threshold_method_name = 2131232552;
    public static final int ws_info_costi_retrieve_threshold_namespace = 2131232553;
    public static final int ws_info_costi_retrieve_threshold_soap_action = 2131232554;
    public static final int ws_info_costi_retrieve_threshold_url = 2131232555;
    /**
     * The unbilled_traffic call's ids are split in two. Its method_name is 2131232556, then the
     * _mobile_ group takes 2131232557 to 2131232560, and only then come its namespace, soap_action
     * and url at 2131232561 to 2131232563. Adding 1, 2 and 3 to the method_name id would therefore
     * land on the wrong call.
     */
    public static final int ws_info_costi_retrieve_unbilled_traffic_method_name = 2131232556;
    public static final int ws_info_costi_retrieve_unbilled_traffic_mobile_method_name = 2131232557;
    public static final int ws_info_costi_retrieve_unbilled_traffic_mobile_namespace = 2131232558;
    public static final int ws_info_costi_retrieve_unbilled_traffic_mobile_soap_action = 2131232559;
    public static final int ws_info_costi_retrieve_unbilled_traffic_mobile_url = 2131232560;
    public static final int ws_info_costi_retrieve_unbilled_traffic_namespace = 2131232561;
    public static final int ws_info_costi_retrieve_unbilled_traffic_soap_action = 2131232562;
    public static final int ws_info_costi_retrieve_unbilled_traffic_url = 2131232563;
    public static final int ws_info_costi_retrieve_user_credit_method_name = 2131232564;
    public static final int ws_info_costi_retrieve_user_credit_namespace = 2131232565;
    public static final int ws_info_costi_retrieve_user_credit_soap_action = 2131232566;
    public static final int ws_info_costi_retrieve_user_credit_url = 2131232567;
    /**
     * As with ws_credential_, the ws_info_profilo_ names have a shared ws_info_profilo_namespace
     * (2131232576) and ws_info_profilo_url (2131232593) along with the per-call groups. The shared
     * ones sit between groups by spelling: after load_profile (2131232572 to 2131232575) and after
     * save_personal_data (2131232589 to 2131232592).
     */
    public static final int ws_info_profilo_add_customer_msisdn_method_name = 2131232568;
    public static final int ws_info_profilo_add_customer_msisdn_namespace = 2131232569;
    public static final int ws_info_profilo_add_customer_msisdn_soap_action = 2131232570;
    public static final int ws_info_profilo_add_customer_msisdn_url = 2131232571;
    public static final int ws_info_profilo_load_profile_method_name = 2131232572;
    public static final int ws_info_profilo_load_profile_namespace = 2131232573;
    public static final int ws_info_profilo_load_profile_soap_action = 2131232574;
    public static final int ws_info_profilo_load_profile_url = 2131232575;
    public static final int ws_info_profilo_namespace = 2131232576;
    public static final int ws_info_profilo_remove_customer_msisdn_method_name = 2131232577;
    public static final int ws_info_profilo_remove_customer_msisdn_namespace = 2131232578;
    public static final int ws_info_profilo_remove_customer_msisdn_soap_action = 2131232579;
    public static final int ws_info_profilo_remove_customer_msisdn_url = 2131232580;
    public static final int ws_info_profilo_retrieve_customer_msisdns_method_name = 2131232581;
    public static final int ws_info_profilo_retrieve_customer_msisdns_namespace = 2131232582;
    public static final int ws_info_profilo_retrieve_customer_msisdns_soap_action = 2131232583;
    public static final int ws_info_profilo_retrieve_customer_msisdns_url = 2131232584;
    public static final int ws_info_profilo_retrieve_parent_msisdns_method_name = 2131232585;
    public static final int ws_info_profilo_retrieve_parent_msisdns_namespace = 2131232586;
    public static final int ws_info_profilo_retrieve_parent_msisdns_soap_action = 2131232587;
    public static final int ws_info_profilo_retrieve_parent_msisdns_url = 2131232588;
    public static final int ws_info_profilo_save_personal_data_method_name = 2131232589;
    public static final int ws_info_profilo_save_personal_data_namespace = 2131232590;
    public static final int ws_info_profilo_save_personal_data_soap_action = 2131232591;
    public static final int ws_info_profilo_save_personal_data_url = 2131232592;
    public static final int ws_info_profilo_url = 2131232593;
    public static final int ws_info_rapide_load_info_rapide_piksel_method_name = 2131232594;
    public static final int ws_info_rapide_load_info_rapide_piksel_namespace = 2131232595;
    public static final int ws_info_rapide_load_info_rapide_piksel_soap_action = 2131232596;
    public static final int ws_info_rapide_load_info_rapide_piksel_url = 2131232597;
    /**
     * ws_login_login (2131232598 to 2131232601) is a separate group from ws_credential_login
     * (2131232500 to 2131232503). Both have the full four names, so code has to choose one group
     * by name and must not mix the two.
     */
    public static final int ws_login_login_method_name = 2131232598;
    public static final int ws_login_login_namespace = 2131232599;
    public static final int ws_login_login_soap_action = 2131232600;
    public static final int ws_login_login_url = 2131232601;
    /**
     * ws_middleware_expired_session (2131232602) is a single id, not part of a group. The twelve
     * ws_mosaic_ url names that follow, from 2131232603 to 2131232614, have only a url and take
     * their method names from the rs_mosaic_ names.
     */
    public static final int ws_middleware_expired_session = 2131232602;
    public static final int ws_mosaic_closeBannerInformativo_url = 2131232603;
    public static final int ws_mosaic_profile_url = 2131232604;
    public static final int ws_mosaic_w10_loyalty_url = 2131232605;
    public static final int ws_mosaic_w11_libero_url = 2131232606;
    public static final int ws_mosaic_w12_credito_url = 2131232607;
    public static final int ws_mosaic_w13_autoricarica_url = 2131232608;
    public static final int ws_mosaic_w1_banner_event_url = 2131232609;
    public static final int ws_mosaic_w3_offer_url = 2131232610;
    public static final int ws_mosaic_w4_option_url = 2131232611;
    public static final int ws_mosaic_w7_tre_brands_url = 2131232612;
    public static final int ws_mosaic_w8_push_opzione_url = 2131232613;
    public static final int ws_mosaic_w8_push_prevention_url = 2131232614;
    /**
     * ws_my_business (2131232615 to 2131232618) and the two ws_options_ calls (2131232619 to
     * 2131232626) follow the usual four-name pattern. retrieve_options_and_promos comes before
     * retrieve_promos because of spelling.
     */
    public static final int ws_my_business_method_name = 2131232615;
    public static final int ws_my_business_namespace = 2131232616;
    public static final int ws_my_business_soap_action = 2131232617;
    public static final int ws_my_business_url = 2131232618;
    public static final int ws_options_retrieve_options_and_promos_method_name = 2131232619;
    public static final int ws_options_retrieve_options_and_promos_namespace = 2131232620;
    public static final int ws_options_retrieve_options_and_promos_soap_action = 2131232621;
    public static final int ws_options_retrieve_options_and_promos_url = 2131232622;
    public static final int ws_options_retrieve_promos_method_name = 2131232623;
    public static final int ws_options_retrieve_promos_namespace = 2131232624;
    public static final int ws_options_retrieve_promos_soap_action = 2131232625;
    public static final int ws_options_retrieve_promos_url = 2131232626;
    /**
     * ws_partnership has data_url (2131232627) instead of url. ws_product (2131232632 to
     * 2131232635) and ws_products (2131232636 to 2131232639) differ by one letter: ws_product has
     * a url, while ws_products has a data_url. ws_polymedia_exception (2131232631) sits between
     * them as a single id.
     */
    public static final int ws_partnership_data_url = 2131232627;
    public static final int ws_partnership_method_name = 2131232628;
    public static final int ws_partnership_namespace = 2131232629;
    public static final int ws_partnership_soap_action = 2131232630;
    public static final int ws_polymedia_exception = 2131232631;
    public static final int ws_product_method_name = 2131232632;
    public static final int ws_product_namespace = 2131232633;
    public static final int ws_product_soap_action = 2131232634;
    public static final int ws_product_url = 2131232635;
    public static final int ws_products_data_url = 2131232636;
    public static final int ws_products_method_name = 2131232637;
    public static final int ws_products_namespace = 2131232638;
    public static final int ws_products_soap_action = 2131232639;
    /**
     * ws_push_option (2131232640 to 2131232643) and ws_push_top_up (2131232644 to 2131232647) are
     * two full groups of four. ws_res_connection_timed_out and ws_res_login_required come after
     * them as single ids, 2131232648 and 2131232649.
     */
    public static final int ws_push_option_method_name = 2131232640;
    public static final int ws_push_option_namespace = 2131232641;
    public static final int ws_push_option_soap_action = 2131232642;
    public static final int ws_push_option_url = 2131232643;
    public static final int ws_push_top_up_method_name = 2131232644;
    public static final int ws_push_top_up_namespace = 2131232645;
    public static final int ws_push_top_up_soap_action = 2131232646;
    public static final int ws_push_top_up_url = 2131232647;
    public static final int ws_res_connection_timed_out = 2131232648;
    public static final int ws_res_login_required = 2131232649;
    public static final int ws_retrieve_autorefill_details_method_name = 2131232650;
    public static final int ws_retrieve_autorefill_details_namespace = 2131232651;
    public static final int ws_retrieve_autorefill_details_soap_action = 2131232652;
    public static final int ws_retrieve_autorefill_details_url = 2131232653;
    /**
     * The roaming names use their own endings. ws_roaming_info_country has __namespace, with two
     * underscores, then _action, _method_name and _url (2131232654 to 2131232657). The double
     * underscore is part of the exact name. Continents and countries use _action instead of
     * _soap_action (2131232658 to 2131232665).
     */
    public static final int ws_roaming_info_country__namespace = 2131232654;
    public static final int ws_roaming_info_country_action = 2131232655;
    public static final int ws_roaming_info_country_method_name = 2131232656;
    public static final int ws_roaming_info_country_url = 2131232657;
    public static final int ws_roaming_retrieve_continents_action = 2131232658;
    public static final int ws_roaming_retrieve_continents_method_name = 2131232659;
    public static final int ws_roaming_retrieve_continents_namespace = 2131232660;
    public static final int ws_roaming_retrieve_continents_url = 2131232661;
    public static final int ws_roaming_retrieve_countries_action = 2131232662;
    public static final int ws_roaming_retrieve_countries_method_name = 2131232663;
    public static final int ws_roaming_retrieve_countries_namespace = 2131232664;
    public static final int ws_roaming_retrieve_countries_url = 2131232665;
    /**
     * ws_top_up_do_top_up_history (2131232666 to 2131232669) sorts before ws_top_up_do_top_up
     * (2131232670 to 2131232673) because _history comes before _method_name. So the longer name
     * holds the lower ids. ws_topup_rest_token, without an underscore in topup, is a single id at
     * 2131232674.
     */
    public static final int ws_top_up_do_top_up_history_method_name = 2131232666;
    public static final int ws_top_up_do_top_up_history_namespace = 2131232667;
    public static final int ws_top_up_do_top_up_history_soap_action = 2131232668;
    public static final int ws_top_up_do_top_up_history_url = 2131232669;
    public static final int ws_top_up_do_top_up_method_name = 2131232670;
    public static final int ws_top_up_do_top_up_namespace = 2131232671;
    public static final int ws_top_up_do_top_up_soap_action = 2131232672;
    public static final int ws_top_up_do_top_up_url = 2131232673;
    public static final int ws_topup_rest_token = 2131232674;
    public static final int ws_trace_result_method_name = 2131232675;
    public static final int ws_trace_result_namespace = 2131232676;
    public static final int ws_trace_result_soap_action = 2131232677;
    public static final int ws_trace_result_url = 2131232678;
    /**
     * The two ws_traffic_detail_service_ calls take eight ids, from 2131232679 to 2131232686.
     * retrieve_aggregation comes before retrieve_traffic_item_detail by spelling.
     */
    public static final int ws_traffic_detail_service_retrieve_aggregation_method_name = 2131232679;
    public static final int ws_traffic_detail_service_retrieve_aggregation_namespace = 2131232680;
    public static final int ws_traffic_detail_service_retrieve_aggregation_soap_action = 2131232681;
    public static final int ws_traffic_detail_service_retrieve_aggregation_url = 2131232682;
    public static final int ws_traffic_detail_service_retrieve_traffic_item_detail_method_name = 2131232683;
    public static final int ws_traffic_detail_service_retrieve_traffic_item_detail_namespace = 2131232684;
    public static final int ws_traffic_detail_service_retrieve_traffic_item_detail_soap_action = 2131232685;
    public static final int ws_traffic_detail_service_retrieve_traffic_item_detail_url = 2131232686;
    /**
     * The five ws_tre_mi_risponde_ calls take 20 consecutive ids, from 2131232687 to 2131232706.
     * The two ws_tremirisp_sendmessage_ names after them (2131232707 and 2131232708) are single
     * ids spelled as one word.
     */
    public static final int ws_tre_mi_risponde_retrieve_attachment_method_name = 2131232687;
    public static final int ws_tre_mi_risponde_retrieve_attachment_namespace = 2131232688;
    public static final int ws_tre_mi_risponde_retrieve_attachment_soap_action = 2131232689;
    public static final int ws_tre_mi_risponde_retrieve_attachment_url = 2131232690;
    public static final int ws_tre_mi_risponde_retrieve_filtered_messages_method_name = 2131232691;
    public static final int ws_tre_mi_risponde_retrieve_filtered_messages_namespace = 2131232692;
    public static final int ws_tre_mi_risponde_retrieve_filtered_messages_soap_action = 2131232693;
    public static final int ws_tre_mi_risponde_retrieve_filtered_messages_url = 2131232694;
    public static final int ws_tre_mi_risponde_retrieve_message_detail_method_name = 2131232695;
    public static final int ws_tre_mi_risponde_retrieve_message_detail_namespace = 2131232696;
    public static final int ws_tre_mi_risponde_retrieve_message_detail_soap_action = 2131232697;
    public static final int ws_tre_mi_risponde_retrieve_message_detail_url = 2131232698;
    public static final int ws_tre_mi_risponde_retrieve_messages_method_name = 2131232699;
    public static final int ws_tre_mi_risponde_retrieve_messages_namespace = 2131232700;
    public static final int ws_tre_mi_risponde_retrieve_messages_soap_action = 2131232701;
    public static final int ws_tre_mi_risponde_retrieve_messages_url = 2131232702;
    public static final int ws_tre_mi_risponde_send_message_method_name = 2131232703;
    public static final int ws_tre_mi_risponde_send_message_namespace = 2131232704;
    public static final int ws_tre_mi_risponde_send_message_soap_action = 2131232705;
    public static final int ws_tre_mi_risponde_send_message_url = 2131232706;
    public static final int ws_tremirisp_sendmessage_err_not_found = 2131232707;
    public static final int ws_tremirisp_sendmessage_off = 2131232708;
    public static final int ws_update_option_method_name = 2131232709;
    public static final int ws_update_option_namespace = 2131232710;
    public static final int ws_update_option_soap_action = 2131232711;
    public static final int ws_update_option_url = 2131232712;
    /**
     * The six ws_usim_ calls take 24 consecutive ids, from 2131232713 to 2131232736, each with the
     * full four names. change_tariff_plan and check_tariff_plan_compatibility are separate groups.
     */
    public static final int ws_usim_change_tariff_plan_method_name = 2131232713;
    public static final int ws_usim_change_tariff_plan_namespace = 2131232714;
    public static final int ws_usim_change_tariff_plan_soap_action = 2131232715;
    public static final int ws_usim_change_tariff_plan_url = 2131232716;
    public static final int ws_usim_check_tariff_plan_compatibility_method_name = 2131232717;
    public static final int ws_usim_check_tariff_plan_compatibility_namespace = 2131232718;
    public static final int ws_usim_check_tariff_plan_compatibility_soap_action = 2131232719;
    public static final int ws_usim_check_tariff_plan_compatibility_url = 2131232720;
    public static final int ws_usim_retrieve_handset_offer_method_name = 2131232721;
    public static final int ws_usim_retrieve_handset_offer_namespace = 2131232722;
    public static final int ws_usim_retrieve_handset_offer_soap_action = 2131232723;
    public static final int ws_usim_retrieve_handset_offer_url = 2131232724;
    public static final int ws_usim_retrieve_mnp_method_name = 2131232725;
    public static final int ws_usim_retrieve_mnp_namespace = 2131232726;
    public static final int ws_usim_retrieve_mnp_soap_action = 2131232727;
    public static final int ws_usim_retrieve_mnp_url = 2131232728;
    public static final int ws_usim_retrieve_mobile_phone_info_method_name = 2131232729;
    public static final int ws_usim_retrieve_mobile_phone_info_namespace = 2131232730;
    public static final int ws_usim_retrieve_mobile_phone_info_soap_action = 2131232731;
    public static final int ws_usim_retrieve_mobile_phone_info_url = 2131232732;
    public static final int ws_usim_retrieve_tariff_plan_method_name = 2131232733;
    public static final int ws_usim_retrieve_tariff_plan_namespace = 2131232734;
    public static final int ws_usim_retrieve_tariff_plan_soap_action = 2131232735;
    public static final int ws_usim_retrieve_tariff_plan_url = 2131232736;
    /**
     * ws_value_news_details has data_url first (2131232737) and then method_name, namespace and
     * soap_action. ws_value_poll_details is split: data_url, method_name and namespace are
     * 2131232741 to 2131232743, the nextPage group takes 2131232744 to 2131232747, and its own
     * soap_action comes last at 2131232748, the highest id in the class.
     */
    public static final int ws_value_news_details_data_url = 2131232737;
    public static final int ws_value_news_details_method_name = 2131232738;
    public static final int ws_value_news_details_namespace = 2131232739;
    public static final int ws_value_news_details_soap_action = 2131232740;
    public static final int ws_value_poll_details_data_url = 2131232741;
    public static final int ws_value_poll_details_method_name = 2131232742;
    public static final int ws_value_poll_details_namespace = 2131232743;
    public static final int ws_value_poll_details_nextPage_data_url = 2131232744;
    public static final int ws_value_poll_details_nextPage_method_name = 2131232745;
    public static final int ws_value_poll_details_nextPage_namespace = 2131232746;
    public static final int ws_value_poll_details_nextPage_soap_action = 2131232747;
    public static final int ws_value_poll_details_soap_action = 2131232748;
    /**
     * year_c, year_picker_description and yearly_plain are the last fields declared, but they are
     * low-block ids at 2131230827 to 2131230829 (entries 107 to 109). The top value, 2131232748,
     * belongs to ws_value_poll_details_soap_action, declared a few lines earlier.
     */
    public static final int year_c = 2131230827;
    public static final int year_picker_description = 2131230828;
    public static final int yearly_plain = 2131230829;
}
