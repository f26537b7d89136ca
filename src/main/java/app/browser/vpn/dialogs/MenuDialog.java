/*
 * Alert dialog titled with the app's label, showing the installed version name and a Close button.
 */
package app.browser.vpn.dialogs;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

/**
 * The home screen's "more" menu: the app's name and version, and Close.
 */
public final class MenuDialog extends AlertDialog {
    public MenuDialog(Activity activity) {
        super(activity);
        PackageManager pm = activity.getPackageManager();
        setTitle(activity.getApplicationInfo().loadLabel(pm));
        try {
            // The lookup is for the app's own package, so a NameNotFoundException is rethrown
            // unchecked and construction fails rather than showing no version.
            setMessage("Version " + pm.getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // AlertDialog dismisses itself after any button click, so the empty listener is enough to
        // close it.
        setButton(BUTTON_POSITIVE, "Close", (dialog, which) -> { });
    }
}
