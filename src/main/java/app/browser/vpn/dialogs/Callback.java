/*
 * A task with no arguments and no result, run through onCallback.
 */
package app.browser.vpn.dialogs;

public interface Callback {
    void onCallback();
}
