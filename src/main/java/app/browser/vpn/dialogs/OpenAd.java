package app.browser.vpn.dialogs;

import android.app.Activity;

/** The app-open ad: shown over the screen that asks for it, or from the app. */
public class OpenAd extends BaseAd {
    public OpenAd(AdPlacement placement) {
        super(placement);
    }

    public boolean showIn(Activity activity) {
        return show(activity);
    }
}
