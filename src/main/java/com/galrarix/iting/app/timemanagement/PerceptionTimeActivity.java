/*
 * Shows a fixed list of three items in a vertical RecyclerView, each item built from string
 * resources. onCreate sets the title, fills mList through setData, then attaches
 * PerceptionTimeAdapter through initView.
 */
package com.galrarix.iting.app.timemanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.timemanagement.adapter.PerceptionTimeAdapter;
import com.galrarix.iting.app.timemanagement.dto.PerceptionTimeDTO;
import com.galrarix.iting.manger.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PerceptionTimeActivity extends BaseActivity{


    public static void goActivity(Context context){
        context.startActivity(new Intent(context,PerceptionTimeActivity.class));
    }
    @BindView(R.id.activity_perception_recycle)
    RecyclerView activityPerceptionRecycle;

    private List<PerceptionTimeDTO> mList = new ArrayList<>();
    private PerceptionTimeAdapter timeAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perception_time);
        ButterKnife.bind(this);

        mRcHeadUtil.setTitle("认识时间管理");
        // setData runs before initView, so the list already holds all three items when the adapter
        // receives it.
        setData();
        initView();

    }

    private void initView() {
        timeAdapter = new PerceptionTimeAdapter(mContext,mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activityPerceptionRecycle.setLayoutManager(layoutManager);
        activityPerceptionRecycle.setAdapter(timeAdapter);
    }

    /**
     * Numbers the items 01, 02 and 03 by prefixing "0" to i + 1. Both string arrays need at least
     * three entries, or the index throws ArrayIndexOutOfBoundsException.
     */
    private void setData() {
        for (int i = 0;i < 3;i++){
            PerceptionTimeDTO dto = new PerceptionTimeDTO();
            dto.setNulber("0" + (i+1));
            dto.setTitle(mContext.getResources().getStringArray(R.array.perception_time)[i]);
            dto.setContent(mContext.getResources().getStringArray(R.array.perception_time_content)[i]);
            mList.add(dto);
        }
    }
}
