/*
 * Checks three behaviours under Robolectric, none of which involve a watch. First,
 * NotificationUtil enables the notification listener component once access is granted. Second, the
 * test screen's two buttons step the music volume. Third, the test screen's date wheel confirms a
 * date.
 */
package com.galrarix.iting.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import com.galrarix.iting.R;
import com.galrarix.iting.app.test.TestChooseDialogActivity;
import com.galrarix.iting.start.Phone;
import com.galrarix.iting.util.NotificationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The notification listener is the service NotificationUtil rebinds; the test screen's volume buttons and date wheel work. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAccessAndVolumeTest {

    @Test
    public void withAccessGrantedTheListenerServiceIsRebound() {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName listener = new ComponentName(app, NotificationMonitorService.class);
        // Grants notification access the way the system records it: the secure setting holds the
        // listener's flattened component name.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        new NotificationUtil().doLoadNotofialtionSetting(app);
        // The default state would fail this check, so the component setting must have been set to
        // enabled explicitly.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(listener));
    }

    @Test
    public void volumeButtonsOfTheTestScreenStepTheMusicVolume() {
        ActivityController<TestChooseDialogActivity> controller = Robolectric.buildActivity(TestChooseDialogActivity.class).setup();
        TestChooseDialogActivity screen = controller.get();
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 5 leaves room to step either way. The weight button raises the volume to 6
        // and the time button lowers it back to 5. Each click's posted work is drained with idle
        // before the volume is read.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        screen.findViewById(R.id.test_choose_dialog_weight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        screen.findViewById(R.id.test_choose_dialog_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.pause().stop().destroy();
    }

    @Test
    public void dateAfterWheelOfTheTestScreenConfirmsThisMonthsFirstDay() {
        Phone phone = new Phone();
        // The intent is started from the application context, so it needs FLAG_ACTIVITY_NEW_TASK.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), TestChooseDialogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        phone.tap("test_choose_dialog_date_after");
        phone.tap("dialog_choose_date_sure");
        // The expected toast is built from today's year and month plus day "01". The wheel's
        // default pick must therefore be the first day of the current month.
        assertEquals("选择的日期是：" + new SimpleDateFormat("yyyyMM").format(new Date()) + "01", phone.lastToast());
        phone.close();
    }
}
