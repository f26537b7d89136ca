package app.browser.vpn.dialogs;

import anon.browser.protecc.app.R;

/** R.layout values of the app under the names the code uses. */
public final class LayoutIds {
    public static final int web_content_ui = R.layout.web_content_ui;

    private LayoutIds() {}
}
