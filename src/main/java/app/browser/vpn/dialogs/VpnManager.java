/*
 * Tracks the VPN's state from Core's callbacks, holds the chosen server and schedules one expiry
 * message, announcing changes through the application's sendMessage. setup must run before connect
 * or disconnect, because both go through the tunnel that Core creates in init.
 */
package app.browser.vpn.dialogs;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import anon.browser.protecc.app.R;

import com.galdetia.bean.VpnServerBean;
import com.galdetia.shadowsocks.Core;
import com.galdetia.shadowsocks.bg.ServiceState;

import dalnerex.app.browser.ProVpnApplication;

import kotlin.reflect.KClass;

/**
 * The VPN as the app sees it: its state, the chosen server and the expiry message.
 */
public class VpnManager {
    /**
     * Bound to the main looper, so the expiry message is posted on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ServiceState state = ServiceState.Idle;
    private VpnServerBean server;

    public void setup(Application app, KClass<?> configureClass) {
        // onStateChanged becomes Core's state listener; calling connect or disconnect before this
        // reaches Core's uninitialized tunnel.
        Core.INSTANCE.init(app, this::onStateChanged);
    }

    public void connect() {
        Core.startService();
    }

    public void disconnect() {
        Core.stopService();
    }

    public ServiceState getState() {
        return state;
    }

    public VpnServerBean getServer() {
        return server;
    }

    public void setServer(VpnServerBean server) {
        this.server = server;
    }

    public String getServerName() {
        // Throws NullPointerException until setServer has supplied a server.
        return server.getName();
    }

    /**
     * Sends msg_app_vpn_connect_expire with the expiry at that time; a later call replaces it.
     */
    public void setExpireTime(long at) {
        // Clears everything pending on this handler, so only the latest expiry stays scheduled.
        handler.removeCallbacksAndMessages(null);
        // The delay is the time left: at = now + 300,000 fires in five minutes, while a time
        // already past gives a negative delay and runs as soon as the looper gets to it. Handler
        // delays count uptime, so deep sleep can push the message later.
        handler.postDelayed(() -> ProVpnApplication.getInstance().sendMessage(R.id.msg_app_vpn_connect_expire, at),
                at - System.currentTimeMillis());
    }

    private void onStateChanged(ServiceState newState) {
        state = newState;
        // state is assigned before the message goes out, so a receiver calling getState() sees the
        // new value.
        ProVpnApplication.getInstance().sendMessage(R.id.msg_app_vpn_state_update);
    }
}
