package app.browser.vpn.dialogs;

/** What a native ad card shows: texts, icon address and the link its button opens. */
public interface NativeAdData {
    String getTitle();

    String getDescription();

    String getIcon();

    String getCallToAction();

    String getLink();
}
