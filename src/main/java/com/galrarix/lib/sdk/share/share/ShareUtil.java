/*
 * Shares a bitmap by writing it as a PNG into the cache's share folder, exposing it through the
 * app's FileProvider and opening a send chooser titled by the share type. setShareType and
 * setImageFromBitmap return this so calls can be chained, and the bitmap must be set before share.
 * A missing bitmap, a write error or no receiving app only logs.
 */
package com.galrarix.lib.sdk.share.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.galrarix.lib.base.unit.RCAndroid;
import com.galrarix.lib.base.unit.RCLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a picture through the system share sheet. The type (0 chat friend, 1 moments, 2 QQ
 * friend, 3 QQ space) names the sheet; the user picks the app in it.
 */
public class ShareUtil {

    /**
     * Indexed by shareType; the type changes only the chooser title.
     */
    private static final String[] TITLES = {"分享给好友", "分享到朋友圈", "分享给QQ好友", "分享到QQ空间"};

    private final Activity activity;
    private int shareType;
    private Bitmap bitmap;

    public ShareUtil(Activity activity) {
        this.activity = activity;
    }

    public ShareUtil setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareUtil setImageFromBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    /**
     * Saves the picture to the cache (shared through the app's FileProvider) and opens the sheet.
     */
    public void share() {
        if (bitmap == null) {
            RCLog.e("ShareUtil", "no picture to share");
            return;
        }
        try {
            File dir = new File(activity.getCacheDir(), "share");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            // Each share writes a new file named by the current time.
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // The stream is closed even when compress throws, before the file is handed out.
                out.close();
            }
            Uri uri = FileProvider.getUriForFile(activity, RCAndroid.getFileProviderName(activity), file);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the receiving app open the content URI.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A type outside 0..3, such as 4 or -1, gives a chooser with no title.
            String title = shareType >= 0 && shareType < TITLES.length ? TITLES[shareType] : null;
            activity.startActivity(Intent.createChooser(send, title));
        } catch (IOException e) {
            RCLog.e("ShareUtil", "share failed: " + e);
        } catch (ActivityNotFoundException e) {
            RCLog.e("ShareUtil", "nothing to share with");
        }
    }
}
