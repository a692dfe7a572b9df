/*
 * Shows a paged grid of time-manual entries, each with an int date, month and day strings and an
 * image, and opens a detail screen for the entry tapped. onCreate binds the views, attaches
 * PullOnLoading to the grid and loads page 0; the loading callback requests the pages after it.
 * getData asks for page pn, appends the parsed items to mList, refreshes the adapter and advances
 * pn only when a page has items. An empty first page replaces the grid with the empty-state
 * layout.
 */
package com.galrarix.iting.app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.adapter.TimeManualAdapter;
import com.galrarix.iting.app.home.dto.TimeManualDTO;
import com.galrarix.iting.bean.home.BeanGetTimeManual;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.view.loading.PullOnLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 时光手册
 */

public class TimeManualActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate through TimeManualActivity_ViewBinding; they are
     * null before that call.
     */
    @BindView(R.id.activity_time_manual_list)
    GridView activityTimeManualList;
    @BindView(R.id.activity_time_manual_list_ll)
    LinearLayout activityTimeManualListLl;
    @BindView(R.id.activity_time_manual_null_rl)
    RelativeLayout activityTimeManualNullRl;

    private TimeManualAdapter timeManualAdapter;
    private PullOnLoading pullOnLoading;

    /**
     * 页数
     */
    private int pn = 0;
    /**
     * Holds the items of every loaded page in order; grid positions index into it on click.
     */
    private List<TimeManualDTO> mList = new ArrayList<TimeManualDTO>();

    public static void gotoActivity(Context context) {
        Intent intent = new Intent(context, TimeManualActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_manual_main);
        // Must run before PullOnLoading and initView, which both use the bound grid.
        ButterKnife.bind(this);

        mRcHeadUtil.setTitle("时光手册");

        pullOnLoading = new PullOnLoading(mContext, activityTimeManualList);

        initView();
        // With pn at 0 this first call fetches the first page, which decides whether the empty
        // state shows.
        getData();

    }

    private void initView() {
        timeManualAdapter = new TimeManualAdapter(mContext, mList);
        activityTimeManualList.setAdapter(timeManualAdapter);
        // Each pull-up calls getData again with the current pn.
        pullOnLoading.setOnPullOnLoadingLintener(new PullOnLoading.OnPullOnLoadingListener() {
            @Override
            public void loading() {
                getData();
            }
        });
        activityTimeManualList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped entry's int date to the detail screen.
                TimeManualParticularsActivity.gotoActivity(mContext, mList.get(position).getDate());
            }
        });
    }

    /**
     * 获取时光手册
     */
    private void getData() {
        // Sends 1 before the request; both callbacks send 0.
        mRcHandler.sendMessage(1);
        BeanGetTimeManual beanGetTimeManual = new BeanGetTimeManual();
        beanGetTimeManual.setActionName("/time/manual/");
        beanGetTimeManual.setPn(pn);
        RCRequestNetwork.NetWorkGetData(mContext, beanGetTimeManual, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject object) {
                mRcHandler.sendMessage(0);

                if (mList.size() <= 0) {
                    mList.clear();
                }

                JSONObject result = object.optJSONObject("result");
                List<TimeManualDTO> tempList = new ArrayList<TimeManualDTO>();
                JSONArray jsonarray = result.optJSONArray("time_manual");
                // An empty first page swaps the grid for the empty-state layout. An empty later
                // page ends loading and leaves pn as is.
                if (jsonarray.length() <= 0 && pn == 0) {
                    activityTimeManualListLl.setVisibility(View.GONE);
                    activityTimeManualNullRl.setVisibility(View.VISIBLE);
                } else if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject json = jsonarray.optJSONObject(i);
                        TimeManualDTO t = new TimeManualDTO();
                        t.setDate(json.optInt("date"));
                        t.setMonth_str(json.optString("month_str"));
                        t.setDay_str(json.optString("day_str"));
                        t.setImg(json.optString("img"));
                        tempList.add(t);
                    }

                    mList.addAll(tempList);
                    timeManualAdapter.notifyDataSetChanged();
                    // A page of exactly 20 items tells PullOnLoading that more may follow; a
                    // shorter page, say 7 items, passes false.
                    pullOnLoading.loadOver(jsonarray.length() == 20 ? true
                            : false);
                    // pn advances only here, so after an error or an empty page the next call asks
                    // for the same page again.
                    pn++;
                } else {
                    pullOnLoading.loadOver(false);
                }
            }

            @Override
            public void getDataErrorListener(String msg, int status) {
                // On error pn and the list are left unchanged.
                mRcHandler.sendMessage(0);
            }
        });
    }

}
