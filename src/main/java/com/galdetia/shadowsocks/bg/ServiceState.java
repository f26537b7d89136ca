/*
 * States of the VPN tunnel; VpnManager starts at Idle before any report.
 */
package com.galdetia.shadowsocks.bg;

public enum ServiceState {
    Idle, Connecting, Connected, Stopping, Stopped
}
