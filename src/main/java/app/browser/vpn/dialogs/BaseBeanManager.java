package app.browser.vpn.dialogs;

import android.content.Context;

/**
 * The app's long-lived beans, made once by the Application.
 */
public abstract class BaseBeanManager {
    protected final Context context;

    protected BaseBeanManager(Context context) {
        this.context = context;
    }
}
