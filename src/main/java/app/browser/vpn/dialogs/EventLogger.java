/*
 * Returns one shared instance whatever the Context; log writes each event name at info level under
 * the tag EventLogger.
 */
package app.browser.vpn.dialogs;

import android.content.Context;
import android.util.Log;

/**
 * Logs the app's named events.
 */
public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    public static EventLogger getInstance(Context context) {
        return INSTANCE;
    }

    public void log(String name) {
        Log.i("EventLogger", name);
    }
}
