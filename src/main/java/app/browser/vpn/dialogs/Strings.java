/*
 * Kotlin's null-tolerant string joining and equality, the same calls Preconditions makes.
 */
package app.browser.vpn.dialogs;

import kotlin.jvm.internal.Intrinsics;

public final class Strings {
    public static String concat(String a, Object b) {
        return Intrinsics.stringPlus(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
