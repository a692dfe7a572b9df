/*
 * Shows a watch's dials as cards in a ViewPager with ZoomOutPageTransformer and loads them in
 * pages from the /dial/ endpoint. No dial request is made when the view is created. A successful
 * device event of type 269, or a WatchSyncEvent, resets the page counter and the list, fetches the
 * device's sub_logo into watch_url and requests page 0 for the event's dial id. The reply to the
 * first page builds the pager, and selecting the last loaded card asks for the next page.
 */
package com.galrarix.iting.app.home.wtach.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.view.ZoomOutPageTransformer;
import com.galrarix.iting.app.home.wtach.adapter.MyWatchCardPagerAdapter;
import com.galrarix.iting.app.home.wtach.dto.WatchListDTO;
import com.galrarix.iting.app.home.wtach.dto.WatchSyncEvent;
import com.galrarix.iting.bean.home.BeanGetWatchListData;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.iting.prefernces.PreferncesUserInfo;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCBean;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.envet.RCITingDeviceEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyWatchCardFragment extends BaseFragment {
    @BindView(R.id.fragment_my_watch_card_viewpager)
    ViewPager fragmentMyWatchCardViewpager;
    @BindView(R.id.fragment_my_watch_card_rl)
    RelativeLayout fragmentMyWatchCardRl;
    Unbinder unbinder;
    private MyWatchCardPagerAdapter myWatchCardPagerAdapter;
    private List<WatchListDTO> mList = new ArrayList<>();
    /**
     * Zero-based page index sent with each request. It advances only after a successful reply, and
     * a value of 0 tells the reply to build the pager.
     */
    private int pn = 0;
    /**
     * Limit for requesting the next page: it starts at 21 and grows by 21 per loaded page, so it
     * is 42 after one page and 63 after two.
     */
    private int maxListCount = 21;
    private String watch_url = null;
    private int Dial_ID = -1;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_watch_card_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        RCITingDeviceUtil.getInstance(mActivity).getSettingFunction().getSettingPhotoId();
        return view;
    }

    private void initViewPager() {
        // The adapter shares mList but gets watch_url as it is now. getWatchHullData sets it
        // asynchronously, so it may still be null; a later logo reply rebuilds the adapter.
        myWatchCardPagerAdapter = new MyWatchCardPagerAdapter(mActivity, mList, watch_url, mRcHandler);
        fragmentMyWatchCardViewpager.setAdapter(myWatchCardPagerAdapter);
        // The limit is taken from the list size when the pager is built, so pages appended later
        // don't raise it. ViewPager treats values below 1 as 1, which covers an empty first page.
        fragmentMyWatchCardViewpager.setOffscreenPageLimit(mList.size());
        fragmentMyWatchCardViewpager.setPageMargin(1);
        fragmentMyWatchCardViewpager.setPageTransformer(true, new ZoomOutPageTransformer());
        // initViewPager runs again on each reload and each logo reply. Clearing first keeps a
        // single listener, so one selection can't start duplicate requests.
        fragmentMyWatchCardViewpager.clearOnPageChangeListeners();
        fragmentMyWatchCardViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: after one page of 20 dials, maxListCount is 42. Selecting position 19
                // gives nexPage 20, which equals count 20 and is below 42, so page 1 is requested.
                // Earlier positions only refresh the adapter.
                int nexPage = position + 1;
                int count = mList.size();
                //滑动到最后一个加载分页
                if (nexPage < maxListCount && nexPage == count) {
                    getWatchData();
                }
                myWatchCardPagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void getWatchData() {
        // 1 is posted before the request and 0 from the callbacks; what each value means is left
        // to mRcHandler.
        mRcHandler.sendMessage(1);
        BeanGetWatchListData beanGetWatchListData = new BeanGetWatchListData();
        beanGetWatchListData.setActionName("/dial/");
        beanGetWatchListData.setPn(pn + "");
        if (Dial_ID > 0) {
            beanGetWatchListData.setWatch_dial_id(Dial_ID + "");
        }
        RCRequestNetwork.NetWorkGetData(mActivity, beanGetWatchListData, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject json) {
                // The reply can arrive after onDestroyView has nulled the bound views; returning
                // here keeps it away from a detached pager.
                if (fragmentMyWatchCardViewpager == null) {
                    mRcHandler.sendMessage(0);
                    return;
                }
                JSONObject jsonObject = json.optJSONObject("result");
                JSONArray array = jsonObject.optJSONArray("dials");
                List<WatchListDTO> list = new ArrayList<>();
                WatchListDTO dto;
                JSONObject object;
                for (int i = 0; i < array.length(); i++) {
                    object = array.optJSONObject(i);
                    dto = new WatchListDTO();
                    dto.setDial_id(object.optInt("dial_id"));
                    dto.setDial_name(object.optString("dial_name"));
                    dto.setDial_url(object.optString("dial_url"));
                    dto.setStatus(object.optInt("status"));
                    dto.setWatch_dial_id(object.optInt("watch_dial_id"));
                    list.add(dto);
                }
                mList.addAll(list);
                // pn is 0 only on the first reply after a reset, so the pager is built once per
                // reload and later pages only append.
                if (pn == 0) {
                    initViewPager();
                }
                // Both counters move only on success, so a failed page keeps its pn and is
                // requested again on the next trigger.
                pn++;
                maxListCount += 21;
                myWatchCardPagerAdapter.notifyDataSetChanged();
                mRcHandler.sendMessage(0);
            }

            @Override
            public void getDataErrorListener(String exception, int errorType) {
                mRcHandler.sendMessage(0);
            }
        });
    }


    private void getWatchHullData() {
        RCBean beanGetWatchListData = new RCBean();
        beanGetWatchListData.setActionName("/p/device/" + PreferncesUserInfo.getLastBindingDeviceId() + "/");
        RCRequestNetwork.NetWorkGetData(mActivity, beanGetWatchListData, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject json) {
                JSONObject jsonObject = json.optJSONObject("result");
                watch_url = jsonObject.optString("sub_logo");
                // Skips the rebuild when no dial page has built the adapter yet, because that
                // build reads watch_url itself. It also skips it when the view is gone.
                if (myWatchCardPagerAdapter != null && fragmentMyWatchCardViewpager != null) {
                    initViewPager();
                }
            }

            @Override
            public void getDataErrorListener(String exception, int errorType) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views that the dial reply checks, and unregistering stops events
        // from starting requests for a dead view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void event(RCITingDeviceEvent event) {
        switch (event.type) {
            // Only a successful type 269 event is handled; other types fall through the switch.
            case 269:
                if (event.success) {
                    pn = 0;
                    mList.clear();
                    // The adapter shares mList, so it is told the list is now empty before the new
                    // pages arrive.
                    if (myWatchCardPagerAdapter != null)
                        myWatchCardPagerAdapter.notifyDataSetChanged();
                    getWatchHullData();
                    // The cast requires event.object to be an Integer. The assignment must come
                    // before getWatchData, because that request reads Dial_ID when it is built.
                    Dial_ID = (int) event.object;
                    getWatchData();
                }
                break;

        }
    }


    /**
     * 表盘同步成功通知刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WatchSyncEvent event) {
        // Runs on the main thread and repeats the type 269 reset, taking the dial id from the
        // event instead.
        pn = 0;
        mList.clear();
        getWatchHullData();
        Dial_ID = event.getDial_id();
        getWatchData();
    }


}
