/*
 * Draws a filled pie wedge that starts at 12 o'clock and runs clockwise, with an angle set by the
 * ratio of the current value to the maximum. setMaxNumber and setSweep fill mMaxNumber and mSweep,
 * onSizeChanged builds the bounding rectangle, and onDraw fills it. setColor and setSweep trigger
 * a redraw at once. When the layout gives no exact size, the view falls back to 100 by 100 pixels.
 */
package com.galrarix.iting.app.home.wtach.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galrarix.iting.R;

public class SweepView extends View {

    private static final int DEFAULT_WIDTH = 100;
    private static final int DEFAULT_HEIGHT = 100;
    private Paint paint;
    // 颜色
    private int mColor = getResources().getColor(R.color.app_green);
    // 当前弧形
    private float mSweep = 0;
    private int mHeight;
    private int mWidth;
    private RectF rectF;
    /**
     * Denominator of the sweep ratio in onDraw; it stays 0 until setMaxNumber is called.
     */
    private float mMaxNumber;

    public SweepView(Context context) {
        super(context);
        init();
    }

    public SweepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SweepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public void setColor(int color) {
        this.mColor = color;
        paint.setColor(mColor);
        invalidate();
    }

    public void setSweep(int sweepNumber) {
        this.mSweep = sweepNumber;
        invalidate();
    }

    /**
     * 设置最大值
     *
     * @param max
     */
    public void setMaxNumber(int max) {
        // Does not call invalidate, so a new maximum appears only at the next redraw, such as the
        // one after the next setSweep.
        this.mMaxNumber = max;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = 0;
        int measuredHeight = 0;

        measuredWidth = measureWidth(widthMeasureSpec);
        measuredHeight = measureHeight(heightMeasureSpec);


        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 获取实际的宽度值
     * @param measureSpec
     * @return px
     */
    private int measureWidth(int measureSpec) {
        // EXACTLY uses the given size, AT_MOST caps it at DEFAULT_WIDTH, and UNSPECIFIED uses
        // DEFAULT_WIDTH. For example, wrap_content inside a 300 px parent arrives as AT_MOST 300
        // and yields 100 px.
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(specSize, DEFAULT_WIDTH);
        } else {
            result = DEFAULT_WIDTH;
        }
        return result;
    }
    /**
     * 获取实际的高度值
     * @param measureSpec
     * @return px
     */
    private int measureHeight(int measureSpec) {
        // Follows the same three-way rule as measureWidth, using DEFAULT_HEIGHT.
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(specSize, DEFAULT_HEIGHT);
        } else {
            result = DEFAULT_HEIGHT;
        }
        return result;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mHeight = h;
        mWidth = w;
        // The oval spans the whole view, so a non-square size draws an elliptical wedge. onDraw
        // depends on this rectangle, which exists only after the view has been laid out.
        rectF = new RectF(0, 0, w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The -90 start angle puts the wedge's origin at the top, and the sweep is truncated to whole
     * degrees. For example, mSweep 25 with mMaxNumber 100 gives 90 degrees, a quarter wedge ending
     * at 3 o'clock. useCenter true closes the wedge through the centre.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 画扇形
        canvas.drawArc(rectF, -90, (int) ((mSweep / mMaxNumber) * 360), true, paint);
    }
}
