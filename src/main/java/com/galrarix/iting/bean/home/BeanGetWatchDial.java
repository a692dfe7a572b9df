package com.galrarix.iting.bean.home;

import com.galrarix.iting.bean.Bean;

/**
 * One page (pn) of the dial marks (/mark/).
 */
public class BeanGetWatchDial extends Bean {

    private String pn;

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
