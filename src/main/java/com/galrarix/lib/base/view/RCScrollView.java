/*
 * Extends ScrollView so that each change of scroll offset is passed, with the new and old x and y,
 * to one optional listener set through setScrollViewListener.
 */
package com.galrarix.lib.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll position change to its ScrollViewListener.
 */
public class RCScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(RCScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops the reports.
     */
    private ScrollViewListener scrollViewListener;

    public RCScrollView(Context context) {
        super(context);
    }

    public RCScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The superclass runs first, and then the listener gets the same four values.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
