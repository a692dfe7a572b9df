package com.galrarix.iting.bean.home;

import com.galrarix.iting.bean.Bean;

/**
 * One page (pn, from 0) of the user's habits (/user/habit/).
 */
public class BeanGetHabitListData extends Bean {

    private String pn;

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
