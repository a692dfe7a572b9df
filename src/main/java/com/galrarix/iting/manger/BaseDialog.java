package com.galrarix.iting.manger;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galrarix.iting.R;

/**
 * Base of the app's dialogs. fullWidth: the window spans the screen's width (bottom sheets,
 * full-screen dialogs).
 */
public class BaseDialog extends Dialog {

    protected Activity mContext;

    private final boolean fullWidth;

    public BaseDialog(Activity context) {
        this(context, R.style.BaseDialogPlainTheme, false);
    }

    public BaseDialog(Activity context, int themeResId, boolean fullWidth) {
        super(context, themeResId);
        this.mContext = context;
        this.fullWidth = fullWidth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (fullWidth && window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}
