package app.browser.vpn.dialogs;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One frame of a looping loading figure; phase runs 0..1 over one loop.
 */
public abstract class LoadingAnimation {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setColor(int color) {
        paint.setColor(color);
    }

    public abstract void draw(Canvas canvas, float cx, float cy, float radius, float phase);
}
