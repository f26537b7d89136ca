/*
 * Forwards each element received from a channel to a flow collector until the channel closes. If
 * the channel closed with a cause, that cause is rethrown. When consume is true, the channel is
 * then cancelled, passing along any error that ended collection.
 */
package app.browser.vpn.dialogs

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

public suspend fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>): Unit = emitAllImpl(channel, consume = true)

public suspend fun <T> FlowCollector<T>.emitAllImpl(channel: ReceiveChannel<T>, consume: Boolean) {
    ensureActive()
    var cause: Throwable? = null
    try {
        while (true) {
            val result = channel.receiveCatching()
            if (result.isClosed) {
                result.exceptionOrNull()?.let { throw it }
                // closed without a cause: finish normally
                break
            }
            val data = result.getOrThrow()
            emit(data)
        }
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        // cause is still null after a normal close, so only a failed emit or a close with a cause
        // passes a throwable to cancelConsumed.
        if (consume) channel.cancelConsumed(cause)
    }
}
