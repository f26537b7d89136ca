/*
 * Robolectric tests for the connect, timer, disconnect, speed test and server list flows, driven
 * through the home and browser screens. Classes in the two listed packages are instrumented, so
 * idle advancing the paused clock also moves their time, and minutes of connection pass instantly.
 * home waits for a server to be chosen; connect adds the guide dialog and grantVpnAndWait, which
 * answers the consent request and checks the Connected state. Results are read on LinkActivity
 * after skipping unrelated started intents.
 */
package dalnerex.app.browser.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.galdetia.shadowsocks.bg.ServiceState;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import anon.browser.protecc.app.R;
import app.browser.vpn.dialogs.FileAppCacheStrategy;
import app.browser.vpn.dialogs.VpnCache;
import app.browser.vpn.dialogs.VpnManager;
import dalnerex.app.browser.LinkActivity;
import dalnerex.app.browser.MainActivity;
import dalnerex.app.browser.ProVpnApplication;
import dalnerex.app.browser.VpnWebContentUI;

// System.currentTimeMillis() follows the paused clock only in instrumented classes.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"dalnerex.app.browser", "app.browser.vpn.dialogs"})
public class VpnFlowTest {
    private final ProVpnApplication app = ProVpnApplication.getInstance();
    private final VpnManager vpn = app.getVpnManager();

    // Advances the paused main-looper clock by ms, running everything that falls due; idle(0) runs
    // only what is due now.
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private MainActivity home() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Up to 500 rounds of a 10 ms real sleep and idling, about five seconds, until the manager
        // has a server; it returns either way.
        for (int i = 0; i < 500 && vpn.getServer() == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        return main;
    }

    private MainActivity connect() throws InterruptedException {
        MainActivity main = home();
        main.findViewById(R.id.iv_vpn_connect).performClick();
        main.guideDialog.getContentView().findViewById(R.id.open_button).performClick();
        grantVpnAndWait(main);
        return main;
    }

    private void grantVpnAndWait(Activity a) {
        ShadowActivity s = shadowOf(a);
        // Answers the request the activity started for a result with RESULT_OK, then gives the
        // connection 1.5 simulated seconds.
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle(1500);
        assertEquals(ServiceState.Connected, vpn.getState());
    }

