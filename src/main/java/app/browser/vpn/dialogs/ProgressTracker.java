/*
 * Provides empty start, tick and stop callbacks, all taking milliseconds, that subclasses can
 * override one at a time.
 */
package app.browser.vpn.dialogs;

public class ProgressTracker {
    public void onTick(long millis) {

    }

    public void onStop(long millis) {

    }

    public void onStart(long millis) {

    }
}
