/*
 * Holds one home-page time entry as a mutable bean: a numeric date, separate month and day
 * strings, an image, a logion text and its author; nothing is derived between these fields.
 */
package com.galrarix.iting.app.home.dto;

/**
 * 首页
 */

public class TimeManualDTO {

    /**
     * This int is independent of month_str and day_str, since no setter keeps them in step, so
     * callers must set all three consistently.
     */
    private int date;
    private String month_str;
    private String day_str;
    private String img;
    private String logion;
    private String author;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getMonth_str() {
        return month_str;
    }

    public void setMonth_str(String month_str) {
        this.month_str = month_str;
    }

    public String getDay_str() {
        return day_str;
    }

    public void setDay_str(String day_str) {
        this.day_str = day_str;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLogion() {
        return logion;
    }

    public void setLogion(String logion) {
        this.logion = logion;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
