/*
 * Reads and writes the VPN expiry time, session minutes and a server selection index in the
 * private preferences file "rocket"; each getter falls back to 0 when nothing is stored, and no
 * setter for the selection is present.
 */
package app.browser.vpn.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The VPN timer (expiry time, session minutes) and the server selection, kept in preferences.
 */
public class RocketSharedPrefManager {
    private final SharedPreferences prefs;

    public RocketSharedPrefManager(Context context) {
        prefs = context.getSharedPreferences("rocket", Context.MODE_PRIVATE);
    }

    public long getConnectExpireTime() {
        return prefs.getLong("connect_expire_time", 0);
    }

    public void setConnectExpireTime(long time) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after through this class already sees the new value.
        prefs.edit().putLong("connect_expire_time", time).apply();
    }

    public int getConnectMinutes() {
        return prefs.getInt("connect_minutes", 0);
    }

    public void setConnectMinutes(int minutes) {
        prefs.edit().putInt("connect_minutes", minutes).apply();
    }

    public int getSelection() {
        return prefs.getInt("selection", 0);
    }
}
