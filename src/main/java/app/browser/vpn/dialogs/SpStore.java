/*
 * Reads and writes the private preferences file "sp_store" through the app's global context; get
 * chooses the typed getter from the runtime class of the default it is given.
 */
package app.browser.vpn.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

import dalnerex.base.app.AppHolder;

/**
 * The app's key-value store; get answers with the default's type.
 */
public final class SpStore {
    static final String NAME = "sp_store";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object def) {
        SharedPreferences sp = prefs(AppHolder.getApp());
        // Order matters for numbers: a default written as 0 is an Integer and reads through
        // getInt, so a key stored with putLong must be read with 0L or SharedPreferences throws
        // ClassCastException.
        if (def instanceof Boolean) return sp.getBoolean(key, (Boolean) def);
        if (def instanceof Long) return sp.getLong(key, (Long) def);
        if (def instanceof Integer) return sp.getInt(key, (Integer) def);
        if (def instanceof Float) return sp.getFloat(key, (Float) def);
        // Any other default, null included, reads as a String; a default such as a Double fails
        // this cast.
        return sp.getString(key, (String) def);
    }

    public static void putLong(String key, long value) {
        prefs(AppHolder.getApp()).edit().putLong(key, value).apply();
    }
}
