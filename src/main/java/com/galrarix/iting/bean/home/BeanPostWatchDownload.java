package com.galrarix.iting.bean.home;

import com.galrarix.iting.bean.Bean;

/**
 * A dial being downloaded to the watch (/dial/download/).
 */
public class BeanPostWatchDownload extends Bean {

    private String dial_id;

    public String getDial_id() {
        return dial_id;
    }

    public void setDial_id(String dial_id) {
        this.dial_id = dial_id;
    }
}
