/*
 * Drives the private-watch screens through TmRig, which bundles the phone, the backend and a
 * connected watch whose received images collect in rig.watch.photo. A new rig is built before each
 * test and closed after it. The tests cover paging of the dial cards and list, and sending a
 * dial's image to the watch. They also cover uploading a named photo as a new dial, refusal once
 * the watch is disconnected, and the camera path through the filter screen to the dial screen.
 */
package com.galrarix.iting.app.home.wtach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.galrarix.iting.app.timemanagement.TmRig;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;

/** The private-watch screens against the backend and the connected stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceTest {
    /**
     * Created in setUp and closed in tearDown for every test.
     */
    private TmRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new TmRig();
    }

    @After
    public void tearDown() {
        rig.close();
    }

    @Test
    public void cardsAndListShowTheBackendsDialsAndPageOn() throws Exception {
        // Twenty dials on the backend, the size of one first page.
        for (int i = 0; i < 20; i++) {
            // Form-encoded body: a name per dial, all pointing at the same image file.
            rig.http("POST", "dial/", "dial_name=d" + i + "&dial_url=files/dial/dial_1.png");
        }
        rig.open(MyPrivateWatchActivity.class);
        ViewPager cards = (ViewPager) rig.phone.find("fragment_my_watch_card_viewpager");
        assertEquals(20, cards.getAdapter().getCount());
        cards.setCurrentItem(19);
        rig.phone.settle();
        // Moving to the last card (index 19) loads another page, and the count becomes 25.
        assertEquals(25, cards.getAdapter().getCount());

        // The list view pages the same way: 20 rows at first, 25 once the last row is selected.
        rig.phone.tap("activity_my_wacth_change");
        GridView list = (GridView) rig.phone.find("fragment_my_watch_list_gridview");
        assertEquals(20, list.getAdapter().getCount());
        list.setSelection(19);
        rig.phone.settle();
        assertEquals(25, list.getAdapter().getCount());
    }

    @Test
    public void usingADialSendsItsImageToTheWatch() throws Exception {
        rig.open(MyPrivateWatchActivity.class);
        ViewPager cards = (ViewPager) rig.phone.find("fragment_my_watch_card_viewpager");
        rig.phone.tap("adapter_my_watch_card_use");
        // Gives the download request and the transfer to the watch 3 s to complete.
        rig.phone.waitMs(3000);
        assertTrue(rig.backend.log().toString(), rig.backend.log().toString().contains("POST /dial/download/"));
        assertTrue("the watch got the image", rig.watch.photo.size() > 0);
    }

    @Test
    public void aMarkedPhotoIsUploadedRegisteredAndSentToTheWatch() throws Exception {
        // Opens the dial screen on a 120x120 blue picture and names it 我的.
        openDialScreen();
        rig.phone.item("activity_my_watch_dial_list", 0);
        rig.phone.tap("activity_my_watch_use");
        rig.phone.waitMs(3000);
        // The new dial is registered in the user's record under the typed name.
        JSONArray dials = rig.backend.user(TmRig.PHONE).getJSONArray("dials");
        assertEquals("我的", dials.getJSONObject(0).getString("dial_name"));
        assertTrue("the watch got the dial", rig.watch.photo.size() > 0);
    }

    @Test
    public void withoutTheWatchTheDialScreenSaysSoAndSendsNothing() throws Exception {
        openDialScreen();
        // Drops the watch connection before pressing use; settle lets the screen react to it.
        BluetoothSDK.disConnect(null);
        rig.phone.settle();
        rig.phone.tap("activity_my_watch_use");
        // Use is refused with a toast: nothing reaches the watch, and no dial is registered.
        assertEquals("手表未连接", rig.phone.lastToast());
        assertEquals(0, rig.watch.photo.size());
        assertEquals(0, rig.backend.user(TmRig.PHONE).getJSONArray("dials").length());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoIsCroppedForTheDialScreen() {
        rig.open(MyPrivateWatchActivity.class);
        rig.phone.tap("activity_my_wacth_camera");
        assertTrue(rig.phone.top() instanceof FilterMainActivity);
        // the filter list is there; applying a filter needs OpenGL, which no Robolectric phone has
        assertEquals(8, ((RecyclerView) rig.phone.find("rv_filter")).getAdapter().getItemCount());
        rig.phone.tap("activity_filter_image_next");
        assertTrue(rig.phone.top() instanceof MyWacthDialActivity);
        String clip = rig.phone.top().getIntent().getStringExtra("image");
        Bitmap cropped = BitmapFactory.decodeFile(clip);
        // The cropped image at the path in the image extra must have this exact colour at its
        // centre.
        assertEquals(0xFF2FB7A8, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));
    }

    private void openDialScreen() throws Exception {
        // A solid blue PNG written to the app cache directory and passed to the dial screen by
        // path.
        File picture = new File(rig.app.getCacheDir(), "photo.png");
        Bitmap b = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        rig.phone.open(new Intent(rig.app, MyWacthDialActivity.class).putExtra("image", picture.getPath())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        rig.phone.type("activity_my_photo_name", "我的");
    }
}
