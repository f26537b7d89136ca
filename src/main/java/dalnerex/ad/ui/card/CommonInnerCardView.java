package dalnerex.ad.ui.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import anon.browser.protecc.app.R;

import dalnerex.base.app.AppHolder;

import app.browser.vpn.dialogs.BitmapTransform;
import app.browser.vpn.dialogs.CardConfig;
import app.browser.vpn.dialogs.NativeAdData;
import app.browser.vpn.dialogs.PageWebClient;

import java.io.InputStream;
import java.net.URL;

/** A native ad card inside a screen: its layout filled from the ad (ad_icon, ad_title, ad_desc, ad_cta). */
public abstract class CommonInnerCardView extends FrameLayout {
    public CommonInnerCardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    public abstract int getLayoutId();

    public void bindData(NativeAdData adData, CardConfig config) {
        bind(this, adData, getIconBitmapTransform(), config.hideMedia);
    }

    /** How the icon is drawn; as it is by default. */
    public BitmapTransform getIconBitmapTransform() {
        return null;
    }

    /** Fills a card: texts, the button opening the ad's link, and the icon fetched off the main thread. */
    public static void bind(View card, NativeAdData ad, BitmapTransform transform, boolean hideIcon) {
        ((TextView) card.findViewById(R.id.ad_title)).setText(ad.getTitle());
        ((TextView) card.findViewById(R.id.ad_desc)).setText(ad.getDescription());
        TextView cta = card.findViewById(R.id.ad_cta);
        cta.setText(ad.getCallToAction());
        cta.setOnClickListener(v -> PageWebClient.open(ad.getLink()));
        ImageView icon = card.findViewById(R.id.ad_icon);
        if (hideIcon || TextUtils.isEmpty(ad.getIcon())) {
            icon.setVisibility(View.GONE);
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(ad.getIcon()).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                Bitmap shown = transform == null ? bitmap : transform.transform(bitmap);
                AppHolder.getApp().handler.post(() -> icon.setImageBitmap(shown));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
