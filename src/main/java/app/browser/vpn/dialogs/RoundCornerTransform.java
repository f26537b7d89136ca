/*
 * Returns a new bitmap of the same size with the source painted inside a rounded rectangle,
 * leaving the corners transparent.
 */
package app.browser.vpn.dialogs;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Rounds a bitmap's corners by the given radius in pixels. */
public class RoundCornerTransform implements BitmapTransform {
    private final float radius;

    public RoundCornerTransform(float radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // A new ARGB_8888 bitmap starts fully transparent, so pixels outside the rounded rectangle
        // stay clear; the source bitmap is not changed.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels one to one from the origin and the rectangle matches the
        // source size, so nothing is scaled; a 100x100 source with radius 10 keeps its pixels
        // except the curved corners.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return out;
    }
}
