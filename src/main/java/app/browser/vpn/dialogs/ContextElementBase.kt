package app.browser.vpn.dialogs

import kotlin.coroutines.CoroutineContext

/**
 * A coroutine context element. A subclass that passes a null key is found under its own public
 * static `key`.
 */
abstract class ContextElementBase(key: CoroutineContext.Key<*>?) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> = key ?: javaClass.getField("key").get(null) as CoroutineContext.Key<*>
}
