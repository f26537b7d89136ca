package app.browser.vpn.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import anon.browser.protecc.app.R;

import dalnerex.ad.ui.DirectAdActivity;
import dalnerex.base.app.AppHolder;

import java.util.List;

/**
 * The ad of one placement: tries the entries of its config unit in order, keeps the first that
 * loads, shows it full screen (DirectAdActivity) or inline (getAdView), and reports every step as
 * an ad event with the placement's key.
 */
public class BaseAd {
    public final AdPlacement placement;
    public AdUnit unit;
    public boolean enabled = true;
    // Shows the ad as soon as it loads; only TRIGGER does by default.
    public boolean autoShow;
    public boolean loading;
    public AdEntry current, loaded, showing;
    private int next;

    public BaseAd(AdPlacement placement) {
        this.placement = placement;
        this.autoShow = placement == AdPlacement.TRIGGER;
    }

    /** Takes the placement's unit from a newly read config (null: none) and drops any earlier ad. */
    public void bind(AdUnit unit) {
        destroy();
        this.unit = unit;
        enabled = true;
        autoShow = placement == AdPlacement.TRIGGER;
    }

    public AdUnit getHmAdUnionPlace() {
        return unit;
    }

    // The "enable" flag of the placement, true when absent; off without a config unit.
    public boolean isEnabled() {
        return enabled && unit != null && unit.getFlag("enable", true);
    }

    public void enable(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public boolean isLoaded() {
        return loaded != null;
    }

    public AdEntry getShowing() {
        return showing;
    }

    /**
     * False when nothing can be requested (no unit or entries, disabled, ad-free user). Otherwise
     * the outcome comes as events; an ad already loaded is reported again.
     */
    public boolean load(boolean show) {
        AppHolder app = AppHolder.getApp();
        if (!isEnabled() || app.isAdFree() || unit.getEntries().isEmpty()) return false;
        if (show) autoShow = true;
        if (loaded != null) {
            app.handler.post(this::onLoaded);
        } else if (!loading) {
            loading = true;
            next = 0;
            tryNext();
        }
        return true;
    }

    private void tryNext() {
        List<AdEntry> entries = unit.getEntries();
        if (next >= entries.size()) {
            loading = false;
            send(placement.allFailedId());
            return;
        }
        AdEntry entry = current = entries.get(next++);
        entry.load(filled -> {
            // An answer for a request dropped by destroy or a new config is ignored.
            if (entry != current) return;
            current = null;
            if (filled) {
                loading = false;
                loaded = entry;
                onLoaded();
            } else {
                if (placement.failedId() != 0) send(placement.failedId());
                tryNext();
            }
        });
    }

    private void onLoaded() {
        if (loaded == null) return;
        send(placement.loadedId());
        if (autoShow) show();
    }

    public boolean show() {
        return show(AppHolder.getApp());
    }

    protected boolean show(Context from) {
        if (loaded == null) return false;
        release(showing);
        showing = loaded;
        loaded = null;
        Intent intent = new Intent(from, DirectAdActivity.class).putExtra(DirectAdActivity.EXTRA_PLACEMENT, placement.name());
        if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
        return true;
    }

    /** The loaded ad as a view for the current screen; it then counts as shown. */
    public View getAdView() {
        if (loaded != null) {
            release(showing);
            showing = loaded;
            loaded = null;
        }
        if (showing == null) return null;
        Activity activity = AppHolder.getApp().getActivityTracker().getCurrentActivity();
        return showing.getView(activity != null ? activity : AppHolder.getApp());
    }

    /** The full-screen ad was closed: a rewarded one rewards first. */
    public void onClosed() {
        AdEntry entry = showing;
        if (entry == null) return;
        showing = null;
        if (entry instanceof AdReward) send(R.id.msg_ad_in_reward_reward);
        send(placement.closedId());
        entry.release();
    }

    public void destroy() {
        release(loaded);
        release(showing);
        current = loaded = showing = null;
        loading = false;
    }

    private static void release(AdEntry entry) {
        if (entry != null) entry.release();
    }

    private void send(int what) {
        AppHolder.getApp().sendAdEvent(what, placement.getKey());
    }
}
