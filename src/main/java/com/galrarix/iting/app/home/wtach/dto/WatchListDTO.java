/*
 * Holds one dial entry read from the dials array of a /dial/ reply; both watch fragments fill each
 * field from the JSON key of the same name.
 */
package com.galrarix.iting.app.home.wtach.dto;

public class WatchListDTO {
    private int dial_id;
    private String dial_name;
    private String dial_url;
    /**
     * Filled through optInt, so a missing key leaves 0, the same as the int default.
     */
    private int status;
    private int watch_dial_id;

    public int getDial_id() {
        return dial_id;
    }

    public void setDial_id(int dial_id) {
        this.dial_id = dial_id;
    }

    public String getDial_name() {
        return dial_name;
    }

    public void setDial_name(String dial_name) {
        this.dial_name = dial_name;
    }

    public String getDial_url() {
        return dial_url;
    }

    public void setDial_url(String dial_url) {
        this.dial_url = dial_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWatch_dial_id() {
        return watch_dial_id;
    }

    public void setWatch_dial_id(int watch_dial_id) {
        this.watch_dial_id = watch_dial_id;
    }
}
