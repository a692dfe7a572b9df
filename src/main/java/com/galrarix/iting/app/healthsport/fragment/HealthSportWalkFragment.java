/*
 * Shows the latest step summary and a line chart of daily steps from a single network request.
 * onCreateView inflates and binds a fresh layout each time and starts the request, and
 * onDestroyView unbinds, which sets the bound views to null. The response's stepDataVo fills the
 * header, or the no-data state when its indicatorId is negative, and stepChartsVos feeds
 * initChart. initChart turns the points into day labels and step counts, passes the largest count
 * to ChartUtils, and setData builds a smooth, filled line with no point markers or value labels.
 */
package com.galrarix.iting.app.healthsport.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.galrarix.iting.R;
import com.galrarix.iting.app.healthsport.util.ChartUtils;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCBean;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCDateUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HealthSportWalkFragment extends BaseFragment {

    @BindView(R.id.fragment_health_sport_walk_time)
    TextView fragmentHealthSportWalkTime;
    @BindView(R.id.fragment_health_sport_walk_distance)
    TextView fragmentHealthSportWalkDistance;
    @BindView(R.id.fragment_health_sport_walk_km)
    TextView fragmentHealthSportWalkKm;
    @BindView(R.id.fragment_health_sport_walk_kcal)
    TextView fragmentHealthSportWalkKcal;
    @BindView(R.id.fragment_health_sport_walk_chart)
    LineChart lineChart;
    Unbinder unbinder;
    @BindView(R.id.fragment_health_sport_walk_unit)
    TextView fragmentHealthSportWalkUnit;

    @BindView(R.id.fragment_chart_no_data_rl)
    LinearLayout fragmentChartNoDataRl;


    /**
     * Creates the fragment with an empty arguments Bundle, so it reads no arguments.
     */
    public static HealthSportWalkFragment newInstance() {
        HealthSportWalkFragment fragment = new HealthSportWalkFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A new view is inflated and bound on every call, so each time the view is created the
        // data is requested again.
        View view = inflater.inflate(R.layout.fragnemnt_health_sport_walk_main, null);
        unbinder = ButterKnife.bind(this, view);
        getData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which the response callback checks through
        // lineChart.
        unbinder.unbind();
    }

    /**
     * 获取数据
     */
    private void getData() {
        mRcHandler.sendMessage(1);
        RCBean bean = new RCBean();
        bean.setActionName("/p/health/iting/conduct/step/");
        RCRequestNetwork.NetWorkGetData(mActivity, bean, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonData) {
                // The end message is sent before any view check so that it is sent even when the
                // view is gone.
                mRcHandler.sendMessage(0);
                // A response that arrives after onDestroyView finds lineChart null and returns
                // without touching views.
                if (lineChart == null) {
                    return;
                }
                JSONObject data = jsonData.optJSONObject("result").optJSONObject("stepDataVo");
                // A negative indicatorId inside stepVo means there is no data; the header then
                // shows placeholders and the chart is hidden.
                if (data.optJSONObject("stepVo").optInt("indicatorId") < 0) {
                    showNullData();
                    return;
                }
                // The date is read as an int and formatted with the pattern "MM月dd日"; steps value
                // and unit come from stepVo, distance from distanceVo and calories from calorieVo.
                fragmentHealthSportWalkTime.setText(RCDateUtil.formatTime(data.optInt("date") + "", "MM月dd日"));
                fragmentHealthSportWalkDistance.setText(data.optJSONObject("stepVo").optString("value"));
                fragmentHealthSportWalkUnit.setText(data.optJSONObject("stepVo").optString("unit"));
                fragmentHealthSportWalkKm.setText(data.optJSONObject("distanceVo").optString("value"));
                fragmentHealthSportWalkKcal.setText(data.optJSONObject("calorieVo").optString("value"));
                // With no chart points the header keeps the values just set, and only the chart is
                // replaced by the no-data layout.
                if (jsonData.optJSONObject("result").optJSONArray("stepChartsVos").length() == 0) {
                    showNullChartData();
                    return;
                }
                initChart(jsonData.optJSONObject("result").optJSONArray("stepChartsVos"));
            }

            @Override
            public void getDataErrorListener(String errorMsg, int errorCode) {
                mRcHandler.sendMessage(0);
            }
        });
    }


    /**
     * This field is reset at the start of each initChart call, so it keeps the largest step count
     * of the current data. It starts at 0, so all-zero steps pass 0. For example, steps 3000, 8500 and
     * 6200 give 8500.
     */
    private int max_number = 0;

    /**
     * Array index order becomes the x order of the chart; for each point the label is the day of
     * month of date, formatted as "dd", and the y value is step.
     */
    private void initChart(JSONArray array){
        List<String> names = new ArrayList<>();
        List<Integer> numberS = new ArrayList<>();
        max_number = 0;
        for (int i = 0; i < array.length(); i++) {
            JSONObject tempJSONObject = array.optJSONObject(i);
            names.add(RCDateUtil.formatTime(tempJSONObject.optInt("date") + "", "dd"));
            numberS.add(tempJSONObject.optInt("step"));

            if (tempJSONObject.optInt("step") > max_number) {
                max_number = tempJSONObject.optInt("step");
            }
        }
        // The axis setup receives the labels and the largest step count before the line data is
        // attached.
        ChartUtils.setChartData(mActivity, lineChart, names, max_number);
        setData(numberS);
        // Offsets are set after the data so that they apply to the chart as drawn; invalidate then
        // triggers the redraw.
        lineChart.setViewPortOffsets(70, 0, 50, 50);
        lineChart.invalidate();
    }


    /**
     * Each x value is the list index and each y value the step count, so steps 3000 and 8500 give
     * entries (0, 3000) and (1, 8500).
     */
    private void setData(List<Integer> data) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            int val = data.get(i);
            Entry nentry = new Entry(i, val);
            values.add(nentry);
        }
        //创建LineDataSet对象
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //平滑曲线
        //不显示坐标点的小圆点
        set1.setDrawCircles(false);
        // Highlight indicators are switched off, so a touched point shows no crosshair lines.
        set1.setDrawHighlightIndicators(false);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(false);
        set1.setColor(getResources().getColor(R.color.app_green));
        set1.setDrawFilled(true);
        // The area under the line is filled with the bg_health_fade drawable.
        set1.setFillDrawable(ContextCompat.getDrawable(mActivity,R.drawable.bg_health_fade));
        // The formatter returns an empty string for every value, so no number is drawn above the
        // points.
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });

        //创建折线数据集合
        ArrayList<ILineDataSet> datas = new ArrayList<>();
        datas.add(set1);
        //最后将数据添加到LineData 填充到图表
        LineData lineData = new LineData(datas);
        //把数据关联视图
        lineChart.setData(lineData);
    }

    /**
     * 显示无数据
     */
    private void showNullData(){
        // The unit text is not reset here and keeps whatever the layout or an earlier response
        // set.
        fragmentHealthSportWalkTime.setText(RCDateUtil.getFormatNow("MM月dd日"));
        fragmentHealthSportWalkDistance.setText("- -");
        fragmentHealthSportWalkKm.setText("- -");
        fragmentHealthSportWalkKcal.setText("- -");
        lineChart.setVisibility(View.GONE);
        fragmentChartNoDataRl.setVisibility(View.VISIBLE);
    }

    /**
     * 显示无数据
     */
    private void showNullChartData() {
        // Only the chart area is swapped for the no-data layout; the header text is left as it is.
        lineChart.setVisibility(View.GONE);
        fragmentChartNoDataRl.setVisibility(View.VISIBLE);
    }



}
