/*
 * Reads and writes the settings switches as booleans in one SharedPreferences file. Each setter
 * saves with apply, which writes to disk in the background. Ad blocking and cookies default to on,
 * and location defaults to off.
 */
package app.browser.vpn.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings screen's switches, kept in SpStore's file; cookies is the browser's "sp_cookies".
 */
public final class AppSettings {
    private final SharedPreferences sp;

    public AppSettings(Context context) {
        sp = SpStore.prefs(context);
    }

    public boolean isAdBlockEnabled() {
        return sp.getBoolean("sp_ad_block", true);
    }

    public void setAdBlockEnabled(boolean enabled) {
        sp.edit().putBoolean("sp_ad_block", enabled).apply();
    }

    public boolean isLocationEnabled() {
        return sp.getBoolean("sp_location", false);
    }

    public void setLocationEnabled(boolean enabled) {
        sp.edit().putBoolean("sp_location", enabled).apply();
    }

    public boolean isCookiesEnabled() {
        return sp.getBoolean("sp_cookies", true);
    }

    public void setCookiesEnabled(boolean enabled) {
        sp.edit().putBoolean("sp_cookies", enabled).apply();
    }

    /**
     * Read-only here; it returns 0 while the key has never been written.
     */
    public int getBlockedAdCount() {
        return sp.getInt("sp_ad_blocked", 0);
    }
}
