/*
 * Maps string resource names to fixed int identifiers, one public static final constant per name,
 * and holds no other state or behavior. The class is final and its only constructor is private, so
 * it is used purely through static field reads such as R$string.LOADING. Every value is a
 * compile-time constant, so the Java compiler copies the number into each class that reads it;
 * changing a value without recompiling those readers leaves them holding the old number. The
 * identifiers rise in step with the character order of the names, uppercase first, from 2131755008
 * for LOADING up to 2131755791 for yes.
 */
package com.fenterex.app.librarycore;

/**
 * Each field is initialised with an int literal, which makes it a constant expression that Java
 * allows in switch case labels and annotation values as well as in ordinary reads.
 */
public final class R$string {
    /**
     * LOADING and the lowercase loading further down are distinct fields with different IDs,
     * 2131755008 and 2131755124, because Java names are case-sensitive; using the wrong one
     * compiles fine but refers to a different resource.
     */
    public static final int LOADING = 2131755008;
    public static final int LOADING_ERROR = 2131755009;
    /**
     * Pass comes before the abc_ entries because uppercase letters precede lowercase ones in
     * character order, which is also why its ID, 2131755010, is lower than all of theirs.
     */
    public static final int Pass = 2131755010;
    /**
     * The abc_ entries occupy 2131755011 through 2131755037 without a gap: 27 names on 27
     * consecutive numbers, each one above the last.
     */
    public static final int abc_action_bar_home_description = 2131755011;
    public static final int abc_action_bar_up_description = 2131755012;
    public static final int abc_action_menu_overflow_description = 2131755013;
    public static final int abc_action_mode_done = 2131755014;
    public static final int abc_activity_chooser_view_see_all = 2131755015;
    public static final int abc_activitychooserview_choose_application = 2131755016;
    public static final int abc_capital_off = 2131755017;
    public static final int abc_capital_on = 2131755018;
    public static final int abc_menu_alt_shortcut_label = 2131755019;
    public static final int abc_menu_ctrl_shortcut_label = 2131755020;
    public static final int abc_menu_delete_shortcut_label = 2131755021;
    public static final int abc_menu_enter_shortcut_label = 2131755022;
    public static final int abc_menu_function_shortcut_label = 2131755023;
    public static final int abc_menu_meta_shortcut_label = 2131755024;
    public static final int abc_menu_shift_shortcut_label = 2131755025;
    public static final int abc_menu_space_shortcut_label = 2131755026;
    public static final int abc_menu_sym_shortcut_label = 2131755027;
    public static final int abc_prepend_shortcut_label = 2131755028;
    public static final int abc_search_hint = 2131755029;
    public static final int abc_searchview_description_clear = 2131755030;
    public static final int abc_searchview_description_query = 2131755031;
    public static final int abc_searchview_description_search = 2131755032;
    public static final int abc_searchview_description_submit = 2131755033;
    public static final int abc_searchview_description_voice = 2131755034;
    public static final int abc_shareactionprovider_share_with = 2131755035;
    public static final int abc_shareactionprovider_share_with_application = 2131755036;
    public static final int abc_toolbar_collapse_description = 2131755037;
    public static final int app_down_page = 2131755038;
    public static final int app_name = 2131755039;
    /**
     * The sequence skips 2131755040 between app_name (2131755039) and this entry, then skips two
     * more before bottom_sheet_behavior (2131755044), so an ID cannot be found by adding an offset
     * to a neighbour; reference the named field instead.
     */
    public static final int appbar_scrolling_view_behavior = 2131755041;
    public static final int bottom_sheet_behavior = 2131755044;
    public static final int character_counter_content_description = 2131755045;
    public static final int character_counter_pattern = 2131755046;
    public static final int dialog_cancel = 2131755047;
    public static final int dialog_default_title = 2131755048;
    public static final int dialog_ok = 2131755049;
    /**
     * A larger jump comes after dialog_ok: from 2131755049 to 2131755110 leaves 60 numbers that no
     * field in this class uses.
     */
    public static final int fab_transformation_scrim_behavior = 2131755110;
    public static final int fab_transformation_sheet_behavior = 2131755111;
    public static final int fail = 2131755112;
    public static final int forget_password = 2131755113;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755115;
    /**
     * load_end and load_failed sort before loading because the underscore character precedes the
     * letter i, so the three take 2131755122, 2131755123 and 2131755124 in that order.
     */
    public static final int load_end = 2131755122;
    public static final int load_failed = 2131755123;
    public static final int loading = 2131755124;
    public static final int mtrl_chip_close_icon_content_description = 2131755126;
    /**
     * no sorts directly before no_entry because it is a prefix of it, giving 2131755127 and
     * 2131755128.
     */
    public static final int no = 2131755127;
    public static final int no_entry = 2131755128;
    public static final int password_toggle_content_description = 2131755131;
    public static final int path_password_eye = 2131755132;
    public static final int path_password_eye_mask_strike_through = 2131755133;
    public static final int path_password_eye_mask_visible = 2131755134;
    public static final int path_password_strike_through = 2131755135;
    /**
     * search_menu_title jumps from 2131755135 to 2131755610, the widest break in this class with
     * 474 numbers unused between the two neighbours.
     */
    public static final int search_menu_title = 2131755610;
    /**
     * From here through ssdk_youtube the ssdk_ entries fill 2131755612 to 2131755775 with no gaps,
     * 164 names on 164 consecutive numbers.
     */
    public static final int ssdk_alipay = 2131755612;
    /**
     * A name that extends another with an underscore sorts right after it, since the underscore
     * precedes any lowercase letter; so ssdk_alipay is 2131755612, this entry 2131755613, and
     * ssdk_alipaymoments 2131755614.
     */
    public static final int ssdk_alipay_client_inavailable = 2131755613;
    public static final int ssdk_alipaymoments = 2131755614;
    public static final int ssdk_bluetooth = 2131755615;
    /**
     * The ssdk_cmcc entries take 17 consecutive IDs, 2131755616 through 2131755632, with ssdk_cmcc
     * itself first as the shortest name sharing the prefix.
     */
    public static final int ssdk_cmcc = 2131755616;
    public static final int ssdk_cmcc_auth = 2131755617;
    public static final int ssdk_cmcc_exchange_account = 2131755618;
    public static final int ssdk_cmcc_get_vercode = 2131755619;
    public static final int ssdk_cmcc_loading_text = 2131755620;
    public static final int ssdk_cmcc_login_again = 2131755621;
    public static final int ssdk_cmcc_login_argree = 2131755622;
    public static final int ssdk_cmcc_login_grant = 2131755623;
    public static final int ssdk_cmcc_login_one_key = 2131755624;
    public static final int ssdk_cmcc_owner_number = 2131755625;
    public static final int ssdk_cmcc_phone_number = 2131755626;
    public static final int ssdk_cmcc_quick_login = 2131755627;
    public static final int ssdk_cmcc_send_again = 2131755628;
    public static final int ssdk_cmcc_send_sms_bar = 2131755629;
    public static final int ssdk_cmcc_terms_of_service = 2131755630;
    public static final int ssdk_cmcc_title_logon = 2131755631;
    public static final int ssdk_cmcc_ver_code = 2131755632;
    public static final int ssdk_dingding = 2131755633;
    public static final int ssdk_dont_keep_activitys_client = 2131755634;
    public static final int ssdk_douban = 2131755635;
    public static final int ssdk_dropbox = 2131755636;
    public static final int ssdk_email = 2131755637;
    public static final int ssdk_evernote = 2131755638;
    public static final int ssdk_facebook = 2131755639;
    public static final int ssdk_facebookmessenger = 2131755640;
    public static final int ssdk_facebookmessenger_client_inavailable = 2131755641;
    public static final int ssdk_flickr = 2131755642;
    public static final int ssdk_foursquare = 2131755643;
    public static final int ssdk_gender_female = 2131755644;
    public static final int ssdk_gender_male = 2131755645;
    public static final int ssdk_google_plus_client_inavailable = 2131755646;
    public static final int ssdk_googleplus = 2131755647;
    public static final int ssdk_instagram = 2131755648;
    public static final int ssdk_instagram_client_inavailable = 2131755649;
    public static final int ssdk_instapager_email_or_password_incorrect = 2131755650;
    public static final int ssdk_instapager_login_html = 2131755651;
    public static final int ssdk_instapaper = 2131755652;
    public static final int ssdk_instapaper_email = 2131755653;
    public static final int ssdk_instapaper_login = 2131755654;
    public static final int ssdk_instapaper_logining = 2131755655;
    public static final int ssdk_instapaper_pwd = 2131755656;
    public static final int ssdk_kaixin = 2131755657;
    public static final int ssdk_kakaostory = 2131755658;
    public static final int ssdk_kakaostory_client_inavailable = 2131755659;
    public static final int ssdk_kakaotalk = 2131755660;
    public static final int ssdk_kakaotalk_client_inavailable = 2131755661;
    public static final int ssdk_laiwang = 2131755662;
    public static final int ssdk_laiwang_client_inavailable = 2131755663;
    public static final int ssdk_laiwangmoments = 2131755664;
    public static final int ssdk_line = 2131755665;
    public static final int ssdk_line_client_inavailable = 2131755666;
    public static final int ssdk_linkedin = 2131755667;
    public static final int ssdk_meipai = 2131755668;
    public static final int ssdk_mingdao = 2131755669;
    public static final int ssdk_mingdao_share_content = 2131755670;
    public static final int ssdk_neteasemicroblog = 2131755671;
    public static final int ssdk_oks_cancel = 2131755672;
    public static final int ssdk_oks_confirm = 2131755673;
    public static final int ssdk_oks_contacts = 2131755674;
    public static final int ssdk_oks_multi_share = 2131755675;
    public static final int ssdk_oks_pull_to_refresh = 2131755676;
    public static final int ssdk_oks_refreshing = 2131755677;
    public static final int ssdk_oks_release_to_refresh = 2131755678;
    public static final int ssdk_oks_share = 2131755679;
    public static final int ssdk_oks_share_canceled = 2131755680;
    public static final int ssdk_oks_share_completed = 2131755681;
    public static final int ssdk_oks_share_failed = 2131755682;
    public static final int ssdk_oks_sharing = 2131755683;
    public static final int ssdk_pinterest = 2131755684;
    public static final int ssdk_pinterest_client_inavailable = 2131755685;
    public static final int ssdk_plurk = 2131755686;
    public static final int ssdk_pocket = 2131755687;
    public static final int ssdk_qq = 2131755688;
    public static final int ssdk_qq_client_inavailable = 2131755689;
    public static final int ssdk_qzone = 2131755690;
    public static final int ssdk_reddit = 2131755691;
    public static final int ssdk_renren = 2131755692;
    public static final int ssdk_share_to_facebook = 2131755693;
    public static final int ssdk_share_to_googleplus = 2131755694;
    public static final int ssdk_share_to_mingdao = 2131755695;
    public static final int ssdk_share_to_qq = 2131755696;
    public static final int ssdk_share_to_qzone = 2131755697;
    public static final int ssdk_share_to_qzone_default = 2131755698;
    public static final int ssdk_share_to_youtube = 2131755699;
    public static final int ssdk_shortmessage = 2131755700;
    public static final int ssdk_sina_web_close = 2131755701;
    public static final int ssdk_sina_web_login_title = 2131755702;
    public static final int ssdk_sina_web_net_error = 2131755703;
    public static final int ssdk_sina_web_refresh = 2131755704;
    public static final int ssdk_sina_web_title = 2131755705;
    public static final int ssdk_sinaweibo = 2131755706;
    public static final int ssdk_sms_btn_next = 2131755707;
    public static final int ssdk_sms_btn_sende_voice = 2131755708;
    public static final int ssdk_sms_btn_submit = 2131755709;
    public static final int ssdk_sms_china = 2131755710;
    public static final int ssdk_sms_choose_country = 2131755711;
    public static final int ssdk_sms_code = 2131755712;
    public static final int ssdk_sms_country_search = 2131755713;
    public static final int ssdk_sms_dialog_btn_back = 2131755714;
    public static final int ssdk_sms_dialog_btn_cancel = 2131755715;
    public static final int ssdk_sms_dialog_btn_login = 2131755716;
    public static final int ssdk_sms_dialog_btn_ok = 2131755717;
    public static final int ssdk_sms_dialog_btn_sure = 2131755718;
    public static final int ssdk_sms_dialog_btn_wait = 2131755719;
    public static final int ssdk_sms_dialog_close_identify_page = 2131755720;
    public static final int ssdk_sms_dialog_confirm_des = 2131755721;
    public static final int ssdk_sms_dialog_confirm_title = 2131755722;
    public static final int ssdk_sms_dialog_error_code = 2131755723;
    public static final int ssdk_sms_dialog_error_des = 2131755724;
    /**
     * The ten error_desc_ entries map suffixes 100 through 109 onto 2131755725 through 2131755734
     * in order, so for now suffix n lands on 2131755625 + n (100 gives 2131755725); that only
     * holds while no other name sorts between them, so read each field rather than computing the
     * number.
     */
    public static final int ssdk_sms_dialog_error_desc_100 = 2131755725;
    public static final int ssdk_sms_dialog_error_desc_101 = 2131755726;
    public static final int ssdk_sms_dialog_error_desc_102 = 2131755727;
    public static final int ssdk_sms_dialog_error_desc_103 = 2131755728;
    public static final int ssdk_sms_dialog_error_desc_104 = 2131755729;
    public static final int ssdk_sms_dialog_error_desc_105 = 2131755730;
    public static final int ssdk_sms_dialog_error_desc_106 = 2131755731;
    public static final int ssdk_sms_dialog_error_desc_107 = 2131755732;
    public static final int ssdk_sms_dialog_error_desc_108 = 2131755733;
    public static final int ssdk_sms_dialog_error_desc_109 = 2131755734;
    public static final int ssdk_sms_dialog_error_title = 2131755735;
    public static final int ssdk_sms_dialog_login_success = 2131755736;
    public static final int ssdk_sms_dialog_net_error = 2131755737;
    public static final int ssdk_sms_dialog_send_success = 2131755738;
    public static final int ssdk_sms_dialog_smart_dec = 2131755739;
    public static final int ssdk_sms_dialog_smart_title = 2131755740;
    public static final int ssdk_sms_dialog_system_error = 2131755741;
    public static final int ssdk_sms_dialog_voice_text = 2131755742;
    public static final int ssdk_sms_input_code_hint = 2131755743;
    public static final int ssdk_sms_input_phone_hint = 2131755744;
    public static final int ssdk_sms_input_voice_code = 2131755745;
    public static final int ssdk_sms_login = 2131755746;
    public static final int ssdk_sms_phone = 2131755747;
    public static final int ssdk_sms_send_again = 2131755748;
    public static final int ssdk_sms_top_identify_text = 2131755749;
    public static final int ssdk_sms_top_text = 2131755750;
    public static final int ssdk_sms_zone = 2131755751;
    public static final int ssdk_sohumicroblog = 2131755752;
    public static final int ssdk_sohusuishenkan = 2131755753;
    public static final int ssdk_symbol_ellipsis = 2131755754;
    public static final int ssdk_telegram = 2131755755;
    public static final int ssdk_telegram_client_inavailable = 2131755756;
    public static final int ssdk_tencentweibo = 2131755757;
    public static final int ssdk_tumblr = 2131755758;
    public static final int ssdk_twitter = 2131755759;
    public static final int ssdk_use_login_button = 2131755760;
    public static final int ssdk_vkontakte = 2131755761;
    public static final int ssdk_website = 2131755762;
    public static final int ssdk_wechat = 2131755763;
    public static final int ssdk_wechat_client_inavailable = 2131755764;
    public static final int ssdk_wechatfavorite = 2131755765;
    public static final int ssdk_wechatmoments = 2131755766;
    public static final int ssdk_weibo_oauth_regiseter = 2131755767;
    public static final int ssdk_weibo_upload_content = 2131755768;
    public static final int ssdk_whatsapp = 2131755769;
    public static final int ssdk_whatsapp_client_inavailable = 2131755770;
    public static final int ssdk_yixin = 2131755771;
    public static final int ssdk_yixin_client_inavailable = 2131755772;
    public static final int ssdk_yixinmoments = 2131755773;
    public static final int ssdk_youdao = 2131755774;
    public static final int ssdk_youtube = 2131755775;
    /**
     * status_bar_notification_info_overflow directly follows ssdk_youtube, taking 2131755776 right
     * after 2131755775.
     */
    public static final int status_bar_notification_info_overflow = 2131755776;
    /**
     * yes holds the highest ID in the class, 2131755791, with 14 unused numbers below it; its
     * counterpart no is 2131755127, so the pair are not adjacent and neither can be derived from
     * the other.
     */
    public static final int yes = 2131755791;

    /**
     * Together with the final class modifier, the private constructor means no instance or
     * subclass can be created; all use is by static field access.
     */
    private R$string() {
    }
}
