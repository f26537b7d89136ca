package app.browser.vpn.dialogs;

import anon.browser.protecc.app.R;

/** R.id values of the app under the names the code uses. */
public final class BaseAppMessages {
    public static final int msg_base_app_on_start = R.id.msg_base_app_on_start;
    public static final int msg_base_app_on_start_first = R.id.msg_base_app_on_start_first;
    public static final int msg_base_app_on_stop = R.id.msg_base_app_on_stop;

    private BaseAppMessages() {}
}
