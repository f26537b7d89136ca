package app.browser.vpn.dialogs;

import anon.browser.protecc.app.R;

import java.util.Locale;

/**
 * The app's ad placements. Each is matched by its key to the config placement of that name and
 * reports its ad events with that key.
 */
public enum AdPlacement {
    SPLASH, OPEN, CONNECTED, DISCONNECTED, MAIN_CARD, WEB_SITE_ON, WEB_SITE_OFF, EXIT_APP,
    FUNCTION_VPN_GUIDE, FUNCTION_EXTRA_TIME, REWARD_TIME, TRIGGER;

    private BaseAd ad;

    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }

    public BaseAd getAd() {
        if (ad == null) {
            ad = this == OPEN ? new OpenAd(this) : this == EXIT_APP ? new ExitAppAd(this) : new BaseAd(this);
        }
        return ad;
    }

    public boolean isLoaded() {
        return getAd().isLoaded();
    }

    public boolean load(boolean show) {
        return getAd().load(show);
    }

    public boolean show() {
        return getAd().show();
    }

    int loadedId() {
        return this == OPEN ? R.id.msg_ad_open_loaded : this == MAIN_CARD ? R.id.msg_ad_common_scene_loaded
                : this == REWARD_TIME ? R.id.msg_ad_reward_time_in_loaded : R.id.msg_ad_interstitial_loaded;
    }

    // OPEN reports a failure only when every entry has failed.
    int failedId() {
        return this == OPEN ? 0 : R.id.msg_ad_interstitial_failed;
    }

    int allFailedId() {
        return this == OPEN ? R.id.msg_ad_open_failed : R.id.msg_ad_interstitial_all_failed;
    }

    int closedId() {
        return this == OPEN ? R.id.msg_ad_open_closed : this == WEB_SITE_ON || this == WEB_SITE_OFF
                ? R.id.msg_ad_web_site_close : R.id.msg_ad_interstitial_closed;
    }
}
