/*
 * Drives DeviceService and NotificationMonitorService through broadcasts, EventBus events and
 * direct notification callbacks, then checks what reaches the WatchFixture's watch and backend.
 * Every test starts with a new fixture that is signed in and bound, plus a created service, and
 * tearDown destroys both. The bluetooth and call helpers set the Robolectric shadow state, then
 * broadcast the change and drain queued work with idle. Commands sent to the watch are read back
 * from f.pushes() as spaced hex strings and tallied with count.
 */
package com.galrarix.iting.app.service;

import static com.galrarix.sdk.iting.WatchFixture.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.SpannableString;

import com.galrarix.iting.app.test.FoundPhoneDialog;
import com.galrarix.iting.device.DynamicTimeActivity;
import com.galrarix.sdk.iting.WatchFixture;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** DeviceService and its receivers against the stand-in watch and backend. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServiceTest {

    private WatchFixture f;
    private ServiceController<DeviceService> service;

    /**
     * Order matters here: the user is signed in and the watch is bound before the service is
     * created. tearDown reverses this, destroying the service before the fixture closes.
     */
    @Before
    public void setUp() {
        f = new WatchFixture();
        f.signIn();
        f.bind();
        service = Robolectric.buildService(DeviceService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
        f.close();
    }

    /**
     * Sets the shadow adapter's state, and sets its enabled flag only for STATE_ON, before
     * broadcasting ACTION_STATE_CHANGED. A receiver that reads the adapter instead of the extra
     * therefore sees the same state. idle lets the reaction finish before the caller asserts.
     */
    private void bluetooth(int state) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(state);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(state == BluetoothAdapter.STATE_ON);
        f.app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        idle();
    }

    @Test
    public void connectsTheBoundWatchAndAgainWhenBluetoothComesBackOn() {
        // Drops the link first, so the connect event, not the fixture's bind, is what brings it
        // back.
        f.device().getConnectFunction().disconnect();
        idle();
        assertFalse(f.device().isConnect());
        EventBus.getDefault().post(new ServiceEvent(IServiceMessageType.MESSAGE_TYPE_CONNECT));
        idle();
        assertTrue(f.device().isConnect());

        // Turning Bluetooth off must drop the link, and turning it on must reconnect without a
        // further connect event.
        bluetooth(BluetoothAdapter.STATE_OFF);
        assertFalse(f.device().isConnect());
        bluetooth(BluetoothAdapter.STATE_ON);
        assertTrue(f.device().isConnect());
    }

    @Test
    public void aWatchFoundResetIsUnboundOnTheServerAndHere() {
        f.device().getConnectFunction().disconnect();
        idle();
        // With the watch's init flag at 0 the watch counts as reset. The connect attempt must then
        // clear the binding locally and on the backend, where the user's device becomes -1.
        f.watch.records.initFlag = 0;
        EventBus.getDefault().post(new ServiceEvent(IServiceMessageType.MESSAGE_TYPE_CONNECT));
        WatchFixture.waitUntil(() -> !f.device().getConnectFunction().isBound());
        assertEquals(-1, f.backend.user(WatchFixture.PHONE).optInt("device"));
        assertFalse(f.device().isConnect());
    }

    /**
     * Sets the shadow call state together with the caller number, then broadcasts
     * PHONE_STATE_CHANGED, as the system does on each call transition.
     */
    private void call(int state) {
        ShadowTelephonyManager phone = shadowOf(f.app.getSystemService(TelephonyManager.class));
        phone.setCallState(state, "13912345678");
        f.app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        idle();
    }

    /**
     * Counts exact matches instead of testing containment, so a command sent twice fails an
     * assertion that expects 1.
     */
    private int count(String push) {
        int n = 0;
        for (String p : f.pushes()) {
            n += p.equals(push) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void callSmsAndAppNotificationReachTheWatch() {
        // A ringing call must push the frame below and must push the "72 05 01" command exactly
        // once.
        call(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(f.pushes().contains("70 00 31 33 39 31 32 33 34 35 36 37 38"));
        assertEquals(1, count("72 05 01"));

        // setupService creates the listener, and onNotificationPosted is then called directly. The
        // two-second idleFor runs main-looper work posted with a delay before the final idle. Each
        // notification must yield its own frame and exactly one matching "72 .. 01" command.
        NotificationMonitorService listener = Robolectric.setupService(NotificationMonitorService.class);
        listener.onNotificationPosted(notification("com.android.mms", 1, "Mom", "hi"));
        listener.onNotificationPosted(notification("com.tencent.mm", 1, "Li", "ok"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertTrue(f.pushes().contains("71 01 68 69"));
        assertEquals(1, count("72 01 01"));
        assertTrue(f.pushes().contains("73 01 6F 6B"));
        assertEquals(1, count("72 07 01"));
    }

    @Test
    public void aNotificationWithStyledTextReachesTheWatch() {
        NotificationMonitorService listener = Robolectric.setupService(NotificationMonitorService.class);
        // The text is a SpannableString rather than a String, so the listener must take it as a
        // CharSequence and still send its characters.
        listener.onNotificationPosted(notification("com.tencent.mm", 2, "Li", new SpannableString("yo")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertTrue(f.pushes().contains("73 01 79 6F"));
    }

    @Test
    public void onlyARingingCallThatEndsUnansweredIsAMissedCall() {
        // An answered call (ringing, off-hook, idle) must push no "72 00 01". A call that goes
        // from ringing straight to idle pushes it exactly once.
        call(TelephonyManager.CALL_STATE_RINGING);
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(0, count("72 00 01"));
        call(TelephonyManager.CALL_STATE_RINGING);
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(1, count("72 00 01"));
    }

    /**
     * Builds a notification on channel "c", with the package as both package and op package, no
     * tag, this process's uid and user, and the current time as post time.
     */
    private StatusBarNotification notification(String pkg, int id, CharSequence title, CharSequence text) {
        Notification n = new Notification.Builder(f.app, "c").setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, 0, n, Process.myUserHandle(),
                System.currentTimeMillis());
    }

    @Test
    public void findPhoneFromTheWatchOpensTheDialogAndRingsUntilItEnds() {
        // Records every MediaPlayer created during the test. The media info provider gives any
        // source a 1000 ms duration, so a shadow player can be prepared and started.
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<DynamicTimeActivity> screen = Robolectric.buildActivity(DynamicTimeActivity.class).setup();

        // A find-phone request from the watch must show FoundPhoneDialog under the tag "show" on
        // the resumed screen and start the first player created.
        f.watch.findPhone(true);
        idle();
        DialogFragment dialog = (DialogFragment) screen.get().getFragmentManager().findFragmentByTag("show");
        assertTrue(dialog instanceof FoundPhoneDialog && dialog.getDialog().isShowing());
        assertTrue(players.get(0).isPlaying());

        // Ending the request must remove the dialog and release the player, leaving it in END.
        f.watch.findPhone(false);
        idle();
        assertNull(screen.get().getFragmentManager().findFragmentByTag("show"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        // Runs the activity through the rest of its lifecycle so it does not outlive the test.
        screen.pause().stop().destroy();
    }
}
