/*
 * Describes one VPN server read from a JSON object, plus a selection value set later.
 */
package com.galdetia.bean;

import org.json.JSONObject;

public class VpnServerBean {
    private final String name;
    private final String ip;
    private final int connectMinutes;
    private final int rewardMinutes;
    private final boolean free;
    /**
     * Not read from JSON; stays 0 until setSelection is called.
     */
    private int selection;

    /**
     * The opt getters never throw: a missing name or ip becomes "", missing minutes 0 and a
     * missing free flag false; the JSON key "minutes" feeds connectMinutes.
     */
    public VpnServerBean(JSONObject json) {
        name = json.optString("name");
        ip = json.optString("ip");
        connectMinutes = json.optInt("minutes");
        rewardMinutes = json.optInt("rewardMinutes");
        free = json.optBoolean("free");
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public int getConnectMinutes() {
        return connectMinutes;
    }

    public int getRewardMinutes() {
        return rewardMinutes;
    }

    public boolean isFree() {
        return free;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }
}
