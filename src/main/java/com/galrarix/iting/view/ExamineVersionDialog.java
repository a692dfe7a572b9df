package com.galrarix.iting.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrarix.iting.R;

/**
 * Tells of a new app version: its description, an update button (onUpdate) and, unless the update
 * is forced, a "later" button. A forced update cannot be cancelled.
 */
public class ExamineVersionDialog extends Dialog {

    private final String desc;
    private final boolean force;
    /** Where the new version is; the onUpdate listener fetches it. */
    private final String downloadUrl;
    private final View.OnClickListener onUpdate;

    public ExamineVersionDialog(Activity context, String desc, boolean force, String downloadUrl,
                                View.OnClickListener onUpdate) {
        super(context, R.style.views_Dialog);
        this.desc = desc;
        this.force = force;
        this.downloadUrl = downloadUrl;
        this.onUpdate = onUpdate;
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_examine_version_dialog);
        ((TextView) findViewById(R.id.view_examine_version_desc)).setText(desc);
        findViewById(R.id.view_examine_version_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUpdate != null) {
                    onUpdate.onClick(v);
                }
            }
        });
        View later = findViewById(R.id.view_examine_version_later);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
