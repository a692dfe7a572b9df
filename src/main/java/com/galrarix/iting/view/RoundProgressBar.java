/*
 * Keeps max and progress under the object's lock and in volatile fields, so onDraw on the UI
 * thread can read them without locking. Each setter asks for a redraw through postInvalidate,
 * which works off the UI thread. onDraw works out the ring's box from the current size every time,
 * paints the full background circle, then an arc for the whole-number percentage, then the
 * percentage text.
 */
package com.galrarix.iting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.galrarix.iting.R;

/**
 * A ring that fills clockwise from the top with progress / max and shows the percentage in its
 * middle. setMax and setProgress may be called from any thread.
 */
public class RoundProgressBar extends View {

    private volatile int max = 100;
    private volatile int progress;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 8 dp wide; onDraw takes the full width off the radius so the stroke fits
        // inside the view's shorter side.
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(context, R.color.views_text));
    }

    public synchronized void setMax(int max) {
        // A negative max becomes 0, and progress is cut down to the new max so progress never
        // exceeds max.
        this.max = Math.max(0, max);
        if (progress > this.max) {
            progress = this.max;
        }
        postInvalidate();
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setProgress(int progress) {
        // Clamped to [0, max]; e.g. with max 100, setProgress(150) stores 100 and setProgress(-5)
        // stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - ringWidth;
        oval.set(cx - r, cy - r, cx + r, cy + r);

        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.views_progress_bg));
        canvas.drawCircle(cx, cy, r, ringPaint);
        // Each volatile field is read once, so the arc and the text below are worked out from the
        // same numbers.
        int m = max;
        int p = progress;
        // 100L keeps the product in long so a large progress cannot overflow, and the result is
        // truncated: 2 of 3 gives 66, and the arc then sweeps 360 * 66 / 100 = 237.6 degrees from
        // -90, the top. A max of 0 draws an empty ring at 0%.
        int percent = m > 0 ? (int) (100L * p / m) : 0;
        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.views_action));
        canvas.drawArc(oval, -90, 360f * percent / 100f, false, ringPaint);

        textPaint.setTextSize(size / 5f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyphs vertically on cy instead of
        // putting the baseline there.
        canvas.drawText(percent + "%", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
