package dalnerex.app.browser.ui;

import android.app.Activity;

/**
 * A screen that hosts the VPN guide and dialogs.
 */
public interface VpnActivity {
    Activity getHostActivity();

    default void showGuide() {
    }

    default void hideGuide() {
    }

    default void onConnectingDismissed() {
    }

    default void onDialogHidden() {
    }

    default void onHostShow() {
    }

    default void onHostHide() {
    }
}
