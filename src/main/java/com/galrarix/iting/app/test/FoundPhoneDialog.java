/*
 * Shows a frameless dialog running a frame animation while FoundPhoneUtil loops a sound and
 * vibrates. onCreateView inflates the layout, creates the util and starts both together. Tapping
 * the root layout, or the fragment pausing, runs back, which stops the sound, the vibration and
 * the animation and then dismisses.
 */
package com.galrarix.iting.app.test;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrarix.iting.R;

/**
 *寻找手机动画弹窗
 */
public class FoundPhoneDialog extends DialogFragment {

    private Activity mContext;

    private ImageView dialog_found_phone_iv;
    private RelativeLayout dialog_found_phone_rl;

    private FoundPhoneUtil foundPhoneUtil;

    private AnimationDrawable animationDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog window is built; STYLE_NO_FRAME
        // drops the frame and title.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyFoundDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mContext = this.getActivity();
        View view = inflater.inflate(R.layout.dialog_found_phone, container);
        dialog_found_phone_iv = (ImageView) view.findViewById(R.id.dialog_found_phone_iv);
        dialog_found_phone_rl = (RelativeLayout) view.findViewById(R.id.dialog_found_phone_rl);
        foundPhoneUtil = new FoundPhoneUtil(mContext);

        dialog_found_phone_iv.setImageResource(R.drawable.image_found_phone);
        // The cast holds only if image_found_phone is an animation-list drawable; any other
        // drawable throws ClassCastException here.
        animationDrawable = (AnimationDrawable) dialog_found_phone_iv.getDrawable();

        playAnimation();
        dialog_found_phone_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        return view;
    }

    /**
     * 启动动画
     */
    private void playAnimation() {
        animationDrawable.start();
        foundPhoneUtil.play();
    }


    /**
     * 返回
     */
    private void back() {
        foundPhoneUtil.stop();
        animationDrawable.stop();
        dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also stops playback and restores the saved volume, so the sound does not go on
        // while the screen is hidden.
        back();
    }
}
