/*
 * A Runnable posted to a device connection's handler that appends the command to that connection's
 * queue under its type, then reports the address to the connection manager's onDispatched.
 */
package cn.selnorex.bluetooth;

import cn.selnorex.bluetooth.command.BaseCommand;

final class DispatchTask implements Runnable {

    final DeviceConnection connection;
    final BaseCommand command;
    final int type;
    final String mac;

    DispatchTask(DeviceConnection connection, BaseCommand command, int type, String mac) {
        this.connection = connection;
        this.command = command;
        this.type = type;
        this.mac = mac;
    }

    @Override
    public void run() {
        connection.commandQueue.addCommand(command, type);
        BluetoothConnectionManager.INSTANCE.onDispatched(mac);
    }

}
