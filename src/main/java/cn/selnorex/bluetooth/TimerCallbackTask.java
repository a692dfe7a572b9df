/*
 * Runs when a timer expires and, if the connection manager holds a pending selnoRexDevice6E,
 * reports it with result 0, hands it to processDevice, then clears it.
 */
package cn.selnorex.bluetooth;

import cn.selnorex.bluetooth.util.BluetoothLogger;

/**
 * 定时器的回调任务
 */
 class TimerCallbackTask implements Runnable {

    final BluetoothConnectionManager manager;
    TimerCallbackTask(BluetoothConnectionManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run() {
        BluetoothLogger.log(BluetoothConnectionManager.TAG, "定时器结束了，准备回调结果... selnoRexDevice6E = " + (manager.selnoRexDevice6E != null));
        if(manager.selnoRexDevice6E != null)
        {
            manager.callbackResult(0,manager.selnoRexDevice6E);
            manager.processDevice(manager.selnoRexDevice6E);
            // Cleared last so a later run with no new device does nothing rather than report the
            // same device twice.
            manager.selnoRexDevice6E = null;
        }
    }

}
