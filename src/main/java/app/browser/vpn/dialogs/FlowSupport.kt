package app.browser.vpn.dialogs

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/** Throws CancellationException when the collecting coroutine has been cancelled. */
suspend fun FlowCollector<*>.ensureActive(): Unit = currentCoroutineContext().ensureActive()

/** Cancels a channel its consumer is done with, passing on the consumer's failure as the cause. */
fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?): Unit =
    cancel(cause?.let { it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", it) })
