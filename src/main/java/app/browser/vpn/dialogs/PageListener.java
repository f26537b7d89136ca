package app.browser.vpn.dialogs;

/** Hears a house-ad page come on screen and the user act on it (a click). */
public interface PageListener {
    void onPageVisible(BasePage page);

    void onPageAction(BasePage page);
}
