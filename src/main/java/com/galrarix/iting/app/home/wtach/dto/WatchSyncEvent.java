/*
 * Event carrying a dial id; MyWatchCardFragment reloads its cards when it receives one.
 */
package com.galrarix.iting.app.home.wtach.dto;

public class WatchSyncEvent {
    private int dial_id;


    public int getDial_id() {
        return dial_id;
    }

    public void setDial_id(int dial_id) {
        this.dial_id = dial_id;
    }
}
