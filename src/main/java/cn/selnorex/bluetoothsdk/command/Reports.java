package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

/**
 * How the SDK's jobs report a command to the app: onSuccess(code, what a Reader takes from the
 * watch's BluetoothVar) when the watch answered, onFail(code) when it did not.
 */
final class Reports {

    private Reports() {
    }

    /** Reads the answer of a command from the watch's BluetoothVar. */
    interface Reader {
        Object[] read(BluetoothVar var);
    }

    static final Reader NOTHING = new Reader() {
        @Override
        public Object[] read(BluetoothVar var) {
            return null;
        }
    };

    /** Callback reporting {@code code} with what {@code reader} takes from the BluetoothVar. */
    static IBluetoothResultCallback report(final PMBluetoothCall bluetoothCall, final ResultCallBack callBack,
                                           final int code, final Reader reader) {
        return new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(code, reader.read(var));
                }
            }

            @Override
            public void onFail(String macAddress) {
                if (callBack != null) {
                    callBack.onFail(code);
                }
            }
        };
    }

    static Object[] values(Object... values) {
        return values;
    }
}
