/*
 * Builds action strings by appending fixed suffixes to the app's package name. A shared instance
 * exposes them through getters.
 */
package app.browser.vpn.dialogs;

import com.galdetia.shadowsocks.Core;

public final class ServiceActions {
    /**
     * The getters only return the static fields, so this instance and any other yield identical
     * values.
     */
    public static final ServiceActions INSTANCE = new ServiceActions();

    /**
     * Class loading calls into Core, so the app must already be available when this class is first
     * touched. For a package named a.b this yields a.b.SERVICE.
     */
    public final static String serviceAction = Strings.concat(Core.INSTANCE.getApp().getPackageName(), ".SERVICE");
    public final static String closeAction = Strings.concat(Core.INSTANCE.getApp().getPackageName(), ".CLOSE");
    public final static String reloadAction = Strings.concat(Core.INSTANCE.getApp().getPackageName(), ".RELOAD");
    public final static String abortAction = Strings.concat(Core.INSTANCE.getApp().getPackageName(), ".ABORT");

    static {
        // Built but not stored
        Strings.concat(Core.INSTANCE.getApp().getPackageName(), "EXTRA_PROFILE_ID");
    }

    public final String getAbortAction() {
        return abortAction;
    }

    public final String getCloseAction() {
        return closeAction;
    }

    public final String getReloadAction() {
        return reloadAction;
    }

    public final String getServiceAction() {
        return serviceAction;
    }
}
