/*
 * Stand-in for the BlurringView library view (com.fivehundredpx:blurringview), which no registry
 * here serves. A blur renderer is not rebuilt: this plain view keeps the view it is given and
 * draws a translucent veil over its own bounds, so the side menu stays readable over the screen
 * behind it.
 */
package com.fivehundredpx.android.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class BlurringView extends View {

    private View blurredView;

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView != null) {
            canvas.drawARGB(0xCC, 0x20, 0x22, 0x2B);
        }
    }
}
