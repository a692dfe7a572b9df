package com.galrarix.lib.base.unit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens pages of other parties.
 */
public class RCTPJump {

    /**
     * Opens the web page in the browser; an empty URL does nothing.
     */
    public static void ActivityJump(Activity activity, String url) {
        if (activity == null || url == null || url.trim().length() == 0) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
        } catch (ActivityNotFoundException e) {
            RCLog.e("RCTPJump", "no browser for " + url);
        }
    }
}
