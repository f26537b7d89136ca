/*
 * Full-screen native ad card that supplies its own layout. After the base class binds the close
 * button, it also attaches a click handler to the SDK close button, which reports the current
 * native ad to the ad listener's onAdClosed.
 */
package dalnerex.adscene.scene.ui.view;

import android.view.View;
import android.widget.ImageView;

import dalnerex.ad.ui.card.CommonNativeAdCardView;

import app.browser.vpn.dialogs.AdCardListener;
import app.browser.vpn.dialogs.CardViewIds;
import app.browser.vpn.dialogs.Layouts;

public class FullScreenNativeFBCard extends CommonNativeAdCardView {
    /**
     * The base card is constructed with null.
     */
    protected FullScreenNativeFBCard() {
        super(null);
    }

    @Override
    public int getLayoutId() {
        return Layouts.full_screen_ad_card_layout_for_native;
    }

    private void onCloseClicked(View view) {
        // With no listener set, a close click does nothing.
        AdCardListener listener = this.adListener;
        if (listener != null) {
            listener.onAdClosed(
                    this.nativeAd
            );
        }
    }

    @Override
    public void bindCloseButton() {
        super.bindCloseButton();
        // If the layout has no such button, the lookup gives null and the handler is not attached.
        ImageView view = this.cardView.findViewById(CardViewIds.adv_sdk_close_btn);
        if (view != null) {
            view.setOnClickListener(view1 -> FullScreenNativeFBCard.this.onCloseClicked(view1));
        }
    }
}
