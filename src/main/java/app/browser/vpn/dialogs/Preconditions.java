/*
 * Gives Java callers Kotlin's Intrinsics null checks, null-safe equality and string joining, plus
 * a warning-level log call.
 */
package app.browser.vpn.dialogs;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks and helpers of the Kotlin runtime under the names this app calls them by.
 */
public final class Preconditions {
    public static void checkParameterNotNull(Object value, String name) {
        // Throws NullPointerException naming the parameter when value is null.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object a, Object b) {
        // Null-safe: two nulls are equal, one null against a value is not.
        return Intrinsics.areEqual(a, b);
    }

    public static String concat(String a, Object b) {
        // A null value prints as "null", so concat("id=", null) gives "id=null".
        return Intrinsics.stringPlus(a, b);
    }

    public static void logMessage(String message) {
        // Logged under the tag "app"; String.valueOf turns a null message into "null".
        Log.w("app", String.valueOf(message));
    }
}
