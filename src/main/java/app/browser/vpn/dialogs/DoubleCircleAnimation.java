package app.browser.vpn.dialogs;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Two open rings turning opposite ways, the inner one twice as fast.
 */
public class DoubleCircleAnimation extends LoadingAnimation {
    @Override
    public void draw(Canvas canvas, float cx, float cy, float radius, float phase) {
        float stroke = radius / 6;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        float outer = radius - stroke / 2;
        float inner = outer / 2;
        canvas.drawArc(cx - outer, cy - outer, cx + outer, cy + outer, phase * 360, 270, false, paint);
        canvas.drawArc(cx - inner, cy - inner, cx + inner, cy + inner, -phase * 720, 270, false, paint);
    }
}
