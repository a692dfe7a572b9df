/*
 * Sends watch-control commands through MBluetooth to the watch in AppConfig.macAddress. Commands
 * that report back go through result(code), whose Reader takes BluetoothVar fields only for photo
 * attributes, the custom reply count and CRC, and the reply list, and returns an empty array for
 * every other code. Answers to events the watch started go on REMOTE_QUEUE with no callback. Two
 * flows chain calls: setPhoto sends each block only after the previous one succeeds, and
 * getCustomizeReply asks for the count and CRC before it requests the replies.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.util.ByteUtils;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.bitmap.DataConverter;
import cn.selnorex.bluetoothsdk.bitmap.DataUtils;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

import java.util.Arrays;

/**
 * Hands of analog watches, photos, custom replies and the phone's answers to watch-started events
 * (codes 650-668, 623).
 */
public enum WatchControlCommands {
    INSTANCE;

    PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;
    /**
     * Queue passed by every command here that reports through a callback; the answers without a
     * callback use REMOTE_QUEUE.
     */
    int transportType = 2;
    /** the phone's answers to the watch go to the remote-control queue */
    private static final int REMOTE_QUEUE = 3;
    /**
     * Hand selector for watchMoveKeep; the lock and unlock commands pass 0 instead.
     */
    private static final int HOUR_HAND = 1;
    private static final int MINUTE_HAND = 2;
    /** bytes of one photo block */
    static final int PHOTO_BLOCK = 200;

    /**
     * The code is both the value passed to onSuccess and the key that picks which fields are read.
     */
    private IBluetoothResultCallback result(ResultCallBack callBack, final int code) {
        return Reports.report(bluetoothCall, callBack, code, new Reports.Reader() {
            @Override
            public Object[] read(BluetoothVar var) {
                switch (code) {
                    case ResultCallBack.TYPE_GET_PHOTO_ATTRIBUTE:
                        return Reports.values(var.photoID, var.photoName, var.photoDateTime);
                    case ResultCallBack.TYPE_GET_CUSTOMIZE_COUNT_CRC:
                        return Reports.values(var.customizeCount, var.customizeCRC);
                    case ResultCallBack.TYPE_GET_CUSTOMIZE_REPLY:
                        return Reports.values(DataConverter.toCustomizeReplyList(var.customizeList));
                    default:
                        return Reports.values();
                }
            }
        });
    }

    // ---------------------------------------------------------------- hands

    public void setUnlockTime(ResultCallBack callBack) {
        // Same call as setLockTime except for the third argument, true here and false there.
        bluetoothCall.watchMoveKeep(result(callBack, ResultCallBack.TYPE_SET_UNLOCK_TIME), false, true, 0, transportType, AppConfig.macAddress);
    }

    public void setUnlockTimeCameraCalibration(ResultCallBack callBack) {
        // Reports the same code as setUnlockTime, so the app cannot tell the two apart by code.
        bluetoothCall.watchMoveKeepOld(result(callBack, ResultCallBack.TYPE_SET_UNLOCK_TIME), false, true, 0, transportType, AppConfig.macAddress);
    }

    public void setUnlockTimeWithColorBrightness(ResultCallBack callBack, int r, int g, int b, int brightness) {
        // Colour and brightness are passed on unchecked.
        bluetoothCall.watchMoveKeepWithColorBrightness(result(callBack, ResultCallBack.TYPE_SET_UNLOCK_TIME), false, true, 0,
                r, g, b, brightness, transportType, AppConfig.macAddress);
    }

    public void setLockTime(ResultCallBack callBack) {
        bluetoothCall.watchMoveKeep(result(callBack, ResultCallBack.TYPE_SET_LOCK_TIME), false, false, 0, transportType, AppConfig.macAddress);
    }

    public void setHourMoveAlways(ResultCallBack callBack, boolean isForward, boolean isPrecut) {
        // The method takes isForward before isPrecut, but watchMoveKeep receives isPrecut first.
        bluetoothCall.watchMoveKeep(result(callBack, ResultCallBack.TYPE_SET_HOUR_MOVE_ALWAYS), isPrecut, isForward, HOUR_HAND,
                transportType, AppConfig.macAddress);
    }

