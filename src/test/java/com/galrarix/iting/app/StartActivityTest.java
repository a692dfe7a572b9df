/*
 * Checks where a launch lands from the saved login state: with nothing saved it opens
 * LoginActivity, after a sign-in it goes to MainActivity once the platform token has been fetched,
 * and with a token the backend does not know it falls back to login.
 */
package com.galrarix.iting.app;

import static org.junit.Assert.assertTrue;

import com.galrarix.iting.app.login.LoginActivity;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.prefernces.PreferncesBasicInfo;
import com.galrarix.iting.start.Accounts;
import com.galrarix.iting.start.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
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
    public void aFirstStartOpensTheLogin() {
        phone = new Phone();
        assertTrue(phone.launch() instanceof LoginActivity);
        assertTrue(phone.shown("login_user_phone"));
    }

    @Test
    public void aLaterStartWithASavedTokenGoesStraightHome() {
        Accounts.signIn(backend, "13800000002");
        phone = new Phone();
        // The message shows the actual top activity if the launch lands elsewhere; the log check
        // proves the platform-token endpoint was called.
        assertTrue(String.valueOf(phone.top()), phone.launch() instanceof MainActivity);
        assertTrue(backend.log().toString().contains("/user/platform/token/"));
    }

    @Test
    public void aSavedTokenTheServerRefusesLeadsToTheLogin() {
        // This fresh backend never issued user 7 or the token "stale", so the token check fails.
        PreferncesBasicInfo.setLoginUserInfo(7L, "stale");
        phone = new Phone();
        assertTrue(String.valueOf(phone.top()), phone.launch() instanceof LoginActivity);
    }
}
