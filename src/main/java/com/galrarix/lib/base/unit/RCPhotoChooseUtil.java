/*
 * Picks pictures through a hidden, retained ChooseFragment added to a FragmentActivity. The
 * fragment starts an ACTION_GET_CONTENT image chooser, and onActivityResult copies the returned
 * URIs into cache/rc_photo, keeps at most max of them and hands the paths to the listener at most
 * once through deliver. Other activities, a missing picker app, a cancel or failed copies give an
 * empty or shorter list.
 */
package com.galrarix.lib.base.unit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick pictures with the system picker. The chosen pictures are copied into the
 * app's cache and their file paths handed to the listener (on the main thread); none chosen
 * gives an empty list.
 */
public class RCPhotoChooseUtil {

    /**
     * A later goChoose on the same activity finds the fragment already added by this tag and
     * reuses it, so no second fragment is added.
     */
    private static final String FRAGMENT_TAG = "rc_photo_choose";

    private final Activity activity;

    public RCPhotoChooseUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * One picture for a portrait.
     */
    public void goChooseHead(ChooseAlbumListener listener) {
        goChoose(1, listener);
    }

    /**
     * Up to max pictures.
     */
    public void goChoose(int max, ChooseAlbumListener listener) {
        if (!(activity instanceof FragmentActivity)) {
            RCLog.e("RCPhotoChooseUtil", "needs a FragmentActivity");
            listener.over(new ArrayList<String>());
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        ChooseFragment fragment = (ChooseFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ChooseFragment();
            // The commit runs now so the fragment is attached before choose calls
            // startActivityForResult on it. State loss is allowed, so a call after the state is
            // saved does not throw.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.choose(max, listener);
    }

    public interface ChooseAlbumListener {
        void over(List<String> paths);
    }

    /**
     * Receives the picker's result for the activity.
     */
    public static class ChooseFragment extends Fragment {

        private static final int REQUEST_CHOOSE = 0x5c1;

        private ChooseAlbumListener listener;
        private int max = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps the pending listener and max across a configuration
            // change while the picker is open.
            setRetainInstance(true);
        }

        void choose(int max, ChooseAlbumListener listener) {
            // A max of zero or less counts as one; for example, goChoose(0, l) allows a single
            // picture.
            this.max = Math.max(1, max);
            this.listener = listener;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is asked for only when more than one picture is wanted. Any
            // surplus the picker returns is cut off by the copy loop.
            if (this.max > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            try {
                startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE);
            } catch (ActivityNotFoundException e) {
                deliver(new ArrayList<String>());
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CHOOSE) {
                return;
            }
            List<String> paths = new ArrayList<String>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<Uri> uris = new ArrayList<Uri>();
                // Multi-select pickers return their choices in ClipData and single picks in
                // getData, so ClipData is checked first.
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                // A failed copy does not count toward max. With max 2 and URIs [a fails, b, c],
                // the paths are b and c, and the loop stops there.
                for (int i = 0; i < uris.size() && paths.size() < max; i++) {
                    String path = copyToCache(uris.get(i), i);
                    if (path != null) {
                        paths.add(path);
                    }
                }
            }
            deliver(paths);
        }

        private void deliver(List<String> paths) {
            // The listener is cleared before it is called, so a result reaches it only once and
            // the fragment no longer holds it.
            ChooseAlbumListener l = listener;
            listener = null;
            if (l != null) {
                l.over(paths);
            }
        }

        private String copyToCache(Uri uri, int index) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            File dir = new File(getActivity().getCacheDir(), "rc_photo");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // The index keeps files of one pick apart when they are copied within the same
            // millisecond.
            File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
            InputStream in = null;
            OutputStream os = null;
            try {
                in = getActivity().getContentResolver().openInputStream(uri);
                if (in == null) {
                    return null;
                }
                os = new FileOutputStream(out);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
                return out.getAbsolutePath();
            } catch (IOException e) {
                RCLog.e("RCPhotoChooseUtil", "copy " + uri + ": " + e);
                return null;
            } finally {
                // Both streams are closed on every path, including the early null return and a
                // failed copy.
                close(in);
                close(os);
            }
        }

        /**
         * Close errors are swallowed so that a failed close neither replaces the returned path nor
         * skips the other close.
         */
        private static void close(java.io.Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
