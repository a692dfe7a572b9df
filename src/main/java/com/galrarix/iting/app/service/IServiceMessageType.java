/*
 * Event type codes carried by ServiceEvent and handled in DeviceService.OnMessage.
 */
package com.galrarix.iting.app.service;

public interface IServiceMessageType {

    int MESSAGE_TYPE_CONNECT = 0;
    int MESSAGE_TYPE_DISCONNECT = 1;
    int MESSAGE_TYPE_SYCN = 2;
}
