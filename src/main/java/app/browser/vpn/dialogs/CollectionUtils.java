/*
 * Forwards to Kotlin's CollectionsKt.throwIndexOverflow, which throws ArithmeticException.
 */
package app.browser.vpn.dialogs;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
