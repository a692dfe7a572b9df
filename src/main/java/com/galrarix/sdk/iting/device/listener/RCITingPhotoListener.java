package com.galrarix.sdk.iting.device.listener;

/**
 * Progress of sending a dial picture to the watch.
 */
public interface RCITingPhotoListener {
    void start();

    void progress(int progress);

    void maxValue(int max);

    void over();

    void error(String msg);
}
