/*
 * Shows a sleep screen: a header with a date and three sleep durations, a bar chart of per-day
 * deep and shallow sleep, and a paged log list. onCreateView inflates and binds the layout only
 * once, then starts the chart request and the first list request, and PullOnLoading asks for later
 * pages. List responses are appended to mList, which the adapter reads, and the page counter pn
 * moves on after each successful response. Each request sends message 1 to mRcHandler before it
 * starts and message 0 on every success or error path. Empty responses switch parts of the screen
 * to the no-data layout.
 */
package com.galrarix.iting.app.healthsport.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.healthsport.HealthSleepHabitActivity;
import com.galrarix.iting.app.healthsport.adapter.HealthSleepLogAdapter;
import com.galrarix.iting.app.healthsport.bean.BeanGetChartData;
import com.galrarix.iting.app.healthsport.bean.BeanGetListData;
import com.galrarix.iting.app.healthsport.dto.SleepChartDTO;
import com.galrarix.iting.app.healthsport.dto.SleepDataDTO;
import com.galrarix.iting.app.healthsport.view.HealthBarChart;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.iting.prefernces.PreferncesUserInfo;
import com.galrarix.iting.util.JavaUtil;
import com.galrarix.iting.view.GridViewScrollRecycleView;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCDateUtil;
import com.galrarix.lib.base.unit.RCJavaUtil;
import com.galrarix.lib.base.view.loading.PullOnLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 睡眠
 *
 */

public class HealthSportSleepFragment extends BaseFragment {

    @BindView(R.id.fragment_health_sport_sleep_time)
    TextView fragmentHealthSportSleepTime;
    @BindView(R.id.fragment_health_sport_sleep_today)
    TextView fragmentHealthSportSleepToday;
    @BindView(R.id.fragment_health_sport_deep_sleep)
    TextView fragmentHealthSportDeepSleep;
    @BindView(R.id.fragment_health_sport_latent_sleep)
    TextView fragmentHealthSportLatentSleep;
    @BindView(R.id.fragment_health_deep_sleep_chart)
    LinearLayout fragmentHealthDeepSleepChart;
    @BindView(R.id.fragment_health_sport_sleep_gridview)
    GridViewScrollRecycleView fragmentHealthSportSleepGridview;
    @BindView(R.id.fragment_chart_no_data_rl)
    LinearLayout fragmentChartNoDataRl;
    @BindView(R.id.fragment_health_sport_sleep_chart_view)
    View fragmentHealthSportSleepChartView;
    @BindView(R.id.fragment_health_sport_sleep_log)
    TextView fragmentHealthSportSleepLog;
    @BindView(R.id.fragment_health_sport_sleep_scroll)
    ScrollView fragmentHealthSportSleepScroll;
    /**
     * Cached root view, so a repeated onCreateView returns the same view with its bindings, list
     * contents and page counter instead of inflating and loading again.
     */
    private View view;

    Unbinder unbinder;

    private PullOnLoading pullOnLoading;


    /**
     * Creates the fragment with an empty arguments Bundle, so it reads no arguments.
     */
    public static HealthSportSleepFragment newInstance() {
        HealthSportSleepFragment fragment = new HealthSportSleepFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and starts both requests; later calls skip straight
        // to returning the cached view.
        if (view == null) {
            // With a null parent, the layout params declared on the root element of the layout are
            // not applied.
            view = inflater.inflate(R.layout.frafment_health_sport_sleep, null);
            // Binding must come before initView and PullOnLoading, which both use the bound
            // fields.
            unbinder = ButterKnife.bind(this, view);
            initView();
            // PullOnLoading watches the bound scroll view; its loading callback requests the next
            // page, which uses the current value of pn.
            pullOnLoading = new PullOnLoading(mActivity, view, fragmentHealthSportSleepScroll);
            pullOnLoading.setOnPullOnLoadingLintener(new PullOnLoading.OnPullOnLoadingListener() {
                @Override
                public void loading() {
                    getListData();
                }
            });
            getChartData();
            getListData();
            return view;
        } else {
            return view;
        }
    }

    /**
     * Zero-based page number sent as pageNo; it is incremented only on a successful list response,
     * so after an error the next request asks for the same page again, and after two successful
     * pages it is 2.
     */
    private int pn = 0;
    private HealthSleepLogAdapter sleepLogAdapter;
    /**
     * The same list instance is handed to the adapter, so appending here and calling
     * notifyDataSetChanged is how new rows reach the grid.
     */
    private List<SleepDataDTO> mList = new ArrayList<>();


