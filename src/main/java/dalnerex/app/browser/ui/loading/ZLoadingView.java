/*
 * Each onDraw turns the current uptime into a phase from 0 to 1 over a 1200 ms loop, draws the
 * animation centred with a radius of half the smaller side, then asks for another frame, so the
 * spinner keeps moving only while the view is drawn.
 */
package dalnerex.app.browser.ui.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import app.browser.vpn.dialogs.LoadingAnimation;

/**
 * A spinner drawn by LoadingType.DOUBLE_CIRCLE; it redraws itself every frame while it is drawn.
 */
public class ZLoadingView extends View {
    private static final long LOOP_MS = 1200;
    private final LoadingAnimation animation = LoadingType.DOUBLE_CIRCLE.create();

    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animation.setColor(0xFF2F80ED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, an uptime of 3000 ms gives 3000 % 1200 = 600, so the phase is 0.5.
        float phase = SystemClock.uptimeMillis() % LOOP_MS / (float) LOOP_MS;
        animation.draw(canvas, getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, phase);
        postInvalidateOnAnimation();
    }
}
