package app.browser.vpn.dialogs;

/** The ad of the EXIT_APP placement. */
public class ExitAppAd extends BaseAd {
    public ExitAppAd(AdPlacement placement) {
        super(placement);
    }
}
