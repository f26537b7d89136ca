/*
 * One step that turns a source bitmap into the bitmap it returns.
 */
package app.browser.vpn.dialogs;

import android.graphics.Bitmap;

public interface BitmapTransform {
    Bitmap transform(Bitmap source);
}
