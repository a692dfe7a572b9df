/*
 * Watches adapter state broadcasts and, when bluetooth turns off, posts a disconnect message on
 * the default EventBus. If the owning service had set needRestartBluetooth, the receiver clears
 * that flag and switches the adapter back on. The flag is shared with the service, which sets it
 * elsewhere, and this receiver is the only code shown that resets it.
 */
package cn.selnorex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.selnorex.bluetooth.util.BluetoothLogger;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙的状态监听
 */
class BluetoothStateReceiver extends BroadcastReceiver {

    final BluetoothLeService service;

    BluetoothStateReceiver(BluetoothLeService service)
    {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action))
        {
            // -1 is returned when the extra is missing; it matches no adapter state, so such an
            // intent is ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,-1);
            if(state == BluetoothAdapter.STATE_OFF)
            {
                BluetoothLogger.log(BluetoothLeService.TAG,service.needRestartBluetooth?"蓝牙连接有异常，手动关闭了蓝牙，现在需要重启":"蓝牙被人为断开了，不进行任何操作");
                // Posted on every off event, whether or not a restart follows, with null gatt and
                // content.
                EventBus.getDefault().post(new BluetoothBusMessage("ACTION_GATT_DISCONNECTED_BLUETOOTH_OFF",null,null));
                if(service.needRestartBluetooth)
                {
                    // Cleared before enable() so the next off event counts as a manual shutdown
                    // and does not restart again.
                    service.needRestartBluetooth = false;
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if(mBluetoothAdapter != null)
                    {
                        mBluetoothAdapter.enable();
                    }
                }
            }
        }
    }

}
