/*
 * One heart-rate chart point whose x value is worked out on demand from its measurement time and
 * the current clock.
 */
package com.galrarix.iting.app.healthsport.dto;

import com.galrarix.iting.app.util.TimeUtil;
import com.galrarix.lib.base.unit.RCDateUtil;

/**
 * 心率曲线上的一个点：dateTime 为测量时间 yyyyMMddHHmmss，yVal 为心率。
 * x 值由测量时间得出：距图表起点（当前整点前 11 小时，与 HeartRateXFormatter 相同）的秒数，0..43200
 */
public class HeartRateChartDTO {

    private String dateTime;

    private int yVal;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getyVal() {
        return yVal;
    }

    public void setyVal(int yVal) {
        this.yVal = yVal;
    }

    /**
     * Recomputed on each call from the current time, so it shifts when the hour changes: at 14:20
     * the base is 03:00:00, and a point at 05:30:00 gives 9000.
     */
    public long getxVal() {
        long base = RCDateUtil.getServiceTimeToDate(TimeUtil.getBeforeHourTime(11, "yyyyMMddHH") + "0000");
        return (RCDateUtil.getServiceTimeToDate(dateTime) - base) / 1000;
    }
}
