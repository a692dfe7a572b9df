/*
 * Builds a two-button question dialog from a text array and two click listeners. onCreate fills
 * the title and message, then binds the ok and cancel buttons by index. A button with a listener
 * leaves the dialog open unless that listener dismisses it.
 */
package com.galrarix.lib.base.unit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galrarix.iting.R;

/**
 * A question with two buttons (R.layout.base_dialog). texts = {title, message, ok, cancel}; an
 * empty title or button text hides it; a null listener just closes the dialog.
 */
public class RCDialog extends Dialog {

    private final String[] texts;
    private final View.OnClickListener okListener;
    private final View.OnClickListener cancelListener;

    public RCDialog(Context context, String[] texts, View.OnClickListener ok, View.OnClickListener cancel) {
        super(context, R.style.BaseDialogTheme);
        this.texts = texts;
        this.okListener = ok;
        this.cancelListener = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog);
        setText((TextView) findViewById(R.id.base_dialog_title), 0);
        setText((TextView) findViewById(R.id.base_dialog_message), 1);
        bind((TextView) findViewById(R.id.base_dialog_ok), 2, okListener);
        bind((TextView) findViewById(R.id.base_dialog_cancel), 3, cancelListener);
    }

    private void setText(TextView view, int index) {
        // A null array or one too short yields null, so the view is hidden: with {"Title", "Msg",
        // "OK"}, index 3 hides the cancel button.
        String text = texts != null && texts.length > index ? texts[index] : null;
        if (text == null || text.length() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    private void bind(TextView view, int index, final View.OnClickListener listener) {
        // A hidden button still gets its listener, but a GONE view receives no clicks.
        setText(view, index);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The given listener replaces dismissal.
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }
}
