/*
 * Checks VerificationCodeView as a four-box code entry: the listener gets the whole code once the
 * fourth character arrives, and input beyond the fourth box is dropped. After delect empties the
 * view, setText with a full code is reported again.
 */
package com.galrarix.iting.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerificationCodeViewTest {

    @Test
    public void reportsTheCodeOnceEveryBoxIsFilledAndStartsOverAfterDelect() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        VerificationCodeView view = new VerificationCodeView(activity);
        final List<String> codes = new ArrayList<>();
        view.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                codes.add(content);
            }
        });
        for (char c : "123".toCharArray()) {
            view.append(String.valueOf(c));
        }
        // Three characters fill too few boxes, so the listener has not run.
        assertEquals(0, codes.size());
        view.append("4");
        view.append("5"); // no fifth box
        assertEquals("[1234]", codes.toString());
        assertEquals("1234", view.getText().toString());

        // Clearing lets a second full code be reported, so completion is not a one-time event.
        view.delect();
        assertEquals("", view.getText().toString());
        view.setText("9876");
        assertEquals("[1234, 9876]", codes.toString());
    }
}
