/*
 * Checks RCPhotoChooseUtil on one activity. goChooseHead starts a chooser that wraps
 * ACTION_GET_CONTENT, and a picked content URI comes back to the listener as a list with one file
 * path. A cancelled goChoose still calls the listener, with an empty list. Robolectric's shadows
 * act as the picker: the next started intent is taken from the activity, and the result is fed
 * back with receiveResult.
 */
package com.galrarix.lib.base.unit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RCPhotoChooseUtilTest {

    @Test
    public void chosenPictureComesBackAsACopiedFileAndCancelAsNone() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        final List<List<String>> results = new ArrayList<>();
        RCPhotoChooseUtil.ChooseAlbumListener listener = new RCPhotoChooseUtil.ChooseAlbumListener() {
            @Override
            public void over(List<String> paths) {
                results.add(paths);
            }
        };

        new RCPhotoChooseUtil(activity).goChooseHead(listener);
        Intent picker = shadow.getNextStartedActivity();
        // The started intent is a chooser, so the real request is read from its EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT,
                ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        byte[] photo = {1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The shadow resolver serves these bytes for the URI, so the returned file can be compared
        // byte for byte.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        assertEquals(1, results.size());
        assertEquals(1, results.get(0).size());
        // The path names a file holding a copy of the content, not the content URI itself.
        assertArrayEquals(photo, Files.readAllBytes(new File(results.get(0).get(0)).toPath()));

        new RCPhotoChooseUtil(activity).goChoose(1, listener);
        Intent again = shadow.getNextStartedActivity();
        assertNotNull(again);
        // A cancel with null data must still reach the listener, with an empty list rather than no
        // call at all.
        shadow.receiveResult(again, Activity.RESULT_CANCELED, null);
        assertEquals(2, results.size());
        assertEquals(0, results.get(1).size());
    }
}
