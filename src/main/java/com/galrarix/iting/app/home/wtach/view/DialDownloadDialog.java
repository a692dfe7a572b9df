/*
 * Shows a full-screen, non-cancelable dialog whose pie-style SweepView tracks a download. The
 * caller sets the maximum with setMax, feeds the current amount through setProgress, and calls
 * setover to reveal the two check images and change the label. All views are looked up in
 * onCreate, so these setters need onCreate to have run first.
 */
package com.galrarix.iting.app.home.wtach.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.manger.BaseDialog;

public class DialDownloadDialog extends BaseDialog{

    private TextView textview;
    private ImageView view_ok_iv;
    private ImageView view_ok;
    private SweepView sweepView;
    private Context mContext;

    public DialDownloadDialog(Activity c) {
        super(c, R.style.RC_Dialog_Fullscreen, true);
        this.mContext=c;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the dialog window is up, so the screen does not time out
        // while progress is being shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.dialog_dial_download);
        sweepView=(SweepView)findViewById(R.id.dialog_dial_download_view);
        textview=(TextView)findViewById(R.id.dialog_dial_download_textview);
        view_ok=(ImageView)findViewById(R.id.dialog_dial_download_view_ok);
        view_ok_iv=(ImageView)findViewById(R.id.dialog_dial_download_view_ok_iv);
        // Starts the pie empty. Because setCancelable(false) follows, back presses and outside
        // touches cannot close the dialog, so the caller must dismiss it.
        sweepView.setSweep(0);
        setCancelable(false);
    }
    public void setProgress(int nowLoad){
        sweepView.setSweep(nowLoad);
    }
    public void setMax(int max){
        sweepView.setMaxNumber(max);
    }

    /**
     * Leaves the pie as it stands. It only makes view_ok and view_ok_iv visible and replaces the
     * label with the completion text.
     */
    public void setover(){
        view_ok.setVisibility(View.VISIBLE);
        view_ok_iv.setVisibility(View.VISIBLE);
        textview.setText("更新完成");
    }
}
