package app.browser.vpn.dialogs;

/**
 * A message on the app's bus: an R.id.msg_* id and an optional payload.
 */
public class MessageEvent {
    public final int what;
    public final Object data;

    public MessageEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
