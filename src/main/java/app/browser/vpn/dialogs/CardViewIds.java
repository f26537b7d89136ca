package app.browser.vpn.dialogs;

import anon.browser.protecc.app.R;

/** R.id values of the app under the names the code uses. */
public final class CardViewIds {
    public static final int adv_sdk_close_btn = R.id.adv_sdk_close_btn;

    private CardViewIds() {}
}
