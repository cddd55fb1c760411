/*
 * Holds drawable resource identifiers as static final int fields of a class that cannot be
 * instantiated, so code can name each drawable with a symbol instead of a raw number. Most fields
 * have constant initializers, so they are compile-time constants that the Java compiler copies
 * into every class that reads them. Four fields are left blank at their declaration and get their
 * values in the static initializer instead. Reading any of those four is a real field access at
 * run time, and the first such read triggers initialization of this class. Nothing here changes
 * state after that, and no call order is needed.
 */
package com.fenterex.app.librarycore;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and every use goes through the static fields. Every value shares the upper sixteen
 * bits 0x7f08. In the Android resource ID layout of package byte, type byte and 16-bit entry
 * index, that places them all in one package and one resource type, and only the low half tells
 * them apart.
 */
public final class R$drawable {
    /**
     * Fields are sorted by name, and the IDs rise with them, from 0x7f080008 here to 0x7f080494 at
     * warning_sigh. Each name must be unique in the class, because a second field with the same
     * name would not compile.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080008;
    public static final int abc_action_bar_item_background_material = 0x7f080009;
    public static final int abc_btn_borderless_material = 0x7f08000a;
    public static final int abc_btn_check_material = 0x7f08000b;
    public static final int abc_btn_check_material_anim = 0x7f08000c;
    /**
     * Numeric suffixes in these names are not offsets. Here _000 is 0x7f08000d and _015 is
     * 0x7f08000e, only one apart, so a frame's ID cannot be worked out from its suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000d;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000e;
    public static final int abc_btn_colored_material = 0x7f08000f;
    public static final int abc_btn_default_mtrl_shape = 0x7f080010;
    public static final int abc_btn_radio_material = 0x7f080011;
    public static final int abc_btn_radio_material_anim = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080013;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080015;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080016;
    public static final int abc_cab_background_internal_bg = 0x7f080017;
    public static final int abc_cab_background_top_material = 0x7f080018;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080019;
    public static final int abc_control_background_material = 0x7f08001a;
    public static final int abc_dialog_material_background = 0x7f08001b;
    public static final int abc_edit_text_material = 0x7f08001c;
    public static final int abc_ic_ab_back_material = 0x7f08001d;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001e;
    public static final int abc_ic_clear_material = 0x7f08001f;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080020;
    public static final int abc_ic_go_search_api_material = 0x7f080021;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080022;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_menu_overflow_material = 0x7f080024;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080025;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080027;
    public static final int abc_ic_search_api_material = 0x7f080028;
    public static final int abc_ic_star_black_16dp = 0x7f080029;
    public static final int abc_ic_star_black_36dp = 0x7f08002a;
    public static final int abc_ic_star_black_48dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002d;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002e;
    public static final int abc_ic_voice_search_api_material = 0x7f08002f;
    public static final int abc_item_background_holo_dark = 0x7f080030;
    public static final int abc_item_background_holo_light = 0x7f080031;
    public static final int abc_list_divider_material = 0x7f080032;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080033;
    public static final int abc_list_focused_holo = 0x7f080034;
    public static final int abc_list_longpressed_holo = 0x7f080035;
    public static final int abc_list_pressed_holo_dark = 0x7f080036;
    public static final int abc_list_pressed_holo_light = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080038;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08003a;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003b;
    public static final int abc_list_selector_holo_dark = 0x7f08003c;
    public static final int abc_list_selector_holo_light = 0x7f08003d;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003e;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003f;
    public static final int abc_ratingbar_indicator_material = 0x7f080040;
    public static final int abc_ratingbar_material = 0x7f080041;
    public static final int abc_ratingbar_small_material = 0x7f080042;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080044;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080045;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080046;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080047;
    public static final int abc_seekbar_thumb_material = 0x7f080048;
    public static final int abc_seekbar_tick_mark_material = 0x7f080049;
    public static final int abc_seekbar_track_material = 0x7f08004a;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004b;
    public static final int abc_spinner_textfield_background_material = 0x7f08004c;
    public static final int abc_switch_thumb_material = 0x7f08004d;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004e;
    public static final int abc_tab_indicator_material = 0x7f08004f;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080050;
    public static final int abc_text_cursor_material = 0x7f080051;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080052;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080054;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080056;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080057;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005b;
    public static final int abc_textfield_search_material = 0x7f08005c;
    public static final int abc_vector_test = 0x7f08005d;
    /**
     * Here the values jump from 0x7f08005d at abc_vector_test to 0x7f080062, a step of five. IDs
     * in this class are therefore not contiguous, and code must look each one up by name rather
     * than add one to a neighbouring field.
     */
    public static final int avd_hide_password = 0x7f080062;
    public static final int avd_show_password = 0x7f080063;
    public static final int bg_radius_badge = 0x7f08006a;
    public static final int bg_radius_gray = 0x7f08006b;
    public static final int bg_radius_white = 0x7f08006c;
    public static final int bg_radius_white_border = 0x7f08006d;
    /**
     * This is a blank final, assigned only in the static block below. Its declaration has no
     * constant expression, so it is not a compile-time constant. It cannot be a case label in a
     * switch statement, and readers load it at run time instead of having the number copied into
     * their own class.
     */
    public static final int blue_button_background;
    public static final int btn_checkbox_checked_mtrl = 0x7f08007e;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08007f;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080080;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080081;
    public static final int btn_radio_off_mtrl = 0x7f080084;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080085;
    public static final int btn_radio_on_mtrl = 0x7f080086;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080087;
    public static final int circle_red = 0x7f08008c;
    public static final int circle_white = 0x7f08008d;
    public static final int design_bottom_navigation_item_background = 0x7f0800a3;
    public static final int design_fab_background = 0x7f0800a4;
    public static final int design_ic_visibility = 0x7f0800a5;
    public static final int design_ic_visibility_off = 0x7f0800a6;
    public static final int design_password_eye = 0x7f0800a7;
    public static final int design_snackbar_background = 0x7f0800a8;
    public static final int dialog_background = 0x7f0800a9;
    public static final int error_center_x = 0x7f0800b2;
    public static final int error_circle = 0x7f0800b3;
    public static final int gray_button_background = 0x7f0800ed;
    public static final int gray_thumb = 0x7f0800ef;
    public static final int gray_track = 0x7f0800f0;
    public static final int green_thumb = 0x7f0800f1;
    public static final int green_track = 0x7f0800f2;
    /**
     * This blank final gets 0x7f0800fb in the static block. That still fits the name order,
     * between green_track at 0x7f0800f2 and ic_launcher at 0x7f0800fc.
     */
    public static final int ic_arrow_back_black_24dp;
    public static final int ic_launcher = 0x7f0800fc;
    public static final int ic_mtrl_chip_checked_black = 0x7f0800fd;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0800fe;
    public static final int ic_mtrl_chip_close_circle = 0x7f0800ff;
    public static final int ic_scan_back = 0x7f080100;
    public static final int line_stroke = 0x7f08017c;
    public static final int line_vertical = 0x7f08017d;
    public static final int mtrl_snackbar_background = 0x7f08019f;
    public static final int mtrl_tabs_default_indicator = 0x7f0801a0;
    public static final int navigation_empty_icon = 0x7f0801a3;
    public static final int notification_action_background = 0x7f0801a7;
    public static final int notification_bg = 0x7f0801a8;
    public static final int notification_bg_low = 0x7f0801a9;
    public static final int notification_bg_low_normal = 0x7f0801aa;
    public static final int notification_bg_low_pressed = 0x7f0801ab;
    public static final int notification_bg_normal = 0x7f0801ac;
    public static final int notification_bg_normal_pressed = 0x7f0801ad;
    public static final int notification_icon_background = 0x7f0801ae;
    public static final int notification_template_icon_bg = 0x7f0801af;
    public static final int notification_template_icon_low_bg = 0x7f0801b0;
    public static final int notification_tile_bg = 0x7f0801b1;
    public static final int notify_panel_notification_icon_bg = 0x7f0801b2;
    /**
     * This blank final gets 0x7f08034b in the static block. That value falls between
     * notify_panel_notification_icon_bg at 0x7f0801b2 and sample_footer_loading at 0x7f080356,
     * which matches its alphabetical place.
     */
    public static final int red_button_background;
    public static final int sample_footer_loading = 0x7f080356;
    public static final int sample_footer_loading_progress = 0x7f080357;
    public static final int sel_bg_wite_gray = 0x7f080361;
    public static final int select_blue = 0x7f080362;
    public static final int select_orange = 0x7f080363;
    public static final int select_red = 0x7f080364;
    /**
     * This blank final is used under its name as it stands. The static block gives it 0x7f08036f,
     * after select_red at 0x7f080364 and before ssdk_auth_title_back at 0x7f080373.
     */
    public static final int shanchu;
    /**
     * The ssdk_ fields run without a break from 0x7f080373 to 0x7f0803ba, which is 72 consecutive
     * values for the 72 fields. Inside this run alone, neighbouring names differ by exactly one.
     */
    public static final int ssdk_auth_title_back = 0x7f080373;
    public static final int ssdk_back_arr = 0x7f080374;
    public static final int ssdk_checkboxed = 0x7f080375;
    public static final int ssdk_country_back_arrow = 0x7f080376;
    public static final int ssdk_country_cl_divider = 0x7f080377;
    public static final int ssdk_country_clear_search = 0x7f080378;
    public static final int ssdk_country_search_icon = 0x7f080379;
    public static final int ssdk_country_sharesdk_icon = 0x7f08037a;
    public static final int ssdk_exception_icon = 0x7f08037b;
    public static final int ssdk_identify_icon = 0x7f08037c;
    public static final int ssdk_input_bg_focus = 0x7f08037d;
    public static final int ssdk_left_back = 0x7f08037e;
    public static final int ssdk_load_dot_white = 0x7f08037f;
    public static final int ssdk_loading = 0x7f080380;
    public static final int ssdk_logo = 0x7f080381;
    public static final int ssdk_mobile_logo = 0x7f080382;
    public static final int ssdk_oks_classic_alipay = 0x7f080383;
    public static final int ssdk_oks_classic_alipaymoments = 0x7f080384;
    public static final int ssdk_oks_classic_bluetooth = 0x7f080385;
    public static final int ssdk_oks_classic_check_checked = 0x7f080386;
    public static final int ssdk_oks_classic_check_default = 0x7f080387;
    public static final int ssdk_oks_classic_cmcc = 0x7f080388;
    public static final int ssdk_oks_classic_dingding = 0x7f080389;
    public static final int ssdk_oks_classic_douban = 0x7f08038a;
    public static final int ssdk_oks_classic_dropbox = 0x7f08038b;
    public static final int ssdk_oks_classic_email = 0x7f08038c;
    public static final int ssdk_oks_classic_evernote = 0x7f08038d;
    public static final int ssdk_oks_classic_facebook = 0x7f08038e;
    public static final int ssdk_oks_classic_facebookmessenger = 0x7f08038f;
    public static final int ssdk_oks_classic_flickr = 0x7f080390;
    public static final int ssdk_oks_classic_foursquare = 0x7f080391;
    public static final int ssdk_oks_classic_googleplus = 0x7f080392;
    public static final int ssdk_oks_classic_instagram = 0x7f080393;
    public static final int ssdk_oks_classic_instapaper = 0x7f080394;
    public static final int ssdk_oks_classic_kaixin = 0x7f080395;
    public static final int ssdk_oks_classic_kakaostory = 0x7f080396;
    public static final int ssdk_oks_classic_kakaotalk = 0x7f080397;
    public static final int ssdk_oks_classic_laiwang = 0x7f080398;
    public static final int ssdk_oks_classic_laiwangmoments = 0x7f080399;
    public static final int ssdk_oks_classic_line = 0x7f08039a;
    public static final int ssdk_oks_classic_linkedin = 0x7f08039b;
    public static final int ssdk_oks_classic_meipai = 0x7f08039c;
    public static final int ssdk_oks_classic_mingdao = 0x7f08039d;
    public static final int ssdk_oks_classic_pinterest = 0x7f08039e;
    public static final int ssdk_oks_classic_platform_cell_back = 0x7f08039f;
    public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f0803a0;
    public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f0803a1;
    public static final int ssdk_oks_classic_pocket = 0x7f0803a2;
    public static final int ssdk_oks_classic_progressbar = 0x7f0803a3;
    public static final int ssdk_oks_classic_qq = 0x7f0803a4;
    public static final int ssdk_oks_classic_qzone = 0x7f0803a5;
    public static final int ssdk_oks_classic_reddit = 0x7f0803a6;
    public static final int ssdk_oks_classic_renren = 0x7f0803a7;
    public static final int ssdk_oks_classic_shortmessage = 0x7f0803a8;
    public static final int ssdk_oks_classic_sinaweibo = 0x7f0803a9;
    public static final int ssdk_oks_classic_telegram = 0x7f0803aa;
    public static final int ssdk_oks_classic_tencentweibo = 0x7f0803ab;
    public static final int ssdk_oks_classic_tumblr = 0x7f0803ac;
    public static final int ssdk_oks_classic_twitter = 0x7f0803ad;
    public static final int ssdk_oks_classic_vkontakte = 0x7f0803ae;
    public static final int ssdk_oks_classic_wechat = 0x7f0803af;
    public static final int ssdk_oks_classic_wechatfavorite = 0x7f0803b0;
    public static final int ssdk_oks_classic_wechatmoments = 0x7f0803b1;
    public static final int ssdk_oks_classic_whatsapp = 0x7f0803b2;
    public static final int ssdk_oks_classic_yixin = 0x7f0803b3;
    public static final int ssdk_oks_classic_yixinmoments = 0x7f0803b4;
    public static final int ssdk_oks_classic_youdao = 0x7f0803b5;
    public static final int ssdk_oks_classic_youtube = 0x7f0803b6;
    public static final int ssdk_oks_ptr_ptr = 0x7f0803b7;
    public static final int ssdk_title_div = 0x7f0803b8;
    public static final int ssdk_weibo_common_shadow_top = 0x7f0803b9;
    public static final int ssdk_weibo_empty_failed = 0x7f0803ba;
    /**
     * Here the values jump from 0x7f0803ba at ssdk_weibo_empty_failed to 0x7f0803bf, another gap
     * in the sequence.
     */
    public static final int success_bow = 0x7f0803bf;
    public static final int success_circle = 0x7f0803c0;
    public static final int switch_green = 0x7f0803c2;
    public static final int thumb = 0x7f0803c6;
    public static final int tooltip_frame_dark = 0x7f0803cc;
    public static final int tooltip_frame_light = 0x7f0803cd;
    public static final int track = 0x7f0803d6;
    /**
     * The step from track at 0x7f0803d6 to 0x7f080493 is the largest in the class. Because the top
     * byte is 0x7f, below 0x80, every value here is a positive int. None of them is 0, the value
     * Android uses to mean no resource, so a check against 0 can still tell an unset int from any
     * of these IDs.
     */
    public static final int warning_circle = 0x7f080493;
    public static final int warning_sigh = 0x7f080494;

    static {
        // This block runs once, when the class is first initialized, and it must assign each of
        // the four blank finals exactly once. Leaving out one assignment, or assigning a field
        // twice, is a compile error. Until this block has run, none of the four can be read from
        // outside the class.
        blue_button_background = 0x7f080072;
        ic_arrow_back_black_24dp = 0x7f0800fb;
        red_button_background = 0x7f08034b;
        // The order of the assignments in this block does not matter, because none of them reads
        // another field.
        shanchu = 0x7f08036f;
    }

    /**
     * The constructor is private and empty, so no instance can be made outside this class.
     * Together with the final class, that leaves the static fields as the only way to use it.
     */
    private R$drawable() {
    }
}
