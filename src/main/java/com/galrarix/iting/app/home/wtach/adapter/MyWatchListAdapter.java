/*
 * Backs a list-style view with WatchListDTO rows, each showing a dial picture and a name. The
 * picture URL is LibConfig.imageHost followed by the dial's relative URL. Rows are recycled
 * through convertView but keep no holder, so each bind searches the layout for its three views.
 * The use button forwards the dial id and URL to MyPrivateWatchActivity.postDownloadData, so the
 * adapter must be given that activity or a click throws ClassCastException.
 */
package com.galrarix.iting.app.home.wtach.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
 * 列表模式的表盘：每格一张表盘，点“使用”下载并发送到手表
 */
public class MyWatchListAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<WatchListDTO> mList;
    private RCHandler mRcHandler;

    public MyWatchListAdapter(Activity activity, List<WatchListDTO> list, RCHandler rcHandler) {
        this.mActivity = activity;
        this.mList = list;
        this.mRcHandler = rcHandler;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_my_watch_list, parent, false);
        }
        final WatchListDTO dto = mList.get(position);
        RCImageShow.loadUrl(LibConfig.imageHost + dto.getDial_url(), (ImageView) convertView.findViewById(R.id.adapter_my_watch_list_dial), 2);
        ((TextView) convertView.findViewById(R.id.adapter_my_watch_list_name)).setText(dto.getDial_name());
        // A new listener replaces the old one on every bind. A recycled row therefore always acts
        // on the dial it now shows, not the one it was first built for.
        convertView.findViewById(R.id.adapter_my_watch_list_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyPrivateWatchActivity) mActivity).postDownloadData(dto.getDial_id(), dto.getDial_url());
            }
        });
        return convertView;
    }
}
