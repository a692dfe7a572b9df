/*
 * Fetches an image URL into a local file with Glide's download-only request. A custom target
 * reports either the file or a failure message to the RCGlideDownListener.
 */
package com.galrarix.lib.sdk.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Downloads images to files with Glide (into its disk cache).
 */
public class RCGlideUtil {

    public void downloadImage(Context context, final String url, final RCGlideDownListener listener) {
        // Using the application context ties the request to the app rather than to a screen, so
        // closing an activity does not cancel it.
        Glide.with(context.getApplicationContext())
                .downloadOnly()
                .load(url)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        listener.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        listener.onLoadFailed("image download failed: " + url);
                    }

                    // No reference to the file is kept, so clearing needs no work.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }
}
