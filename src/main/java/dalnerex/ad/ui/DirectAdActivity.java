/*
 * Takes the placement name from the EXTRA_PLACEMENT extra, asks that placement's ad for its
 * showing entry and finishes at once when there is none. The screen is a bare FrameLayout: a house
 * native fills it through a full-screen card that reports back as AdCardListener, while any other
 * entry adds its own view plus a text close control. When the entry has a page, the activity
 * registers as that page's PageListener, so the page's callbacks reveal the control or close the
 * screen. Every way out goes through close.
 */
package dalnerex.ad.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import dalnerex.adscene.scene.ui.view.FullScreenNativeFBCard;

import app.browser.vpn.dialogs.AdCardListener;
import app.browser.vpn.dialogs.AdEntry;
import app.browser.vpn.dialogs.AdPlacement;
import app.browser.vpn.dialogs.BaseAd;
import app.browser.vpn.dialogs.BasePage;
import app.browser.vpn.dialogs.DirectNative;
import app.browser.vpn.dialogs.NativeAdData;
import app.browser.vpn.dialogs.PageListener;

/**
 * Shows a placement's full-screen ad: its page or view with a close control (a house page's
 * control appears once the page is on screen), or a house native in its full-screen card. Closing,
 * back or a click on a house page closes the ad.
 */
public class DirectAdActivity extends Activity implements PageListener, AdCardListener {
    public static final String EXTRA_PLACEMENT = "placement";
    public BaseAd ad;
    public BasePage page;
    public TextView closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AdPlacement is an enum, so valueOf throws when the extra names no constant and
        // NullPointerException when the extra is missing.
        ad = AdPlacement.valueOf(getIntent().getStringExtra(EXTRA_PLACEMENT)).getAd();
        AdEntry entry = ad.getShowing();
        // Finishing before setContentView means an ad with nothing showing leaves no blank screen
        // behind.
        if (entry == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        if (entry instanceof DirectNative) {
            root.addView(new FullScreenNativeFBCard() {}.createView(this, (DirectNative) entry, this));
        } else {
            root.addView(entry.getView(this));
            page = entry.getPage();
            closeView = new TextView(this);
            closeView.setText("Close");
            closeView.setPadding(40, 40, 40, 40);
            // With no page the control shows right away; with a page it stays hidden until
            // onPageVisible.
            closeView.setVisibility(page == null ? View.VISIBLE : View.INVISIBLE);
            closeView.setOnClickListener(v -> close());
            // The -2 values are WRAP_CONTENT, so the control sizes to its text and sits at the top
            // end corner.
            root.addView(closeView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            if (page != null) page.setListener(this);
        }
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is told it is visible on each resume, including a return from the background.
        if (page != null) page.onVisible();
    }

    public void close() {
        // Guards repeated calls, such as back followed by a page action, so onClosed reaches the
        // ad only once per screen.
        if (isFinishing()) return;
        finish();
        ad.onClosed();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onPageVisible(BasePage page) {
        // closeView exists here because this listener is set only in the branch that creates the
        // control.
        closeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageAction(BasePage page) {
        close();
    }

    @Override
    public void onAdClosed(NativeAdData nativeAd) {
        close();
    }
}