    public void setMinuteMoveAlways(ResultCallBack callBack, boolean isForward, boolean isPrecut) {
        bluetoothCall.watchMoveKeep(result(callBack, ResultCallBack.TYPE_SET_MINUTE_MOVE_ALWAYS), isPrecut, isForward, MINUTE_HAND,
                transportType, AppConfig.macAddress);
    }

    public void setHourMoveOne(ResultCallBack callBack, boolean isForward, int steps) {
        // In watchMoveOne the first boolean picks the hand: true for hour, false for minute in
        // setMinuteMoveOne.
        bluetoothCall.watchMoveOne(result(callBack, ResultCallBack.TYPE_SET_HOUR_MOVE_ONE), true, isForward, steps,
                transportType, AppConfig.macAddress);
    }

    public void setMinuteMoveOne(ResultCallBack callBack, boolean isForward, int steps) {
        bluetoothCall.watchMoveOne(result(callBack, ResultCallBack.TYPE_SET_MINUTE_MOVE_ONE), false, isForward, steps,
                transportType, AppConfig.macAddress);
    }

    public void machineTiming(ResultCallBack callBack, int curHour, int curMinute, int curSecond, int stopHour, int stopMinute) {
        bluetoothCall.machineTiming(result(callBack, ResultCallBack.TYPE_DEVICE_POINTER_TIMING), curHour, curMinute, curSecond,
                stopHour, stopMinute, transportType, AppConfig.macAddress);
    }

    /**
     * Same code as the shorter overload; this one also sends a stop second and an automatic stop
     * hour and minute.
     */
    public void machineTiming(ResultCallBack callBack, int curHour, int curMinute, int curSecond, int stopHour, int stopMinute,
                              int stopSecond, int autoDoStopHour, int autoDoStopMinute) {
        bluetoothCall.machineTiming(result(callBack, ResultCallBack.TYPE_DEVICE_POINTER_TIMING), curHour, curMinute, curSecond,
                stopHour, stopMinute, stopSecond, autoDoStopHour, autoDoStopMinute, transportType, AppConfig.macAddress);
    }

    // ---------------------------------------------------------------- music and photos

    public void sendSongName(boolean isPlay, String name) {
        // The library flag is the inverse of isPlay, and a null name is sent as an empty string.
        bluetoothCall.sendSongName(!isPlay, name == null ? "" : name, REMOTE_QUEUE, AppConfig.macAddress);
    }

    /**
     * Sends a picture file in blocks of PHOTO_BLOCK bytes (CRC-16 of the block, offset, block):
     * 656 with the bytes sent after each block, 657 at the end, onFail(658) on error.
     */
    public void setPhoto(final ResultCallBack callBack, String filePath) {
        // A missing path, an unreadable file or an empty file fails with 658 before anything is
        // sent.
        final byte[] data = filePath == null ? null : ByteUtils.readFileBytes(filePath, 0);
        if (data == null || data.length == 0) {
            if (callBack != null) {
                callBack.onFail(ResultCallBack.TYPE_SEND_PHOTO_FAIL);
            }
            return;
        }
        sendPhotoBlock(callBack, data, 0);
    }

