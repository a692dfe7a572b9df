/*
 * Request for saving today's mood: one mood_type_id string, sent with the user's token through
 * Bean unless token checking is turned off.
 */
package com.galrarix.iting.bean.home;

import com.galrarix.iting.bean.Bean;

/**
 * The mood chosen today (/daily/mood/).
 */
public class BeanPostEveryDayMood extends Bean {

    private String mood_type_id;

    public String getMood_type_id() {
        return mood_type_id;
    }

    public void setMood_type_id(String mood_type_id) {
        this.mood_type_id = mood_type_id;
    }
}
