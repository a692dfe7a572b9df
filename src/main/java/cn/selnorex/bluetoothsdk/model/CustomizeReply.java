/*
 * One custom quick reply with its index, CRC and text; the reply code 667 hands a list of these to
 * the app.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/********************************************************************************
 * 描述：自定义快捷回复
 *******************************************************************************/
public class CustomizeReply implements Serializable {
    private static final long serialVersionUID = 0x000001;

    public int index;
    public int crc;
    public String content;

    public CustomizeReply(int index, int crc, String content) {
        this.index = index;
        this.crc = crc;
        this.content = content;
    }

    @Override
    public String toString() {
        // A null content prints as 'null' inside the quotes.
        return "CustomizeReply{index=" + index + ", crc=" + crc + ", content='" + content + "'}";
    }
}
