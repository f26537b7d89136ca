/*
 * createView keeps the ad and listener, inflates the layout, fills it through
 * CommonInnerCardView.bind with no icon transform and the icon not hidden, then wires the close
 * button. The inflate uses the constructor's context when it has one and the caller's otherwise.
 */
package dalnerex.ad.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anon.browser.protecc.app.R;

import app.browser.vpn.dialogs.AdCardListener;
import app.browser.vpn.dialogs.NativeAdData;

/** A native ad card built on demand (createView) from its layout, with a close button. */
public abstract class CommonNativeAdCardView {
    public Context context;
    public View cardView;
    public NativeAdData nativeAd;
    public AdCardListener adListener;

    public CommonNativeAdCardView(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public View createView(Context context, NativeAdData ad, AdCardListener listener) {
        nativeAd = ad;
        adListener = listener;
        // With a null root the layout's own root layout params are dropped, so whoever adds the
        // card sets its size.
        cardView = LayoutInflater.from(this.context != null ? this.context : context).inflate(getLayoutId(), null);
        CommonInnerCardView.bind(cardView, ad, null, false);
        bindCloseButton();
        return cardView;
    }

    /** The close button takes the card off its parent. */
    public void bindCloseButton() {
        View close = cardView.findViewById(R.id.adv_sdk_close_btn);
        // Layouts without adv_sdk_close_btn get no close handling.
        if (close != null) {
            close.setOnClickListener(v -> {
                // The parent check makes a click on a card already removed do nothing.
                if (cardView.getParent() != null) ((ViewGroup) cardView.getParent()).removeView(cardView);
            });
        }
    }
}
