/*
 * A chart marker that shows the tapped entry's value above or below the touch point. It shows a
 * candle entry's high, or any other entry's y. A whole number is shown without a decimal part. The
 * constructor picks the icon background from the type, and getOffsetForDrawingAtPoint moves the
 * marker so it stays inside the chart.
 */
package com.galrarix.iting.app.healthsport.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.galrarix.iting.R;

public class SportMarkerView extends MarkerView {

    private TextView tvContent;
    private ImageView imageView;
    public static final int ARROW_SIZE = 5;
    /**
     * Used in the above-the-point case: -height - 5 + 20 gives -height + 15, so the marker
     * overlaps the point by 15 px.
     */
    private static final float STOKE_WIDTH = -20;

    /**
     * These two values select the icon background; any type other than RUN gets the heart circle.
     */
    public static int RUN = 1001;
    public static int HEART = 1002;


    public SportMarkerView(Context context, int layoutResource,int type) {
        super(context, layoutResource);
        // Both views must exist in layoutResource.
        tvContent = (TextView) findViewById(R.id.maker_view_tv);
        imageView = (ImageView) findViewById(R.id.maker_view_iv);
        if (type == RUN) {
            imageView.setBackground(context.getResources().getDrawable(R.drawable.maker_view_circle));
        } else {
            imageView.setBackground(context.getResources().getDrawable(R.drawable.maker_view_heart_circle));
        }

    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // A whole value such as 72.0 shows as "72", while 72.5 shows as is.
            if (ce.getHigh() == (int)ce.getHigh()) {
                tvContent.setText("" + (int) ce.getHigh());
            }else {
                tvContent.setText("" + ce.getHigh());
            }
        } else {
            if (e.getY() == (int)e.getY()) {
                tvContent.setText("" + (int) e.getY());
            }else {
                tvContent.setText("" + e.getY());
            }
        }
        // The superclass call runs after the text is set, so it lays out the view with the new
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
        final MPPointF offset = getOffset();
        getChartView();

        final float width = getWidth();
        final float height = getHeight();
        // When there is not enough room above, the marker drops below; for example, with height 60
        // a tap at ypos 50 gives an offset of +5.
        if (ypos <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE; // below
        } else {
            offset.y = -height - ARROW_SIZE - STOKE_WIDTH; // above
        }

        offset.x = 0;

        // Modify offset for X:
        if (getChartView() != null && xpos > getChartView().getWidth() - width/2) {
            offset.x = -width;
        }
        else if (xpos > width/2){
            offset.x = -width/2;
        }

        return offset;
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker above the point; getOffsetForDrawingAtPoint then overwrites both x
        // and y of this new instance.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
