/*
 * Drives the home screen on the Phone driver against a Backend server. Each test starts the
 * backend and points ItingConfig.SERVER_URL at it, then signs the number in so that launch lands
 * on MainActivity, and closes the phone and the backend afterwards. The tests cover the home
 * banner and the mood dialog as the backend records them, and the side menu's routes before and
 * after a watch is bound by QR scan. They also cover the two-back exit, and check that the home
 * fragment rebuilds its view after a detach and an attach.
 */
package com.galrarix.iting.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galrarix.iting.app.healthsport.HealthSportMainActivity;
import com.galrarix.iting.app.home.EditPersonalInformationActivity;
import com.galrarix.iting.app.home.TimeManualActivity;
import com.galrarix.iting.app.home.dialog.EveryDayMoodDialog;
import com.galrarix.iting.app.home.wtach.MyPrivateWatchActivity;
import com.galrarix.iting.app.setting.SettingMainActivity;
import com.galrarix.iting.app.timemanagement.TimeManagementMainActivity;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.start.Accounts;
import com.galrarix.iting.start.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;
import stubs.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The signed-in number: backend.user looks up the saved mood by it, and the side-menu name
     * expected later ends in its last four digits.
     */
    private static final String NUMBER = "13800000003";
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        // SERVER_URL must point at this backend before launch so that the app's requests reach it
        // rather than a real server.
        backend = Backend.start();
        ItingConfig.SERVER_URL = backend.url();
        Accounts.signIn(backend, NUMBER);
        phone = new Phone();
        phone.launch();
    }

    @After
    public void tearDown() {
        // phone can still be null if setUp stopped before creating it.
        if (phone != null) {
            phone.close();
        }
        backend.stop();
    }

    @Test
    public void theHomeShowsTheBackendsBannerAndCardAndTheMoodPickedReachesTheBackend() {
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("每天走够六千步", phone.text("activity_home_micro_face_title"));
        // The log line shows the banner image was fetched; the two guide taps then clear the guide
        // images before the mood dialog is expected.
        assertTrue(backend.log().contains("GET /files/img/banner_1.png -> 0"));
        phone.tap("iv_home_guide_one");
        phone.tap("iv_home_guide_two");
        assertTrue(phone.dialog() instanceof EveryDayMoodDialog);

        // Row index 1 is expected to be saved as mood 2, so the user's stored moods object must
        // end in a value of 2.
        phone.item("dialog_every_day_mood_list", 1);
        phone.tap("dialog_every_day_mood_sure");
        assertNull(phone.dialog());
        assertTrue(backend.user(NUMBER).optJSONObject("moods").toString().endsWith(":2}"));
    }

    @Test
    public void theSideMenuOpensItsScreensAndBackClosesIt() {
        // The watch is installed but not yet connected, so the watch-only rows below must refuse
        // first.
        StandInWatch watch = StandInWatch.install();
        phone.tap("activity_home_navigation_bar_iv");
        assertEquals("用户0003", phone.text("activity_sideslip_name"));
        // Each row pairs a side-menu id with the class it should open; outside debug, both the
        // my-setting row and the name row open the profile editor, and back must return to
        // MainActivity every time.
        String[][] rows = {{"activity_sideslip_time_manual", TimeManualActivity.class.getName()},
                {"activity_sideslip_health_sports", HealthSportMainActivity.class.getName()},
                {"activity_sideslip_my_setting", EditPersonalInformationActivity.class.getName()},
                {"activity_sideslip_name_rl", EditPersonalInformationActivity.class.getName()}};
        for (String[] row : rows) {
            phone.tap(row[0]);
            assertEquals(row[1], phone.top().getClass().getName());
            phone.back();
            assertTrue(phone.top() instanceof MainActivity);
        }
        // "my setting" opens the settings screen in a debug build
        ItingConfig.DeBug = true;
        // DeBug is a shared static, so it is reset straight after the tap to keep later steps and
        // tests out of debug mode.
        phone.tap("activity_sideslip_my_setting");
        ItingConfig.DeBug = false;
        assertEquals(SettingMainActivity.class, phone.top().getClass());
        phone.back();
        // the watch rows open only with the watch connected
        phone.tap("activity_sideslip_everyday_remind");
        assertEquals("手表未连接", phone.lastToast());
        assertTrue(phone.top() instanceof MainActivity);
        // No screen opened, so this back closes the side menu, which the hidden time-manual row
        // confirms.
        phone.back();
        assertFalse(phone.shown("activity_sideslip_time_manual"));

        // bind the watch as the home screen does: scan its QR code
        phone.tap("iv_home_guide_one");
        // The mood is confirmed (row 0) to clear the dialog; the scan payload then joins the
        // device id, the watch name, the watch id, a 1 and the MAC with "|".
        phone.tap("iv_home_guide_two");
        phone.item("dialog_every_day_mood_list", 0);
        phone.tap("dialog_every_day_mood_sure");
        phone.tap("activity_home_scan");
        phone.scan("iTing Info=" + Backend.DEFAULT_DEVICE_ID + "|" + StandInWatch.NAME + "|" + watch.watchId + "|1|" + StandInWatch.MAC);
        // The connect gets 8000 ms of driver time before the watch must report connected; back
        // then returns to MainActivity.
        phone.waitMs(8000);
        assertTrue(watch.isConnected());
        phone.back();
        assertTrue(phone.top() instanceof MainActivity);

        // Once connected, the remind row opens time management and the private-surface row opens
        // the watch screen; after each back the menu stays open until one more back closes it.
        phone.tap("activity_home_navigation_bar_iv");
        phone.tap("activity_sideslip_everyday_remind");
        assertEquals(TimeManagementMainActivity.class, phone.top().getClass());
        phone.back();
        phone.tap("activity_sideslip_private_surface");
        assertEquals(MyPrivateWatchActivity.class, phone.top().getClass());
        phone.back();
        assertTrue(phone.shown("activity_sideslip_time_manual"));
        phone.back();
        assertFalse(phone.shown("activity_sideslip_time_manual"));
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void twoBacksLeaveTheApp() {
        phone.back();
        // The first back only shows the exit toast and keeps MainActivity; the second finishes it,
        // so nothing is on top.
        assertEquals("再按一次退出程序", phone.lastToast());
        assertTrue(phone.top() instanceof MainActivity);
        phone.back();
        assertNull(phone.top());
    }

    @Test
    public void theHomeMakesItsViewAgainWhenItIsDetachedAndAttached() {
        // The home fragment is found by its "main" tag; commitNow runs each transaction at once,
        // so the view is torn down and rebuilt before isShown is checked.
        FragmentManager fm = ((MainActivity) phone.top()).getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag("main");
        fm.beginTransaction().detach(home).commitNow();
        fm.beginTransaction().attach(home).commitNow();
        assertTrue(home.getView().isShown());
    }
}
