/*
 * Sends request beans through RCRequestNetwork.NetWorkGetData to a local backend. As these tests
 * use it, the mode argument picks the request kind: 0 reads, 1 creates, 2 updates and 3 deletes.
 * call sends one bean, waits in waitFor until the Reply listener has run, and checks that it ran
 * on the main looper. signIn repeats the app's login sequence and saves the app and platform
 * tokens that later requests carry. Each test starts a new backend and sets ItingConfig.SERVER_URL
 * before any call.
 */
package com.galrarix.lib.base.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.galrarix.iting.bean.Bean;
import com.galrarix.iting.bean.BeanPostUserLoginPhone;
import com.galrarix.iting.bean.home.BeanGetHabitListData;
import com.galrarix.iting.bean.home.BeanGetWatchListData;
import com.galrarix.iting.bean.home.BeanPostHabitData;
import com.galrarix.iting.bean.home.BeanPostWatchDial;
import com.galrarix.iting.bean.home.BeanPostWatchDownload;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.prefernces.PreferncesBasicInfo;
import com.galrarix.lib.base.config.LibConfig;
import com.galrarix.lib.base.image.upyun.UploadImage;
import com.galrarix.lib.base.userinfo.RCSPUserInfo;
import com.galrarix.lib.sdk.glide.RCGlideDownListener;
import com.galrarix.lib.sdk.glide.RCGlideUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RCRequestNetworkTest {

    private Backend backend;
    private Context context;

    /** A plan as TMRequestImpl sends it (its request bean belongs to the time-management part). */
    public static class PlanFields extends Bean {
        /**
         * These public fields reach the server as plan fields, as updateIsAPut shows by reading
         * planContent back; planId is set only for the update.
         */
        public String planId;
        public String planContent;
        public String executeTime;
        public String timeDegreeId;
    }

    /**
     * Keeps whichever listener fires: ok is null after an error, and code stays 0 after a success.
     */
    static final class Reply implements IResponseData {
        JSONObject ok;
        String msg;
        int code;
        boolean done;
        boolean onMain;

        @Override
        public void getDataSucceedListener(JSONObject jsonObject) {
            ok = jsonObject;
            finish();
        }

        @Override
        public void getDataErrorListener(String msg, int code) {
            this.msg = msg;
            this.code = code;
            finish();
        }

        private void finish() {
            // Recorded inside the callback so that call can check which thread delivered the
            // answer.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    @Before
    public void setUp() {
        backend = Backend.start();
        // A static setting read by the request code, so it must be set before any call;
        // unreachableServerEndsInTheErrorListener overwrites it.
        ItingConfig.SERVER_URL = backend.url();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * With a reply, polls until it is done; without one, until ref is set. Each pass idles the
     * main looper, where the answers are delivered, then sleeps 5 ms. After 15 seconds it returns
     * anyway, and the caller's assertions fail.
     */
    private static void waitFor(AtomicReference<?> ref, Reply reply) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while ((reply != null ? !reply.done : ref.get() == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private Reply call(RCBean bean, int mode) throws InterruptedException {
        Reply reply = new Reply();
        RCRequestNetwork.NetWorkGetData(context, bean, mode, reply);
        waitFor(null, reply);
        assertTrue("no answer", reply.done);
        assertTrue("answer off the main thread", reply.onMain);
        return reply;
    }

    /**
     * Login requests carry an empty token and setCheckToken(false), since no token is saved before
     * sign-in.
     */
    private static BeanPostUserLoginPhone loginBean(String action, String phone) {
        BeanPostUserLoginPhone bean = new BeanPostUserLoginPhone();
        bean.setActionName(action);
        bean.setPhone(phone);
        bean.setToken("");
        bean.setCheckToken(false);
        return bean;
    }

    /** The sign-in pair as the login screens make it, then the tokens saved as LoginUtil does. */
    private JSONObject signIn(String phone) throws Exception {
        // Asks for a code first; the backend records it, so lastSms can hand it to the login
        // request.
        assertEquals(0, call(loginBean("user/verification/", phone), 0).ok.getInt("status"));
        BeanPostUserLoginPhone login = loginBean("user/login/phone/", phone);
        login.setVerification(backend.lastSms(phone));
        JSONObject result = call(login, 1).ok.getJSONObject("result");
        // Saved before the platform-token request, because each Bean carries the saved app token,
        // as the first test shows.
        PreferncesBasicInfo.setLoginUserInfo(result.optLong("user_id"), result.optString("token"));
        Bean platform = new Bean();
        platform.setActionName("/user/platform/token/");
        RCSPUserInfo.setLastSDKToken(call(platform, 0).ok.getJSONObject("result").getString("p_token"));
        return result;
    }

    private JSONArray habits() throws Exception {
        BeanGetHabitListData list = new BeanGetHabitListData();
        list.setActionName("/user/habit/");
        list.setPn("0");
        return call(list, 0).ok.getJSONObject("result").getJSONArray("habits");
    }

    private BeanPostHabitData habit(String name) {
        BeanPostHabitData bean = new BeanPostHabitData();
        bean.setActionName("/user/habit/");
        bean.setHabit_id("3");
        bean.setHabit_name(name);
        bean.setIcon_id("1014");
        bean.setHabit_json("{\"remindOnce\":\"false\",\"identify\":3,\"remindweeks\":31,\"remindDate\":\"\",\"remindTimes\":\"07:30\"}");
        return bean;
    }

    @Test
    public void signInWithTheSentCodeOnlyAndUseTheToken() throws Exception {
        String phone = "13800000001";
        call(loginBean("user/verification/", phone), 0);
        String code = backend.lastSms(phone);
        BeanPostUserLoginPhone wrong = loginBean("user/login/phone/", phone);
        // Changes only the first character of the sent code: a leading '9' becomes '0', and any
        // other character goes up by one, so 4821 becomes 5821 and 9821 becomes 0821.
        wrong.setVerification(code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1));
        Reply refused = call(wrong, 1);
        assertNull(refused.ok);
        // A refused login arrives through the error listener, with a nonzero code and no JSON.
        assertTrue(refused.code != 0);

        BeanPostUserLoginPhone right = loginBean("user/login/phone/", phone);
        right.setVerification(code);
        JSONObject result = call(right, 1).ok.getJSONObject("result");
        assertTrue(result.getLong("user_id") > 0);
        assertEquals(phone, result.getJSONObject("user").optString("phone"));

        // the saved app token goes with each Bean; a token the server does not know is refused
        PreferncesBasicInfo.setLoginUserInfo(result.getLong("user_id"), result.getString("token"));
        assertEquals(0, habits().length());
        // The same user id with a token the server does not know: the request still goes out and
        // comes back as 401 through the error listener.
        PreferncesBasicInfo.setLoginUserInfo(result.getLong("user_id"), "not-a-token");
        BeanGetHabitListData list = new BeanGetHabitListData();
        list.setActionName("/user/habit/");
        assertEquals(401, call(list, 0).code);
    }

    @Test
    public void readGetsTheQueryFieldsAcross() throws Exception {
        signIn("13800000002");
        BeanGetWatchListData dials = new BeanGetWatchListData();
        dials.setActionName("/dial/");
        dials.setPn("0");
        // Dial 1 is sent as a query field, and the returned list must hold it with status 1.
        dials.setWatch_dial_id("1");
        JSONArray list = call(dials, 0).ok.getJSONObject("result").getJSONArray("dials");
        assertTrue(list.length() > 0);
        boolean onWatch = false;
        for (int i = 0; i < list.length(); i++) {
            onWatch |= list.getJSONObject(i).getInt("dial_id") == 1 && list.getJSONObject(i).getInt("status") == 1;
        }
        assertTrue(onWatch);

        RCBean device = new RCBean();
        // A plain RCBean with only an action name is enough for this device read.
        device.setActionName("/p/device/1224004/");
        assertTrue(call(device, 0).ok.getJSONObject("result").getString("sub_logo").length() > 0);
    }

    @Test
    public void createThenReadBack() throws Exception {
        signIn("13800000003");
        call(habit("早起"), 1);
        JSONArray list = habits();
        assertEquals(1, list.length());
        assertEquals("早起", list.getJSONObject(0).getString("habit_name"));
        assertEquals("1014", list.getJSONObject(0).getString("icon_id"));
    }

    @Test
    public void updateIsAPut() throws Exception {
        signIn("13800000004");
        PlanFields plan = new PlanFields();
        plan.setActionName("/plan/");
        plan.planContent = "读书";
        // Fourteen digits, from the year down to the second.
        plan.executeTime = "20301231083000";
        plan.timeDegreeId = "1001";
        call(plan, 1);
        Bean read = new Bean();
        read.setActionName("/plan/");
        JSONObject saved = call(read, 0).ok.getJSONObject("result").getJSONArray("planList").getJSONObject(0);

        PlanFields update = new PlanFields();
        // Only planId and the new content are set, so executeTime is sent unset; the read-back
        // shows the stored time was kept.
        update.setActionName("/plan/update/");
        update.planId = saved.getString("planId");
        update.planContent = "跑步";
        assertNotNull(call(update, 2).ok);
        JSONObject after = call(read, 0).ok.getJSONObject("result").getJSONArray("planList").getJSONObject(0);
        assertEquals("跑步", after.getString("planContent"));
        assertEquals(saved.getString("executeTime"), after.getString("executeTime"));
    }

    @Test
    public void deleteRemovesAndASecondDeleteFails() throws Exception {
        signIn("13800000005");
        call(habit("冥想"), 1);
        Bean delete = new Bean();
        // The habit's server id goes into the path, so the delete bean needs no other fields.
        delete.setActionName("/user/habit/" + habits().getJSONObject(0).getInt("id") + "/");
        assertNotNull(call(delete, 3).ok);
        assertEquals(0, habits().length());
        // The same bean again: the habit is already gone, so the error listener gets 404.
        Reply again = call(delete, 3);
        assertNull(again.ok);
        assertEquals(404, again.code);
    }

    @Test
    public void uploadedDialIsDownloadedFromTheImageHost() throws Exception {
        signIn("13800000006");
        // A 36x36 PNG with one coloured pixel; the upload must report the same size.
        BufferedImage image = new BufferedImage(36, 36, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 3, 0x3A7BD5);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        File file = File.createTempFile("dial", ".png");
        Files.write(file.toPath(), png.toByteArray());

        final AtomicReference<String> uploaded = new AtomicReference<>();
        new UploadImage(new UploadImage.UploadListener() {
            @Override
            public void onUpLoadOverOk(String url, int width, int height) {
                uploaded.set(url + " " + width + "x" + height);
            }

            @Override
            public void onUpLoadOverError() {
                uploaded.set("error");
            }

            @Override
            public void onProgressListener(int progress) {
            }
        }, file, 0);
        waitFor(uploaded, null);
        // The listener joins the URL and the size with a space, so up[0] is the path and up[1] the
        // size. After an upload error the array has only one entry, and reading up[1] throws.
        String[] up = uploaded.get().split(" ");
        assertEquals("36x36", up[1]);

        // as MyWacthDialActivity and MyPrivateWatchActivity: save the dial, download it, fetch LibConfig.imageHost + url
        BeanPostWatchDial dial = new BeanPostWatchDial();
        dial.setActionName("/dial/");
        dial.setDial_name("mine");
        dial.setDial_url(up[0]);
        // The id returned by the save is what the download request refers to.
        int dialId = call(dial, 1).ok.getJSONObject("result").getInt("watch_dial_id");
        BeanPostWatchDownload download = new BeanPostWatchDownload();
        download.setActionName("/dial/download/");
        download.setDial_id(dialId + "");
        assertNotNull(call(download, 1).ok);

        final AtomicReference<Object> got = new AtomicReference<>();
        Glide.tearDown(); // Glide is made once per process; make it again on this test's cache dir
        // Fetched from LibConfig.imageHost plus the uploaded path, and the bytes must equal the
        // PNG that was uploaded.
        new RCGlideUtil().downloadImage(context, LibConfig.imageHost + up[0], new RCGlideDownListener() {
            @Override
            public void onLoadFailed(String s) {
                got.set(s);
            }

            @Override
            public void onResourceReady(File f) {
                got.set(f);
            }
        });
        waitFor(got, null);
        assertTrue("download failed: " + got.get(), got.get() instanceof File);
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(((File) got.get()).toPath()));
    }

    @Test
    public void unreachableServerEndsInTheErrorListener() throws Exception {
        int port;
        // Binds a free port and closes it at once, so nothing is listening there when the request
        // goes out.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ItingConfig.SERVER_URL = "http://127.0.0.1:" + port + "/";
        Reply reply = call(habit("x"), 1);
        assertNull(reply.ok);
        // A connection failure is reported as RCRequestNetwork.ERROR_NETWORK through the error
        // listener.
        assertEquals(RCRequestNetwork.ERROR_NETWORK, reply.code);
    }
}
