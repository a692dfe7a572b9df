package com.galrarix.iting.bean.home;

import com.galrarix.iting.bean.Bean;

/**
 * One page (pn) of the dials (/dial/); watch_dial_id picks the dial shown on the card.
 */
public class BeanGetWatchListData extends Bean {

    private String pn;
    private String watch_dial_id;

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getWatch_dial_id() {
        return watch_dial_id;
    }

    public void setWatch_dial_id(String watch_dial_id) {
        this.watch_dial_id = watch_dial_id;
    }
}
