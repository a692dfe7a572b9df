/*
 * Pages a ViewPager through a list of WatchListDTO. instantiateItem builds one fresh page view per
 * dial and destroyItem removes it. Each page view also serves as its key object, which
 * isViewFromObject compares by identity. The hull picture is the shared watchUrl, while the dial
 * picture is LibConfig.imageHost joined with the dial's relative URL. Pressing the use button
 * hands the dial's id and URL to the hosting MyPrivateWatchActivity. The adapter must therefore be
 * built with that activity, or a click throws ClassCastException.
 */
package com.galrarix.iting.app.home.wtach.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.wtach.MyPrivateWatchActivity;
import com.galrarix.iting.app.home.wtach.dto.WatchListDTO;
import com.galrarix.lib.base.config.LibConfig;
import com.galrarix.lib.base.unit.RCHandler;
import com.galrarix.lib.base.unit.RCImageShow;

import java.util.List;

/**
 * 卡片模式的表盘：每页一张表盘，显示在表壳图里，点“使用”下载并发送到手表
 */
public class MyWatchCardPagerAdapter extends PagerAdapter {

    private Activity mActivity;
    private List<WatchListDTO> mList;
    private String watchUrl;
    private RCHandler mRcHandler;

    public MyWatchCardPagerAdapter(Activity activity, List<WatchListDTO> list, String watchUrl, RCHandler rcHandler) {
        this.mActivity = activity;
        this.mList = list;
        this.watchUrl = watchUrl;
        this.mRcHandler = rcHandler;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 数据变化后每页都重新生成，notifyDataSetChanged 才能刷新
     */
    @Override
    public int getItemPosition(Object object) {
        // Every refresh therefore inflates each live page and loads its images again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Declared final so the click listener below can capture this page's dial.
        final WatchListDTO dto = mList.get(position);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_my_watch_card, container, false);
        // Without a hull URL, the hull ImageView keeps whatever its layout sets.
        if (watchUrl != null && watchUrl.length() > 0) {
            RCImageShow.loadUrl(watchUrl, (ImageView) view.findViewById(R.id.adapter_my_watch_card_hull), 2);
        }
        RCImageShow.loadUrl(LibConfig.imageHost + dto.getDial_url(), (ImageView) view.findViewById(R.id.adapter_my_watch_card_dial), 2);
        ((TextView) view.findViewById(R.id.adapter_my_watch_card_name)).setText(dto.getDial_name());
        view.findViewById(R.id.adapter_my_watch_card_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyPrivateWatchActivity) mActivity).postDownloadData(dto.getDial_id(), dto.getDial_url());
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
