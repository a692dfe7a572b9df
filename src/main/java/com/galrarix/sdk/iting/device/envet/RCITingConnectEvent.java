package com.galrarix.sdk.iting.device.envet;

/**
 * Connection state of the watch, posted on the main thread: 0 connecting, 1 connected,
 * 2 disconnected.
 */
public class RCITingConnectEvent {

    public static final int CONNECTING = 0;
    public static final int CONNECTED = 1;
    public static final int DISCONNECTED = 2;

    public int type;

    public RCITingConnectEvent(int type) {
        this.type = type;
    }
}
