package app.browser.vpn.dialogs;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's split and contains, called with the defaults-mask shape of their compiled callers.
 */
public final class StringUtils {
    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
