package com.galrarix.iting.bean.home;

import com.galrarix.iting.bean.Bean;

/**
 * A new private dial (/dial/): its name and the uploaded image's URL.
 */
public class BeanPostWatchDial extends Bean {

    private String dial_name;
    private String dial_url;

    public String getDial_name() {
        return dial_name;
    }

    public void setDial_name(String dial_name) {
        this.dial_name = dial_name;
    }

    public String getDial_url() {
        return dial_url;
    }

    public void setDial_url(String dial_url) {
        this.dial_url = dial_url;
    }
}
