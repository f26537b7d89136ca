package app.browser.vpn.dialogs;

import anon.browser.protecc.app.R;

/** R.layout values of the app under the names the code uses. */
public final class Layouts {
    public static final int full_screen_ad_card_layout_for_native = R.layout.full_screen_ad_card_layout_for_native;
    public static final int layout_native_main_card_view = R.layout.layout_native_main_card_view;

    private Layouts() {}
}
