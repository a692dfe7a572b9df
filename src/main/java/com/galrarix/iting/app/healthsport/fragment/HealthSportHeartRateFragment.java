/*
 * Fragment that shows the latest heart-rate summary and a history line chart. onCreateView binds
 * the views with ButterKnife and then sends two GET requests. getTopData fills the date, current
 * value, highest, average and minimum, plus a longTime text. getChartData splits the history
 * points into segments and hands them to ChartUtils.setHeartRateChart. Each request sends 1 to
 * mRcHandler before it starts and 0 on success or error. Each success callback first checks one
 * bound view for null, because onDestroyView's unbind clears the fields and a response can arrive
 * after that.
 */
package com.galrarix.iting.app.healthsport.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.galrarix.iting.R;
import com.galrarix.iting.app.healthsport.dto.HeartRateChartDTO;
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

/**
 * 心率
 */
public class HealthSportHeartRateFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so onCreateView must
     * have run before the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.fragment_health_heart_rate_time)
    TextView fragmentHealthHeartRateTime;
    @BindView(R.id.fragment_health_heart_rate_value)
    TextView fragmentHealthHeartRateValue;
    @BindView(R.id.fragment_health_heart_rate_value_text)
    TextView fragmentHealthHeartRateValueText;
    @BindView(R.id.fragment_health_heart_rate_value_test)
    TextView fragmentHealthHeartRateValueTest;
    @BindView(R.id.fragment_health_heart_rate_highest)
    TextView fragmentHealthHeartRateHighest;
    @BindView(R.id.fragment_health_sheart_rate_mean)
    TextView fragmentHealthSheartRateMean;
    @BindView(R.id.fragment_health_heart_rate_minimum)
    TextView fragmentHealthHeartRateMinimum;
    @BindView(R.id.chart_heart_history)
    LineChart chartHeartHistory;
    @BindView(R.id.fragment_chart_no_data_rl)
    LinearLayout fragmentChartNoDataRl;


    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static HealthSportHeartRateFragment newInstance() {
        HealthSportHeartRateFragment fragment = new HealthSportHeartRateFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragnemnt_health_heart_rate_main, null);
        unbinder = ButterKnife.bind(this, view);
        // The requests start only after binding, because their callbacks write to the bound
        // fields. Either callback may finish first, and either can switch to the no-data panel.
        getTopData();
        getChartData();
        return view;
    }

    private void getChartData() {
        mRcHandler.sendMessage(1);
        RCBean bean = new RCBean();
        bean.setActionName("/p/health/iting/indicator/heartrate/charts/");
        RCRequestNetwork.NetWorkGetData(mActivity, bean, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject dataObject) {
                mRcHandler.sendMessage(0);
                // After onDestroyView the views are null, so a late response is dropped. The 0
                // message is still sent first.
                if (chartHeartHistory == null) {
                    return;
                }
                List<List<HeartRateChartDTO>> dataList = new ArrayList<>();
                JSONArray dataArray = dataObject.optJSONArray("result");
                // A missing or empty result array shows the no-data panel instead of the chart.
                if (dataArray == null || dataArray.length() == 0) {
                    showNullChartData();
                    return;
                }
                if (dataArray.length() > 0 && dataArray != null) {
                    // Timestamp of the previous point. The value -1 means no point has been read
                    // yet, so the first point never starts a new segment.
                    long time = -1;
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Makes sure a first segment exists before the first point is added.
                        if (dataList.size() == 0) {
                            dataList.add(new ArrayList<HeartRateChartDTO>());
                        }
                        JSONObject js = dataArray.optJSONObject(i);
                        HeartRateChartDTO heartRateChartDTO = new HeartRateChartDTO();
                        heartRateChartDTO.setDateTime("" + js.optLong("dataTime"));
                        heartRateChartDTO.setyVal(js.optInt("heartRate"));

                        // Compared in milliseconds with the previous point in the order received.
                        // The array is not sorted here.
                        long t = RCDateUtil.getServiceTimeToDate(heartRateChartDTO.getDateTime());
                        //第一个
                        if (time >= 0) {
                            //相差两个小时
                            if (t - time > 60 * 60 * 1000 * 2) {
                                // A gap of more than 7,200,000 ms (two hours) opens a new segment.
                                // For example, points at 10:00, 11:30 and 14:00 give [10:00,
                                // 11:30] and [14:00], since the second gap is 2.5 hours. A gap of
                                // exactly two hours does not split.
                                dataList.add(new ArrayList<HeartRateChartDTO>());
                            }
                        }
                        // Updated after every point, so each gap is measured from the point just
                        // before it.
                        time = t;
                        // Each point goes into the newest segment.
                        dataList.get(dataList.size() - 1).add(heartRateChartDTO);

                    }
                    // Reached only with a non-empty array, and every segment is created just
                    // before a point is added to it, so no segment passed here is empty.
                    ChartUtils.setHeartRateChart(mActivity, chartHeartHistory, dataList);
                }
            }

            @Override
            public void getDataErrorListener(String error, int id) {
                // On error the loading message is cleared, but the views keep whatever they showed
                // before.
                mRcHandler.sendMessage(0);
            }
        });
    }

    private void getTopData() {
        mRcHandler.sendMessage(1);
        RCBean bean = new RCBean();
        bean.setActionName("/p/health/iting/indicator/heartrate/");
        RCRequestNetwork.NetWorkGetData(mActivity, bean, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject dataObject) {
                mRcHandler.sendMessage(0);
                if (fragmentHealthHeartRateTime == null) {
                    return;
                }
                JSONObject result = dataObject.optJSONObject("result");
                int time = result.optInt("heartRate");
                // A negative heartRate counts as no reading. The summary shows dashes and the
                // chart area switches to the no-data panel.
                if (time < 0) {
                    showNullData();
                    return;
                }
                // dataTime is turned into a string and formatted as month and day with the 月 and 日
                // markers.
                fragmentHealthHeartRateTime.setText(RCDateUtil.formatTime("" + result.optLong("dataTime"), "MM月dd日"));
                // optInt reads missing keys as 0, so an absent highest, avg or minimum shows 0
                // rather than dashes.
                fragmentHealthHeartRateValue.setText(result.optInt("heartRate") + "");
                fragmentHealthHeartRateHighest.setText(result.optInt("highest") + "");
                fragmentHealthSheartRateMean.setText(result.optInt("avg") + "");
                fragmentHealthHeartRateMinimum.setText(result.optInt("minimum") + "");
                fragmentHealthHeartRateValueTest.setText(result.optString("longTime"));
            }

            @Override
            public void getDataErrorListener(String error, int id) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, and the response callbacks rely on that in their null
        // checks.
        unbinder.unbind();
    }

    /**
     * The value gets a spaced "- -" and the three statistics get "--". The label beside the value
     * is hidden, and the chart is hidden too. Nothing in this class makes the chart visible again,
     * even if its own request later succeeds.
     */
    private void showNullData() {
        fragmentHealthHeartRateTime.setText(RCDateUtil.getFormatNow("MM月dd日"));
        fragmentHealthHeartRateValue.setText("- -");
        fragmentHealthHeartRateValueText.setVisibility(View.GONE);
        fragmentHealthHeartRateHighest.setText("--");
        fragmentHealthSheartRateMean.setText("--");
        fragmentHealthHeartRateMinimum.setText("--");
        chartHeartHistory.setVisibility(View.GONE);
        fragmentChartNoDataRl.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the chart area and leaves the summary fields as getTopData set them.
     */
    private void showNullChartData() {
        chartHeartHistory.setVisibility(View.GONE);
        fragmentChartNoDataRl.setVisibility(View.VISIBLE);
    }
}
