package cn.selnorex.bluetooth.mode;

/**
 * One entry of the protocol setting (ProtocolSetCommand): a protocol id and, for a set, its
 * value bytes. ProtocolEncoder turns a list of them into the command payload.
 */
public class Protocol {
    public int id;
    public byte[] value;

    public Protocol() {
    }

    public Protocol(int id, byte[] value) {
        this.id = id;
        this.value = value;
    }
}
