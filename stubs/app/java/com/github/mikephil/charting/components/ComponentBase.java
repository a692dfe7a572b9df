/*
 * Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
 * It keeps what it is given; charts.LineChart draws it plainly.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Stand-in: what every chart component has (on/off, text colour and size). */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** Text size in sp, as in MPAndroidChart. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
