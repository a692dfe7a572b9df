/*
 * Reads and writes one display-settings byte under command 52, whose bits carry time format, unit,
 * date display, date format and battery display. The no-argument constructor sends 0xFF and sets
 * isQuery, so parseResponse decodes the reply byte into bluetoothVar. The four-argument
 * constructor packs its values into one byte and clears isQuery, so the reply is only checked for
 * a zero status byte. Both paths need a sub-type 1 reply naming command 52 with at least two
 * bytes. Any other reply, or a non-zero status, gives 1, and missing state gives -4.
 */
package cn.selnorex.bluetooth.setting;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.BluetoothLogger;

/**
 * @description 时间格式 Time format
 */
public class TimeFormat extends BaseCommand {

    /**
     * Decides whether parseResponse decodes settings or only checks a write acknowledgement.
     */
    private boolean isQuery;

    public TimeFormat(IBluetoothResultCallback callback) {
        super(callback, (byte) 52);
        byte[] commandContent = new byte[1];
        commandContent[0] = (byte) 0xFF;
        setContent(commandContent);
        isQuery = true;
    }

    @Override
    public int parseResponse(int type, byte subType, byte[] content) {

        if (bluetoothVar == null) {
            return -4;
        }

        if ((subType == 1 && content[0] == 52) && type > 1) {
            if (isQuery) {
                //在查询的时候对unit、timeformat的数据进行处理
                //Time format bit (0x01)
                bluetoothVar.timeFormat = (content[1] & 0x01) > 0 ? 2 : 1;
                //Unit bit (0x02)
                bluetoothVar.unit = (content[1] & 0x02) > 0 ? 1 : 0;
                //See if the 0x04 bit is set
                if (((content[1] & 0x04) > 0)) {
                    //Date format from the 0x18 bits
                    switch ((content[1] & 0x18) >> 3) {
                        // The 0x18 bits map 0 to date format 2, 1 to 3 and 2 to 7. A value of 3
                        // leaves the stored date format unchanged.
                        case 0:
                            bluetoothVar.dateFormat = 2;
                            break;
                        case 1:
                            bluetoothVar.dateFormat = 3;
                            break;
                        case 2:
                            bluetoothVar.dateFormat = 7;
                            break;
                        case 3:
                            break;
                        default:
                            break;
                    }
                } else {
                    bluetoothVar.dateFormat = -1;
                }
                //Battery display (0x20 bit)
                bluetoothVar.batteryShow = (content[1] & 0x20) > 0 ? 1 : 0;
                return 0;
            } else {
                if (content[1] == 0) {
                    return 0;
                }
            }
        }
        return 1;
    }

    public TimeFormat(IBluetoothResultCallback callback, int timeFormat, int unit, int dateFormat, int batteryShow) {
        super(callback, (byte) 52);
        byte[] commandContent = new byte[1];
        BluetoothLogger.log(BaseCommand.TAG, timeFormat + ":" + unit + ":" + dateFormat + ":" + batteryShow);

        /*
         * Battery display (0x20 bit)
         * Date format (0x10 bit, 0x08 bit)
         * Date display (0x04 bit)
         * Unit (0x02 bit)
         * Time format (0x01 bit)
         */
        //Battery display
        int bType = batteryShow == 1 ? 0x20 : 0x00;

        //Date format
        int dateFormatType = (dateFormat > 0) ? 0x04 : 0x00;
        int dType;
        // Date format 3 sets 0x08 and 7 sets 0x10. Any other positive value, such as 2, sets only
        // 0x04, which a later query decodes back to 2.
        switch (dateFormat) {
            case 3:
                dType = 0x08;
                break;
            case 7:
                dType = 0x10;
                break;
            default:
                dType = 0;
                break;
        }

        //Unit
        int uType = unit == 1 ? 0x02 : 0x00;
        int tType = timeFormat == 2 ? 0x01 : 0x00;
        BluetoothLogger.log(BaseCommand.TAG, tType + ":" + uType + ":" + dateFormatType + ":" + dType + ":" + bType);
        // For example, time format 2, unit 1, date format 3 and battery shown give 0x01 | 0x02 |
        // 0x04 | 0x08 | 0x20 = 0x2F.
        commandContent[0] = (byte) (tType | uType | dateFormatType | dType | bType);
        setContent(commandContent);
        isQuery = false;
    }

}
