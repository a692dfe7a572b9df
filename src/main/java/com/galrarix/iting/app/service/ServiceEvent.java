package com.galrarix.iting.app.service;

/**
 * EventBus message to DeviceService; type is one of IServiceMessageType.
 */
public class ServiceEvent {

    public int type;

    public ServiceEvent(int type) {
        this.type = type;
    }
}
