package com.galdetia.shadowsocks.bg;

public enum TQ1hkY {
    Idle, Connecting, Connected, Stopping, Stopped
}
