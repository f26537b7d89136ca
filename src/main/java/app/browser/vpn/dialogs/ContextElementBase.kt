package app.browser.vpn.dialogs

import kotlin.coroutines.CoroutineContext

/** A coroutine context element, found under the key its subclass passes. */
abstract class ContextElementBase(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
