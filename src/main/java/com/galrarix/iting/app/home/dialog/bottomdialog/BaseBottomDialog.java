/*
 * Base for bottom sheet dialogs. A subclass supplies a layout through getLayoutRes and wires its
 * views in bindView, which onCreateView calls right after inflation. getCancelOutside is read in
 * onCreateView, and getHeight and getDimAmount are read in onStart. A subclass overrides these
 * getters to change the sheet. Callers open the dialog with show(FragmentManager), which uses
 * getFragmentTag, so every subclass shares one tag unless it overrides that getter.
 */
package com.galrarix.iting.app.home.dialog.bottomdialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galrarix.iting.R;

/**
 * A dialog that rises from the bottom of the screen at full width over a dimmed window. It
 * inflates getLayoutRes() and hands the view to bindView.
 */
public abstract class BaseBottomDialog extends DialogFragment {

    private static final String TAG = "base_bottom_dialog";

    private static final float DEFAULT_DIM = 0.2f;

    /**
     * Whether the confirm button also closes the dialog. A caller that checks the value first
     * sets false and closes the dialog itself.
     */
    protected boolean isOnClickDismiss = true;

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    public void setOnClickDismiss(boolean onClickDismiss) {
        isOnClickDismiss = onClickDismiss;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment builds its dialog after onCreate, and setStyle only affects a dialog that
        // has not been built yet, so the call has to sit here.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.views_BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        // Without FLAG_DIM_BEHIND the window ignores dimAmount and the screen behind does not
        // darken.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Any value of 0 or below falls back to WRAP_CONTENT. The default -1 equals MATCH_PARENT,
        // but it is never passed through, so it yields a wrapped height. A subclass returning 600
        // gets a sheet 600 pixels tall.
        params.height = getHeight() > 0 ? getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public int getHeight() {
        return -1;
    }

    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    public boolean getCancelOutside() {
        return true;
    }

    public String getFragmentTag() {
        return TAG;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getFragmentTag());
    }
}
