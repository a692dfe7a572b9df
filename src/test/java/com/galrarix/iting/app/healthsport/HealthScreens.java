/*
 * Shared base for the health-screen tests. Before each test it starts a Backend, signs a fixed
 * phone in over HTTP with the SMS code the backend recorded, and stores the platform token that
 * the /p/ endpoints need; after each test it stops the backend. Subclasses seed watch data with
 * upload and open HealthSportMainActivity on a tab with openTab. They use waitFor to run the main
 * looper until a condition holds.
 */
package com.galrarix.iting.app.healthsport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrarix.iting.R;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.lib.base.userinfo.RCSPUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/** What the health screen tests share: a signed-in user on the backend stand-in, uploads, the screen. */
abstract class HealthScreens {
    static final String PHONE = "13800000009";
    Backend backend;
    private String token;
    HealthSportMainActivity activity;

    @Before
    public void signIn() throws Exception {
        backend = Backend.start();
        ItingConfig.SERVER_URL = backend.url();
        // This request makes the backend record an SMS code, which lastSms reads for the login
        // body; token is still null, so neither of these calls sends the header.
        http("GET", "user/verification/?phone=" + PHONE, null);
        JSONObject login = new JSONObject(http("POST", "user/login/phone/",
                "{\"phone\":\"" + PHONE + "\",\"verification\":\"" + backend.lastSms(PHONE) + "\"}"));
        // From here on, every http call carries the login token, including the platform-token
        // fetch just below.
        token = login.getJSONObject("result").getString("token");
        // as the app's sign-in does: the platform token the /p/ calls carry
        RCSPUserInfo.setLastSDKToken(new JSONObject(http("GET", "user/platform/token/", null))
                .getJSONObject("result").getString("p_token"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Uploads watch records of one kind (sport, heartRate, sleep, realTimeSport) as the watch upload does. */
    void upload(String kind, JSONArray records) throws Exception {
        http("POST", "p/device/data/", new JSONObject().put(kind, records).toString());
    }

    private String http(String method, String path, String json) throws Exception {
        // Paths have no leading slash, so they are joined onto backend.url() exactly as given.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("token", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an HTTP error status, so a refused call fails the test instead
        // of returning a body.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString(StandardCharsets.UTF_8);
        }
    }

    /** Opens the health screen and shows tab n; returns that tab's fragment once its view is made. */
    Fragment openTab(int n) {
        activity = Robolectric.buildActivity(HealthSportMainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.activity_health_sport_viewpager);
        // The pager's adapter and the tab's view appear only after looper work, so both are waited
        // on; setCurrentItem with false selects the tab without animation.
        waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(n, false);
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(n);
        waitFor(() -> f.getView() != null);
        return f;
    }

    static <T extends View> T view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    static void waitFor(BooleanSupplier done) {
        // Each round idles the main looper, checks the condition, then sleeps 10 ms so background
        // work can post; it fails after 10 s of wall time, and waitFor(() -> true) amounts to a
        // single idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Today's date at the given hour with minutes and seconds zeroed, in Unix seconds; leftover
     * milliseconds drop in the division, so hour 23 gives today 23:00:00.
     */
    static long todayAt(int hour) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, hour);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }
}