    private void sendPhotoBlock(final ResultCallBack callBack, final byte[] data, final int offset) {
        // Example: a 450-byte file is sent as [0,200), [200,400) and [400,450), with end clamped
        // to the length on the last block.
        final int end = Math.min(data.length, offset + PHOTO_BLOCK);
        byte[] block = Arrays.copyOfRange(data, offset, end);
        byte[] crc = DataUtils.crc16(block);
        byte[] offsetBytes = ByteUtils.intToLeBytes(offset, 4);
        // The length argument is CRC bytes plus the four offset bytes plus the block, for example
        // crc.length + 4 + 200 for a full block.
        bluetoothCall.sendOTAPhoto(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                // After the last block only 657 is reported; otherwise 656 carries bytes sent and
                // total, such as 200 and 450, and the next block starts at end.
                if (end >= data.length) {
                    if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_SEND_PHOTO_SUCCESS);
                    return;
                }
                if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_SEND_PHOTO_ING, end, data.length);
                sendPhotoBlock(callBack, data, end);
            }

            @Override
            public void onFail(String macAddress) {
                // A failure on any block reports 658, and no further blocks are sent.
                if (callBack != null) callBack.onFail(ResultCallBack.TYPE_SEND_PHOTO_FAIL);
            }
        }, crc.length + offsetBytes.length + block.length, crc, offsetBytes, block, transportType, AppConfig.macAddress);
    }

    /** 659: photo id, name, time. */
    public void getPhotoAttribute(ResultCallBack callBack) {
        bluetoothCall.getPhotoAttribute(result(callBack, ResultCallBack.TYPE_GET_PHOTO_ATTRIBUTE), transportType, AppConfig.macAddress);
    }

    /** The photo's time of day is its id; altitude and longitude are its name and description. */
    public void setPhotoAttribute(ResultCallBack callBack, int hour, int minute, int second, String altitude, String longitude) {
        // Example: 13:45:30 gives id 13*3600 + 45*60 + 30 = 49530.
        bluetoothCall.setPhotoAttribute(result(callBack, ResultCallBack.TYPE_SET_PHOTO_ATTRIBUTE), hour * 3600 + minute * 60 + second,
                0, 0, altitude, longitude, transportType, AppConfig.macAddress);
    }

    // ---------------------------------------------------------------- answers to the watch

    public void sendNfcDataResult(boolean success) {
        // Success is sent as 0 and failure as 1; sendSosResult uses the same mapping.
        bluetoothCall.sendNFCDataResult(success ? 0 : 1, REMOTE_QUEUE, AppConfig.macAddress);
    }

    public void sendSosResult(boolean success) {
        bluetoothCall.sendSOSResult(success ? 0 : 1, REMOTE_QUEUE, AppConfig.macAddress);
    }

    public void sendReplyResponse(int type, boolean error) {
        // The library receives the inverse of error.
        bluetoothCall.sendReplyResponse(type, !error, REMOTE_QUEUE, AppConfig.macAddress);
    }

    public void sendTakePhoneResponse() {
        bluetoothCall.sendTakePhotoResponse(REMOTE_QUEUE, AppConfig.macAddress);
    }

    public void sendWorkoutGpsDistance(boolean isUseGps, int distance, int goal, boolean isTargetArrival, boolean needUpdate,
                                       boolean countDown, boolean keepGoing) {
        bluetoothCall.sendWorkoutGPSDistance(isUseGps, distance, goal, isTargetArrival, needUpdate, countDown, keepGoing,
                REMOTE_QUEUE, AppConfig.macAddress);
    }

    // ---------------------------------------------------------------- custom replies

    /** 666: number of custom replies and their CRCs. */
    public void getCustomizeCountCrc(ResultCallBack callBack) {
        bluetoothCall.getCustomizeCountCRC(result(callBack, ResultCallBack.TYPE_GET_CUSTOMIZE_COUNT_CRC), transportType, AppConfig.macAddress);
    }

    /** 667: List&lt;CustomizeReply&gt;; the ids come from the count query first. */
    public void getCustomizeReply(final ResultCallBack callBack) {
        // The count and CRC from this first query are read from the BluetoothVar and passed to the
        // reply request, which starts at 0.
        bluetoothCall.getCustomizeCountCRC(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (var == null) {
                    return;
                }
                // the last argument is the number of replies to collect
                bluetoothCall.getCustomizeReplyUTF8(result(callBack, ResultCallBack.TYPE_GET_CUSTOMIZE_REPLY), 0,
                        var.customizeCRC, var.customizeCount, transportType, AppConfig.macAddress);
            }

            @Override
            public void onFail(String macAddress) {
                // A failed count query is reported under the reply code 667, not 666.
                if (callBack != null) callBack.onFail(ResultCallBack.TYPE_GET_CUSTOMIZE_REPLY);
            }
        }, transportType, AppConfig.macAddress);
    }

    public void setCustomizeReply(ResultCallBack callBack, int id, int index, int type, String message) {
        // The library takes type, index and id, the reverse of this method's id, index and type.
        bluetoothCall.setCustomizeReplyUTF8(result(callBack, ResultCallBack.TYPE_SET_CUSTOMIZE_REPLY), type, index, id, message,
                transportType, AppConfig.macAddress);
    }
}
