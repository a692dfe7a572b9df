package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils;

/**
 * One command to the watch, queued in CommandQueue and sent by BluetoothConnectionManager.
 * <p>
 * "6F" frame (constructor with command and action): {@code 6F cmd action lenLo lenHi payload 8F};
 * the watch answers with a frame of the same command byte, whose payload goes to
 * {@link #parseResponse(int, byte[])} (by default on to {@link #handleResponse(int, byte[])} and
 * {@link #parseProfile(int, byte[])}).
 * <p>
 * "6E" frame (constructor with the command alone, or a raw packet): {@code 6E 01 cmd content sum 8F}
 * (sum = low byte of the sum of cmd and content); the answer {@code 6E 01 cmd subType content sum 8F}
 * goes to {@link #parseResponse(int, byte, byte[])}.
 * <p>
 * Status codes of the hooks: 0 and 1 done; 2 not this command's answer and 3/6 more frames expected
 * (keep waiting); 5 records lost, send again; negative: bad reply (-4 no BluetoothVar).
 */
public abstract class BaseCommand {

    public static String TAG = "BaseCommand";

    public static final byte HEAD_6F = 0x6F;
    public static final byte HEAD_6E = 0x6E;
    public static final byte TAIL = (byte) 0x8F;

    /** default number of resends when no reply comes in time */
    public static final int DEFAULT_RETRY_TIMES = 2;

    /** Set by the link layer before the command is sent: the state of the watch it goes to. */
    protected BluetoothVar bluetoothVar;

    private final IBluetoothResultCallback callback;
    private byte head;
    private byte commandCode;
    private byte action;
    private byte[] length;
    private byte[] payload;

    private boolean needResponse = true;
    private int responseType;
    private boolean needCallback = true;
    private int sendType;
    private boolean activeMessage;
    private boolean rawPacket;
    private boolean validate;
    private int retryTimes = DEFAULT_RETRY_TIMES;

    /** "6F" command */
    public BaseCommand(IBluetoothResultCallback callback, byte commandCode, byte action) {
        this.callback = callback;
        this.head = HEAD_6F;
        this.commandCode = commandCode;
        this.action = action;
    }

    /** "6E" command */
    public BaseCommand(IBluetoothResultCallback callback, byte commandCode) {
        this.callback = callback;
        this.head = HEAD_6E;
        this.commandCode = commandCode;
    }

    /**
     * "6F" command of the settings and data families: the length field holds flagID, the payload
     * is {@code body}; action 0x70 queries, 0x71 sets or deletes.
     */
    protected BaseCommand(IBluetoothResultCallback callback, byte commandCode, byte action, int flagID, byte[] body) {
        this(callback, commandCode, action);
        setHeader(ByteUtils.intToLeBytes(flagID, 2));
        setBody(body);
    }

    /** Their query (action 0x70): commandNo in flagID bytes. */
    protected BaseCommand(IBluetoothResultCallback callback, byte commandCode, int flagID, int commandNo) {
        this(callback, commandCode, (byte) 0x70, flagID, ByteUtils.intToLeBytes(commandNo, flagID));
    }

    /** Built from a raw frame: setCommandCode/setAction ("6F") or setRawPacket/setCommandId ("6E"). */
    public BaseCommand(IBluetoothResultCallback callback) {
        this.callback = callback;
        this.head = HEAD_6F;
    }

    // ---- length / payload: four names for one pair ----

    public void setHeader(byte[] length) {
        this.length = length;
    }

    public void setBody(byte[] payload) {
        this.payload = payload;
    }

