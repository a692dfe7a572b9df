package com.galrarix.sdk.iting.device.envet;

/**
 * Result of a device function, posted on the main thread. type is one of the numbers the
 * subscribers test for (258 set heart auto, 259 heart auto state, 262/263 auto sleep get/set,
 * 266 hands unlocked, 268 weather sent, 269 dial id, 512-517 reminders, 768/769 the watch
 * starts/stops finding the phone, 770 finding the watch started).
 */
public class RCITingDeviceEvent {

    public int type;
    public boolean success;
    public Object object;

    public RCITingDeviceEvent(int type, boolean success) {
        this(type, success, null);
    }

    public RCITingDeviceEvent(int type, boolean success, Object object) {
        this.type = type;
        this.success = success;
        this.object = object;
    }
}
