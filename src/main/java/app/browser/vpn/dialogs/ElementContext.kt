package app.browser.vpn.dialogs

import kotlin.coroutines.CoroutineContext

interface ElementContext {
    /** Key of one element kind in a coroutine context. */
    interface ElementKey<E : CoroutineContext.Element> : CoroutineContext.Key<E>
}
