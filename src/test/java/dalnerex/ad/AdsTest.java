/*
 * Robolectric tests that run the app's ad flows end to end against a config served by a local HTTP
 * server. Each test first calls configure, which points the ads module at that server and waits on
 * the main looper until the module reports initialized; the test then drives activities and
 * messages and waits for the screens it expects through next. next drains the started intents into
 * the shared started list, so an intent skipped by one wait can still be found by a later one.
 * closeAd builds the pending DirectAdActivity and clicks its close view so the flow behind the ad
 * goes on.
 */
package dalnerex.ad;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import anon.browser.protecc.app.R;
import app.browser.vpn.dialogs.AdPlacement;
import app.browser.vpn.dialogs.AdUnit;
import com.galdetia.bean.VpnServerBean;
import com.sun.net.httpserver.HttpServer;
import dalnerex.ad.ui.DirectAdActivity;
import dalnerex.app.browser.*;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final ProVpnApplication app = ProVpnApplication.getInstance();

    // Serves the ads config (none: a port nobody listens on) and gives its URL to the ads module.
    void configure(String json) throws Exception {
        // Port 0 lets the system pick a free port; the server is stopped once initialization is
        // done, so only requests made during configure can reach it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            byte[] body = json.getBytes(UTF_8);
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        // With a null json the module is given port 1 instead of the server's port, so the config
        // request finds no listener, while the unused server is still started and stopped.
        int port = json == null ? 1 : server.getAddress().getPort();
        app.getAdsModule().configure(new AdsModule.Config().setAutoLoad(true).setConfigUrl("http://127.0.0.1:" + port + "/ads")
                .setAdmobAppId("ca-app-pub-0000000000000000~0000000000"));
        // Sleeps a little between rounds and idles the main looper each time, so work the module
        // posts to the main thread can run before isInitialized is checked again.
        while (!app.getAdsModule().isInitialized()) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
    }

    /**
     * Reads ads_config.json from the root of the test classpath; tests build their variants from
     * it with plain string replacement.
     */
    String config() throws Exception {
        return new String(getClass().getResourceAsStream("/ads_config.json").readAllBytes(), UTF_8);
    }

    // The screens started so far, oldest first, that no check has taken yet.
    final List<Intent> started = new ArrayList<>();

    /**
     * Polls up to 400 rounds with a 10 ms sleep each, about four seconds plus idling time, before
     * failing with the screen's name.
     */
    Intent next(Class<?> screen) throws Exception {
        for (int i = 0; i < 400; i++, Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            int end = started.size();
            // Inserting each drained intent at the same index reverses the order they are drained
            // in, e.g. intents drained as C, B, A end up as A, B, C after the entries already
            // kept.
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) started.add(end, intent);
            for (Intent intent : started) {
                // Intents without a component, such as action-only ones, never match.
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    // The first match, the oldest one still kept, is removed and returned at once,
                    // so the for-each loop never continues over the modified list.
                    started.remove(intent);
                    return intent;
                }
            }
        }
        throw new AssertionError(screen.getName() + " not started");
    }

    void closeAd() throws Exception {
        // Waits for the ad screen's intent, builds the screen from it and clicks closeView, then
        // idles so whatever the close triggers runs before the caller checks.
        Robolectric.buildActivity(DirectAdActivity.class, next(DirectAdActivity.class)).setup().get().closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashShowsItsAdOnHomeThenTheGuideAndTheHouseCard() throws Exception {
        configure(config());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent home = next(MainActivity.class);
        // Home is expected to be started with splash_show set while the splash ad is still
        // pending, and its guide dialog to appear only after that ad is closed.
        assertTrue(home.getBooleanExtra("splash_show", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        splash.destroy();
        assertNull(main.guideDialog);
        closeAd();
        assertNotNull(main.guideDialog);
        // The house card is read as the first child of main_ad_container, and its ad_title is
        // checked.
        ViewGroup card = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_ad_container)).getChildAt(0);
        assertEquals("House card", ((TextView) card.findViewById(R.id.ad_title)).getText().toString());
    }

    @Test
    public void splashGoesHomeWhenEveryAdFails() throws Exception {
        // Every mp-splash occurrence is removed from the config, and home is then expected to
        // start with splash_show false.
        configure(config().replace("mp-splash", ""));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(next(MainActivity.class).getBooleanExtra("splash_show", true));
        splash.destroy();
    }

    @Test
    public void offlineNoPlacementCanLoad() throws Exception {
        configure(null);
        // With no reachable config, load(false) is expected to return false for every placement.
        for (AdPlacement placement : AdPlacement.values()) assertFalse(placement.load(false));
    }

    @Test
    public void connectOpensLinkWithTheAdAndDisconnectWaitsForItsAdToClose() throws Exception {
        configure(config());
        app.getVpnManager().setServer(app.getVpnCache().getServers().get(0));
        // Picks the first cached server and makes the shadowed VpnService.prepare return null,
        // meaning no consent screen is needed to connect.
        ShadowVpnService.setPrepareResult(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        app.sendMessage(R.id.msg_app_vpn_guide_request);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The guide request starts a connect; after one simulated second a LinkActivity with
        // WITH_IN true is expected.
        assertTrue(next(LinkActivity.class).getBooleanExtra("WITH_IN", false));
        app.sendMessage(R.id.msg_app_vpn_disconnect_request);
        Robolectric.buildActivity(LinkActivity.class, next(LinkActivity.class)).setup();
        // The disconnect request is sent and its link screen built while the ad is still open, yet
        // the app is expected to stay connected until that ad is closed.
        assertTrue(app.isConnected());
        closeAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(app.isConnected());
    }

    /**
     * Clicks the browser's VPN button and the guide dialog's open button, advances the clock 1.5
     * seconds and expects a connection.
     */
    void connectFromBrowser(VpnWebContentUI web) {
        web.findViewById(R.id.iv_vpn).performClick();
        web.getGuideDialog().getContentView().findViewById(R.id.open_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(app.isConnected());
    }

    @Test
    public void browserConnectOpensLinkOnceWhateverTheConnectedAdAnswers() throws Exception {
        // The replacement changes the network of the entry whose unit id is house and blanks its
        // unit id, so this test supplies the connected ad's answers itself.
        configure(config().replace("\"direct\", \"unit_id\": \"house\"", "\"fb\", \"unit_id\": \"\""));
        shadowOf(Looper.getMainLooper()).idle();
        app.getVpnManager().setServer(app.getVpnCache().getServers().get(0));
        ShadowVpnService.setPrepareResult(null);
        VpnWebContentUI web = Robolectric.buildActivity(VpnWebContentUI.class).setup().get();
        // A request is already out, so each connect waits for the answer this test gives.
        AdPlacement.CONNECTED.getAd().loading = true;
        connectFromBrowser(web);
        // First round: an all-failed event for the connected placement is expected to open the
        // link screen without the ad.
        app.sendAdEvent(R.id.msg_ad_interstitial_all_failed, "connected");
        assertFalse(next(LinkActivity.class).getBooleanExtra("WITH_IN", true));
        // Each round disconnects first so the next click connects again.
        app.getVpnManager().disconnect();
        connectFromBrowser(web);
        // Second round: a loaded event is expected to open the link screen with the ad.
        app.sendAdEvent(R.id.msg_ad_interstitial_loaded, "connected");
        assertTrue(next(LinkActivity.class).getBooleanExtra("WITH_IN", false));
        app.getVpnManager().disconnect();
        connectFromBrowser(web);
        // Third round: no answer arrives; after 20 simulated seconds the link screen is expected
        // without the ad and the connecting dialog gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(next(LinkActivity.class).getBooleanExtra("WITH_IN", true));
        assertNull(web.getConnectingDialog());
    }

    @Test
    public void webSiteAdFromAShortcutOpensThePageWhenClosed() throws Exception {
        configure(config());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking a site tile is expected to show an ad first; the browser with the tile's
        // address is started only after the ad is closed.
        main.findViewById(R.id.layout_google_in).performClick();
        closeAd();
        assertEquals("https://www.google.com", next(VpnWebContentUI.class).getStringExtra("EXTRA_LINK"));
    }

    @Test
    public void triggerDialogFollowsTheTriggerAd() throws Exception {
        configure(config());
        Robolectric.buildActivity(TriggerActivity.class).setup();
        closeAd();
        // Closing the ad that TriggerActivity shows is expected to leave the latest dialog
        // showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void returningToTheForegroundShowsTheOpenAd() throws Exception {
        configure(config());
        SplashActivity.isRunning = false;
        app.getActivityTracker().onStart();
        // With the splash flag cleared, two onStart calls on the tracker are expected to start
        // OpenActivity, and closing its ad to finish it.
        app.getActivityTracker().onStart();
        OpenActivity open = Robolectric.buildActivity(OpenActivity.class, next(OpenActivity.class)).setup().get();
        closeAd();
        assertTrue(open.isFinishing());
    }

    @Test
    public void rewardCountdownShowsTheAdAndItsRewardAddsServerMinutes() throws Exception {
        configure(config());
        VpnServerBean server = app.getVpnCache().getServers().get(0);
        app.getVpnManager().setServer(server);
        app.getPrefManager().setConnectExpireTime(1000L);
        Robolectric.buildActivity(LinkActivity.class).setup();
        closeAd();
        // For example, with expire time 1000 and a server whose getRewardMinutes is 30, the
        // expected time is 1000 + 30 * 60000 = 1801000 ms.
        assertEquals(1000L + server.getRewardMinutes() * 60000L, app.getPrefManager().getConnectExpireTime());
    }

    @Test
    public void configRules() {
        AdConfigParser parser = new AdConfigParser();
        parser.setKey("ca-app-pub-0000000000000000~0000000000");
        // A reply with code 201 is expected to be ignored, leaving the timeout at -1.
        parser.loadConfig("{'code':201,'config':{'placements':[{'place_id':'1'}]}}".getBytes(UTF_8), false);
        assertEquals(-1, parser.getTimeout());
        String am = "{'type':'interstitial','network':'am','unit_id':'ca-app-pub-%s/1'}";
        // The second config mixes cases: a placement without ads, one with only batches, and one
        // with two interstitial units plus a direct native entry with no unit id.
        parser.loadConfig(("{'code':200,'config':{'placements':[{'place_id':'x'},"
                + "{'place_id':'2','batches':[{'ads':[{'type':'banner','network':'direct','unit_id':'p'}]}]},"
                + "{'place_id':'1','ads':[" + String.format(am, "9") + "," + String.format(am, "0000000000000000")
                + ",{'type':'native','network':'direct'}],'batches':[]}]}}").getBytes(UTF_8), false);
        // With no timeout key the parser is expected to use 10000.
        assertEquals(10000, parser.getTimeout());
        AdUnit unit = parser.getAdUnits().get(0);
        assertEquals(1, parser.getAdUnits().size());
        assertNull(unit.batches);
        assertEquals("ca-app-pub-0000000000000000/1", unit.getEntries().get(0).unitId);
        // Only placement 1 is expected to remain, its empty batches list read as null, keeping
        // just the entry whose publisher part matches the key given to setKey.
        assertEquals(1, unit.getEntries().size());
        AdConfigParser test = new AdConfigParser();
        test.loadConfig(("{'code':200,'timeout':5,'config':{'placements':[{'place_id':'1','ads':[" + String.format(am, "9") + "]}]}}").getBytes(UTF_8), true);
        // A parser with no key and test mode on is expected to swap the unit id for the am_in_test
        // string and read timeout 5 from the config.
        assertEquals(app.getString(R.string.am_in_test), test.getAdUnits().get(0).getEntries().get(0).unitId);
        assertEquals(5, test.getTimeout());
    }
}
