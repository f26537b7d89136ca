package app.browser.vpn.dialogs;

import anon.browser.protecc.app.R;

/** R.color values of the app under the names the code uses. */
public final class ColorIds {
    public static final int white = R.color.white;

    private ColorIds() {}
}
