package app.browser.vpn.dialogs;

/**
 * An ad event: the event id and the key of the placement that sent it.
 */
public class AdEvent extends MessageEvent {
    public AdEvent(int what, String key) {
        super(what, key);
    }

    public String getKey() {
        return (String) data;
    }
}
