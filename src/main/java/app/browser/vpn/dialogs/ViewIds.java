/*
 * Gives the app's generated R.id values aliases in this package, so code here can name views and
 * message codes without importing the app's R class. Each field holds the same int as its R.id
 * entry, so comparing it with a view's getId() or a MessageEvent's what is a plain int comparison.
 * The class holds only these constants.
 */
package app.browser.vpn.dialogs;

import anon.browser.protecc.app.R;

/** R.id values of the app under the names the code uses. */
public final class ViewIds {
    /**
     * Each alias compiles only while its R.id entry exists, so removing or renaming an id in a
     * layout breaks this class at build time rather than at run time.
     */
    public static final int app_bar = R.id.app_bar;
    public static final int back = R.id.back;
    public static final int cv_main_search = R.id.cv_main_search;
    public static final int default_layout = R.id.default_layout;
    public static final int et_find_str = R.id.et_find_str;
    public static final int iv_action_back = R.id.iv_action_back;
    public static final int iv_action_forward = R.id.iv_action_forward;
    public static final int iv_action_home = R.id.iv_action_home;
    public static final int iv_action_menu = R.id.iv_action_menu;
    public static final int iv_action_page = R.id.iv_action_page;
    public static final int iv_action_refresh = R.id.iv_action_refresh;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_favicon = R.id.iv_favicon;
    public static final int iv_find_clear = R.id.iv_find_clear;
    public static final int iv_find_next = R.id.iv_find_next;
    public static final int iv_find_up = R.id.iv_find_up;
    public static final int iv_menu = R.id.iv_menu;
    public static final int iv_trigger = R.id.iv_trigger;
    public static final int iv_vpn = R.id.iv_vpn;
    public static final int iv_vpn_connect = R.id.iv_vpn_connect;
    public static final int layout_bigo_in = R.id.layout_bigo_in;
    public static final int layout_booking_in = R.id.layout_booking_in;
    public static final int layout_bottom_box = R.id.layout_bottom_box;
    public static final int layout_c = R.id.layout_c;
    public static final int layout_duration_time = R.id.layout_duration_time;
    public static final int layout_fb_in = R.id.layout_fb_in;
    public static final int layout_find_box = R.id.layout_find_box;
    public static final int layout_google_in = R.id.layout_google_in;
    public static final int layout_ins_in = R.id.layout_ins_in;
    public static final int layout_kitty_in = R.id.layout_kitty_in;
    public static final int layout_last_time = R.id.layout_last_time;
    public static final int layout_test = R.id.layout_test;
    public static final int layout_twitter_in = R.id.layout_twitter_in;
    public static final int layout_youtube_in = R.id.layout_youtube_in;
    public static final int loadingView = R.id.loadingView;
    public static final int main_ad_container = R.id.main_ad_container;
    /**
     * The msg_* entries sit among the view ids but, like the R.id.msg_app_vpn_* values VpnManager
     * passes to sendMessage, can serve as message codes; each resource id is distinct from every
     * other, so such codes cannot clash with one another.
     */
    public static final int msg_behavior_hide = R.id.msg_behavior_hide;
    public static final int msg_behavior_show = R.id.msg_behavior_show;
    public static final int msg_copy_link = R.id.msg_copy_link;
    public static final int msg_open_link = R.id.msg_open_link;
    public static final int msg_open_new_background_tab = R.id.msg_open_new_background_tab;
    public static final int msg_open_new_tab = R.id.msg_open_new_tab;
    public static final int root = R.id.root;
    public static final int setting_ad_block_toggle = R.id.setting_ad_block_toggle;
    public static final int setting_ad_num = R.id.setting_ad_num;
    public static final int setting_cookies_toggle = R.id.setting_cookies_toggle;
    public static final int setting_location_toggle = R.id.setting_location_toggle;
    public static final int toolbar_common = R.id.toolbar_common;
    public static final int tv_add_time = R.id.tv_add_time;
    public static final int tv_close_test = R.id.tv_close_test;
    public static final int tv_desc = R.id.tv_desc;
    public static final int tv_duration_time = R.id.tv_duration_time;
    public static final int tv_find_done = R.id.tv_find_done;
    public static final int tv_find_number = R.id.tv_find_number;
    public static final int tv_get = R.id.tv_get;
    public static final int tv_input = R.id.tv_input;
    public static final int tv_ip = R.id.tv_ip;
    public static final int tv_last_time = R.id.tv_last_time;
    public static final int tv_retry_test = R.id.tv_retry_test;
    public static final int tv_set_default = R.id.tv_set_default;
    public static final int tv_skip = R.id.tv_skip;
    public static final int tv_test_desc = R.id.tv_test_desc;
    public static final int tv_title = R.id.tv_title;
    public static final int vpn_progress = R.id.vpn_progress;
    public static final int web_content = R.id.web_content;
    public static final int web_progress_bar = R.id.web_progress_bar;

    /**
     * The private constructor blocks instances, since every member is a static constant.
     */
    private ViewIds() {}
}
