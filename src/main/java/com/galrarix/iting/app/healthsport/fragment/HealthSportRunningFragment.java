/*
 * Shows a user's running or cycling records. A top panel shows one record's date, time range,
 * distance, pace, duration and calories, a grid lists the loaded records, and a line chart plots
 * distance by date. onCreateView inflates and binds the layout once, reads the mode from the
 * arguments, then starts two independent requests: getListData fetches pages of records into
 * mList, which is the same list the grid adapter holds, and getChartData fetches the chart series
 * in one go. Pulling to load more calls getListData again for page pn. Both response handlers
 * return early once the bound views are null, which is their state after onDestroy unbinds them.
 */
package com.galrarix.iting.app.healthsport.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.galrarix.iting.app.healthsport.adapter.HealthRunningLogAdapter;
import com.galrarix.iting.app.healthsport.bean.BeanGetChartData;
import com.galrarix.iting.app.healthsport.bean.BeanGetListData;
import com.galrarix.iting.app.healthsport.dto.RuningDataDTO;
import com.galrarix.iting.app.healthsport.util.ChartUtils;
import com.galrarix.iting.app.util.TimeUtil;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.iting.view.GridViewScrollRecycleView;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCDateUtil;
import com.galrarix.lib.base.view.loading.PullOnLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HealthSportRunningFragment extends BaseFragment {

    /**
     * Mode codes stored under the "from" argument; form is compared with them to pick the request
     * paths and the chart and log titles, and a mode matching neither sets no action name on
     * either request bean.
     */
    public static int From_Runing = 1;
    public static int From_Riding = 2;


    /**
     * Stores the mode under the "from" key that onCreateView reads; a fragment created without
     * these arguments gets null from getArguments() there.
     */
    public static HealthSportRunningFragment newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt("from", from);
        HealthSportRunningFragment fragment = new HealthSportRunningFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Root view kept across onCreateView calls, so the layout is inflated, bound and loaded only
     * on the first call; later calls return this view and send no requests.
     */
    private View view;


    @BindView(R.id.fragment_health_sport_run_time)
    TextView fragmentHealthSportRunTime;
    @BindView(R.id.fragment_health_sport_run_date_time)
    TextView fragmentHealthSportRunDateTime;
    @BindView(R.id.fragment_health_sport_run_distance)
    TextView fragmentHealthSportRunDistance;
    @BindView(R.id.fragment_health_sport_run_speed)
    TextView fragmentHealthSportRunSpeed;
    @BindView(R.id.fragment_health_sport_run_use_time)
    TextView fragmentHealthSportRunUseTime;
    @BindView(R.id.fragment_health_sport_run_heat)
    TextView fragmentHealthSportRunHeat;
    @BindView(R.id.fragment_health_sport_run_gridview)
    GridViewScrollRecycleView fragmentHealthSportRunGridview;
    @BindView(R.id.fragment_health_sport_run_distance_unit)
    TextView fragmentHealthSportRunDistanceUnit;
    @BindView(R.id.fragment_health_sport_run_chart_tv)
    TextView fragmentHealthSportRunChartTv;
    @BindView(R.id.fragment_health_sport_run_chart)
    LineChart fragmentHealthSportRunChart;
    @BindView(R.id.fragment_health_sport_run_log_tv)
    TextView fragmentHealthSportRunLogTv;
    @BindView(R.id.fragment_chart_no_data_rl)
    LinearLayout fragmentChartNoDataRl;
    @BindView(R.id.fragment_health_sport_run_log_view)
    View fragmentHealthSportRunLogView;
    @BindView(R.id.fragment_health_sport_run_scroll)
    ScrollView fragmentHealthSportRunScroll;
    @BindView(R.id.view_load_more_main)
    LinearLayout viewLoadMoreMain;
    private HealthRunningLogAdapter runningLogAdapter;
    /**
     * Zero-based number of the next list page to request; it advances only after a non-empty page
     * is appended, and pn == 0 is how the success handler tells that an empty result means there
     * are no records at all.
     */
    private int pn = 0;
    /**
     * All records loaded so far, in page order; the adapter is built on this same list, so
     * appending to it and calling notifyDataSetChanged is how new pages reach the grid.
     */
    private List<RuningDataDTO> mList = new ArrayList<>();

    Unbinder unbinder;
    private PullOnLoading pullOnLoading;

    /**
     * Mode read from the arguments; 0 until onCreateView runs.
     */
    private int form = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragnemnt_health_sport_running_main, null);
            unbinder = ButterKnife.bind(this, view);
            form = getArguments().getInt("from");
            initView();
            // The loader is created before the first getListData call because the success handler
            // calls pullOnLoading.loadOver.
            pullOnLoading = new PullOnLoading(mActivity, view, fragmentHealthSportRunScroll);
            pullOnLoading.setOnPullOnLoadingLintener(new PullOnLoading.OnPullOnLoadingListener() {
                @Override
                public void loading() {
                    getListData();
                }
            });
            // The list and chart requests run side by side; neither waits for the other.
            getListData();
            getChartData();

            return view;
        } else {
            return view;
        }
    }

    private void initView() {

        runningLogAdapter = new HealthRunningLogAdapter(mActivity, mList);
        fragmentHealthSportRunGridview.setAdapter(runningLogAdapter);

        // Position indexes mList directly, since the adapter shows that list, so a tap shows that
        // record in the top panel.
        fragmentHealthSportRunGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setTopData(mList.get(position));
            }
        });
    }

    /**
     * Requests page pn for the current mode and appends the parsed records; mRcHandler gets 1
     * before the request and 0 when either callback arrives.
     */
    private void getListData() {
        mRcHandler.sendMessage(1);
        BeanGetListData bean = new BeanGetListData();
        if (form == From_Runing) {
            bean.setActionName("/p/health/iting/conduct/run/");
        } else if (form == From_Riding) {
            bean.setActionName("/p/health/iting/conduct/cycling/");
        }
        bean.setPageNo(pn + "");
        RCRequestNetwork.NetWorkGetData(mActivity, bean, 0,
                new IResponseData() {

                    @Override
                    public void getDataSucceedListener(JSONObject json) {
                        mRcHandler.sendMessage(0);
                        // The views are null after onDestroy unbinds them, so a late response is
                        // dropped here.
                        if (fragmentHealthSportRunChart == null) {
                            return;
                        }
                        JSONArray array = json.optJSONArray("result");
                        List<RuningDataDTO> list = new ArrayList<>();
                        // Only an empty first page counts as no data. An empty later page ends
                        // loading without touching the list or pn.
                        if (array.length() == 0 && pn == 0) {
                            showNullData();
                            return;
                        }
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                RuningDataDTO dto = new RuningDataDTO();
                                dto.setUserId(object.optLong("userId"));
                                dto.setStartTime(object.optLong("startTime"));
                                dto.setEndTime(object.optLong("endTime"));
                                dto.setDataTime(object.optLong("dataTime"));
                                dto.setDate(object.optInt("date"));
                                dto.setDistanceVo(getDTO(object, "distanceVo"));
                                dto.setTimeVo(getDTO(object, "timeVo"));
                                dto.setPaceVo(getDTO(object, "paceVo"));
                                dto.setCalorieVo(getDTO(object, "calorieVo"));

                                list.add(dto);
                            }
                            // Pages are appended, so after pages 0 and 1 of 20 records each, mList
                            // holds 40 records in request order.
                            mList.addAll(list);
                            // The top panel always shows mList's first record, so later pages
                            // leave it unchanged.
                            setTopData(mList.get(0));
                            runningLogAdapter.notifyDataSetChanged();
                            // a full page of 20 means more pages may follow
                            pullOnLoading.loadOver(array.length() == 20);
                            // pn moves on only here; after pages 0 and 1 load, it is 2.
                            pn = pn + 1;
                        } else {
                            // Reached only for an empty page after the first: the loader is told
                            // no more pages follow and pn stays as it was.
                            pullOnLoading.loadOver(false);
                        }
                    }

                    @Override
                    public void getDataErrorListener(String errorInfo,
                                                     int statusCode) {
                        mRcHandler.sendMessage(0);
                    }

                });
    }

    /**
     * Copies indicatorId, unit and value from the object nested under key. The value stays a
     * string and only pace is parsed later. The nested object must be present, because
     * optJSONObject returns null for a missing key.
     */
    private RuningDataDTO.ValueDTO getDTO(JSONObject object, String key) {
        RuningDataDTO.ValueDTO dto = new RuningDataDTO.ValueDTO();
        dto.setIndicatorId(object.optJSONObject(key).optInt("indicatorId"));
        dto.setUnit(object.optJSONObject(key).optString("unit"));
        dto.setValue(object.optJSONObject(key).optString("value"));
        return dto;
    }

    /**
     * Fills the top panel from one record, with the start date as month and day and the start and
     * end times as HH:mm:ss; the chart and log titles are picked by mode.
     */
    private void setTopData(RuningDataDTO dto) {
        fragmentHealthSportRunTime.setText(RCDateUtil.formatTime(dto.getStartTime() + "", "MM月dd日"));
        fragmentHealthSportRunDateTime.setText(RCDateUtil.formatTime(dto.getStartTime() + "", "HH:mm:ss") + " - "
                + RCDateUtil.formatTime(dto.getEndTime() + "", "HH:mm:ss"));
        fragmentHealthSportRunDistanceUnit.setText(dto.getDistanceVo().getUnit());
        if (form == From_Runing) {
            fragmentHealthSportRunChartTv.setText(mActivity.getResources().getString(R.string.health_sport_run_chat));
            fragmentHealthSportRunLogTv.setText(mActivity.getResources().getString(R.string.health_sport_run_log));
        } else if (form == From_Riding) {
            fragmentHealthSportRunChartTv.setText(mActivity.getResources().getString(R.string.health_sport_riding_chat));
            fragmentHealthSportRunLogTv.setText(mActivity.getResources().getString(R.string.health_sport_riding_log));
        }
        fragmentHealthSportRunDistance.setText(dto.getDistanceVo().getValue());
        // pace is given in seconds, shown as minutes'seconds"
        int pace = Integer.parseInt(dto.getPaceVo().getValue());
        // A pace of 330 gives 330 / 60 = 5 and 330 % 60 = 30, shown as 5'30"; the value must be an
        // integer string, since Integer.parseInt throws on anything else.
        fragmentHealthSportRunSpeed.setText((pace / 60) + "'" + pace % 60 + "\"");
        fragmentHealthSportRunUseTime.setText(TimeUtil.secondToTime(dto.getTimeVo().getValue()));
        fragmentHealthSportRunHeat.setText(dto.getCalorieVo().getValue());
    }

    /**
     * Used when the first list page is empty: today's date replaces the record date, the values
     * show dashes, the log and chart sections give way to the no-data layout, and the load-more
     * view is hidden.
     */
    private void showNullData() {
        fragmentHealthSportRunTime.setText(RCDateUtil.getFormatNow("MM月dd日"));

        fragmentHealthSportRunDistance.setText("- -");
        fragmentHealthSportRunSpeed.setText("--");
        fragmentHealthSportRunUseTime.setText("--");
        fragmentHealthSportRunHeat.setText("--");
        fragmentHealthSportRunLogTv.setVisibility(View.GONE);
        fragmentHealthSportRunLogView.setVisibility(View.GONE);
        fragmentHealthSportRunGridview.setVisibility(View.GONE);
        fragmentHealthSportRunChartTv.setVisibility(View.GONE);
        fragmentHealthSportRunChart.setVisibility(View.GONE);
        fragmentChartNoDataRl.setVisibility(View.VISIBLE);
        viewLoadMoreMain.setVisibility(View.GONE);
    }

    /**
     * Used when the chart request returns no points; only the chart and its title are hidden, and
     * the list views are left alone.
     */
    private void showNullChartData() {
        fragmentHealthSportRunChartTv.setVisibility(View.GONE);
        fragmentHealthSportRunChart.setVisibility(View.GONE);
        fragmentChartNoDataRl.setVisibility(View.VISIBLE);
    }


    /**
     * Fetches the whole chart series for the current mode in one request, with no paging. Each
     * item gives a day-of-month label from its date field and a distance value.
     */
    private void getChartData() {

        mRcHandler.sendMessage(1);
        BeanGetChartData bean = new BeanGetChartData();
        if (form == From_Runing) {
            bean.setActionName("/p/health/iting/conduct/run/charts/");
        } else if (form == From_Riding) {
            bean.setActionName("/p/health/iting/conduct/cycling/charts/");
        }
        RCRequestNetwork.NetWorkGetData(mActivity, bean, 0,
                new IResponseData() {

                    @Override
                    public void getDataSucceedListener(JSONObject json) {
                        if (fragmentHealthSportRunChart == null) {
                            mRcHandler.sendMessage(0);
                            return;
                        }
                        JSONArray array = json.optJSONArray("result");
                        if (array.length() == 0) {
                            mRcHandler.sendMessage(0);
                            showNullChartData();
                            return;
                        }
                        List<String> date = new ArrayList<>();
                        List<Float> value = new ArrayList<>();
                        // Starting at 0 means max is 0 when no distance is positive; distances
                        // 2.5, 4.0 and 3.1 give max 4.0.
                        float max = 0;
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            date.add(RCDateUtil.formatTime(object.optInt("date") + "", "dd"));
                            value.add((float) object.optDouble("distance"));
                            if ((float) object.optDouble("distance") > max) {
                                max = (float) object.optDouble("distance");
                            }
                        }

                        // The day labels and the values share one index order, and both the labels
                        // and max are handed over before the data is set.
                        ChartUtils.setChartData(mActivity, fragmentHealthSportRunChart, date, max);

                        setData(value);
                        // Fixed offsets of 70 left, 0 top, 50 right and 50 bottom replace the
                        // chart's own offset calculation; invalidate then redraws it with the new
                        // data.
                        fragmentHealthSportRunChart.setViewPortOffsets(70f, 0f, 50f, 50f);
                        fragmentHealthSportRunChart.invalidate();
                        mRcHandler.sendMessage(0);
                    }

                    @Override
                    public void getDataErrorListener(String errorInfo,
                                                     int statusCode) {
                        mRcHandler.sendMessage(0);
                    }

                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound view field, which both response handlers check before
        // touching views.
        unbinder.unbind();
    }

    /**
     * Builds one smoothed, filled line from the distances, with each value's list index as its x
     * position, matching the order of the date labels, and sets it on the chart.
     */
    private void setData(List<Float> value) {

        ArrayList<Entry> values = new ArrayList<Entry>();


        float v = 0;
        for (int i = 0; i < value.size(); i++) {
            v = value.get(i);
            // Whole values go through an int cast, so 4.0 is passed as 4 and 3.5 stays 3.5.
            if (v == (int) v) {
                values.add(new Entry(i, (int) v));

            } else {
                values.add(new Entry(i, v));
            }
        }
        LineDataSet lineDataSet = new LineDataSet(values, "");
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);


        // Point circles and all highlight lines are turned off.
        lineDataSet.setDrawCircles(false);

        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        lineDataSet.setFormLineWidth(2f);
        lineDataSet.setFormSize(12f);
        lineDataSet.setColor(getResources().getColor(R.color.app_green));
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_health_fade));
        // The formatter returns an empty string for every point, so value labels come out blank.
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        List<ILineDataSet> list = new ArrayList<>();
        list.add(lineDataSet);
        LineData lineData = new LineData(list);

        fragmentHealthSportRunChart.setData(lineData);
    }
}