    private static LinkActivity result(Intent intent) {
        while (!intent.getComponent().getClassName().equals(LinkActivity.class.getName())) {
            intent = shadowOf(ProVpnApplication.getInstance()).getNextStartedActivity();
        }
        return Robolectric.buildActivity(LinkActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(Activity a, int id) {
        // Returns the resource id Robolectric recorded the drawable was made from, so icons are
        // compared by resource.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void disconnectThroughDialog(View timeLeft, View open) {
        assertEquals("incognito will be finish in 60 min", ((TextView) timeLeft).getText().toString());
        // 65 simulated seconds pass before the click; with the 1.5 s idled in grantVpnAndWait that
        // is 66.5 s, matching the 00:01:06 duration checked below.
        idle(65_000);
        open.performClick();
        idle(1000);
        assertEquals(ServiceState.Idle, vpn.getState());
        assertEquals(0, app.getPrefManager().getConnectExpireTime());
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent.getIntExtra("WITH_STATE", 0) != 1) intent = shadowOf(app).getNextStartedActivity();
        LinkActivity link = result(intent);
        assertEquals("Service disconnected", text(link, R.id.tv_title));
        assertEquals("00:01:06", text(link, R.id.tv_duration_time));
    }

    @Test
    public void connectShowsResultRingFollowsAndTimeRunsOut() throws Exception {
        MainActivity main = connect();
        assertEquals("Auto", vpn.getServerName());
        assertEquals(R.drawable.vpn_connected, icon(main, R.id.iv_vpn_connect));
        assertFalse(main.connectingDialog.isShowing());
        // Halfway through the 60 minutes, the ring is expected to be visible at 50 percent
        // progress, give or take 1.
        idle(30 * 60_000);
        CircleProgressBar ring = main.findViewById(R.id.vpn_progress);
        assertEquals(View.VISIBLE, ring.getVisibility());
        assertEquals(50, ring.getProgress(), 1);
        // The success screen queued by the connect is read only now.
        LinkActivity link = result(shadowOf(app).getNextStartedActivity());
        assertEquals("Success", text(link, R.id.tv_title));
        assertEquals("60 minutes", text(link, R.id.tv_last_time));
        assertEquals("IP -> *********1.", text(link, R.id.tv_ip));
        assertEquals(View.GONE, link.findViewById(R.id.layout_test).getVisibility());
        // 30 plus 31 minutes passes the 60-minute mark, so the service is expected idle and the
        // stored minutes reset to 0.
        idle(31 * 60_000);
        assertEquals(ServiceState.Idle, vpn.getState());
        assertEquals(0, app.getPrefManager().getConnectMinutes());
    }

    @Test
    public void rewardMovesTheDeadline() throws Exception {
        connect();
        app.sendAdEvent(R.id.msg_ad_in_reward_reward, "reward_time");
        // The reward is expected to move the deadline past 61 minutes but not past 91, checked
        // with 61 and then 30 more simulated minutes.
        idle(61 * 60_000);
        assertEquals(ServiceState.Connected, vpn.getState());
        idle(30 * 60_000);
        assertEquals(ServiceState.Idle, vpn.getState());
    }

    @Test
    public void homeSwitchDisconnects() throws Exception {
        MainActivity main = connect();
        main.findViewById(R.id.iv_vpn_connect).performClick();
        View dialog = main.vpnNoticeDialog.getView();
        disconnectThroughDialog(dialog.findViewById(R.id.tv_time_left), dialog.findViewById(R.id.open_button));
        assertEquals(R.drawable.vpn_warning, icon(main, R.id.iv_vpn_connect));
    }

    @Test
    public void browserSwitchConnectsAndDisconnects() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.layout_google_in).performClick();
        VpnWebContentUI web = Robolectric.buildActivity(VpnWebContentUI.class, shadowOf(app).getNextStartedActivity()).setup().get();
        web.findViewById(R.id.iv_vpn).performClick();
        web.getGuideDialog().getContentView().findViewById(R.id.open_button).performClick();
        grantVpnAndWait(web);
        // Drains every for-result start recorded on home and expects none with request code 1.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(1, r.requestCode);
        }
        web.findViewById(R.id.iv_vpn).performClick();
        View dialog = web.getDisconnectDialog().getView();
        disconnectThroughDialog(dialog.findViewById(R.id.tv_time_left), dialog.findViewById(R.id.open_button));
        assertEquals(R.drawable.vpn_warning, icon(web, R.id.iv_vpn));
    }

    private LinkActivity speedTest(MainActivity main) {
        main.findViewById(R.id.iv_menu).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        LinkActivity link = result(shadowOf(app).getNextStartedActivity());
        idle(0);
        assertEquals("Result", text(link, R.id.tv_title));
        return link;
    }

    @Test
    public void speedTestFromHomeMenuRetryAndClose() throws Exception {
        MainActivity main = home();
        LinkActivity link = speedTest(main);
        assertEquals(View.VISIBLE, link.findViewById(R.id.layout_test).getVisibility());
        ((TextView) link.findViewById(R.id.tv_test_desc)).setText("");
        link.findViewById(R.id.tv_retry_test).performClick();
        // (?s) lets the pattern span the newline, and \d+ accepts any measured handshake time.
        assertTrue(text(link, R.id.tv_test_desc).matches("(?s)Success! \nHTTPS handshake took \\d+ ms"));
        link.findViewById(R.id.tv_close_test).performClick();
        assertTrue(link.isFinishing());
        vpn.setServer(null);
        // With no server set, the IP line is expected to show null.
        assertEquals("IP -> null", text(speedTest(main), R.id.tv_ip));
    }

    @Test
    public void serverListFromConfiguredUrlIsUsedAndCached() throws Exception {
        // A local server on a free port serves one server entry; the list URL is set before home
        // is built, and the server is stopped even if home fails.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list", ex -> {
            byte[] body = "[{\"name\":\"Test\",\"ip\":\"127.0.0.1\",\"minutes\":5}]".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            app.getConfig().setVpnListUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/list");
            home();
        } finally {
            server.stop(0);
        }
        assertEquals("Test", vpn.getServerName());
        assertEquals(1, app.getVpnCache().getServers().size());
        app.setVpnCache(new VpnCache());
        assertEquals("Auto", app.getVpnCache().getServers().get(0).getName());
        // A fresh VpnCache is expected to offer only the Auto entry, and loading through
        // FileAppCacheStrategy to bring back the fetched Test entry.
        new FileAppCacheStrategy(app).load(null);
        assertEquals("Test", app.getVpnCache().getServers().get(0).getName());
    }
}
