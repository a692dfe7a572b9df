/*
 * Runs the app's update check from start to download. setUp points the app at a local backend,
 * signs in, sets ApplicationController.IsCheckUpload to false and publishes version 9.9.9 before
 * MainActivity opens, so the check finds that version. Each test taps update on the version dialog
 * and polls until a toast shows, then reads the toast, the backend's request log and the intents
 * the phone sent out. tearDown stops services before the backend, then finishes every open
 * activity from the top of the stack down.
 */
package com.galrarix.iting.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.galrarix.iting.app.MainActivity;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.manger.ApplicationController;
import com.galrarix.iting.start.Accounts;
import com.galrarix.iting.start.Phone;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/** The app's update check, which MainActivity runs once at start. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Backend backend = Backend.start();
    private Phone phone;

    @Before
    public void setUp() {
        ItingConfig.SERVER_URL = backend.url();
        Accounts.signIn(backend, "13700000012");
        ApplicationController.IsCheckUpload = false;
        backend.publishApp("9.9.9", "修复已知问题", false);
        phone = new Phone();
        phone.open(new Intent(app, MainActivity.class));
    }

    @After
    public void tearDown() {
        phone.stopServices();
        phone.settle();
        backend.stop();
        for (int i = phone.stack.size() - 1; i >= 0; i--) {
            phone.stack.get(i).get().finish();
        }
        phone.settle();
    }

    private void update() {
        assertEquals("修复已知问题", phone.text("view_examine_version_desc"));
        phone.tap("view_examine_version_update");
        // Settles the phone for up to 15 seconds until any toast shows; if none does, the caller's
        // toast assertion fails rather than the test hanging.
        long end = System.currentTimeMillis() + 15000;
        while (phone.lastToast() == null && System.currentTimeMillis() < end) {
            phone.settle();
        }
    }

    @Test
    public void offersTheAnnouncedUpdateAndDownloadsItButInstallsNoPackageOfAnotherSigner() {
        update();
        assertEquals("下载完成", phone.lastToast());
        assertTrue(backend.log().contains("GET /files/app/iting-9.9.9.apk -> 0"));
        // the stand-in package is not signed like the app: deleted, never installed
        assertFalse(new File(UpdateUtil.getappStorageDirectory(), app.getPackageName() + ".apk").exists());
        // No ACTION_VIEW intent left the app, so the downloaded package was never handed on to be
        // opened.
        for (Intent i : phone.outside) {
            assertFalse(Intent.ACTION_VIEW.equals(i.getAction()));
        }
    }

    @Test
    public void aDownloadThatFailsSaysSo() {
        // Published after setUp has opened MainActivity, so the dialog still shows 9.9.9's
        // description, which update() checks, while the download it starts fails.
        backend.publishApp("9.9.10", "再次更新", false); // 9.9.9's package is gone
        update();
        assertEquals("下载失败", phone.lastToast());
    }
}
