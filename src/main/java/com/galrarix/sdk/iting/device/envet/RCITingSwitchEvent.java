package com.galrarix.sdk.iting.device.envet;

/**
 * Result of a switch read (type 265, object = JSONObject of RCITingSwitchUtil keys) or of a
 * switch write (type = the switch code, 1..8), posted on the main thread.
 */
public class RCITingSwitchEvent {

    public int type;
    public boolean success;
    public Object object;

    public RCITingSwitchEvent(int type, boolean success) {
        this(type, success, null);
    }

    public RCITingSwitchEvent(int type, boolean success, Object object) {
        this.type = type;
        this.success = success;
        this.object = object;
    }
}
