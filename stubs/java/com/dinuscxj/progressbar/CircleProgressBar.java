// Stands in for com.dinuscxj:circleprogressbar's CircleProgressBar (not served): a ring filled by progress/max.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ProgressFormatter formatter;
    private int max = 100;
    private int progress;

    /**
     * This stub reads none of the library's custom XML attributes, such as colours or stroke
     * width, which the real view styles itself from; the ring's look is fixed in onDraw.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - stroke / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x332F80ED);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFF2F80ED);
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, 360f * progress / max, false, paint);
        if (formatter != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(r / 2);
            canvas.drawText(formatter.format(progress, max).toString(), cx, cy + r / 6, paint);
        }
    }
}
