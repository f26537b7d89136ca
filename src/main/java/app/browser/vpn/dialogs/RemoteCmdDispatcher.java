package app.browser.vpn.dialogs;

/** Keeps the key offset that the app's hidden strings are shifted by (they are not decoded here). */
public class RemoteCmdDispatcher {
    public static int keyOffset;

    public static void setKeyOffset(int offset) {
        keyOffset = offset;
    }
}
