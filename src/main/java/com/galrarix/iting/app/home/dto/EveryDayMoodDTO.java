package com.galrarix.iting.app.home.dto;

/**
 * One mood of the daily mood dialog, as /iting/first/ lists it in daily_mood.
 */
public class EveryDayMoodDTO {

    private int mood_type_id;
    private String mood_name;
    /** Icon URL, absolute or relative to the image host. */
    private String mood_icon;
    /** Chosen in the dialog. */
    private boolean select;

    public int getMood_type_id() {
        return mood_type_id;
    }

    public void setMood_type_id(int mood_type_id) {
        this.mood_type_id = mood_type_id;
    }

    public String getMood_name() {
        return mood_name;
    }

    public void setMood_name(String mood_name) {
        this.mood_name = mood_name;
    }

    public String getMood_icon() {
        return mood_icon;
    }

    public void setMood_icon(String mood_icon) {
        this.mood_icon = mood_icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
