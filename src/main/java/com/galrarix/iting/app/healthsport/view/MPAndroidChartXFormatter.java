package com.galrarix.iting.app.healthsport.view;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供x轴Value
 */
public class MPAndroidChartXFormatter extends ValueFormatter {

    private List<String> xVals = new ArrayList<>();

    public MPAndroidChartXFormatter(List<String> xVals) {
        this.xVals = xVals;
    }

    @Override
    public String getFormattedValue(float value) {
        // There is no wrap here, so value must already be a valid index.
        return xVals.get((int) value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast binds before %, so indexes wrap: 15 with 14 labels gives index 1. An empty list
        // throws.
        return xVals.get((int) value%xVals.size());
    }
}
