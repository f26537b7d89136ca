/*
 * A full-screen house ad backed by a WebPage built from its unit id and url. Loading reports
 * success at once through AdEntry.ready. The view and the page both come from that WebPage, and
 * release frees it.
 */
package app.browser.vpn.dialogs;

import android.content.Context;
import android.view.View;

import java.util.function.Consumer;

/** The app's own full-screen ad: a web page, shown with a close control by DirectAdActivity. */
public class DirectInterstitial extends AdInterstitial {
    public final WebPage page;

    public DirectInterstitial(String unitId, String url) {
        super(unitId);
        page = new WebPage(unitId, url);
    }

    public void setMultiWindow(boolean multiWindow) {
        page.setMultiWindow(multiWindow);
    }

    @Override
    public void load(Consumer<Boolean> done) {
        ready(done);
    }

    @Override
    public View getView(Context context) {
        return page.getView();
    }

    @Override
    public BasePage getPage() {
        return page;
    }

    @Override
    public void release() {
        page.release();
    }
}
