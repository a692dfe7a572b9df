/*
 * Shows one time-manual entry for a day number. gotoActivity passes the number as an intent extra,
 * and onCreate reads it and calls getData. getData requests "/time/manual/<date>/" and fills the
 * bound views from the "result" object of the reply. The success callback also keeps the image
 * URL, text and author in the share fields, and the header's share button hands them to
 * TimeManualShareDialog. The entry's theme_color picks one of two color schemes for the day and
 * month block.
 */
package com.galrarix.iting.app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.dialog.TimeManualShareDialog;
import com.galrarix.iting.bean.Bean;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCImageShow;

import org.json.JSONObject;

public class TimeManualParticularsActivity extends BaseActivity {
    @BindView(R.id.activity_time_manual_particulars_iv)
    ImageView activityTimeManualParticularsIv;
    @BindView(R.id.activity_time_manual_day)
    TextView activityTimeManualDay;
    @BindView(R.id.activity_time_manual_month)
    TextView activityTimeManualMonth;
    @BindView(R.id.activity_time_manual_particulars_content)
    TextView activityTimeManualParticularsContent;
    @BindView(R.id.activity_time_manual_particulars_author)
    TextView activityTimeManualParticularsAuthor;
    @BindView(R.id.activity_time_manual_day_view)
    View activityTimeManualDayView;
    @BindView(R.id.activity_time_manual_day_ll)
    LinearLayout activityTimeManualDayLl;
    /**
     * Day number sent to the server; set once in onCreate from the "date" extra.
     */
    private int date;
    /**
     * Copies of the latest reply's img, logion and author, read when the share button builds the
     * dialog.
     */
    private String share_content, share_author, share_img;
    /**
     * Replaced with a new dialog on each share click.
     */
    private TimeManualShareDialog shareDialog;

    /**
     * Entry point for other screens; the key "date" must match the one read in onCreate.
     */
    public static void gotoActivity(Context context, int date) {
        Intent intent = new Intent(context, TimeManualParticularsActivity.class);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_manual_particulars);
        ButterKnife.bind(this);
        mRcHeadUtil.setTitle("时光手册");
        // The dialog is built at click time rather than here, so it gets the share fields as they
        // stand after the reply arrives.
        mRcHeadUtil.setRightButton(R.mipmap.ic_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog = new TimeManualShareDialog(mContext, share_img, share_author, share_content);
                shareDialog.show();
            }
        });
        // Without the extra, date is -1 and the request path becomes "/time/manual/-1/".
        date = getIntent().getIntExtra("date", -1);
        // Runs after ButterKnife.bind, so the views the callback writes to are already assigned.
        getData();
    }

    private void getData() {
        Bean bean = new Bean();
        // For example, date 15 gives the action "/time/manual/15/".
        bean.setActionName("/time/manual/" + date + "/");
        RCRequestNetwork.NetWorkGetData(mContext, bean, 0, new IResponseData() {

            @Override
            public void getDataSucceedListener(JSONObject objects) {
                JSONObject resultObj = objects.optJSONObject("result");
                // The same URL is kept in share_img for the share dialog.
                RCImageShow.loadUrl(resultObj.optString("img"), activityTimeManualParticularsIv, 2);
                share_img=resultObj.optString("img");
                activityTimeManualDay.setText(resultObj.optString("day_str"));
                activityTimeManualMonth.setText(resultObj.optString("month_str"));
                activityTimeManualParticularsContent.setText(resultObj.optString("logion"));
                share_content=resultObj.optString("logion");
                activityTimeManualParticularsAuthor.setText(resultObj.optString("author"));
                share_author=resultObj.optString("author");
                // optInt yields 0 when theme_color is absent or not a number, so such entries take
                // this white-text branch; any nonzero value takes the other one.
                if (resultObj.optInt("theme_color") == 0) {
                    activityTimeManualDayLl.setBackgroundColor(mContext.getResources().getColor(R.color.time_value_white));
                    activityTimeManualDay.setTextColor(mContext.getResources().getColor(R.color.rc_white));
                    activityTimeManualDayView.setBackgroundColor(mContext.getResources().getColor(R.color.rc_white));
                    activityTimeManualMonth.setTextColor(mContext.getResources().getColor(R.color.rc_white));
                } else {
                    activityTimeManualDayLl.setBackgroundColor(mContext.getResources().getColor(R.color.time_value_black));
                    activityTimeManualDay.setTextColor(mContext.getResources().getColor(R.color.app_text_color));
                    activityTimeManualDayView.setBackgroundColor(mContext.getResources().getColor(R.color.app_text_color));
                    activityTimeManualMonth.setTextColor(mContext.getResources().getColor(R.color.app_text_color));
                }
            }

            @Override
            public void getDataErrorListener(String error, int errorInt) {
                // Only a toast is shown; the views keep their layout defaults and the share fields
                // stay unset.
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });


    }


}
