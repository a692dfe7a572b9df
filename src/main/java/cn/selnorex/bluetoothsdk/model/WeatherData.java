/*
 * Holds one day's weather to send to the watch as a serializable value with public int fields; the
 * no-argument constructor leaves all five at 0 for field-by-field filling, and there is no
 * toString override.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/********************************************************************************
 * 描述：天气数据（sendWeather，每天一条）
 *******************************************************************************/
public class WeatherData implements Serializable {
    private static final long serialVersionUID = 0x000001;

    public int unit;//温度单位
    public int current;//当前温度
    public int min;
    public int max;
    public int type;//天气类型

    public WeatherData() {
    }

    public WeatherData(int unit, int current, int min, int max, int type) {
        this.unit = unit;
        this.current = current;
        this.min = min;
        this.max = max;
        this.type = type;
    }
}
