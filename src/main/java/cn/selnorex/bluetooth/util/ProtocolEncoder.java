package cn.selnorex.bluetooth.util;

import cn.selnorex.bluetooth.mode.Protocol;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Builds the payload of ProtocolSetCommand from a list of protocol entries: for a query each entry
 * is its id (1 byte); for a set it is id (1 byte), value length (1 byte) and the value bytes.
 * An empty or null list gives an empty array.
 */
public enum ProtocolEncoder {
    INSTANCE;

    public byte[] encode(List<Protocol> protocols, boolean query) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (protocols != null) {
            for (Protocol protocol : protocols) {
                if (protocol == null) {
                    continue;
                }
                out.write(protocol.id);
                if (!query) {
                    byte[] value = protocol.value == null ? new byte[0] : protocol.value;
                    out.write(value.length);
                    out.write(value, 0, value.length);
                }
            }
        }
        return out.toByteArray();
    }
}
