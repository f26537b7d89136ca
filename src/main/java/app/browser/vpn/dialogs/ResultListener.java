/*
 * Callback with two paths: a typed result and a plain text.
 */
package app.browser.vpn.dialogs;

public interface ResultListener<T> {
    void onResult(T result);

    void onTextReceived(String text);
}
