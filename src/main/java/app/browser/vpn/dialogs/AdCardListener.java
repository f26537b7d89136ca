/*
 * Callback a card uses to report that the user closed its native ad.
 */
package app.browser.vpn.dialogs;

public interface AdCardListener {
    void onAdClosed(NativeAdData ad);
}
