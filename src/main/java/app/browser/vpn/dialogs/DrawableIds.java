/*
 * Maps drawable resource names to fixed int identifiers for code that looks drawables up by
 * number. Names run in alphabetical order and the values climb with them, from 2131230727 to
 * 2131231146, with gaps where no field holds a value. Nearly every field is a compile-time
 * constant; two are set in the static block instead, so reading them goes through this class at
 * run time.
 */
package app.browser.vpn.dialogs;

public final class DrawableIds {
    /**
     * A caller that reads a constant field gets its value copied in by javac, so changing a value
     * here requires recompiling every class that reads it. The abc_ run from here to
     * abc_vector_test is unbroken: 79 names on 2131230727 through 2131230805.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * Values jump from 2131230805 to 2131230808, so no field here holds 2131230806 or 2131230807.
     * The ad_ and adv_ names then run unbroken up to 2131230824.
     */
    public static final int ad_fullscreen_card_dl_bg = 2131230808;
    public static final int ad_hyper_dl_bg = 2131230809;
    public static final int ad_hyper_dl_close_bg = 2131230810;
    public static final int ad_install_btn_bg = 2131230811;
    public static final int ad_label = 2131230812;
    public static final int ad_label_gray = 2131230813;
    public static final int ad_module_back = 2131230814;
    public static final int ad_module_forward = 2131230815;
    public static final int ad_module_refresh = 2131230816;
    public static final int ad_native_btn_bg = 2131230817;
    public static final int ad_native_layout_bg = 2131230818;
    public static final int ad_native_middle_bg = 2131230819;
    public static final int ad_native_out_btn_bg = 2131230820;
    public static final int ad_native_out_layout_bg = 2131230821;
    public static final int adv_close = 2131230822;
    public static final int adv_native_close = 2131230823;
    public static final int adv_sdk_bg = 2131230824;
    /**
     * No field holds 2131230825, which falls between adv_sdk_bg and avd_hide_password. The two
     * avd_ names are consecutive.
     */
    public static final int avd_hide_password = 2131230826;
    public static final int avd_show_password = 2131230827;
    /**
     * Three values, 2131230828 through 2131230830, lie between avd_show_password and
     * bg_common_white without a field.
     */
    public static final int bg_common_white = 2131230831;
    public static final int bg_inner_native_ad_close_disable = 2131230832;
    public static final int bg_inner_native_ad_close_enable = 2131230833;
    /**
     * The eight btn_ checkbox and radio names take the unbroken run 2131230837 to 2131230844,
     * after 2131230834 to 2131230836 are passed over.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230837;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230838;
    public static final int btn_checkbox_unchecked_mtrl = 2131230839;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230840;
    public static final int btn_radio_off_mtrl = 2131230841;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230842;
    public static final int btn_radio_on_mtrl = 2131230843;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230844;
    /**
     * Five values, 2131230845 through 2131230849, have no field before caller_ic_close_black.
     */
    public static final int caller_ic_close_black = 2131230850;
    public static final int caller_ic_close_white = 2131230851;
    /**
     * From close_bg at 2131230853 to design_snackbar_background at 2131230861 the run is unbroken,
     * once the 2131230856 that the static block gives defualt_icon_fullscreen is counted.
     */
    public static final int close_bg = 2131230853;
    public static final int close_btn = 2131230854;
    public static final int dark_privacy_icon = 2131230855;
    /**
     * Declared final with no initializer, so the static block must assign it exactly once or the
     * class does not compile. It is not a constant expression, so it cannot serve as a switch case
     * label, while its neighbours can.
     */
    public static final int defualt_icon_fullscreen;
    public static final int design_fab_background = 2131230857;
    public static final int design_ic_visibility = 2131230858;
    public static final int design_ic_visibility_off = 2131230859;
    public static final int design_password_eye = 2131230860;
    public static final int design_snackbar_background = 2131230861;
    /**
     * The ic_ values are spread out: 2131230868, 2131230873, then 2131230882 to 2131230885. No
     * field holds 2131230862 to 2131230867, 2131230869 to 2131230872, or 2131230874 to 2131230881.
     */
    public static final int ic_clock_black_24dp = 2131230868;
    public static final int ic_keyboard_black_24dp = 2131230873;
    public static final int ic_mtrl_checked_circle = 2131230882;
    public static final int ic_mtrl_chip_checked_black = 2131230883;
    public static final int ic_mtrl_chip_checked_circle = 2131230884;
    public static final int ic_mtrl_chip_close_circle = 2131230885;
    /**
     * Seventeen values, 2131230886 to 2131230902, pass with no field before icon_back. icon_back,
     * icon_cancel, icon_delete and icon_edit then sit 5, 6 and 3 apart.
     */
    public static final int icon_back = 2131230903;
    public static final int icon_cancel = 2131230908;
    public static final int icon_delete = 2131230914;
    public static final int icon_edit = 2131230917;
    /**
     * icon_edit at 2131230917 and icon_notification_channel at 2131230927 are ten apart. The four
     * icon_notification_ names then run consecutively to 2131230930.
     */
    public static final int icon_notification_channel = 2131230927;
    public static final int icon_notification_channel_white = 2131230928;
    public static final int icon_notification_normal = 2131230929;
    public static final int icon_notification_normal_white = 2131230930;
    /**
     * Thirteen values, 2131230931 to 2131230943, have no field before light_privacy_icon. From
     * here the material_ names continue without a gap to 2131230954.
     */
    public static final int light_privacy_icon = 2131230944;
    public static final int material_cursor_drawable = 2131230945;
    public static final int material_ic_calendar_black_24dp = 2131230946;
    public static final int material_ic_clear_black_24dp = 2131230947;
    public static final int material_ic_edit_black_24dp = 2131230948;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230949;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230950;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230951;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230952;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131230953;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131230954;
    /**
     * No field holds 2131230955. mtrl_dialog_background starts a run that reaches
     * notify_panel_notification_icon_bg at 2131230981 with no gap, counting
     * notification_card_image_default_bg from the static block.
     */
    public static final int mtrl_dialog_background = 2131230956;
    public static final int mtrl_dropdown_arrow = 2131230957;
    public static final int mtrl_ic_arrow_drop_down = 2131230958;
    public static final int mtrl_ic_arrow_drop_up = 2131230959;
    public static final int mtrl_ic_cancel = 2131230960;
    public static final int mtrl_ic_error = 2131230961;
    public static final int mtrl_navigation_bar_item_background = 2131230962;
    public static final int mtrl_popupmenu_background = 2131230963;
    public static final int mtrl_popupmenu_background_dark = 2131230964;
    public static final int mtrl_tabs_default_indicator = 2131230965;
    public static final int navigation_empty_icon = 2131230966;
    public static final int new_ad_native_layout_bg = 2131230967;
    public static final int new_common_empty_btn = 2131230968;
    public static final int notification_action_background = 2131230969;
    public static final int notification_bg = 2131230970;
    public static final int notification_bg_low = 2131230971;
    public static final int notification_bg_low_normal = 2131230972;
    public static final int notification_bg_low_pressed = 2131230973;
    public static final int notification_bg_normal = 2131230974;
    public static final int notification_bg_normal_pressed = 2131230975;
    /**
     * Also a blank final, given 2131230976 in the static block, the slot between
     * notification_bg_normal_pressed at 2131230975 and notification_icon_background at 2131230977.
     * Like defualt_icon_fullscreen, it is read from this class at run time rather than copied into
     * callers.
     */
    public static final int notification_card_image_default_bg;
    public static final int notification_icon_background = 2131230977;
    public static final int notification_template_icon_bg = 2131230978;
    public static final int notification_template_icon_low_bg = 2131230979;
    public static final int notification_tile_bg = 2131230980;
    public static final int notify_panel_notification_icon_bg = 2131230981;
    /**
     * From here to tooltip_frame_light the values are sparse: 2131230991, 2131230995, 2131231001,
     * 2131231011, 2131231016, 2131231017, 2131231019 and 2131231020. No field holds the values in
     * between.
     */
    public static final int selector_ad_common_btn_bg = 2131230991;
    public static final int selector_inner_native_ad_close_bg = 2131230995;
    public static final int shape_bg_white = 2131231001;
    public static final int shape_icon_round_bg_white = 2131231011;
    public static final int test = 2131231016;
    public static final int test_custom_background = 2131231017;
    public static final int tooltip_frame_dark = 2131231019;
    public static final int tooltip_frame_light = 2131231020;
    /**
     * The tt_ block takes 124 unbroken values, from 2131231023 here to 2131231146 at
     * tt_white_lefterbackicon_titlebar_press. No field holds 2131231021 or 2131231022, which lie
     * before it.
     */
    public static final int tt_ad_backup_bg_top_right = 2131231023;
    public static final int tt_ad_backup_bk = 2131231024;
    public static final int tt_ad_backup_bk2 = 2131231025;
    public static final int tt_ad_closed_background_300_250 = 2131231026;
    public static final int tt_ad_closed_background_320_50 = 2131231027;
    public static final int tt_ad_closed_logo_red = 2131231028;
    public static final int tt_ad_cover_btn_begin_bg = 2131231029;
    public static final int tt_ad_cover_btn_draw_begin_bg = 2131231030;
    public static final int tt_ad_download_progress_bar_horizontal = 2131231031;
    public static final int tt_ad_logo = 2131231032;
    public static final int tt_ad_logo_background = 2131231033;
    public static final int tt_ad_logo_new = 2131231034;
    public static final int tt_ad_logo_reward_full = 2131231035;
    public static final int tt_ad_skip_btn_bg = 2131231036;
    public static final int tt_back_video = 2131231037;
    public static final int tt_backup_btn_1 = 2131231038;
    public static final int tt_backup_btn_2 = 2131231039;
    public static final int tt_browser_download_selector = 2131231040;
    public static final int tt_browser_progress_style = 2131231041;
    public static final int tt_circle_solid_mian = 2131231042;
    public static final int tt_close_move_detail = 2131231043;
    public static final int tt_close_move_details_normal = 2131231044;
    public static final int tt_close_move_details_pressed = 2131231045;
    public static final int tt_comment_tv = 2131231046;
    public static final int tt_custom_dialog_bg = 2131231047;
    public static final int tt_detail_video_btn_bg = 2131231048;
    /**
     * Spellings such as seletor and cancle belong to the field names as they stand. Renaming one
     * means renaming every reference to it as well.
     */
    public static final int tt_dislike_bottom_seletor = 2131231049;
    public static final int tt_dislike_cancle_bg_selector = 2131231050;
    public static final int tt_dislike_dialog_bg = 2131231051;
    public static final int tt_dislike_icon = 2131231052;
    public static final int tt_dislike_icon2 = 2131231053;
    public static final int tt_dislike_middle_seletor = 2131231054;
    public static final int tt_dislike_top_bg = 2131231055;
    public static final int tt_dislike_top_seletor = 2131231056;
    public static final int tt_download_corner_bg = 2131231057;
    public static final int tt_draw_back_bg = 2131231058;
    public static final int tt_enlarge_video = 2131231059;
    public static final int tt_forward_video = 2131231060;
    public static final int tt_install_bk = 2131231061;
    public static final int tt_install_btn_bk = 2131231062;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 2131231063;
    /**
     * tt_leftbackicon_selector and its _for_dark form sit on consecutive values, 2131231064 and
     * 2131231065. That is because _for_dark extends the shorter name, so it sorts directly after
     * it.
     */
    public static final int tt_leftbackicon_selector = 2131231064;
    public static final int tt_leftbackicon_selector_for_dark = 2131231065;
    public static final int tt_lefterbackicon_titlebar = 2131231066;
    public static final int tt_lefterbackicon_titlebar_for_dark = 2131231067;
    public static final int tt_lefterbackicon_titlebar_press = 2131231068;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131231069;
    public static final int tt_mute = 2131231070;
    public static final int tt_mute_btn_bg = 2131231071;
    public static final int tt_new_pause_video = 2131231072;
    public static final int tt_new_pause_video_press = 2131231073;
    public static final int tt_new_play_video = 2131231074;
    public static final int tt_normalscreen_loading = 2131231075;
    /**
     * The tt_pangle_ names form a run of 12 consecutive values, 2131231076 to 2131231087.
     * Alphabetical order places them between tt_normalscreen_loading and tt_play_movebar_textpage.
     */
    public static final int tt_pangle_ad_banner_logo_bg = 2131231076;
    public static final int tt_pangle_ad_close_btn_bg = 2131231077;
    public static final int tt_pangle_ad_close_drawable = 2131231078;
    public static final int tt_pangle_ad_logo_bg = 2131231079;
    public static final int tt_pangle_ad_mute_btn_bg = 2131231080;
    public static final int tt_pangle_ad_ratingbar_style = 2131231081;
    public static final int tt_pangle_banner_btn_bg = 2131231082;
    public static final int tt_pangle_btn_bg = 2131231083;
    public static final int tt_pangle_close_icon = 2131231084;
    public static final int tt_pangle_logo_white = 2131231085;
    public static final int tt_pangle_star_empty_bg = 2131231086;
    public static final int tt_pangle_star_full_bg = 2131231087;
    public static final int tt_play_movebar_textpage = 2131231088;
    public static final int tt_playable_btn_bk = 2131231089;
    public static final int tt_playable_progress_style = 2131231090;
    public static final int tt_privacy_back_icon = 2131231091;
    public static final int tt_privacy_bg = 2131231092;
    public static final int tt_privacy_btn_bg = 2131231093;
    public static final int tt_privacy_webview_bg = 2131231094;
    public static final int tt_refreshing_video_textpage = 2131231095;
    public static final int tt_refreshing_video_textpage_normal = 2131231096;
    public static final int tt_refreshing_video_textpage_pressed = 2131231097;
    public static final int tt_reward_countdown_bg = 2131231098;
    public static final int tt_reward_dislike_icon = 2131231099;
    public static final int tt_reward_full_new_bar_bg = 2131231100;
    public static final int tt_reward_full_new_bar_btn_bg = 2131231101;
    public static final int tt_reward_full_video_backup_btn_bg = 2131231102;
    public static final int tt_reward_video_download_btn_bg = 2131231103;
    public static final int tt_seek_progress = 2131231104;
    public static final int tt_seek_thumb = 2131231105;
    public static final int tt_seek_thumb_fullscreen = 2131231106;
    public static final int tt_seek_thumb_fullscreen_press = 2131231107;
    public static final int tt_seek_thumb_fullscreen_selector = 2131231108;
    public static final int tt_seek_thumb_normal = 2131231109;
    public static final int tt_seek_thumb_press = 2131231110;
    /**
     * Position follows alphabetical order rather than variant pairs. tt_shadow_lefterback_titlebar
     * at 2131231114 and its _withoutnight form at 2131231117 are split by the two _press names at
     * 2131231115 and 2131231116.
     */
    public static final int tt_shadow_btn_back = 2131231111;
    public static final int tt_shadow_btn_back_withoutnight = 2131231112;
    public static final int tt_shadow_fullscreen_top = 2131231113;
    public static final int tt_shadow_lefterback_titlebar = 2131231114;
    public static final int tt_shadow_lefterback_titlebar_press = 2131231115;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131231116;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131231117;
    public static final int tt_shrink_fullscreen = 2131231118;
    public static final int tt_shrink_video = 2131231119;
    public static final int tt_skip_text_bg = 2131231120;
    public static final int tt_splash_mute = 2131231121;
    public static final int tt_splash_unmute = 2131231122;
    public static final int tt_star = 2131231123;
    public static final int tt_star_empty_bg = 2131231124;
    public static final int tt_star_full_bg = 2131231125;
    public static final int tt_star_thick = 2131231126;
    public static final int tt_stop_movebar_textpage = 2131231127;
    public static final int tt_suggestion_logo = 2131231128;
    /**
     * The seven tt_titlebar_close names take 2131231129 to 2131231135. Each _for_dark name
     * directly follows the name it extends, for example tt_titlebar_close_press at 2131231132 and
     * tt_titlebar_close_press_for_dark at 2131231133.
     */
    public static final int tt_titlebar_close = 2131231129;
    public static final int tt_titlebar_close_drawable = 2131231130;
    public static final int tt_titlebar_close_for_dark = 2131231131;
    public static final int tt_titlebar_close_press = 2131231132;
    public static final int tt_titlebar_close_press_for_dark = 2131231133;
    public static final int tt_titlebar_close_seletor = 2131231134;
    public static final int tt_titlebar_close_seletor_for_dark = 2131231135;
    public static final int tt_unmute = 2131231136;
    public static final int tt_user = 2131231137;
    public static final int tt_video_black_desc_gradient = 2131231138;
    public static final int tt_video_close = 2131231139;
    public static final int tt_video_close_drawable = 2131231140;
    public static final int tt_video_loading_progress_bar = 2131231141;
    public static final int tt_video_progress = 2131231142;
    public static final int tt_video_progress_drawable = 2131231143;
    public static final int tt_video_traffic_continue_play_bg = 2131231144;
    public static final int tt_white_lefterbackicon_titlebar = 2131231145;
    public static final int tt_white_lefterbackicon_titlebar_press = 2131231146;

    // Assigned at class initialization, so these two are not compile-time constants.
    static {
        // The assigned values keep the table's ascending order. 2131230856 comes right after
        // dark_privacy_icon's 2131230855, and 2131230976 right after
        // notification_bg_normal_pressed's 2131230975.
        defualt_icon_fullscreen = 2131230856;
        notification_card_image_default_bg = 2131230976;
    }
}
