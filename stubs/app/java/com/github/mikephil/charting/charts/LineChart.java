/*
 * Stand-in for MPAndroidChart's LineChart (not served by any registry here): only the members this
 * app calls. It keeps the data and settings it is given and draws them plainly on a Canvas: axis
 * line, dashed grid, x labels from the axis formatter, each data set as a polyline (filled with its
 * fill drawable when asked), and the marker at a tapped point. No animation, zoom or bezier curves.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Stand-in: a plain line chart. */
public class LineChart extends View {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private MarkerView mMarker;
    private Highlight mHighlight;
    private boolean mTouchEnabled = true;
    /**
     * Drag and scale flags are only stored and never read, so this chart does not pan or zoom;
     * MPAndroidChart lets the user drag and pinch when they are on.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private float[] mViewPortOffsets;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---- settings the app calls ----

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** Fixed offsets in px of the drawing area from the view's edges. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortOffsets = new float[]{left, top, right, bottom};
    }

    /** Highlights the entry nearest to x (null clears it); the marker is drawn there. */
    public void highlightValue(Highlight h) {
        mHighlight = h;
        invalidate();
    }

    public Highlight getHighlighted() {
        return mHighlight;
    }

    // ---- value ranges and mapping ----

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    public float getXChartMin() {
        return mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin();
    }

    public float getXChartMax() {
        float min = getXChartMin();
        float max = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax();
        // as in MPAndroidChart: an empty range is widened by one
        return max <= min ? min + 1 : max;
    }

    public float getYChartMin() {
        if (mAxisLeft.isAxisMinCustom()) return mAxisLeft.getAxisMinimum();
        float range = Math.abs(mData.getYMax() - mData.getYMin());
        return mData.getYMin() - range / 100f * mAxisLeft.getSpaceBottom();
    }

    public float getYChartMax() {
        float min = getYChartMin();
        float max;
        if (mAxisLeft.isAxisMaxCustom()) {
            max = mAxisLeft.getAxisMaximum();
        } else {
            float range = Math.abs(mData.getYMax() - mData.getYMin());
            max = mData.getYMax() + range / 100f * mAxisLeft.getSpaceTop();
        }
        // An empty range only has its maximum raised by one here; MPAndroidChart's axis
        // calculation widens an equal minimum and maximum by one on each side.
        return max <= min ? min + 1 : max;
    }

    private RectF contentRect() {
        // Without setViewPortOffsets the margins are fixed dp values; MPAndroidChart works them
        // out from label sizes, the legend and the axis settings.
        float[] o = mViewPortOffsets != null ? mViewPortOffsets
                : new float[]{dp(mAxisLeft.isEnabled() ? 30 : 10), dp(10), dp(10), dp(20)};
        return new RectF(o[0], o[1], getWidth() - o[2], getHeight() - o[3]);
    }

    private float toPx(RectF r, float x) {
        return r.left + (x - getXChartMin()) / (getXChartMax() - getXChartMin()) * r.width();
    }

    private float toPy(RectF r, float y) {
        return r.bottom - (y - getYChartMin()) / (getYChartMax() - getYChartMin()) * r.height();
    }

