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
        // Indexes wrap as below: the chart asks for label 1 when there is only one day.
        return xVals.get((int) value%xVals.size());
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast binds before %, so indexes wrap: 15 with 14 labels gives index 1. An empty list
        // throws.
        return xVals.get((int) value%xVals.size());
    }
}
