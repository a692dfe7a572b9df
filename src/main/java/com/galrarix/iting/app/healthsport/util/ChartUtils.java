/*
 * Configures MPAndroidChart line charts for two screens: setChartData styles an exercise chart
 * (axes, marker, index-based x labels) but sets no data itself, while setHeartRateChart styles a
 * heart-rate chart and then calls setData to fill it. Heart-rate input is a list of segments, and
 * each segment is a list of points whose x is seconds and y is the rate. Each segment becomes a
 * filled, smoothed line set. Each pair of adjacent non-empty segments is joined by a thin dashed
 * white set. Both y axes start at 0 and top out at 1.5 times the largest value.
 */
package com.galrarix.iting.app.healthsport.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.galrarix.iting.R;
import com.galrarix.iting.app.healthsport.dto.HeartRateChartDTO;
import com.galrarix.iting.app.healthsport.view.HeartRateXFormatter;
import com.galrarix.iting.app.healthsport.view.MPAndroidChartXFormatter;
import com.galrarix.iting.app.healthsport.view.SportMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图标绘制公共类
 */
public class ChartUtils {

    /**
     * 绘制运动步数
     *
     * @param max_values 最大运动力度
     */
    public static void setChartData(Context mContext, LineChart mChart, List<String> xVals, float max_values) {
        // Touch stays on so a tap can still raise the marker, while drag and scale are off so the
        // view never moves.
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        // 不显示描述字符串
        Description description = new Description();
        // An empty description text hides the description label in the chart corner.
        description.setText("");
        mChart.setNoDataText("暂无数据");
        mChart.setDescription(description);
        //不显示图例
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        //不显示y轴右边的值
        mChart.getAxisRight().setEnabled(false);
        // The RUN type makes the marker use the plain circle background; any other type gets the
        // heart circle.
        SportMarkerView mv = new SportMarkerView(mContext, R.layout.view_sport_maker_view, SportMarkerView.RUN);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
        // 设置y轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setStartAtZero(false);
        //y轴最大值取最大运动力度的1.5倍
        leftAxis.setAxisMinValue(0);
        leftAxis.setAxisMaxValue(max_values * 1.5f);
        XAxis xAxis = mChart.getXAxis();
        //将X轴的值绘制在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        // Asks for 14 labels without forcing them, so the library may draw fewer.
        xAxis.setLabelCount(14);//x轴的分割的个数
        xAxis.setAxisMinimum(0);
        xAxis.setDrawGridLines(true);
        xAxis.setAvoidFirstLastClipping(true);
        // Grid lines are dashes 12 px long with 8 px gaps, starting at phase 0.
        xAxis.enableGridDashedLine(12f, 8f, 0f);//是否是虚线
        xAxis.setGridLineWidth(1);
        xAxis.setGridColor(mContext.getResources().getColor(R.color.health_chart_line));
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(11); //设置字体
        xAxis.setTextColor(mContext.getResources().getColor(R.color.health_chart_line_text));
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < xVals.size(); i++) {
            arrayList.add(xVals.get(i));
        }
        // The formatter picks a label by index modulo xVals.size(), so xVals must not be empty;
        // with 14 labels, x value 15 shows label 1.
        xAxis.setValueFormatter(new MPAndroidChartXFormatter(xVals));

    }

    /**
     * 心率图
     */
    public static void setHeartRateChart(Context mContext, LineChart mChart, List<List<HeartRateChartDTO>> dtos) {
        //不显示图例
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        //不显示y轴右边的值
        mChart.getAxisRight().setEnabled(false);
        //y轴线显示完整
        mChart.getAxisLeft().setEnabled(true);
        mChart.setScaleYEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        Description description = new Description();
        description.setText("");
        mChart.setDescription(description);
        // 设置y轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setStartAtZero(false);
        //取最大心率值，y轴最大值为其1.5倍
        int maxNumber = 0;
        // Scans every point of every segment; maxNumber starts at 0, so an empty input gives an
        // axis maximum of 0.
        for (int i = 0; i < dtos.size(); i++) {
            List<HeartRateChartDTO> datas = dtos.get(i);
            for (int j = 0; j < datas.size(); j++) {
                if (datas.get(j).getyVal() > maxNumber) {
                    maxNumber = datas.get(j).getyVal();
                }
            }
        }
        leftAxis.setAxisMinValue(0);
        // For example, a highest rate of 120 gives a top of 180.
        leftAxis.setAxisMaxValue((float) (maxNumber * 1.5));
        leftAxis.setTextColor(mContext.getResources().getColor(R.color.health_chart_line_text));
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(12f, 8f, 0f);//是否是虚线
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(mContext.getResources().getColor(R.color.health_chart_line));
        leftAxis.setSpaceTop(40);
        leftAxis.setSpaceBottom(90);
        // Only two y labels are requested, which keeps the left axis sparse.
        leftAxis.setLabelCount(2);

        XAxis xAxis = mChart.getXAxis();
        //将X轴的值绘制在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.enableGridDashedLine(12f, 8f, 0f);//是否是虚线
        xAxis.setGridLineWidth(1);
        xAxis.setGridColor(mContext.getResources().getColor(R.color.health_chart_line));
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(11); //设置字体
        xAxis.setTextColor(mContext.getResources().getColor(R.color.health_chart_line_text));
        // The x range runs from 0 to 43200 seconds, which is 12 hours, and matches the seconds
        // stored in each point's x.
        xAxis.setAxisMaximum(43200);
        xAxis.setAxisMinimum(0);
        // Forcing 13 labels over 0 to 43200 spaces them exactly 3600 s apart, so one label falls
        // on each hour boundary.
        xAxis.setLabelCount(13, true);
        SportMarkerView mv = new SportMarkerView(mContext, R.layout.view_sport_maker_view, SportMarkerView.HEART);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
        // Axes are configured first and data is attached last, because setData installs the x
        // formatter and triggers the redraw.
        setData(mContext, dtos, mChart);
    }

    private static void setData(Context context, List<List<HeartRateChartDTO>> dtos, LineChart mChart) {
        // Sets are added in draw order: segment 0, bridge 0 to 1, segment 1, bridge 1 to 2, and so
        // on.
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < dtos.size(); i++) {
            List<HeartRateChartDTO> chartDTOs = dtos.get(i);
            ArrayList<Entry> yVals = new ArrayList<Entry>();
            for (int j = 0; j < chartDTOs.size(); j++) {
                HeartRateChartDTO dto = chartDTOs.get(j);
                Entry entry = new Entry(dto.getxVal(), dto.getyVal());
                yVals.add(entry);
                xVals.add(secondsToTime(dto.getxVal()));
            }
            LineDataSet set1;
            set1 = new LineDataSet(yVals, "");
            // A one-point segment draws no line, so a filled circle of radius 1 makes it visible;
            // longer segments show no circles.
            if (chartDTOs.size() == 1) {
                set1.setDrawCircles(true);
                set1.setDrawCircleHole(false);
                set1.setCircleColor(context.getResources().getColor(R.color.health_chart_heart_line));
                set1.setCircleRadius(1f);
            } else {
                set1.setDrawCircles(false);
            }

            // A highlight color of 0 is fully transparent ARGB, so no highlight lines show on tap
            // while the marker still appears.
            set1.setHighLightColor(0);
            //折线颜色
            set1.setColor(context.getResources().getColor(R.color.health_chart_heart_line));
            //折线宽度
            set1.setLineWidth(1f);
            set1.setDrawFilled(true);
            set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.bg_health_heart_fade));
            // Horizontal bezier smooths the curve between points without moving them.
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            //格式化显示数据
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return "";
                }
            });

            if (i != 0) {
                // The bridge looks only at segment i-1, so for segments A, empty, B, no bridge
                // joins A to B.
                if (chartDTOs.size() > 0 && dtos.get(i - 1).size() > 0) {
                    //用虚线连接上一段的最后一个点和本段的第一个点
                    ArrayList<Entry> yVals1 = new ArrayList<Entry>();
                    // The bridge starts at the last point of the previous segment and ends at the
                    // first point of this one.
                    Entry entry1 = new Entry(dtos.get(i - 1).get(dtos.get(i - 1).size() - 1).getxVal(), dtos.get(i - 1).get(dtos.get(i - 1).size() - 1).getyVal());
                    yVals1.add(entry1);
                    xVals.add("");
                    Entry entry2 = new Entry(chartDTOs.get(0).getxVal(), chartDTOs.get(0).getyVal());
                    yVals1.add(entry2);
                    xVals.add("");
                    LineDataSet set2;
                    set2 = new LineDataSet(yVals1, "");
                    set2.setDrawCircles(false);
                    //折线颜色
                    set2.setColor(Color.WHITE);
                    //折线宽度
                    set2.setLineWidth(0.1f);
                    set2.setHighLightColor(0);
                    // Dashes and gaps are 2 px each, which sets the bridge apart from the solid
                    // segment lines.
                    set2.enableDashedLine(2, 2, 0);
                    set2.setDrawFilled(false);
                    //格式化显示数据
                    set2.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            return "";
                        }
                    });
                    dataSets.add(set2);
                }
            }

            dataSets.add(set1);
        }
        LineData data = new LineData(dataSets);
        // Replaces any earlier x formatter with one that turns the seconds into hour-of-day
        // labels.
        mChart.getXAxis().setValueFormatter(new HeartRateXFormatter());
        mChart.setData(data);
        // invalidate forces a redraw so the new data appears right away.
        mChart.invalidate();
    }


    // 通过秒数转成两位的小时字符串
    public static String secondsToTime(long seconds) {
        long hour = 0;
        // Integer division floors the result, so 5399 s gives hour 1; values under 3600, including
        // negatives, stay at 0.
        if (seconds >= 3600) {
            hour = seconds / 3600;
        }
        // Pads to two digits: 7200 gives "02", while 45000 gives "12".
        if (hour < 10) {
            return "0" + hour + "";
        } else {
            return "" + hour;
        }
    }

}
