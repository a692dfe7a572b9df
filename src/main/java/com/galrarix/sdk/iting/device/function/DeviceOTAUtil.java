/*
 * Declares the callbacks a firmware update reports to: start, maximum value, progress, end and
 * error.
 */
package com.galrarix.sdk.iting.device.function;

/**
 * Firmware update callbacks of BaseFunction.otaUpdate.
 */
public class DeviceOTAUtil {

    public interface UpdateListener {
        void start();

        void progress(int progress);

        void max(int max);

        void end();

        void error();
    }
}
