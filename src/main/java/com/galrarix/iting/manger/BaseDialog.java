/*
 * Base dialog tied to an Activity, which is kept in mContext for subclasses. The one-argument
 * constructor uses the plain dialog theme and keeps the theme's sizing. The three-argument one
 * takes a theme and, with fullScreen set, stretches the window to match the screen in onCreate
 * after super has run.
 */
package com.galrarix.iting.manger;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galrarix.iting.R;

/**
 * Base of the app's dialogs. fullScreen: the window fills the screen (used with the full-screen
 * dialog style), else it wraps its content.
 */
public class BaseDialog extends Dialog {

    protected Activity mContext;

    /**
     * Fixed at construction; later changes to the flag are not possible.
     */
    private final boolean fullScreen;

    public BaseDialog(Activity context) {
        this(context, R.style.BaseDialogPlainTheme, false);
    }

    public BaseDialog(Activity context, int themeResId, boolean fullScreen) {
        super(context, themeResId);
        this.mContext = context;
        this.fullScreen = fullScreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The window can be null. Only full-screen dialogs change size here, so the others keep
        // the theme's sizing.
        if (fullScreen && window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}