    public void setLength(byte[] length) {
        this.length = length;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setDataLength(byte[] length) {
        this.length = length;
    }

    public void setData(byte[] payload) {
        this.payload = payload;
    }

    public void setContentLength(byte[] length) {
        this.length = length;
    }

    public void setContent(byte[] payload) {
        this.payload = payload;
    }

    // ---- header bytes ----

    public void setAction(byte action) {
        this.action = action;
    }

    /** Replaces the action byte. */
    public void setCommandType(byte type) {
        this.action = type;
    }

    public void setCommandCode(byte commandCode) {
        this.commandCode = commandCode;
    }

    /** Command byte of a "6E" packet. */
    public void setCommandId(byte commandId) {
        this.head = HEAD_6E;
        this.commandCode = commandId;
    }

    public byte getCommandCode() {
        return commandCode;
    }

    public byte getAction() {
        return action;
    }

    public boolean is6E() {
        return head == HEAD_6E;
    }

    // ---- flags ----

    public void setNeedResponse(boolean needResponse) {
        this.needResponse = needResponse;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setNeedCallback(boolean needCallback) {
        this.needCallback = needCallback;
    }

    public boolean isNeedCallback() {
        return needCallback;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getSendType() {
        return sendType;
    }

    public void setActiveMessage(boolean activeMessage) {
        this.activeMessage = activeMessage;
    }

    public boolean isActiveMessage() {
        return activeMessage;
    }

    public void setRawPacket(boolean rawPacket) {
        this.rawPacket = rawPacket;
        if (rawPacket) {
            head = HEAD_6E;
        }
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    /**
     * True when the watch answers this command: a reply is awaited before the next command goes.
     * Send type 1, setNeedResponse(false) and the "phone-initiated" action 0x80 are written only.
     */
    public boolean isExpectReply() {
        return needResponse && sendType != 1 && !(head == HEAD_6F && action == (byte) 0x80);
    }

    public IBluetoothResultCallback getCallback() {
        return callback;
    }

    public void setBluetoothVar(BluetoothVar bluetoothVar) {
        this.bluetoothVar = bluetoothVar;
    }

    /**
     * The framed bytes as they go to the watch.
     */
    public byte[] getData() {
        byte[] body = payload == null ? new byte[0] : payload;
        if (head == HEAD_6E) {
            byte[] frame = new byte[body.length + 5];
            frame[0] = HEAD_6E;
            frame[1] = 0x01;
            frame[2] = commandCode;
            System.arraycopy(body, 0, frame, 3, body.length);
            frame[frame.length - 2] = checksum(frame, 2, body.length + 1);
            frame[frame.length - 1] = TAIL;
            return frame;
        }
        byte[] frame = new byte[body.length + 6];
        frame[0] = HEAD_6F;
        frame[1] = commandCode;
        frame[2] = action;
        if (length != null && length.length >= 2) {
            frame[3] = length[0];
            frame[4] = length[1];
        } else {
            frame[3] = (byte) body.length;
            frame[4] = (byte) (body.length >> 8);
        }
        System.arraycopy(body, 0, frame, 5, body.length);
        frame[frame.length - 1] = TAIL;
        return frame;
    }

    /** Low byte of the sum of {@code count} bytes from {@code from}: the check byte of "6E" packets. */
    public static byte checksum(byte[] bytes, int from, int count) {
        int sum = 0;
        for (int i = from; i < from + count; i++) {
            sum += bytes[i] & 0xff;
        }
        return (byte) sum;
    }

    /**
     * True when a frame from the watch is this command's answer: same protocol and command byte,
     * and, for "6F", not a frame the watch starts itself (action 0x80).
     */
    public boolean isReplyOf(byte[] frame) {
        if (frame == null || frame.length < 4) {
            return false;
        }
        if (head == HEAD_6E) {
            return frame[0] == HEAD_6E && frame[2] == commandCode;
        }
        return frame[0] == HEAD_6F && frame.length >= 6 && frame[1] == commandCode && frame[2] != (byte) 0x80;
    }

    /**
     * Hands a reply frame to the hooks and returns their status code.
     */
    public int onReply(byte[] frame) {
        if (head == HEAD_6E) {
            // 6E 01 cmd subType content... sum 8F
            int contentLen = Math.max(0, frame.length - 6);
            byte[] content = new byte[contentLen];
            System.arraycopy(frame, 4, content, 0, contentLen);
            if (validate && frame[frame.length - 2] != checksum(frame, 2, contentLen + 2)) {
                return -1;
            }
            return parseResponse(contentLen, frame[3], content);
        }
        int len = (frame[3] & 0xff) | ((frame[4] & 0xff) << 8);
        len = Math.max(0, Math.min(len, frame.length - 6));
        byte[] content = new byte[len];
        System.arraycopy(frame, 5, content, 0, len);
        return parseResponse(len, content);
    }

    // ---- hooks ----

    /** "6F" reply. */
    public int parseResponse(int length, byte[] payload) {
        return handleResponse(length, payload);
    }

    /** "6F" reply, second name. */
    public int handleResponse(int length, byte[] payload) {
        return parseProfile(length, payload);
    }

    /** "6F" reply of the profile commands. */
    public int parseProfile(int length, byte[] payload) {
        return 0;
    }

    /** "6E" reply. */
    public int parseResponse(int length, byte subType, byte[] content) {
        return 0;
    }

    /** "6F" answer of one status byte: 0 when the watch did it (0x00), -1 when it refused or sent none. */
    protected static int statusReply(int length, byte[] payload) {
        return (length >= 1 && payload[0] == 0) ? 0 : -1;
    }

    /**
     * Generic "6E" answer (subType 0x01: echoed command, status): 0 when it echoes
     * {@code expectedCmd} with status 0x00 or 0x01, -1 for another status, 2 when it is not the
     * answer to {@code expectedCmd}.
     */
    public int checkReply(byte subType, byte[] content, byte expectedCmd) {
        if (subType != 0x01 || content == null || content.length < 2 || content[0] != expectedCmd) {
            return 2;
        }
        return (content[1] == 0x00 || content[1] == 0x01) ? 0 : -1;
    }
}
