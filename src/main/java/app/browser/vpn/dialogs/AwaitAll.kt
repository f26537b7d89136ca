/*
 * Gathers the results of a collection of deferreds by passing an array copy of it to
 * AwaitAllDeferreds.
 */
package app.browser.vpn.dialogs

import kotlinx.coroutines.Deferred

public suspend fun <T> Collection<Deferred<T>>.awaitAll(): List<T> {
    if (isEmpty()) return emptyList()
    return AwaitAllDeferreds<T>(toTypedArray()).await()
}
