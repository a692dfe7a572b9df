/*
 * Draws a crop overlay: a translucent dark layer with a clear circular hole, and a white ring
 * around the hole, all sized from the view's dimensions. The circle's radius and center are set in
 * onSizeChanged and exposed for CommonUtil.saveBitmap. A single OnDrawListenerComplete, if set, is
 * called at the end of every onDraw, so a caller that needs only the first call removes it itself.
 */
package com.galrarix.iting.app.home.wtach.filter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * 裁剪遮罩：圆圈以外变暗，第一次绘制完成后通知监听者圆的半径和圆心
 */
public class ClipView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private OnDrawListenerComplete listener;
    private float radius;
    private float centerX;
    private float centerY;

    public ClipView(Context context) {
        super(context);
        maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // A 1080x1920 view gets center (540, 960) and radius 432. Before the first size change,
        // all three values are 0.
        radius = Math.min(w, h) * 0.4f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        maskPath.reset();
        // Under EVEN_ODD the circle's area is covered twice, once by the rectangle and once by the
        // circle, so it is left unfilled and the photo shows through.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawCircle(centerX, centerY, radius, borderPaint);
        if (listener != null) {
            listener.onDrawComplete();
        }
    }

    public void addOnDrawCompleteListener(OnDrawListenerComplete listener) {
        this.listener = listener;
    }

    public void removeOnDrawCompleteListener() {
        this.listener = null;
    }

    public float getRadius() {
        return radius;
    }

    public float getCircleCenterPX() {
        return centerX;
    }

    public float getCircleCenterPY() {
        return centerY;
    }

    public interface OnDrawListenerComplete {
        void onDrawComplete();
    }
}
