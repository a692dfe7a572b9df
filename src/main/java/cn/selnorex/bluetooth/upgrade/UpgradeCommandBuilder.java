package cn.selnorex.bluetooth.upgrade;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.DeviceConnection;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;
import cn.selnorex.bluetooth.util.BluetoothLogger;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives the DFU transfer over the DFU service (BleConstants): for each image the phone writes to
 * the control point 1531 {@code 01 index sizeLE4 [header]}, the watch answers {@code 10 01 status};
 * the image then goes to the packet characteristic 1532 piece by piece (each completed write comes
 * back as ACTION_DATA_1532_SEND_CALLBACK); then the phone writes {@code 02 [trailer]} and the watch
 * answers {@code 10 02 status} once it has checked the image. Status 1 is success.
 * OtaUpgradeManager feeds the events to {@link #handleResponse(byte[])}: 100 all images done,
 * 102 failed, anything else goes on.
 */
public enum UpgradeCommandBuilder {
    INSTANCE;

    public static final int RESULT_SUCCESS = 100;
    public static final int RESULT_CONTINUE = 101;
    public static final int RESULT_FAIL = 102;

    public static final byte OP_START = 0x01;
    public static final byte OP_VALIDATE = 0x02;
    public static final byte OP_RESPONSE = 0x10;
    public static final byte STATUS_OK = 0x01;

    /** bytes per packet write */
    static final int PACKET_SIZE = 240;

    private static final String TAG = "UpgradeCommandBuilder";

    private static final class Image {
        final byte[] header;
        final byte[] data;
        final byte[] trailer;

        Image(byte[] header, byte[] data, byte[] trailer) {
            this.header = header == null ? new byte[0] : header;
            this.data = data;
            this.trailer = trailer == null ? new byte[0] : trailer;
        }
    }

    private final List<Image> images = new ArrayList<>();
    private DeviceConnection connection;
    private IUpdateProgressCallBack callback;
    private int imageIndex;
    private int offset;
    private int sentTotal;
    private boolean validating;

    public void reset() {
        images.clear();
        connection = null;
        callback = null;
        imageIndex = 0;
        offset = 0;
        sentTotal = 0;
        validating = false;
    }

    /** One image from memory: 4 address bytes, the image, 8 trailer bytes. */
    public boolean prepareBinaryUpgrade(byte[] address, byte[] image, byte[] trailer) {
        reset();
        if (image == null || image.length == 0) {
            return false;
        }
        images.add(new Image(address, image, trailer));
        return true;
    }

    /** One image per file, in list order; false when a file is missing or empty. */
    public boolean prepareFileUpgrade(List<String> paths) {
        reset();
        if (paths == null || paths.isEmpty()) {
            return false;
        }
        for (String path : paths) {
            byte[] data = path == null ? null : ByteUtils.readFileBytes(path, 0);
            if (data == null || data.length == 0) {
                reset();
                return false;
            }
            images.add(new Image(null, data, null));
        }
        return true;
    }

    public void startUpgrade(DeviceConnection deviceConnection, IUpdateProgressCallBack progressCallBack) {
        connection = deviceConnection;
        callback = progressCallBack;
        imageIndex = 0;
        sentTotal = 0;
        int total = 0;
        for (Image image : images) {
            total += image.data.length;
        }
        if (callback != null) {
            callback.curUpdateMax(total);
        }
        if (images.isEmpty() || !sendStart()) {
            BluetoothLogger.error(TAG, "升级无法开始");
            if (callback != null) {
                callback.updateResult(false);
            }
            reset();
        }
    }

    private boolean sendStart() {
        Image image = images.get(imageIndex);
        offset = 0;
        validating = false;
        byte[] start = new byte[6 + image.header.length];
        start[0] = OP_START;
        start[1] = (byte) imageIndex;
        int size = image.data.length;
        for (int i = 0; i < 4; i++) {
            start[2 + i] = (byte) (size >> (8 * i));
        }
        System.arraycopy(image.header, 0, start, 6, image.header.length);
        return BluetoothLeService.writeDfuControl(connection, start);
    }

    /**
     * @param response the control-point notification, or null when a packet write completed
     */
    public int handleResponse(byte[] response) {
        if (connection == null || images.isEmpty()) {
            return RESULT_FAIL;
        }
        if (response == null) {
            return validating ? RESULT_CONTINUE : (sendNextPacket() ? RESULT_CONTINUE : RESULT_FAIL);
        }
        if (response.length < 3 || response[0] != OP_RESPONSE) {
            return RESULT_CONTINUE;
        }
        if (response[2] != STATUS_OK) {
            BluetoothLogger.error(TAG, "升级被设备拒绝 : op=" + response[1] + " status=" + response[2]);
            return RESULT_FAIL;
        }
        if (response[1] == OP_START) {
            return sendNextPacket() ? RESULT_CONTINUE : RESULT_FAIL;
        }
        if (response[1] == OP_VALIDATE) {
            imageIndex++;
            if (imageIndex >= images.size()) {
                reset();
                return RESULT_SUCCESS;
            }
            return sendStart() ? RESULT_CONTINUE : RESULT_FAIL;
        }
        return RESULT_CONTINUE;
    }

    private boolean sendNextPacket() {
        Image image = images.get(imageIndex);
        if (offset >= image.data.length) {
            validating = true;
            byte[] validate = new byte[1 + image.trailer.length];
            validate[0] = OP_VALIDATE;
            System.arraycopy(image.trailer, 0, validate, 1, image.trailer.length);
            return BluetoothLeService.writeDfuControl(connection, validate);
        }
        int end = Math.min(image.data.length, offset + PACKET_SIZE);
        byte[] packet = Arrays.copyOfRange(image.data, offset, end);
        sentTotal += end - offset;
        offset = end;
        if (callback != null) {
            callback.curUpdateProgress(sentTotal);
        }
        return BluetoothLeService.writeDfuPacket(connection, packet);
    }
}
