package app.browser.vpn.dialogs;

import android.content.Context;
import android.view.View;

import java.util.function.Consumer;

/** A house ad that is a page: a banner whose view is built by the page itself. */
public abstract class BasePage extends AdBanner {
    protected BasePage() {
        super("", "");
    }

    public abstract String getName();

    public abstract boolean isLocal();

    public abstract String getType();

    public abstract View getView();

    public abstract void setListener(PageListener listener);

    /** Called when the page comes on screen. */
    public void onVisible() {
    }

    @Override
    public void load(Consumer<Boolean> done) {
        ready(done);
    }

    @Override
    public View getView(Context context) {
        return getView();
    }

    @Override
    public BasePage getPage() {
        return this;
    }
}
