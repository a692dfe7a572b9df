/*
 * Screen for aligning the watch hands. Four buttons step the hour or minute hand back or forward
 * through the SDK's connect function. A done button asks it to lock the hands and closes the
 * screen when the lock callback runs. All five buttons share one click listener that dispatches by
 * view id. goActivity also works from a non-activity context such as a service.
 */
package com.galrarix.iting.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrarix.iting.R;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.sdk.iting.RCITingDeviceUtil;

/**
 * Hand calibration, opened once the watch hands are unlocked (event 266): the user steps the
 * hour and minute hands to 12:00, then locks them.
 */
public class DynamicTimeActivity extends BaseActivity {

    public static void goActivity(Context context) {
        Intent intent = new Intent(context, DynamicTimeActivity.class);
        // Outside an Activity there is no task to join, so FLAG_ACTIVITY_NEW_TASK is needed for
        // startActivity to succeed.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_time);
        mRcHeadUtil.setTitle(getString(R.string.wrapper_dynamic_time_title));
        // Fetched once and captured by the listener, so every button click calls the same connect
        // function.
        final RCITingDeviceUtil.ConnectFunction connect = RCITingDeviceUtil.getInstance(mContext).getConnectFunction();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.dynamic_time_hour_back) {
                    // false steps the hand back and true steps it forward; the minute buttons
                    // follow the same rule.
                    connect.moveHour(false);
                } else if (id == R.id.dynamic_time_hour_forward) {
                    connect.moveHour(true);
                } else if (id == R.id.dynamic_time_minute_back) {
                    connect.moveMinute(false);
                } else if (id == R.id.dynamic_time_minute_forward) {
                    connect.moveMinute(true);
                } else if (id == R.id.dynamic_time_done) {
                    // finish runs only when lockTime invokes this Runnable, so the screen stays
                    // open until that happens.
                    connect.lockTime(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }
        };
        findViewById(R.id.dynamic_time_hour_back).setOnClickListener(listener);
        findViewById(R.id.dynamic_time_hour_forward).setOnClickListener(listener);
        findViewById(R.id.dynamic_time_minute_back).setOnClickListener(listener);
        findViewById(R.id.dynamic_time_minute_forward).setOnClickListener(listener);
        findViewById(R.id.dynamic_time_done).setOnClickListener(listener);
    }
}
