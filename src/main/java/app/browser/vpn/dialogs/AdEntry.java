package app.browser.vpn.dialogs;

import android.content.Context;
import android.view.View;

import ad.network.PlaceholderNetwork;

import dalnerex.base.app.AppHolder;

import java.util.function.Consumer;

/**
 * One ad of a placement. An outside network's ad is requested from the stand-in network and is its
 * placeholder view; the app's own "direct" ads override this.
 */
public abstract class AdEntry {
    public final String unitId;
    public String placementId;

    protected AdEntry(String unitId) {
        this.unitId = unitId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /** Requests the ad; whether it was filled comes to done on the main thread. */
    public void load(Consumer<Boolean> done) {
        PlaceholderNetwork.request(unitId, done);
    }

    /** The ad's view, inline or as full-screen content. */
    public View getView(Context context) {
        return PlaceholderNetwork.adView(context);
    }

    /** The web page a house ad shows, if any. */
    public BasePage getPage() {
        return null;
    }

    public void release() {
    }

    // The app's own ads are there at once; the answer still comes later, as from a network.
    protected static void ready(Consumer<Boolean> done) {
        AppHolder.getApp().handler.post(() -> done.accept(true));
    }
}
