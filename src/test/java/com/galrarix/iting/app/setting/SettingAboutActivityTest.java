/*
 * Runs SettingAboutActivity against SettingRig's backend, watch and phone. The screen shows the
 * device data the backend returns. Its firmware update downloads three zip parts, unzips them and
 * sends the images to the watch before the screen finishes. Further tests cover leaving before the
 * backend answers, a download that fails with 404, and UpDataOTAFragment.unZip on a zip whose
 * first entry is a folder.
 */
package com.galrarix.iting.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrarix.iting.app.setting.fragment.DownFileUtil;
import com.galrarix.iting.app.setting.fragment.UpDataOTAFragment;

import com.galrarix.iting.view.RoundProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own bound rig, which
     * tearDown closes.
     */
    private final SettingRig rig = new SettingRig().bound();

    @After
    public void tearDown() {
        rig.close();
    }

    @Test
    public void showsWhatTheBackendSaysOfTheDeviceAndUpdatesItsFirmware() {
        rig.backend.setFirmware(SettingRig.DEVICE, "1.3.0");
        Activity about = rig.open(SettingAboutActivity.class);
        // The version arrives over the network, so the other texts are read only after it shows.
        rig.waitFor(() -> rig.phone.text("activity_setting_about_device_version").equals("1.3.0"));
        assertEquals("关于iTing Watch", rig.phone.text("activity_setting_about_name_title"));
        // The serial comes from SettingRig.SETTING, the QR fields used for binding.
        assertEquals("SN-0042", rig.phone.text("activity_setting_about_device_no"));
        assertTrue(rig.phone.text("activity_setting_about_device_version_info").contains("1.3.0"));
        assertTrue(rig.phone.text("activity_setting_about_website").endsWith("html/device/" + SettingRig.DEVICE));

        rig.phone.tap("activity_setting_about_device_version_new");
        // Waits until the watch has received images and the info text no longer starts with the
        // downloading prefix.
        rig.waitFor(() -> rig.watch.dfuImages.size() > 0 && !rig.phone.text("fragment_ota_update_info").startsWith("正在下载"));
        for (String part : new String[]{"apollo", "touch", "picture"}) {
            assertTrue(part, rig.backend.log().toString().contains("files/firmware/" + SettingRig.DEVICE + "/" + part + "_1.3.0.zip"));
        }
        RoundProgressBar bar = (RoundProgressBar) rig.phone.find("fragment_ota_update_progress");
        rig.waitFor(() -> bar.getProgress() == bar.getMax());
        // the three unzipped images, each checked against the MD5 the backend gave
        assertEquals(3, rig.watch.dfuImages.size());
        // After the ten-second wait the screen must be finishing, the completion toast must be
        // shown and the OTA download folder must be deleted.
        rig.phone.waitMs(10000);
        assertTrue(about.isFinishing());
        assertEquals("升级完成", rig.phone.lastToast());
        assertFalse(new File(DownFileUtil.getOTAStorageDirectory()).exists());
    }

    @Test
    public void leavingBeforeTheBackendAnswersClosesTheScreenQuietly() {
        // Destroys the activity at once, then waits for the about request to reach the backend,
        // plus a further second for the answer. That answer must arrive without touching the
        // destroyed screen.
        ActivityController<SettingAboutActivity> about = Robolectric.buildActivity(SettingAboutActivity.class).setup();
        about.pause().stop().destroy();
        rig.waitFor(() -> rig.backend.log().toString().contains("/p/device/about/"));
        rig.phone.waitMs(1000);
        assertTrue(about.get().isDestroyed());
    }

    @Test
    public void aFirmwareDownloadThatFailsSendsNothingAndLetsTheUserGoBack() {
        rig.backend.setFirmware(SettingRig.DEVICE, "1.3.0");
        SettingAboutActivity about = rig.open(SettingAboutActivity.class);
        rig.waitFor(() -> rig.phone.shown("activity_setting_about_device_version_new"));
        rig.backend.setFirmware(SettingRig.DEVICE, "1.4.0"); // the listed files are gone now
        rig.phone.tap("activity_setting_about_device_version_new");
        // Index 1 of the fragment list is taken as the OTA fragment that the tap opened.
        UpDataOTAFragment ota = (UpDataOTAFragment) about.getSupportFragmentManager().getFragments().get(1);
        // The first part's 404 must end the update, so isInUpdate becomes false. Back then returns
        // to the version row, and no images have been sent.
        rig.waitFor(() -> rig.backend.log().toString().contains("apollo_1.3.0.zip -> 404") && !ota.isInUpdate());
        rig.phone.back();
        assertTrue(rig.phone.shown("activity_setting_about_device_version"));
        assertFalse(rig.phone.shown("fragment_ota_update_info"));
        assertEquals(0, rig.watch.dfuImages.size());
    }

    @Test
    public void aFirmwareZipWithAFolderEntryFirstStillUnzipsItsImage() throws Exception {
        File dir = Files.createTempDirectory("ota").toFile();
        File zip = new File(dir, "apollo_1.3.0.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The folder entry comes first and carries no data. unZip must still extract the
            // three-byte image into the target folder.
            out.putNextEntry(new ZipEntry("docs/"));
            out.putNextEntry(new ZipEntry("apollo_1.3.0.bin"));
            out.write(new byte[]{1, 2, 3});
        }
        File target = new File(dir, "zip");
        assertTrue(new UpDataOTAFragment().unZip(zip.getPath(), target.getPath()));
        assertEquals(3, new File(target, "apollo_1.3.0.bin").length());
    }
}
