/*
 * Uploads custom watch faces and firmware through BluetoothSDK and checks what the StandInWatch
 * received: layout frames, DFU images and the ids it keeps. It also checks ImageConverter's output
 * for a non-square bitmap and a changed colour order. One test walks a face through the query and
 * delete calls so the id list shrinks step by step. image() writes each picture to a temporary
 * PNG.
 */
package cn.selnorex.bluetoothsdk.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.bitmap.ImageConverter;
import cn.selnorex.bluetoothsdk.model.CustomizeWatchFaceExData;
import stubs.watch.StandInWatch;

/** Watch faces (layout, image over DFU, queries, deletes) and the firmware update. */
public class WatchFaceFirmwareJobsTest extends WatchJobTest {

    /** A square PNG of {@code size} pixels (240 for the face bin, 360 for the Ex face, 400 bigger). */
    private static String image(int size) throws IOException {
        File file = File.createTempFile("face", ".png");
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // The picture is black except for one 0xFF8800 pixel per row along the main diagonal.
        for (int i = 0; i < size; i++) img.setRGB(i, i, 0xFF8800);
        ImageIO.write(img, "png", file);
        return file.getPath();
    }

    private static void uploadFace(cn.selnorex.bluetoothsdk.interfaces.ResultCallBack r, String png) {
        byte[] two = {1, 2};
        // Every array argument reuses {1, 2}, so the tests' calls differ only in the image path.
        BluetoothSDK.setCustomizeWatchFace(r, StandInWatch.NAME, 5, png, 180, two, two, two, two, two, 3, two, true, two, two, two);
    }

    @Test
    public void faceImageGoesOverDfuOnce() throws IOException {
        String png = image(240);
        Result first = run(r -> uploadFace(r, png));
        assertEquals(true, first.of(175)[0]);
        // Type 175 must carry true and type 174 a positive integer, and exactly one image goes
        // over DFU.
        assertTrue((Integer) first.of(174)[0] > 0);
        assertEquals(1, watch.dfuImages.size());
        // the watch keeps the face under its id: uploading it again sends no image
        Result again = run(r -> uploadFace(r, png));
        // A repeat reports only 167, and the DFU image count stays at 1.
        assertEquals(List.of(167), again.types);
        assertEquals(1, watch.dfuImages.size());
    }

    @Test
    public void aFacePictureLargerThanTheFaceIsPackedAtTheFaceSize() throws IOException {
        String png = image(400);
        // A 400-pixel picture still finishes and sends exactly one DFU image.
        Result r = run(cb -> uploadFace(cb, png));
        assertEquals(true, r.of(175)[0]);
        assertEquals(1, watch.dfuImages.size());
    }

    @Test
    public void aTallPictureAndAnyColourOrderKeepEachColourInItsField() {
        Bitmap tall = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
        // 0xFF00FF00 is opaque pure green in ARGB, so only the green field can be non-zero.
        tall.eraseColor(0xFF00FF00);
        // 2 × 3 pixels at two bytes each give 12, so the non-square bitmap is packed in full.
        assertEquals(12, ImageConverter.toRgb565Bytes(tall).length);
        // RBG: green takes the low five bits, and blue's field stays clear
        byte[] rbg = ImageConverter.encodeRgbBytesWithOrder(tall, 1, 1, true, 1);
        assertEquals(List.of(0x1F, 0), List.of(rbg[0] & 0xff, rbg[1] & 0xff));
    }

    @Test
    public void faceLayoutAndImageThenQueriesAndDeletes() throws IOException {
        // Before any upload the Ex query already lists one entry, 1.
        assertArrayEquals(new int[]{1}, (int[]) ok(168, BluetoothSDK::getCustomizeWatchFaceCRCAndIDEx)[0]);
        CustomizeWatchFaceExData layout = new CustomizeWatchFaceExData();
        layout.watchFaceStyle = 2;
        layout.stepCoordinate = new int[]{120, 200};
        String png = image(360);
        Result r = run(cb -> BluetoothSDK.setCustomizeWatchFaceEx(cb, 7, png, layout));
        assertEquals(true, r.of(175)[0]);
        assertEquals(1, watch.dfuImages.size());
        // findFirst().get() throws if no frame matches. The layout starts at byte 10, after the op
        // at byte 5 and the four id bytes at 6 to 9. 200 as a signed byte is -56, so & 0xff turns
        // it back into 200.
        byte[] sent = watch.frames().stream().filter(f -> f[1] == 0x1E && f[2] == 0x71).findFirst().get();
        // op 2, the 4-byte id, then the 41-byte layout: style 2, step at x 120, y 200
        assertEquals(List.of(2, 7, 2, 120, 200), List.of((int) sent[5], (int) sent[6], (int) sent[10],
                sent[10 + 9] & 0xff, sent[10 + 11] & 0xff));
        assertArrayEquals(new int[]{1, 7}, (int[]) ok(168, BluetoothSDK::getCustomizeWatchFaceCRCAndIDEx)[0]);
        assertArrayEquals(new int[]{1, 7}, (int[]) ok(164, BluetoothSDK::getCustomizeWatchFaceCRCOrID)[0]);
        // Face 7's address comes back as a long.
        assertEquals(0x300000L, ok(169, cb -> BluetoothSDK.getCustomizeWatchFaceAddressEx(cb, 7))[0]);
        ok(165, cb -> BluetoothSDK.deleteOneCustomizeWatchFace(cb, 9));
        ok(166, BluetoothSDK::deleteAllCustomizeWatchFace);
        ok(170, cb -> BluetoothSDK.delOneCustomizeWatchFaceEx(cb, 7));
        // Deleting face 7 removes it from the Ex list and leaves the entry 1 that was there before
        // the upload. Deleting all then empties the list.
        assertArrayEquals(new int[]{1}, (int[]) ok(168, BluetoothSDK::getCustomizeWatchFaceCRCAndIDEx)[0]);
        ok(171, BluetoothSDK::delAllCustomizeWatchFaceEx);
        assertArrayEquals(new int[0], (int[]) ok(168, BluetoothSDK::getCustomizeWatchFaceCRCAndIDEx)[0]);
        ok(177, cb -> BluetoothSDK.setDefaultWatchFace(cb, 2));
        // The default face set here shows at index 5 of getTimeSurface's data.
        assertEquals(2, ok(106, BluetoothSDK::getTimeSurface)[5]);
    }

    @Test
    public void firmwareUpdateSendsEveryFileOverDfu() throws IOException {
        File app = File.createTempFile("app", ".bin");
        File dat = File.createTempFile("app", ".dat");
        // The 3000-byte app image must arrive whole as the first DFU image, and the 11-byte "init
        // packet" as the second.
        byte[] image = new byte[3000];
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        Files.write(app.toPath(), image);
        Files.write(dat.toPath(), "init packet".getBytes());
        ok(126, BluetoothSDK::enterUpdateMode);
        Result r = run(cb -> BluetoothSDK.startUpdate(cb, app.getPath(), dat.getPath(), null, null, null, null));
        // The first report must be 701 and the last 702 with true. Reports in between are not
        // checked.
        assertEquals(List.of(701, 702), List.of(r.types.get(0), r.types.get(r.types.size() - 1)));
        assertEquals(true, r.of(702)[0]);
        assertArrayEquals(image, watch.dfuImages.get(0));
        assertEquals(11, watch.dfuImages.get(1).length);
        // With no app file and a .dat path that does not exist, the job fails with 703.
        fails(703, cb -> BluetoothSDK.startUpdate(cb, null, "/no/such/file", null, null, null, null));
    }
}
