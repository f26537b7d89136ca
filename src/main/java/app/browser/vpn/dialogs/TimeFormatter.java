package app.browser.vpn.dialogs;

import java.util.Locale;

public final class TimeFormatter {
    /**
     * 312,000 ms gives "00:05:12".
     */
    public static String formatDuration(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /**
     * Whole minutes left, rounded up: 61,000 ms gives 2.
     */
    public static long formatRemaining(long ms) {
        return (ms + 59_999) / 60_000;
    }
}
