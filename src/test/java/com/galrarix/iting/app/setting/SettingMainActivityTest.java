/*
 * Checks SettingMainActivity against SettingRig: connection status, the unbind button, a red dot
 * for newer firmware, the sync and heart switches, finding the watch, the calibration screen and
 * unbinding. The rig is not bound by default, so each test that needs a watch calls bound() before
 * opening the screen. row reaches rows by position, which ties the tests to the list order: 1
 * sync, 2 heart, 3 calibration, 4 find, 5 firmware.
 */
package com.galrarix.iting.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.galrarix.iting.R;
import com.galrarix.iting.device.DynamicTimeActivity;
import com.galrarix.sdk.iting.RCITingDeviceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingMainActivityTest {
    private final SettingRig rig = new SettingRig();

    @After
    public void tearDown() {
        rig.close();
    }

    /**
     * Returns the view with the given id inside the nth child of the settings list.
     */
    private View row(int n, int id) {
        return ((ViewGroup) rig.phone.find("setting_main_item_layout")).getChildAt(n).findViewById(id);
    }

    @Test
    public void showsTheConnectedWatchAndARedDotWhenTheBackendHasNewerFirmware() {
        rig.bound();
        // With 9.0.0 on the backend, the red dot in row 5 appears once the backend's answer has
        // been handled, hence waitFor rather than an immediate check.
        rig.backend.setFirmware(SettingRig.DEVICE, "9.0.0");
        rig.open(SettingMainActivity.class);
        assertEquals("已连接", rig.phone.text("setting_main_item_bluetooth_status"));
        assertEquals("解绑", rig.phone.text("base_head_right"));
        rig.waitFor(() -> row(5, R.id.view_setting_item_three_red).getVisibility() == View.VISIBLE);
    }

    @Test
    public void withNoWatchBoundItKeepsBackButOffersNoUnbind() {
        rig.open(SettingMainActivity.class);
        assertFalse(rig.phone.shown("base_head_right"));
        assertTrue(rig.phone.shown("base_head_left"));
    }

    @Test
    public void theSwitchRowsChangeTheWatchAndShowTheResult() {
        rig.bound();
        rig.open(SettingMainActivity.class);
        View sync = row(1, R.id.view_setting_item_two_switch);
        View heart = row(2, R.id.view_setting_item_two_switch);
        sync.performClick();
        heart.performClick();
        rig.phone.settle();
        // Turning sync on leaves switchMask at 2, and turning heart on writes 5 into setting 0x53.
        // Both switch pictures must show on.
        assertEquals(2, rig.watch.records.switchMask);
        assertEquals(5, rig.watch.records.settings.get(0x53)[0]);
        assertEquals(R.mipmap.ic_switch_on, SettingRig.picture(sync));
        assertEquals(R.mipmap.ic_switch_on, SettingRig.picture(heart));
        // a change the watch refuses flips the switch back
        rig.watch.records.failNext(0x96);
        sync.performClick();
        rig.phone.settle();
        assertEquals(R.mipmap.ic_switch_on, SettingRig.picture(sync));
    }

    @Test
    public void aSyncSwitchTheWatchReportsOnTurnsOffAtTheFirstTap() {
        rig.bound();
        // The watch reports a mask of 2, so the sync switch opens as on. A single tap must clear
        // the mask to 0 and show the switch as off.
        rig.watch.records.switchMask = 2;
        rig.open(SettingMainActivity.class);
        View sync = row(1, R.id.view_setting_item_two_switch);
        assertEquals(R.mipmap.ic_switch_on, SettingRig.picture(sync));
        sync.performClick();
        rig.phone.settle();
        assertEquals(0, rig.watch.records.switchMask);
        assertEquals(R.mipmap.ic_switch_off, SettingRig.picture(sync));
    }

    @Test
    public void theFindRowRingsTheWatchUntilFoundAndTheCalibrationRowOpensTheDynamicTimeScreen() {
        rig.bound();
        rig.open(SettingMainActivity.class);
        row(4, R.id.view_setting_main_item_layout).performClick();
        rig.phone.settle();
        rig.phone.tap("dialog_found_wacth_find_out");
        List<String> finds = new ArrayList<>();
        // Keeps only frames whose second byte is 0x16. Tapping the find row and then the found
        // button must produce exactly the two frames below, in that order. The two frames differ
        // only in their sixth byte.
        for (byte[] f : rig.watch.frames()) {
            if (f[1] == 0x16) finds.add(Arrays.toString(f));
        }
        assertEquals("[[111, 22, 113, 1, 0, 0, -113], [111, 22, 113, 1, 0, 1, -113]]", finds.toString());
        assertFalse(rig.phone.shown("dialog_found_wacth_find_out"));
        row(3, R.id.view_setting_main_item_layout).performClick();
        rig.phone.settle();
        assertTrue(String.valueOf(rig.phone.top()), rig.phone.top() instanceof DynamicTimeActivity);
    }

    @Test
    public void unbindingClearsTheBindingOnTheBackendAndThePhone() throws Exception {
        rig.bound();
        rig.open(SettingMainActivity.class);
        rig.phone.tap("base_head_right");
        // button1 of the confirm dialog accepts the unbind. The test then waits until the wrapper
        // no longer reports a binding.
        rig.phone.tap("view_new_dialog_button1");
        rig.waitFor(() -> !RCITingDeviceUtil.getInstance(rig.app).getConnectFunction().isBound());
        assertFalse(RCITingDeviceUtil.getInstance(rig.app).isConnect());
        assertFalse(rig.phone.shown("base_head_right"));
        // The backend must have received the DELETE for this device and reset the user's device to
        // -1.
        assertTrue(rig.backend.log().toString().contains("DELETE /p/device/bind/" + SettingRig.DEVICE));
        assertEquals(-1, rig.backend.user(SettingRig.PHONE).getInt("device"));
    }
}
