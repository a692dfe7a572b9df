/*
 * Carries a bluetooth event between components as a typed message: a type string plus either the
 * gatt and raw bytes of that event, or the service that raised it.
 */
package cn.selnorex.bluetooth;

import android.bluetooth.BluetoothGatt;

import java.util.Arrays;

/**
 * 蓝牙总线消息实体
 */
public class BluetoothBusMessage {

    public String type;
    public byte[] content;
    public BluetoothGatt gatt;
    public BluetoothLeService service;

    public BluetoothBusMessage(String type, BluetoothGatt gatt, byte[] content)
    {
        this.type = type;
        this.gatt = gatt;
        this.content = content;
    }

    public BluetoothBusMessage(String type, BluetoothLeService service)
    {
        this.type = type;
        this.service = service;
    }

    @Override
    public String toString() {
        // The gatt and service are left out, and content prints as "null" for messages built with
        // the service constructor.
        return "蓝牙总线消息{类型=" + type + ", 内容=" + Arrays.toString(content) + '}';
    }

}
