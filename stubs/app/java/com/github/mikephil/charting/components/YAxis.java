/*
 * Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
 */
package com.github.mikephil.charting.components;

/** Stand-in: a y axis (the chart has a left and a right one). */
public class YAxis extends AxisBase {

    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    /** @deprecated as in MPAndroidChart: true pins the minimum to 0, false lets it follow the data */
    @Deprecated
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0f);
        } else {
            mCustomAxisMin = false;
        }
    }

    /** Space above the highest value, in percent of the range (used when no maximum is set). */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    /** Space below the lowest value, in percent of the range (used when no minimum is set). */
    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }

    public float getSpaceBottom() {
        return mSpacePercentBottom;
    }
}
