package com.galrarix.lib.base.manage;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarix.iting.R;

/**
 * The title bar that RCBaseActivity puts above each screen's layout (R.layout.base_head_layout):
 * a back button on the left, the title, a text or image button on the right and a bottom line.
 */
public class RCHeadUtil {

    private final View headView;
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightText;
    private final ImageView rightImage;
    private final View lineView;

    public RCHeadUtil(final Activity activity, View headView) {
        this.headView = headView;
        leftView = (TextView) headView.findViewById(R.id.base_head_left);
        titleView = (TextView) headView.findViewById(R.id.base_head_title);
        rightText = (TextView) headView.findViewById(R.id.base_head_right);
        rightImage = (ImageView) headView.findViewById(R.id.base_head_right_img);
        lineView = headView.findViewById(R.id.base_head_line);
        // By default the back button closes the screen.
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public View getHeadView() {
        return headView;
    }

    public RCHeadUtil setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Height of the bottom line in dp; 0 hides it.
     */
    public RCHeadUtil setToolbarLine(int heightDp) {
        if (heightDp <= 0) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    heightDp, headView.getResources().getDisplayMetrics());
            lineView.setVisibility(View.VISIBLE);
            lineView.requestLayout();
        }
        return this;
    }

    public RCHeadUtil setLeftBack(View.OnClickListener listener) {
        leftView.setVisibility(View.VISIBLE);
        leftView.setOnClickListener(listener);
        return this;
    }

    public RCHeadUtil setLeftButtonGone() {
        leftView.setVisibility(View.GONE);
        return this;
    }

    public RCHeadUtil setRightButton(String text, View.OnClickListener listener) {
        rightImage.setVisibility(View.GONE);
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(listener);
        return this;
    }

    public RCHeadUtil setRightButton(String text, int colorRes, View.OnClickListener listener) {
        setRightButton(text, listener);
        rightText.setTextColor(ContextCompat.getColor(headView.getContext(), colorRes));
        return this;
    }

    public RCHeadUtil setRightButton(int drawableRes, View.OnClickListener listener) {
        rightText.setVisibility(View.GONE);
        rightImage.setImageResource(drawableRes);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(listener);
        return this;
    }

    public RCHeadUtil setRightButtonGone() {
        rightText.setVisibility(View.GONE);
        rightImage.setVisibility(View.GONE);
        return this;
    }

    /**
     * Background colour of the bar; alpha 0..1 (values above 1 count as 1).
     */
    public void setBackground(int color, float alpha) {
        headView.setBackgroundColor(color);
        headView.getBackground().setAlpha((int) (255 * Math.max(0f, Math.min(1f, alpha))));
    }

    public void setAlpha(float alpha) {
        float a = Math.max(0f, Math.min(1f, alpha));
        if (headView.getBackground() != null) {
            headView.getBackground().setAlpha((int) (255 * a));
        }
        titleView.setAlpha(a);
        lineView.setAlpha(a);
    }
}
