/*
 * Shows a dialog with a looping frame animation and ends a device find when it is closed.
 * onCreateView binds the views and wires the cancel image and the text button to the same action:
 * end the find through the device SDK singleton, then run back. It then starts the animation. back
 * stops the animation and dismisses, and onDestroyView releases the binding.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.sdk.iting.RCITingDeviceUtil;

public class FoundWatchDialog extends DialogFragment {

    private Activity mContext;

    @BindView(R.id.dialog_found_wacth_iv)
    ImageView dialogFoundWacthIv;
    @BindView(R.id.dialog_found_wacth_find_out)
    TextView dialogFoundWacthFindOut;
    @BindView(R.id.dialog_found_wacth_cancel)
    ImageView dialogFoundWacthCancel;

    private AnimationDrawable animationDrawable;
    private View view;
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE keeps the window frame but drops the title, unlike the STYLE_NO_FRAME
        // used by the phone dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyFoundDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mContext = this.getActivity();
        view = inflater.inflate(R.layout.dialog_found_watch, container);
        // Binding has to run before the listeners below touch the bound fields; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        dialogFoundWacthCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCITingDeviceUtil.getInstance(mContext).getBaseFunction().endFindDevice();
                back();
            }
        });
        dialogFoundWacthFindOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCITingDeviceUtil.getInstance(mContext).getBaseFunction().endFindDevice();
                back();
            }
        });
        playAnimation();
        return view;
    }

    /**
     * 启动动画
     */
    private void playAnimation() {
        dialogFoundWacthIv.setImageResource(R.drawable.image_found_watch);
        // The cast holds only if image_found_watch is an animation-list drawable; otherwise it
        // throws ClassCastException.
        animationDrawable = (AnimationDrawable) dialogFoundWacthIv.getDrawable();
        animationDrawable.start();
    }

    /**
     * 返回
     */
    private void back() {
        animationDrawable.stop();
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone; a second unbind would throw.
        unbinder.unbind();
    }
}
