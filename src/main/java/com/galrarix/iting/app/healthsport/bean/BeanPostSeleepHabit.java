/*
 * Holds two strings, fallTime and wakeTime, each exposed both as a public field and through a
 * getter and setter. The class extends Bean and adds no checks.
 */
package com.galrarix.iting.app.healthsport.bean;

import com.galrarix.iting.bean.Bean;

public class BeanPostSeleepHabit extends Bean {

    public String fallTime;

    public String wakeTime;

    public String getFallTime() {
        return fallTime;
    }

    public void setFallTime(String fallTime) {
        this.fallTime = fallTime;
    }

    public String getWakeTime() {
        return wakeTime;
    }

    public void setWakeTime(String wakeTime) {
        this.wakeTime = wakeTime;
    }
}
