package com.galrarix.iting.bean.home;

import com.galrarix.iting.bean.Bean;

/**
 * A habit to save (/user/habit/): without id it is created, with id (the server row) updated. habit_id is the watch reminder id, habit_json its reminder settings.
 */
public class BeanPostHabitData extends Bean {

    private String id;
    private String habit_id;
    private String habit_name;
    private String icon_id;
    private String habit_json;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHabit_id() {
        return habit_id;
    }

    public void setHabit_id(String habit_id) {
        this.habit_id = habit_id;
    }

    public String getHabit_name() {
        return habit_name;
    }

    public void setHabit_name(String habit_name) {
        this.habit_name = habit_name;
    }

    public String getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(String icon_id) {
        this.icon_id = icon_id;
    }

    public String getHabit_json() {
        return habit_json;
    }

    public void setHabit_json(String habit_json) {
        this.habit_json = habit_json;
    }
}
