package app.browser.vpn.dialogs;

/** How a native card shows its ad: hideMedia leaves the icon out. */
public class CardConfig {
    public final boolean hideMedia;

    public CardConfig(boolean hideMedia) {
        this.hideMedia = hideMedia;
    }
}
