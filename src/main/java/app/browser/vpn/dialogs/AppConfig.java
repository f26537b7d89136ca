package app.browser.vpn.dialogs;

/**
 * Run-time settings of the app; a null URL means the app's own default.
 */
public class AppConfig {
    public String vpnListUrl;

    public String getVpnListUrl() {
        return vpnListUrl;
    }

    public AppConfig setVpnListUrl(String vpnListUrl) {
        this.vpnListUrl = vpnListUrl;
        return this;
    }
}
