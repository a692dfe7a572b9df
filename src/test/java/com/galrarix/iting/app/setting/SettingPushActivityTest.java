/*
 * Taps each row of SettingPushActivity's list once. Each tap must toggle only that row's bit of
 * the watch's switch mask, and the row's picture must follow the new state.
 */
package com.galrarix.iting.app.setting;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.galrarix.iting.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingPushActivityTest {
    private final SettingRig rig = new SettingRig().bound();

    @After
    public void tearDown() {
        rig.close();
    }

    @Test
    public void eachSwitchTurnsItsKindOfNotificationOnAndOffOnTheWatch() {
        rig.watch.records.switchMask = 1L << 4; // incoming calls on
        rig.open(SettingPushActivity.class);
        ListView list = (ListView) rig.phone.find("fragment_setting_push_list");
        // 邮箱, 来电, 未接来电, 短信, 社交 are the watch's switches 8, 4, 5, 6, 7
        int[] codes = {8, 4, 5, 6, 7};
        for (int n = 0; n < 5; n++) {
            // Each tap flips one bit. Starting from 1<<4 = 16, bit 4 turns off and bits 8, 5, 6
            // and 7 turn on. That leaves 256+32+64+128 = 480, which is 0b111100000.
            boolean wasOn = (rig.watch.records.switchMask & 1L << codes[n]) != 0;
            list.getChildAt(n).findViewById(R.id.adapter_setting_push_list_image).performClick();
            rig.phone.settle();
            assertEquals(!wasOn, (rig.watch.records.switchMask & 1L << codes[n]) != 0);
            assertEquals(wasOn ? R.mipmap.ic_switch_off : R.mipmap.ic_switch_on,
                    SettingRig.picture(list.getChildAt(n).findViewById(R.id.adapter_setting_push_list_image)));
        }
        assertEquals(0b111100000L, rig.watch.records.switchMask);
    }
}
