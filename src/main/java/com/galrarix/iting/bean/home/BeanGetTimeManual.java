package com.galrarix.iting.bean.home;

import com.galrarix.iting.bean.Bean;

/**
 * One page (pn, from 0) of the time manual (/time/manual/).
 */
public class BeanGetTimeManual extends Bean {

    private int pn;

    public int getPn() {
        return pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }
}
