/*
 * Shows dials in a grid and loads them page by page from the /dial/ endpoint, with no dial-id
 * filter. The first page is requested as soon as the view is created, and each loading() callback
 * from PullOnLoading requests the next one. Replies are parsed into WatchListDTOs and appended to
 * the list shared with the grid adapter, which is then refreshed.
 */
package com.galrarix.iting.app.home.wtach.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.wtach.adapter.MyWatchListAdapter;
import com.galrarix.iting.app.home.wtach.dto.WatchListDTO;
import com.galrarix.iting.bean.home.BeanGetWatchListData;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.view.loading.PullOnLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyWatchListFragment extends BaseFragment {


    @BindView(R.id.fragment_my_watch_list_gridview)
    GridView fragmentMyWatchListGridview;
    Unbinder unbinder;
    private MyWatchListAdapter myWatchListAdapter;
    private PullOnLoading pullOnLoading;
    /**
     * Zero-based page index that moves forward only after a successful reply, so after an error
     * the next loading() call asks for the same page again.
     */
    private int pn = 0;
    /**
     * Shared by reference with MyWatchListAdapter; it is only appended to, never cleared or
     * reassigned.
     */
    private List<WatchListDTO> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_watch_list_main, null);
        unbinder = ButterKnife.bind(this, view);
        // initView must come first, because the reply callback notifies myWatchListAdapter, which
        // initView creates.
        initView();
        // The reply also calls pullOnLoading, which is assigned just below, so this relies on the
        // callback running after onCreateView returns.
        getWatchData();
        pullOnLoading = new PullOnLoading(mActivity, view, fragmentMyWatchListGridview);
        pullOnLoading.setOnPullOnLoadingLintener(new PullOnLoading.OnPullOnLoadingListener() {
            @Override
            public void loading() {
                getWatchData();
            }
        });


        return view;
    }


    private void initView() {
        myWatchListAdapter = new MyWatchListAdapter(mActivity, mList, mRcHandler);
        fragmentMyWatchListGridview.setAdapter(myWatchListAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view bindings are released; this fragment does not register with EventBus.
        unbinder.unbind();
    }


    private void getWatchData() {
        // Posts 1 before the request; both callbacks post 0 when they finish.
        mRcHandler.sendMessage(1);
        BeanGetWatchListData beanGetWatchListData = new BeanGetWatchListData();
        beanGetWatchListData.setActionName("/dial/");
        beanGetWatchListData.setPn(pn + "");
        RCRequestNetwork.NetWorkGetData(mActivity, beanGetWatchListData, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject json) {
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
                myWatchListAdapter.notifyDataSetChanged();
                // True only for a page of exactly 20 dials: 20 gives true, while 19 or an empty
                // page gives false.
                pullOnLoading.loadOver(list.size() == 20);
                pn++;
                mRcHandler.sendMessage(0);
            }

            @Override
            public void getDataErrorListener(String exception, int errorType) {
                mRcHandler.sendMessage(0);
            }
        });
    }

}
