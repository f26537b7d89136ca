// Stands in for the outside ad network SDKs the app mediates (AdMob "am", Facebook Audience
// Network "fb", MoPub "mp", Pangle, Unity Ads and the "game" network), which are not rebuilt: one
// plain network that fills every request naming a unit with a placeholder ad.
package ad.network;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.function.Consumer;

public final class PlaceholderNetwork {
    /** Answers on the main thread: no fill for an empty unit id, else filled. */
    public static void request(String unitId, Consumer<Boolean> filled) {
        new Handler(Looper.getMainLooper()).post(() -> filled.accept(!TextUtils.isEmpty(unitId)));
    }

    /** The placeholder ad (banner, native or full-screen content): the word "Ad" on plain grey. */
    public static View adView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(200);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
