/*
 * Shows a message and two buttons in the views_Dialog style. The constructor only keeps its
 * arguments; onCreate fills the layout, so texts must hold at least three entries by the time the
 * dialog is first shown. Both buttons are wired by the same helper, which either hands the click
 * to the caller's listener or closes the dialog.
 */
package com.galrarix.iting.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrarix.iting.R;

/**
 * A message with two buttons. texts = {message, left button, right button}. A null listener makes
 * its button just close the dialog; a listener closes it itself when it wants to.
 */
public class NewDialog extends Dialog {

    private final String[] texts;
    private final View.OnClickListener button1Listener;
    private final View.OnClickListener button2Listener;

    public NewDialog(Context context, String[] texts, View.OnClickListener button1Listener,
                     View.OnClickListener button2Listener) {
        super(context, R.style.views_Dialog);
        this.texts = texts;
        this.button1Listener = button1Listener;
        this.button2Listener = button2Listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_new_dialog);
        ((TextView) findViewById(R.id.view_new_dialog_msg)).setText(texts[0]);
        bind((TextView) findViewById(R.id.view_new_dialog_button1), texts[1], button1Listener);
        bind((TextView) findViewById(R.id.view_new_dialog_button2), texts[2], button2Listener);
    }

    /**
     * Sets the button's text and its click handler. A non-null listener replaces the default
     * dismiss instead of running before it, so that listener decides whether the dialog closes.
     */
    private void bind(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }
}
