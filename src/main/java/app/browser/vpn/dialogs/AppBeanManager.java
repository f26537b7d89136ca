/*
 * Extends the long-lived bean holder with one RocketSharedPrefManager, created once in the
 * constructor from the base class's context and handed out by its getter.
 */
package app.browser.vpn.dialogs;

import android.content.Context;

public class AppBeanManager extends BaseBeanManager {
    private final RocketSharedPrefManager rocketSharedPrefManager;

    public AppBeanManager(Context context) {
        super(context);
        rocketSharedPrefManager = new RocketSharedPrefManager(this.context);
    }

    public RocketSharedPrefManager getRocketSharedPrefManager() {
        return rocketSharedPrefManager;
    }
}
