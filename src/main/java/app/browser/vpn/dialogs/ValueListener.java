/*
 * Listener whose two methods each hand over a value of type T.
 */
package app.browser.vpn.dialogs;

public interface ValueListener<T> {
    void onDelayReceived(T value);

    void onTextReceived(T value);
}
