/*
 * Receives the device version, as a string, when it has been read.
 */
package com.galrarix.sdk.iting.device.listener;

public interface ITingGetDeviceVersionListener {
    void versionInfo(String version);
}
