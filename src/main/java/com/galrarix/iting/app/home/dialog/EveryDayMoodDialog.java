/*
 * Shows a grid of daily mood options, lets the user pick exactly one, and posts that choice to the
 * server. The list passed in is shared with the adapter, so clicks change the items' select flags
 * and then refresh the grid. The chosen item's mood type id is kept in select_id until the confirm
 * button posts it. The dialog closes only after the post succeeds.
 */
package com.galrarix.iting.app.home.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.adapter.EveryDayMoodAdapter;
import com.galrarix.iting.app.home.dto.EveryDayMoodDTO;
import com.galrarix.iting.bean.home.BeanPostEveryDayMood;
import com.galrarix.iting.manger.BaseDialog;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;

import java.util.List;

import org.json.JSONObject;

public class EveryDayMoodDialog extends BaseDialog {
    TextView dialogEveryDayMoodSure;
    GridView dialogEveryDayMoodList;
    private List<EveryDayMoodDTO> mList;
    private EveryDayMoodAdapter everyDayMoodAdapter;

    /**
     * Stays -1 until an item is tapped; the confirm button ignores any value not above zero, so
     * nothing is posted before a choice is made.
     */
    private int select_id = -1;

    public EveryDayMoodDialog(Activity context,
                              List<EveryDayMoodDTO> mList) {
        super(context);
        this.mList = mList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_every_day_mood);
        // Touching outside does not dismiss, so a tap beside the grid cannot lose the pending
        // choice.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        dialogEveryDayMoodSure = (TextView) findViewById(R.id.dialog_every_day_mood_sure);
        dialogEveryDayMoodList = (GridView) findViewById(R.id.dialog_every_day_mood_list);
        everyDayMoodAdapter = new EveryDayMoodAdapter(mContext, mList);
        dialogEveryDayMoodList.setAdapter(everyDayMoodAdapter);
        everyDayMoodAdapter.notifyDataSetChanged();
        dialogEveryDayMoodList
                .setOnItemClickListener(new GridView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Marks the tapped item and clears every other one, so at most one item is
                        // flagged. For example, tapping position 2 of five items leaves only item
                        // 2 selected, and select_id takes that item's mood type id.
                        mList.get(position).setSelect(true);
                        for (int i = 0; i < mList.size(); i++) {
                            if (i != position) {
                                mList.get(i).setSelect(false);
                            }
                        }
                        select_id = mList.get(position).getMood_type_id();
                        // The adapter reads the same list objects, so this redraw shows the new
                        // flags.
                        everyDayMoodAdapter.notifyDataSetChanged();
                    }
                });
        dialogEveryDayMoodSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (select_id > 0) {
                    postData();
                }
            }
        });
    }

    /**
     * 每日情绪
     */
    private void postData() {
        BeanPostEveryDayMood bean = new BeanPostEveryDayMood();
        bean.setActionName("/daily/mood/");
        // The id is sent as a string built by concatenation, e.g. 4 becomes "4".
        bean.setMood_type_id("" + select_id);
        RCRequestNetwork.NetWorkGetData(mContext, bean, 1, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject obj) {
                dismiss();
            }

            // On failure the dialog stays open with the selection kept, so confirm can be pressed
            // again.
            @Override
            public void getDataErrorListener(String errorString, int error) {

            }
        });
    }


}
