/*
 * Builds the sport and health screen from the features that the last bound device supports.
 * onCreate only requests the feature list from the server. The reply turns each known support id
 * into a page fragment and a matching tab title, appended in the same order to mFragments and
 * mTitleList. Only after that, and only when the list is non-empty, does initView attach a
 * horizontal tab strip and a ViewPager to those lists. Tapping a tab and swiping to a page both
 * end with exactly one title checked, so the strip follows the pager.
 */
package com.galrarix.iting.app.healthsport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.healthsport.adapter.HealthSportTitleAdapter;
import com.galrarix.iting.app.healthsport.adapter.ViewPagerFragmentAdapter;
import com.galrarix.iting.app.healthsport.dto.TitleDTO;
import com.galrarix.iting.app.healthsport.fragment.HealthSportHeartRateFragment;
import com.galrarix.iting.app.healthsport.fragment.HealthSportRunningFragment;
import com.galrarix.iting.app.healthsport.fragment.HealthSportSleepFragment;
import com.galrarix.iting.app.healthsport.fragment.HealthSportWalkFragment;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.iting.prefernces.PreferncesUserInfo;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCBean;
import com.galrarix.lib.base.network.RCRequestNetwork;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 文件描述：运动健康主页面
 */
public class HealthSportMainActivity extends BaseActivity {

    /**
     * Holds pages in the same order as mTitleList, so the page index and the tab index match.
     */
    @BindView(R.id.activity_health_sport_viewpager)
    ViewPager activityHealthSportViewpager;
    @BindView(R.id.activity_health_sport_recycler)
    RecyclerView activityHealthSportRecycler;

    //Fragment列表
    private List<Fragment> mFragments = new ArrayList<>();
    //标题列表
    private List<TitleDTO> mTitleList = new ArrayList<>();

    /**
     * Both adapters are created in initView and read mFragments and mTitleList as initTypeData
     * filled them.
     */
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;

    private HealthSportTitleAdapter titleAdapter;

    public static void gotoActivity(Context context) {
        Intent intent = new Intent(context, HealthSportMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_sport_main);
        ButterKnife.bind(this);
        mRcHeadUtil.setTitle("运动健康");
        // initView is not called here; the views stay without adapters until the server reply
        // supplies the pages.
        initTypeData();
    }

    private void initView() {
        titleAdapter = new HealthSportTitleAdapter(mContext, mTitleList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityHealthSportRecycler.setLayoutManager(linearLayoutManager);
        titleAdapter.setOnItemClickListener(new HealthSportTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When the tapped tab is already the current page, the pager reports no new
                // selection, so the check flags are also updated here.
                activityHealthSportViewpager.setCurrentItem(position);
                for (int i = 0; i < mTitleList.size(); i++) {
                    if (i == position) {
                        mTitleList.get(i).setCheck(true);
                    } else {
                        mTitleList.get(i).setCheck(false);
                    }
                }
                titleAdapter.notifyDataSetChanged();
            }
        });
        activityHealthSportRecycler.setAdapter(titleAdapter);
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragments);
        activityHealthSportViewpager.setOffscreenPageLimit(0);
        activityHealthSportViewpager.setAdapter(viewPagerFragmentAdapter);
        // Swipes are mirrored into the tab strip by MyPagerChangeListener.
        activityHealthSportViewpager.setOnPageChangeListener(new MyPagerChangeListener());
    }

    /**
     * 初始化类型信息
     */
    private void initTypeData() {
        mRcHandler.sendMessage(1);
        RCBean rcBean = new RCBean();
        // The path embeds the id of the last bound device, so the feature list follows the device
        // that was bound most recently.
        rcBean.setActionName("/p/device/support/" + PreferncesUserInfo.getLastBindingDeviceId() + "/");
        RCRequestNetwork.NetWorkGetData(mContext, rcBean, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject object) {

                JSONArray result = object.optJSONArray("result");
                List<TitleDTO> titleDTOList = new ArrayList<>();
                ArrayList<Fragment> fragmentList = new ArrayList<>();
                // An empty or missing result leaves both lists empty, and initView is never
                // called.
                if (result != null && result.length() > 0) {
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject jsb = result.optJSONObject(i);
                        // Only these support ids add a fragment, and only they add a title, so
                        // title i stays with page i.
                        switch (jsb.optInt("support_id")) {
                            case 2000:
                                fragmentList.add(HealthSportWalkFragment.newInstance());
                                break;
                            case 2001:
                                fragmentList.add(HealthSportRunningFragment.newInstance(HealthSportRunningFragment.From_Runing));
                                break;
                            case 2003:
                                fragmentList.add(HealthSportRunningFragment.newInstance(HealthSportRunningFragment.From_Riding));
                                break;
                            case 2002:
                                fragmentList.add(HealthSportSleepFragment.newInstance());
                                break;
                            case 4013:
                                fragmentList.add(HealthSportHeartRateFragment.newInstance());
                                break;
                            default:
                                continue;
                        }

                        TitleDTO title = new TitleDTO();
                        title.setTitle(jsb.optString("support_Name"));
                        // The first kept entry is checked, matching the pager's starting page 0.
                        // For example, ids 2000, 9999 and 2002 give two pages, walk and sleep,
                        // with the walk tab checked.
                        if (titleDTOList.isEmpty()) {
                            title.setCheck(true);
                        } else {
                            title.setCheck(false);
                        }
                        titleDTOList.add(title);
                    }
                    // The results are appended to the existing field lists instead of replacing
                    // them, so the adapters created next read these same list objects.
                    mTitleList.addAll(titleDTOList);
                    mFragments.addAll(fragmentList);
                    initView();
                }
                // Message 0 answers the message 1 sent at the start of initTypeData, on success
                // with or without results; the error path sends it too.
                mRcHandler.sendMessage(0);
            }

            @Override
            public void getDataErrorListener(String message, int errorCode) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only the selected index is checked and all others are cleared; then the whole strip
            // is redrawn.
            for (int i = 0; i < mTitleList.size(); i++) {
                if (i == position) {
                    mTitleList.get(i).setCheck(true);
                } else {
                    mTitleList.get(i).setCheck(false);
                }
            }
            titleAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
