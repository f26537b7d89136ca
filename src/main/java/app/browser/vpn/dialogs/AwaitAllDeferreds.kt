package app.browser.vpn.dialogs

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll as awaitEach

/** Waits for every deferred: their values in the given order, or the first failure. */
class AwaitAllDeferreds<T>(private val deferreds: Array<out Deferred<T>>) {
    suspend fun await(): List<T> = awaitEach(*deferreds)
}
