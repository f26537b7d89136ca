package app.browser.vpn.dialogs;

import androidx.appcompat.app.AlertDialog;

import dalnerex.app.browser.MainActivity;

/**
 * Asks the user to make this app the default browser; "Set default" opens the app's details
 * settings, as the home screen's banner does.
 */
public final class PromptDialog extends AlertDialog {
    public PromptDialog(MainActivity activity) {
        super(activity);
        setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        setMessage("Make it your default browser for private browsing.");
        setButton(BUTTON_POSITIVE, "Set default", (dialog, which) -> activity.openAppSettings());
        setButton(BUTTON_NEGATIVE, "Later", (dialog, which) -> { });
    }
}
