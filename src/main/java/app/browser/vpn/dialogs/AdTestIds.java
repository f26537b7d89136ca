/*
 * Each field copies one R.string resource id. It is an int id, not the text, so reading the string
 * still needs a Context, for example context.getString(AdTestIds.am_open_test).
 */
package app.browser.vpn.dialogs;

import anon.browser.protecc.app.R;

/** R.string values of the app under the names the code uses. */
public final class AdTestIds {
    public static final int am_banner_test = R.string.am_banner_test;
    public static final int am_in_reward_test = R.string.am_in_reward_test;
    public static final int am_in_test = R.string.am_in_test;
    public static final int am_native_adv_test = R.string.am_native_adv_test;
    public static final int am_open_test = R.string.am_open_test;
    public static final int am_reward_test = R.string.am_reward_test;
    public static final int fb_banner_test = R.string.fb_banner_test;
    public static final int fb_in_test = R.string.fb_in_test;
    public static final int fb_native_test = R.string.fb_native_test;
    public static final int mp_banner_test = R.string.mp_banner_test;
    public static final int mp_in_test = R.string.mp_in_test;
    public static final int mp_native_test = R.string.mp_native_test;
    public static final int mp_reward_test = R.string.mp_reward_test;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private AdTestIds() {}
}
