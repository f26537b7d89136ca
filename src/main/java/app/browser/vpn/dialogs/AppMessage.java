/*
 * A message event whose payload may be any object, passed unchanged to MessageEvent.
 */
package app.browser.vpn.dialogs;

public class AppMessage extends MessageEvent {
    public AppMessage(int what, Object data) {
        super(what, data);
    }
}
