/*
 * Drives the profile-editing screen end to end against the local Backend. Each row opens a dialog,
 * and the value entered there is saved. The test then reads the user record from the backend and
 * the labels on the screen. Finally it taps quit and checks that only the login screen remains and
 * the stored token is empty. setUp points ItingConfig.SERVER_URL at the backend before any screen
 * opens, and tearDown closes the phone before stopping the backend.
 */
package com.galrarix.iting.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galrarix.iting.app.login.LoginActivity;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.prefernces.PreferncesBasicInfo;
import com.galrarix.iting.start.Accounts;
import com.galrarix.iting.start.Phone;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class EditPersonalInformationActivityTest {
    /**
     * The account that signs in, also used to look up the saved user record.
     */
    private static final String NUMBER = "13800000004";
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        backend = Backend.start();
        ItingConfig.SERVER_URL = backend.url();
    }

    @After
    public void tearDown() {
        if (phone != null) {
            phone.close();
        }
        backend.stop();
    }

    @Test
    public void theProfileIsEditedAndSavedAndLogoutReturnsToTheLogin() {
        // signed in, registration not finished: the server has no birthday yet
        Accounts.signIn(backend, NUMBER);
        phone = new Phone();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), EditPersonalInformationActivity.class));
        // With no birthday saved, the age label is empty.
        assertEquals("", phone.text("age_next"));

        phone.tap("my_name_rl");
        phone.type("dialog_et_edit_name", "Alice");
        phone.tap("dialog_et_edit_name_sure");
        phone.tap("my_sex_rl");
        // Picking 女 on the sex wheel is saved as sex 0, as checked below.
        phone.type("dialog_choose_one_list_picker", "女");
        phone.tap("dialog_choose_one_list_sure");
        phone.tap("my_age_rl");
        // Only the year is typed, yet the saved birthday is 19901010, so month and day keep the
        // values the wheel opened on.
        phone.type("dialog_choose_date_picker_year", "1990");
        phone.tap("dialog_choose_date_sure");
        phone.tap("my_stature_rl");
        phone.type("dialog_choose_one_list_picker", "180");
        phone.tap("dialog_choose_one_list_sure");
        phone.tap("my_weight_rl");
        phone.type("dialog_choose_one_list_picker", "60");
        phone.tap("dialog_choose_one_list_sure");
        // Tapping the portrait row must lead to an image being stored on the server under a path
        // starting with upload/.
        phone.tap("my_head_rl");

        JSONObject user = backend.user(NUMBER);
        assertEquals("Alice", user.optString("nick_name"));
        assertEquals(0, user.optInt("sex"));
        assertEquals(19901010L, user.optLong("birthday"));
        assertEquals(180, user.optInt("height"));
        assertEquals(60, user.optInt("weight"));
        assertTrue(user.optString("portrait"), user.optString("portrait").startsWith("upload/"));
        assertEquals("女", phone.text("sex_next"));
        // The age label is the current year minus 1990 followed by 岁.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1990) + "岁", phone.text("age_next"));
        assertEquals("180cm", phone.text("stature_next"));

        phone.tap("activity_my_quit");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof LoginActivity);
        // Quitting leaves exactly one activity, the login screen.
        assertEquals(1, phone.stack.size());
        // Logout leaves the stored token empty.
        assertEquals("", PreferncesBasicInfo.getAppLastToken());
        // No image-upload failure toast appeared anywhere in the flow.
        assertFalse(phone.toasts.contains("图片上传失败"));
    }
}
