/*
 * Holds one default habit's name, id, normal and selected icon strings, JSON text and whether it
 * can be added, exposed through plain getters and setters.
 */
package com.galrarix.iting.app.timemanagement.dto;

public class TMDefaultHabitDTO {


    private String habit_name;
    private int default_habit_id;
    private String habit_icon;
    private String habit_icon_selected;
    /**
     * Stored as given; no parsing happens here.
     */
    private String habit_json;
    /**
     * False until set; the int setter below maps a numeric flag onto it.
     */
    private boolean canAdd;

    public int getDefault_habit_id() {
        return default_habit_id;
    }

    public void setDefault_habit_id(int default_habit_id) {
        this.default_habit_id = default_habit_id;
    }

    public String getHabit_name() {
        return habit_name;
    }

    public void setHabit_name(String habit_name) {
        this.habit_name = habit_name;
    }

    public String getHabit_icon() {
        return habit_icon;
    }

    public void setHabit_icon(String habit_icon) {
        this.habit_icon = habit_icon;
    }

    public String getHabit_icon_selected() {
        return habit_icon_selected;
    }

    public void setHabit_icon_selected(String habit_icon_selected) {
        this.habit_icon_selected = habit_icon_selected;
    }

    public String getHabit_json() {
        return habit_json;
    }

    public void setHabit_json(String habit_json) {
        this.habit_json = habit_json;
    }

    public boolean getCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }


    /**
     * Only 1 means true: a value of 1 sets canAdd to true, while 0, 2 or -1 all set it to false.
     */
    public void setCanAdd(int canAdd){
        this.canAdd = canAdd==1;

    }

}
