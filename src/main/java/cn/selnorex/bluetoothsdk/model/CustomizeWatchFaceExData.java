/*
 * Plain serializable holder for a custom watch-face layout, with a style, a pointer style, a
 * second-time-zone colour and the coordinates of each element. The no-argument constructor leaves
 * every coordinate array null, so under the class's own rule every element starts hidden until a
 * coordinate is set.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/********************************************************************************
 * 描述：自定义表盘布局。坐标为 {x, y}，null 表示不显示该元素
 *******************************************************************************/
public class CustomizeWatchFaceExData implements Serializable {
    private static final long serialVersionUID = 0x000001;

    public int watchFaceStyle;
    public int pointStyle;
    public int secondTimeZoneColor;//0xRRGGBB
    public int[] heartRateCoordinate;
    public int[] stepCoordinate;
    public int[] caloriesCoordinate;
    public int[] distanceCoordinate;
    public int[] dateCoordinate;
    public int[] weatherCoordinate;
    public int[] batteryCoordinate;
    public int[] sportTimeCoordinate;
    public int[] secondTimeZoneCoordinate;

    public CustomizeWatchFaceExData() {
    }
}
