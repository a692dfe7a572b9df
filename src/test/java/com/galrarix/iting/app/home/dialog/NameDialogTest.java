/*
 * Checks NameDialog: it opens showing the name it is given. Its confirm button rejects a blank
 * name, leaving the dialog open with no callback, and accepts a padded name, passing it back
 * trimmed and closing.
 */
package com.galrarix.iting.app.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.galrarix.iting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NameDialogTest {

    @Test
    public void returnsTheNameTypedAndRefusesAnEmptyOne() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        final List<String> names = new ArrayList<>();
        NameDialog dialog = new NameDialog(activity, "old", new NameDialog.OnClickListener() {
            @Override
            public void choose(String name) {
                names.add(name);
            }
        });
        dialog.show();
        // Runs queued main-looper tasks so the dialog's views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        EditText et = (EditText) dialog.findViewById(R.id.dialog_et_edit_name);
        assertEquals("old", et.getText().toString());

        // A name of spaces only counts as empty: no callback, and the dialog stays open.
        et.setText("   ");
        dialog.findViewById(R.id.dialog_et_edit_name_sure).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(0, names.size());

        et.setText(" 小明 ");
        dialog.findViewById(R.id.dialog_et_edit_name_sure).performClick();
        assertFalse(dialog.isShowing());
        // The listener was called once, with the outer spaces removed.
        assertEquals("[小明]", names.toString());
    }
}
