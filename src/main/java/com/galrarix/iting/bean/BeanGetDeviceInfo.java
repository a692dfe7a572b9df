package com.galrarix.iting.bean;

/**
 * Device information read (/p/device/about/{deviceId}/): the firmware version read from the watch.
 */
public class BeanGetDeviceInfo extends Bean {

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
