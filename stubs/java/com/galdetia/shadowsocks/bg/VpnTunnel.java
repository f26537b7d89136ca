// Stands in for the shadowsocks VPN service and its tunnel device: carries no traffic, only moves
// the service states on the main looper.
package com.galdetia.shadowsocks.bg;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class VpnTunnel {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Consumer<ServiceState> listener;

    public VpnTunnel(Consumer<ServiceState> listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacksAndMessages(null);
        post(ServiceState.Connecting, 0);
        post(ServiceState.Connected, 1000);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        post(ServiceState.Stopping, 0);
        post(ServiceState.Stopped, 500);
        post(ServiceState.Idle, 500);
    }

    private void post(ServiceState state, long delay) {
        handler.postDelayed(() -> listener.accept(state), delay);
    }
}
