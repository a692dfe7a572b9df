/*
 * Reads and writes the wearer's data through MBluetooth for the watch in AppConfig.macAddress.
 * Each method sends one command with a callback from result(code), whose Reader chooses fields of
 * the BluetoothVar by code.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

/**
 * The wearer's profile on the watch (codes 200-203).
 */
public enum UserProfile {
    INSTANCE;

    PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;
    int transportType = 2;

    private IBluetoothResultCallback result(ResultCallBack callBack, final int code) {
        return Reports.report(bluetoothCall, callBack, code, new Reports.Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                // Example: var.weight 655 gives 65, since the division and cast drop the fraction.
                if (code == 200) {
                    // weight is kept in units of 0.1 kg
                    return Reports.values(var.height, (int) (var.weight / 10), var.age, var.sex);
                } else if (code == 202) {
                    return Reports.values(var.usageHabits);
                }
                // The set codes 201 and 203 give an empty array, so onSuccess gets no values.
                return Reports.values();
            }
        });
    }

    /** 200: height (cm), weight (kg), age, sex. */
    public void getUserInfo(ResultCallBack callBack) {
        bluetoothCall.getUserInfo(result(callBack, 200), transportType, AppConfig.macAddress);
    }

    public void setUserInfo(ResultCallBack callBack, int height, int weight, int age, int sex) {
        // The library takes sex and age before height and weight, the reverse of this method's
        // parameter order.
        bluetoothCall.setUserInfo(result(callBack, 201), sex, age, height, weight, transportType, AppConfig.macAddress);
    }

    /** 202: the wearing habit (hand). */
    public void getUsageHabits(ResultCallBack callBack) {
        bluetoothCall.getUsageHabits(result(callBack, 202), transportType, AppConfig.macAddress);
    }

    public void setUsageHabits(ResultCallBack callBack, int habit) {
        bluetoothCall.setUsageHabits(result(callBack, 203), habit, transportType, AppConfig.macAddress);
    }
}
