/*
 * Shows the activity_watch_flter_main layout and does nothing else.
 */
package com.galrarix.iting.app.home.wtach;

import android.os.Bundle;

import com.galrarix.iting.R;
import com.galrarix.iting.manger.BaseActivity;

public class MyWacthFlterActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_flter_main);
    }
}
