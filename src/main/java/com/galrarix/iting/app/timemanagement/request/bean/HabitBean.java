/*
 * Carries habit fields for the habit requests in TMRequestImpl. It extends Bean, so it also holds
 * the action path. Every field is a String, so callers convert numeric ids with + "" before
 * setting them.
 */
package com.galrarix.iting.app.timemanagement.request.bean;

import com.galrarix.iting.bean.Bean;

/**
 * Field names use the same snake_case keys that getHabit reads from the response, such as
 * user_habit_id and habit_json. The fields are public and also have accessors.
 */
public class HabitBean extends Bean {
    /***
     * 用户习惯id
     */
    public String user_habit_id;
    /***
     * 通用习惯id
     */
    public String default_habit_id;
    /***
     * 习惯id
     */
    public String habit_id;
    /***
     * 自定义习惯名称
     */
    public String habit_name;
    /***
     * 发送json字段
     */
    public String habit_json;

    public String getUser_habit_id() {
        return user_habit_id;
    }

    /**
     * deleteHabit and signHabit set only this field besides the action path, so it alone
     * identifies the habit in those requests.
     */
    public void setUser_habit_id(String user_habit_id) {
        this.user_habit_id = user_habit_id;
    }

    public String getDefault_habit_id() {
        return default_habit_id;
    }

    public void setDefault_habit_id(String default_habit_id) {
        this.default_habit_id = default_habit_id;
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

    public String getHabit_json() {
        return habit_json;
    }

    public void setHabit_json(String habit_json) {
        this.habit_json = habit_json;
    }
}
