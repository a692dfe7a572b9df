/*
 * Checks the time-manual list. The list opens with 20 days, and opening one loads its details from
 * a /time/manual/ request. The share dialog shows the same text, and tapping its weixin row closes
 * the dialog and records an outgoing share in phone.outside. setUp starts the Backend, points the
 * app at it and signs in before each test.
 */
package com.galrarix.iting.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.galrarix.iting.app.home.dialog.TimeManualShareDialog;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.start.Accounts;
import com.galrarix.iting.start.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TimeManualActivityTest {
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        backend = Backend.start();
        ItingConfig.SERVER_URL = backend.url();
        // Every test here starts signed in with this number.
        Accounts.signIn(backend, "13800000001");
    }

    @After
    public void tearDown() {
        if (phone != null) {
            phone.close();
        }
        backend.stop();
    }

    @Test
    public void listsTheDaysOpensOneAndSharesIt() {
        phone = new Phone();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), TimeManualActivity.class));
        GridView grid = (GridView) phone.find("activity_time_manual_list");
        // A full first page of 20 rows, with the empty-state layout kept hidden.
        assertEquals(20, grid.getAdapter().getCount());
        assertFalse(phone.shown("activity_time_manual_null_rl"));

        // Opens the third row (index 2).
        phone.item("activity_time_manual_list", 2);
        assertTrue(phone.top() instanceof TimeManualParticularsActivity);
        assertTrue(backend.log().toString(), backend.log().toString().contains("/time/manual/"));
        String logion = phone.text("activity_time_manual_particulars_content");
        // The detail text is kept so it can be compared with the share dialog's copy.
        assertFalse(logion.isEmpty());

        phone.tap("base_head_right_img");
        assertTrue(phone.dialog() instanceof TimeManualShareDialog);
        assertEquals(logion, phone.text("dialog_shart_content"));
        phone.tap("dialog_time_share_weixin");
        // Choosing a share target closes the dialog.
        assertTrue(phone.dialog() == null);
        // The share must have put at least one non-null entry into phone.outside.
        assertNotNull(phone.outside.isEmpty() ? null : phone.outside.get(0));
    }
}
