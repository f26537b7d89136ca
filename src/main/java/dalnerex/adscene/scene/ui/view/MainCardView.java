/*
 * Native ad card for the main screen: it supplies its own layout, keeps the base class's data
 * binding, and gives the ad icon a rounded-corner bitmap transform.
 */
package dalnerex.adscene.scene.ui.view;

import android.content.Context;

import androidx.annotation.NonNull;

import dalnerex.ad.ui.card.CommonInnerCardView;

import app.browser.vpn.dialogs.CardConfig;
import app.browser.vpn.dialogs.NativeAdData;
import app.browser.vpn.dialogs.RoundCornerTransform;
import app.browser.vpn.dialogs.BitmapTransform;
import app.browser.vpn.dialogs.Layouts;

public class MainCardView extends CommonInnerCardView {

    public MainCardView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return Layouts.layout_native_main_card_view;
    }

    @Override
    public void bindData(NativeAdData adData, CardConfig config) {
        // Only delegates, so binding is exactly the base class's.
        super.bindData(adData, config);
    }

    @Override
    public BitmapTransform getIconBitmapTransform() {
        // Each call builds a new transform, using 30 in RoundCornerTransform's own units.
        return new RoundCornerTransform(30);
    }
}
