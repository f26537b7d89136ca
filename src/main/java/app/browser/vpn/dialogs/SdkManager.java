package app.browser.vpn.dialogs;

import android.content.Context;

/** Starts the ad SDKs the app needs before ads load: the Pangle security SDK, once. */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void start(Context context, boolean debug) {
        AdSdkProvider.getInstance(context, context.getPackageName(), debug ? 1 : 0, new SdkParams());
    }
}
