package cn.selnorex.bluetooth.mode;

/**
 * One custom quick reply kept on the watch: its index, CRC and text.
 */
public class Customize {
    public int index;
    public int crc;
    public String content;

    public Customize(int index, int crc, String content) {
        this.index = index;
        this.crc = crc;
        this.content = content;
    }

    @Override
    public String toString() {
        return "Customize{index=" + index + ", crc=" + crc + ", content='" + content + "'}";
    }
}
