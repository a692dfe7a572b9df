/*
 * Stand-in for MPAndroidChart 3.1.0's ValueFormatter (not served by any registry here): only the
 * members this app uses. As in 3.1.0, axis labels come from getAxisLabel, which calls
 * getFormattedValue(float); the (float, AxisBase) form is the deprecated one.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;

/** Stand-in: turns axis and point values into text. */
public abstract class ValueFormatter {

    /** @deprecated as in 3.1.0: override getAxisLabel or getFormattedValue(float) */
    @Deprecated
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
