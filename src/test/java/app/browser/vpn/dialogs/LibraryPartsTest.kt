/*
 * Robolectric tests of the library parts running inside the app's Application: a packet written
 * and read back, the coroutine helpers awaitAll and emitAll, the context name key, the service
 * action strings, the ad SDK provider's single instance, a news tab's title, the subscription
 * check and the app-open messages. recordMessages puts a bare fragment into app.screens so
 * AppHolder's delivery loop records each message id it sends.
 */
package app.browser.vpn.dialogs

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import anon.browser.protecc.app.R
import com.android.billingclient.api.BillingClient
import dalnerex.app.browser.OpenActivity
import dalnerex.app.browser.ProVpnApplication
import dalnerex.app.browser.adapter.NewsTabAdapter
import dalnerex.app.browser.ui.fragment.NewsFragment
import dalnerex.base.BaseFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.EOFException
import java.time.Duration
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LibraryPartsTest {
    private val app = ProVpnApplication.getInstance()

    /** Records the app's messages as a live screen receives them. */
    private fun recordMessages(): MutableList<Int> {
        val got = mutableListOf<Int>()
        // The fragment is never attached or inflated, so layout id 0 is never used; it goes
        // straight into screens instead of through onViewCreated.
        app.screens.add(object : BaseFragment() {
            override fun getLayoutId() = 0
            override fun initView(rootView: View) {}
            override fun onMessageEvent(event: MessageEvent) { got += event.getWhat() }
        })
        return got
    }

    @Test
    fun messagePacketWrittenAndReadBackKeepsItsFields() {
        val out = WireOutput()
        // 0x01020304 is 16909060 in decimal, and the payload bytes 1, 0xab and 2 print as 01ab02,
        // which is what the round trip must show.
        MessagePacket().apply { type = 0x01020304; sequence = 200; length = 3; payload = byteArrayOf(1, 0xab.toByte(), 2) }
            .writeData(out, object : WriteContext {}, false)
        val back = MessagePacket().apply { readData(WireInput(out.toByteArray())) }
        assertEquals("16909060 200 3 01ab02", back.dataToString())
        try {
            // These five bytes are too few for a whole packet, so readData must throw
            // EOFException; reaching the next line fails the test.
            MessagePacket().readData(WireInput(byteArrayOf(0, 0, 0, 1, 5)))
            throw AssertionError("a packet cut short must not read")
        } catch (expected: EOFException) {
        }
    }

    @Test
    fun awaitAllKeepsOrderAndFailsWithTheFirstFailure() = runBlocking {
        // The slow value waits 50 ms yet comes first, so results follow list order, not completion
        // order.
        assertEquals(listOf("slow", "fast"), coroutineScope {
            listOf(async { delay(50); "slow" }, async { "fast" }).awaitAll()
        })
        val never = CompletableDeferred<Int>()
        val failed = CompletableDeferred<Int>().apply { completeExceptionally(IllegalStateException("first")) }
        try {
            // never is never completed, so returning at all proves awaitAll fails as soon as it
            // meets the failed deferred.
            listOf(never, failed).awaitAll()
            throw AssertionError("awaitAll must fail")
        } catch (e: IllegalStateException) {
            assertEquals("first", e.message)
        }
    }

    @Test
    fun emitAllCancelsTheChannelButNotWhenNotConsuming() = runBlocking {
        val consumed = Channel<Int>(3).apply { send(1); send(2); send(3) }
        // take(2) cancels the flow after two items, and emitAll then cancels the channel, leaving
        // it closed for receive.
        assertEquals(listOf(1, 2), flow { emitAll(consumed) }.take(2).toList())
        assertTrue(consumed.isClosedForReceive)
        val kept = Channel<Int>(3).apply { send(1); send(2); send(3) }
        // With consume false the channel stays open and still holds its third element.
        assertEquals(listOf(1, 2), flow { emitAllImpl(kept, consume = false) }.take(2).toList())
        assertEquals(3, kept.tryReceive().getOrNull())
    }

    @Test
    fun coroutineNameIsFoundUnderItsKey() = runBlocking(CoroutineName().apply { name = "vpn" }) {
        assertEquals("vpn", coroutineContext[CoroutineName.key]?.name)
        // Removing the only element's own key leaves the empty context itself.
        assertSame(EmptyCoroutineContext, coroutineContext[CoroutineName.key]!!.minusKey(CoroutineName.key))
    }

    @Test
    fun serviceActionsAreThePackageNamePlusSuffix() {
        val p = app.packageName
        assertEquals(listOf("$p.SERVICE", "$p.CLOSE", "$p.RELOAD", "$p.ABORT"), ServiceActions.INSTANCE.run {
            listOf(getServiceAction(), getCloseAction(), getReloadAction(), getAbortAction())
        })
    }

    @Test
    fun adSdkProviderKeepsTheInstanceTheAppStarted() {
        val started = AdSdkProvider.getInstance(app, app.packageName, 0, SdkParams())
        assertNotNull(started)
        // Different arguments on a later call still return the first instance.
        assertSame(started, AdSdkProvider.getInstance(app, "other", 1, SdkParams()))
    }

    @Test
    fun newsTabShowsItsTitleArgument() {
        val news = NewsFragment().apply { arguments = Bundle().apply { putString("title", "World") } }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = object : NewsTabAdapter(host.supportFragmentManager) {}.apply { fragments = listOf<BaseFragment>(news) }
        val pager = ViewPager(host).apply { id = View.generateViewId() }
        host.setContentView(pager)
        pager.adapter = adapter
        // Idling the main looper lets the pager's fragment transaction run, so the news fragment
        // has a view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, adapter.count)
        assertEquals("World", news.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun subscriptionCheckAnswersUnpaidUnlessATestBuysOne() {
        // The app starts unpaid.
        assertFalse(app.isVip())
        val got = recordMessages()
        BillingHelper.queryPurchases("subs")
        assertFalse(app.isVip())
        // Without a purchase the query sends no message.
        assertEquals(emptyList<Int>(), got)
        BillingClient.setTestPurchase("subs", true)
        try {
            BillingHelper.queryPurchases("subs")
        } finally {
            // Cleared in finally so later tests see no test purchase even if the query throws.
            BillingClient.setTestPurchase("subs", false)
        }
        assertTrue(app.isVip())
        // The paid query sends exactly one msg_app_subscription_on to screens.
        assertEquals(listOf(R.id.msg_app_subscription_on), got)
    }

    @Test
    fun appOpenManagerSendsFirstStartThenStartAndStopClearsTheActivity() {
        val got = recordMessages()
        // Runs the androidx.startup provider so its registered initializers run before any
        // activity starts.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(screen.get(), app.getActivityTracker().getCurrentActivity())
        screen.pause().stop()
        // Idling a second lets the work posted on stop run before the tracker is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(app.getActivityTracker().getCurrentActivity())
        screen.restart().resume()
        // Coming back to the foreground starts OpenActivity.
        assertEquals(OpenActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The first start has its own message; later starts send msg_base_app_on_start, and each
        // stop sends msg_base_app_on_stop.
        assertEquals(listOf(R.id.msg_base_app_on_start_first, R.id.msg_base_app_on_stop, R.id.msg_base_app_on_start, R.id.msg_base_app_on_stop), got)
    }
}
