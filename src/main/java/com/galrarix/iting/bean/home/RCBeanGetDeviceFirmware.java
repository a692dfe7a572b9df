package com.galrarix.iting.bean.home;

import com.galrarix.iting.bean.Bean;

/**
 * Is there newer firmware (/p/device/firmware/new/{deviceId}/): the version read from the watch.
 */
public class RCBeanGetDeviceFirmware extends Bean {

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
