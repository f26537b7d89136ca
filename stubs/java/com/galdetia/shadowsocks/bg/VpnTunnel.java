// Stands in for the shadowsocks VPN service and its tunnel device: carries no traffic, only moves
// the service states on the main looper.
package com.galdetia.shadowsocks.bg;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class VpnTunnel {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Consumer<TQ1hkY> listener;

    public VpnTunnel(Consumer<TQ1hkY> listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacksAndMessages(null);
        post(TQ1hkY.Connecting, 0);
        post(TQ1hkY.Connected, 1000);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        post(TQ1hkY.Stopping, 0);
        post(TQ1hkY.Stopped, 500);
        post(TQ1hkY.Idle, 500);
    }

    private void post(TQ1hkY state, long delay) {
        handler.postDelayed(() -> listener.accept(state), delay);
    }
}