    /** The axis values that get a label and a grid line. */
    private float[] axisValues(AxisBase axis, float min, float max) {
        // Unforced steps here are whole numbers of at least 1; MPAndroidChart picks a rounded
        // interval from range / label count, which can be fractional.
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float[] v = new float[count];
            for (int i = 0; i < count; i++) v[i] = min + (max - min) * i / (count - 1);
            return v;
        }
        // whole steps of about range / (count - 1), at least 1
        float step = (float) Math.max(1, Math.floor((max - min) / (count - 1)));
        float first = (float) Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step) + 1;
        float[] v = new float[Math.max(n, 0)];
        for (int i = 0; i < v.length; i++) v[i] = first + i * step;
        return v;
    }

    private String label(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) return axis.getValueFormatter().getAxisLabel(value, axis);
        // With no formatter set, labels are plain integer or float text; MPAndroidChart
        // substitutes its default formatter, which sets the decimal digits from the axis range.
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(sp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        RectF r = contentRect();
        drawXAxis(canvas, r);
        drawYAxis(canvas, r);
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, r, set);
        }
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null
                && mDescription.getText().length() > 0) {
            mPaint.reset();
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(sp(mDescription.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - dp(4), getHeight() - dp(4), mPaint);
        }
        if (mHighlight != null && mMarker != null) {
            Entry e = entryFor(mHighlight);
            if (e != null) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, toPx(r, e.getX()), toPy(r, e.getY()));
            }
        }
    }

    private void gridPaint(AxisBase axis) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(axis.getGridColor());
        mPaint.setStrokeWidth(axis.getGridLineWidth());
        if (axis.getGridDash() != null) mPaint.setPathEffect(new DashPathEffect(axis.getGridDash(), 0));
    }

    private void drawXAxis(Canvas canvas, RectF r) {
        if (!mXAxis.isEnabled()) return;
        float[] values = axisValues(mXAxis, getXChartMin(), getXChartMax());
        if (mXAxis.isDrawGridLinesEnabled()) {
            gridPaint(mXAxis);
            for (float v : values) {
                float x = toPx(r, v);
                mPath.reset();
                mPath.moveTo(x, r.top);
                mPath.lineTo(x, r.bottom);
                canvas.drawPath(mPath, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.reset();
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(r.left, r.bottom, r.right, r.bottom, mPaint);
        }
        // X labels are always drawn under the content area; MPAndroidChart's x axis sits at the
        // top unless its position is changed.
        if (mXAxis.isDrawLabelsEnabled()) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(sp(mXAxis.getTextSize()));
            for (int i = 0; i < values.length; i++) {
                Paint.Align align = Paint.Align.CENTER;
                if (mXAxis.isAvoidFirstLastClippingEnabled() && values.length > 1) {
                    if (i == 0) align = Paint.Align.LEFT;
                    if (i == values.length - 1) align = Paint.Align.RIGHT;
                }
                mPaint.setTextAlign(align);
                canvas.drawText(label(mXAxis, values[i]), toPx(r, values[i]), r.bottom + sp(mXAxis.getTextSize()) + dp(4), mPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, RectF r) {
        // Only the left axis is drawn; the right axis keeps its settings but never appears,
        // whereas MPAndroidChart also draws an enabled right axis.
        if (!mAxisLeft.isEnabled()) return;
        float[] values = axisValues(mAxisLeft, getYChartMin(), getYChartMax());
        if (mAxisLeft.isDrawGridLinesEnabled()) {
            gridPaint(mAxisLeft);
            for (float v : values) {
                float y = toPy(r, v);
                mPath.reset();
                mPath.moveTo(r.left, y);
                mPath.lineTo(r.right, y);
                canvas.drawPath(mPath, mPaint);
            }
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.reset();
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(r.left, r.top, r.left, r.bottom, mPaint);
        }
        if (mAxisLeft.isDrawLabelsEnabled()) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextSize(sp(mAxisLeft.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (float v : values) {
                canvas.drawText(label(mAxisLeft, v), r.left - dp(3), toPy(r, v), mPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, RectF r, ILineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) return;
        mPath.reset();
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPx(r, e.getX());
            float y = toPy(r, e.getY());
            if (i == 0) mPath.moveTo(x, y);
            else mPath.lineTo(x, y);
        }
        if (set.isDrawFilledEnabled() && n > 1) {
            Path fill = new Path(mPath);
            fill.lineTo(toPx(r, set.getEntryForIndex(n - 1).getX()), r.bottom);
            fill.lineTo(toPx(r, set.getEntryForIndex(0).getX()), r.bottom);
            fill.close();
            Drawable d = set.getFillDrawable();
            if (d != null) {
                int saveId = canvas.save();
                canvas.clipPath(fill);
                d.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                d.draw(canvas);
                canvas.restoreToCount(saveId);
            } else {
                mPaint.reset();
                mPaint.setAntiAlias(true);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
            }
        }
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        if (set.isDashedLineEnabled()) mPaint.setPathEffect(new DashPathEffect(set.getDashPattern(), 0));
        canvas.drawPath(mPath, mPaint);
        if (set.isDrawCirclesEnabled()) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            // A hole is shown here as a stroked ring in the circle colour; MPAndroidChart fills
            // the circle and paints a smaller hole in the set's hole colour.
            mPaint.setStyle(set.isDrawCircleHoleEnabled() ? Paint.Style.STROKE : Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(toPx(r, e.getX()), toPy(r, e.getY()), dp(set.getCircleRadius()), mPaint);
            }
        }
    }

    // ---- touch: a tap picks the nearest entry and shows the marker there ----

    private Entry entryFor(Highlight h) {
        if (!hasData() || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) return false;
        // A tap picks the entry nearest by x alone, and tapping it again keeps it; MPAndroidChart
        // measures distance in both directions within a maximum distance and clears the highlight
        // when the same point is tapped again.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            RectF r = contentRect();
            Highlight best = null;
            float bestDist = Float.MAX_VALUE;
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                ILineDataSet set = mData.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float d = Math.abs(toPx(r, e.getX()) - event.getX());
                    if (d < bestDist) {
                        bestDist = d;
                        best = new Highlight(e.getX(), e.getY(), s);
                    }
                }
            }
            highlightValue(best);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
