/*
 * Draws one spinner frame for a phase: two 270-degree arcs with a stroke a sixth of the radius.
 * The outer arc is inset half a stroke so it stays within the radius.
 */
package app.browser.vpn.dialogs;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Two open rings turning opposite ways, the inner one twice as fast.
 */
public class DoubleCircleAnimation extends LoadingAnimation {
    private final RectF ring = new RectF();

    @Override
    public void draw(Canvas canvas, float cx, float cy, float radius, float phase) {
        float stroke = radius / 6;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        float outer = radius - stroke / 2;
        ring.set(cx - outer, cy - outer, cx + outer, cy + outer);
        canvas.drawArc(ring, phase * 360, 270, false, paint);
        // The inner ring gets half the outer radius. For example, radius 60 gives stroke 10, outer
        // 55 and inner 27.5.
        ring.inset(outer / 2, outer / 2);
        canvas.drawArc(ring, -phase * 720, 270, false, paint);
    }
}
