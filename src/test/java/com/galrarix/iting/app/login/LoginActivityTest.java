/*
 * Drives the phone-number login against the local Backend. setUp starts the backend, points
 * ItingConfig.SERVER_URL at it and launches the app, so each test begins on the login screen. The
 * tests cover refusal of empty and malformed numbers before any request, code entry where only the
 * SMS code the backend sent signs in, and a new user's registration of sex, birthday, height and
 * weight, ending on MainActivity with those values stored on the server.
 */
package com.galrarix.iting.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrarix.iting.app.MainActivity;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.start.Phone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A number that passes the format check; 12812345678 in the first test does not.
     */
    private static final String NUMBER = "13812345678";
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        backend = Backend.start();
        ItingConfig.SERVER_URL = backend.url();
        phone = new Phone();
        phone.launch();
    }

    @After
    public void tearDown() {
        if (phone != null) {
            phone.close();
        }
        backend.stop();
    }

    @Test
    public void anEmptyAndAnInvalidNumberAreRefused() {
        // With no number typed, a toast asks for one.
        phone.tap("login_user_phone_next");
        assertEquals("请输入手机号码", phone.lastToast());
        // Eleven digits but still refused as malformed; no verification request reaches the
        // backend.
        phone.type("login_user_phone", "12812345678");
        phone.tap("login_user_phone_next");
        assertEquals("请输入正确的手机号码", phone.lastToast());
        assertFalse(phone.shown("login_user_code_number"));
        assertFalse(backend.log().toString().contains("verification"));
    }

    @Test
    public void theRightNumberGetsTheCodeAndOnlyThatCodeSignsIn() {
        phone.type("login_user_phone", NUMBER);
        phone.tap("login_user_phone_next");
        assertEquals("短信验证码发送成功", phone.lastToast().trim());
        // The confirmation text groups the number as 3-4-4 digits.
        assertEquals("验证码已发送至 138 1234 5678", phone.text("login_user_phone_send"));
        // The code the backend sent to this number, read from its SMS record.
        String code = backend.lastSms(NUMBER);

        // Types any code but the real one, 1111 if the real code is 0000 and 0000 otherwise; the
        // server answers 1003 and the login screen stays on top.
        phone.type("login_user_code_number", code.equals("0000") ? "1111" : "0000");
        assertTrue(phone.top() instanceof LoginActivity);
        assertTrue(backend.log().contains("POST /user/login/phone/ -> 1003"));

        // The right code signs in with no extra tap, and the sex screen replaces login as the only
        // activity.
        phone.type("login_user_code_number", code);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof LoginRegisterSexActivity);
        assertEquals(1, phone.stack.size());
    }

    @Test
    public void aNewUserPicksSexBirthdayHeightAndWeightAndLandsHome() {
        phone.type("login_user_phone", NUMBER);
        phone.tap("login_user_phone_next");
        phone.type("login_user_code_number", backend.lastSms(NUMBER));

        phone.tap("fragment_login_register_sex_next");
        // Pressing next without choosing a sex is refused.
        assertEquals("请选择性别", phone.lastToast());
        phone.tap("fragment_login_register_man");
        phone.tap("fragment_login_register_sex_next");
        // The height row starts at 170.
        assertEquals("170", phone.text("fragment_login_register_height_tv"));

        phone.tap("fragment_login_register_birthday_tv");
        phone.type("dialog_choose_date_picker_year", "1990");
        phone.tap("dialog_choose_date_sure");
        // Only the year was typed, so month and day stay 10-10.
        assertEquals("1990-10-10", phone.text("fragment_login_register_birthday_tv"));
        phone.tap("fragment_login_register_height_rl");
        phone.type("dialog_choose_one_list_picker", "175");
        phone.tap("dialog_choose_one_list_sure");
        phone.tap("fragment_login_register_weight_rl");
        phone.type("dialog_choose_one_list_picker", "70");
        phone.tap("dialog_choose_one_list_sure");
        // Confirms registration; the man option is stored as sex 1.
        phone.tap("fragment_login_register_birthday_ok");

        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MainActivity);
        JSONObject user = backend.user(NUMBER);
        assertEquals(1, user.optInt("sex"));
        assertEquals(19901010L, user.optLong("birthday"));
        assertEquals(175, user.optInt("height"));
        assertEquals(70, user.optInt("weight"));
    }
}
