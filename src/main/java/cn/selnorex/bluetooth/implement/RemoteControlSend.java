package cn.selnorex.bluetooth.implement;

import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;
import cn.selnorex.bluetooth.util.BluetoothLogger;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Decodes the frames the watch starts itself ({@code 6F cmd 80 lenLo lenHi payload 8F}) into the
 * calls of the registered IRemoteControlCommand. Frames it does not know go to
 * ListenDeviceData's 8002 listener.
 * <pre>
 * cmd  event            payload
 * D1   take photo       0 start, 1 end               (phone answers with sendTakePhotoResponse)
 * D2   find phone       0 start, 1 end
 * D3   music            0 status?, 1 play, 2 pause, 3 previous, 4 next
 * D4   volume           0 set + volume, 1 up, 2 down
 * D5   income call      the watch's answer (0 accepted)
 * D6   device active    type, value
 * D7   request          0 sync data, 1 weather, 2 AGPS, 3 heart-rate measure failed,
 *                       4 rectify hour, 5 rectify minute, 6 end rectify
 * D8   NFC data         the data                     (phone answers with sendNFCDataResult)
 * D9   SOS              time, 4 bytes LE             (phone answers with sendSOSResult)
 * DD   reply (type 0)   index, app, replyType, phoneLen, phone, content (UTF-8)
 * E6   reply (type 1)   same layout                  (phone answers both with sendReplyResponse)
 * DE   reply content    type, index, content (UTF-8)
 * DF   workout GPS      type, time, distance, latitude, longitude (4 bytes LE each)
 * E7   3-axes sensor    12 bytes: the whole frame is handed on
 * E8   AVI control      0 off, 1 on
 * </pre>
 */
public enum RemoteControlSend {
    INSTANCE;

    public static final byte TAKE_PHOTO = (byte) 0xD1;
    public static final byte FIND_PHONE = (byte) 0xD2;
    public static final byte MUSIC = (byte) 0xD3;
    public static final byte VOLUME = (byte) 0xD4;
    public static final byte INCOME_CALL = (byte) 0xD5;
    public static final byte DEVICE_ACTIVE = (byte) 0xD6;
    public static final byte REQUEST = (byte) 0xD7;
    public static final byte NFC = (byte) 0xD8;
    public static final byte SOS = (byte) 0xD9;
    public static final byte REPLY = (byte) 0xDD;
    public static final byte REPLY_EX = (byte) 0xE6;
    public static final byte REPLY_CONTENT = (byte) 0xDE;
    public static final byte WORKOUT_GPS = (byte) 0xDF;
    public static final byte SENSOR = (byte) 0xE7;
    public static final byte AVI = (byte) 0xE8;

    private static final String TAG = "RemoteControlSend";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private volatile IRemoteControlCommand remoteControl;

    public void registerRemoteControl(IRemoteControlCommand remoteControlCommand) {
        this.remoteControl = remoteControlCommand;
    }

    /** A frame from the watch that no command waits for. */
    public void onDeviceFrame(String mac, byte[] frame) {
        IRemoteControlCommand rc = remoteControl;
        if (frame == null || frame.length < 6 || frame[0] != 0x6F || rc == null || !decode(rc, frame)) {
            ListenDeviceData.INSTANCE.onData8002(mac, frame);
        }
    }

    private boolean decode(IRemoteControlCommand rc, byte[] frame) {
        int len = Math.min((frame[3] & 0xff) | ((frame[4] & 0xff) << 8), frame.length - 6);
        byte[] p = Arrays.copyOfRange(frame, 5, 5 + Math.max(0, len));
        int v = p.length > 0 ? p[0] & 0xff : -1;
        BluetoothLogger.debug(TAG, "设备主动消息 : cmd=" + (frame[1] & 0xff) + " value=" + v);
        switch (frame[1]) {
            case TAKE_PHOTO:
                if (v == 0) rc.startTakePhoto();
                else if (v == 1) rc.endTakePhoto();
                else return false;
                return true;
            case FIND_PHONE:
                if (v == 0) rc.startFindPhone();
                else if (v == 1) rc.endFindPhone();
                else return false;
                return true;
            case MUSIC:
                switch (v) {
                    case 0: rc.checkMusicStatus(); return true;
                    case 1: rc.setPhonePlay(); return true;
                    case 2: rc.setPhonePause(); return true;
                    case 3: rc.setPhonePreSong(); return true;
                    case 4: rc.setPhoneNextSong(); return true;
                    default: return false;
                }
            case VOLUME:
                if (v == 0 && p.length > 1) rc.setPhoneVolumes(p[1] & 0xff);
                else if (v == 1) rc.setPhoneVolumesIncrease();
                else if (v == 2) rc.setPhoneVolumesReduce();
                else return false;
                return true;
            case INCOME_CALL:
                if (v < 0) return false;
                rc.setIncomeCallResponse(v);
                return true;
            case DEVICE_ACTIVE:
                if (p.length < 2) return false;
                rc.deviceActiveResponse(v, p[1] & 0xff);
                return true;
            case REQUEST:
                switch (v) {
                    case 0: rc.requestSyncData(); return true;
                    case 1: rc.requestSyncWeather(); return true;
                    case 2: rc.requestAGPSData(); return true;
                    case 3: rc.measureRealHeartRateFail(); return true;
                    case 4: rc.rectifyHour(); return true;
                    case 5: rc.rectifyMin(); return true;
                    case 6: rc.endRectify(); return true;
                    default: return false;
                }
            case NFC:
                rc.uploadNFCData(p);
                return true;
            case SOS:
                if (p.length < 4) return false;
                rc.getSOSSignal(le(p, 0, 4));
                return true;
            case REPLY:
            case REPLY_EX:
                if (p.length < 4 || p.length < 4 + (p[3] & 0xff)) return false;
                int phoneLen = p[3] & 0xff;
                String phone = new String(p, 4, phoneLen, UTF8);
                String content = new String(p, 4 + phoneLen, p.length - 4 - phoneLen, UTF8);
                rc.sendReply(frame[1] == REPLY ? 0 : 1, phone, p[0] & 0xff, p[1], p[2] & 0xff, content);
                return true;
            case REPLY_CONTENT:
                if (p.length < 2) return false;
                rc.sendReplyContent(v, p[1] & 0xff, new String(p, 2, p.length - 2, UTF8));
                return true;
            case WORKOUT_GPS:
                if (p.length < 17) return false;
                rc.workoutGetGPS(v, le(p, 1, 4), le(p, 5, 4), le(p, 9, 4), le(p, 13, 4));
                return true;
            case SENSOR:
                rc.getThreeAxesSensorData(frame);
                return true;
            case AVI:
                if (v < 0) return false;
                rc.controlAVI(v != 0);
                return true;
            default:
                return false;
        }
    }

    private static long le(byte[] bytes, int from, int count) {
        long value = 0;
        for (int i = count - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[from + i] & 0xff);
        }
        return value;
    }
}
