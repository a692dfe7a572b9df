package com.galrarix.lib.sdk.glide;

import java.io.File;

/**
 * Result of RCGlideUtil.downloadImage, on the main thread.
 */
public interface RCGlideDownListener {

    void onLoadFailed(String msg);

    void onResourceReady(File file);
}