    private void initView() {
        sleepLogAdapter = new HealthSleepLogAdapter(mActivity, mList);
        // Uses the bound grid and the cached view field, so it must run after inflation and
        // binding.
        fragmentHealthSportSleepGridview.setAdapter(sleepLogAdapter);
        // 睡眠习惯：设置手表的入睡/起床时间，以 RESULT_OK 带回 fallTime、wakeTime
        view.findViewById(R.id.fragment_health_sport_sleep_habit).setOnClickListener(v -> startActivityForResult(new Intent(mActivity, HealthSleepHabitActivity.class), 1));
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        mRcHandler.sendMessage(1);
        BeanGetListData bean = new BeanGetListData();
        bean.setActionName("/p/health/iting/conduct/sleep/");
        // The page number and the last bound device id are concatenated with an empty string to
        // turn them into request strings.
        bean.setPageNo(pn + "");
        bean.setDeviceId(PreferncesUserInfo.getLastBindingDeviceId() + "");

        RCRequestNetwork.NetWorkGetData(mActivity, bean, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonData) {
                mRcHandler.sendMessage(0);
                JSONArray array = jsonData.optJSONArray("result");
                // Only an empty first page shows the no-data state; an empty later page falls
                // through, adds nothing, passes false to loadOver and still increments pn.
                if (array.length() == 0 && pn == 0) {
                    showNullData();

                    return;
                }
                List<SleepDataDTO> dto = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject arraysJSONObject = array.optJSONObject(i);
                    SleepDataDTO temp = new SleepDataDTO();
                    temp.setDataTime(arraysJSONObject.optLong("dataTime"));
                    temp.setSleepTime(arraysJSONObject.optInt("sleepTime"));
                    temp.setDeepTime(arraysJSONObject.optInt("deepTime"));
                    temp.setShallowTime(arraysJSONObject.optInt("shallowTime"));
                    temp.setStartTime(arraysJSONObject.optString("startTime"));
                    temp.setEndTime(arraysJSONObject.optString("endTime"));
                    dto.add(temp);
                }
                mList.addAll(dto);
                // The header is always filled from the first entry of the whole list, so later
                // pages set it to the same row from page 0.
                setTopData(mList.get(0));
                sleepLogAdapter.notifyDataSetChanged();
                // A page of exactly 20 rows passes true and any shorter page passes false; for
                // example 20 rows give true, 13 rows give false.
                pullOnLoading.loadOver(array.length() == 20 ? true : false);
                pn++;
            }

            @Override
            public void getDataErrorListener(String errorMsg, int errorCode) {
                // Failure only sends the end message; mList and pn stay unchanged.
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * 获取图表数据
     */
    private void getChartData() {
        mRcHandler.sendMessage(1);
        BeanGetChartData bean = new BeanGetChartData();
        // The chart request carries no page number or device id, unlike the list request.
        bean.setActionName("/p/health/iting/conduct/sleep/charts/");
        RCRequestNetwork.NetWorkGetData(mActivity, bean, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonData) {
                JSONArray array = jsonData.optJSONArray("result");
                // An empty chart result hides only the chart container and shows the no-data
                // layout; the list is left alone.
                if (array.length() == 0) {
                    mRcHandler.sendMessage(0);
                    showNullChartData();
                    return;
                }
                List<SleepChartDTO> chartDTOList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject arraysJSONObject = array.optJSONObject(i);
                    SleepChartDTO dto = new SleepChartDTO();
                    // Each bar label is the day of the month taken from dataTime with the pattern
                    // "dd".
                    dto.setData(RCDateUtil.formatTime(arraysJSONObject.optLong("dataTime") + "", "dd"));
                    dto.setDeepTime(arraysJSONObject.optInt("deepTime"));
                    dto.setShallowTime(arraysJSONObject.optInt("shallowTime"));
                    chartDTOList.add(dto);
                }
                // A new HealthBarChart is added to the container; this method runs only on the
                // first inflation, so the container gets one chart from here.
                fragmentHealthDeepSleepChart.addView(new HealthBarChart(mActivity, chartDTOList));
                mRcHandler.sendMessage(0);
            }

            @Override
            public void getDataErrorListener(String errorMsg, int errorCode) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * 设置头部显示内容
     *
     * @param dto
     */

    private void setTopData(SleepDataDTO dto) {
        // The header date comes from dataTime with the pattern "MM月dd日"; the three durations pass
        // through JavaUtil.getTimeStyle and then RCJavaUtil.setNumberCharTextSize with the same
        // arguments 15 and 22.
        fragmentHealthSportSleepTime.setText(RCDateUtil.formatTime(dto.getDataTime() + "", "MM月dd日"));
        fragmentHealthSportSleepToday.setText(RCJavaUtil.setNumberCharTextSize(JavaUtil.getTimeStyle(dto.getSleepTime()), 15, 22));
        fragmentHealthSportDeepSleep.setText(RCJavaUtil.setNumberCharTextSize(JavaUtil.getTimeStyle(dto.getDeepTime()), 15, 22));
        fragmentHealthSportLatentSleep.setText(RCJavaUtil.setNumberCharTextSize(JavaUtil.getTimeStyle(dto.getShallowTime()), 15, 22));
    }

    /**
     * 显示无数据
     */
    private void showNullData() {
        // Without data the header shows today's date and dash placeholders, and the chart, log
        // title, grid and load-more view are hidden in favour of the no-data layout.
        fragmentHealthSportSleepTime.setText(RCDateUtil.getFormatNow("MM月dd日"));
        fragmentHealthSportSleepToday.setText("- -");
        fragmentHealthSportDeepSleep.setText("- -");
        fragmentHealthSportLatentSleep.setText("- -");
        fragmentHealthSportSleepLog.setVisibility(View.GONE);
        fragmentHealthSportSleepChartView.setVisibility(View.GONE);
        fragmentHealthSportSleepGridview.setVisibility(View.GONE);
        fragmentHealthDeepSleepChart.setVisibility(View.GONE);
        fragmentChartNoDataRl.setVisibility(View.VISIBLE);
        viewLoadMoreMain.setVisibility(View.GONE);

    }

    /**
     * 显示无数据
     */
    private void showNullChartData() {
        fragmentHealthDeepSleepChart.setVisibility(View.GONE);
        fragmentChartNoDataRl.setVisibility(View.VISIBLE);
    }

    /**
     * Bound like the fields at the top; showNullData hides it when the first list page is empty.
     */
    @BindView(R.id.view_load_more_main)
    LinearLayout viewLoadMoreMain;






}
