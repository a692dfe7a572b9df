/*
 * Plain holder for one sleep record, which HealthSleepLogAdapter reads to build each log row. It
 * holds start and end strings, a long dataTime, and integer sleep, deep and shallow times, with
 * getters and setters that do no checks.
 */
package com.galrarix.iting.app.healthsport.dto;

/**
 * 健康软件睡眠统计对象
 */
public class SleepDataDTO {

    /**
     * startTime and endTime are kept as text and shown joined by a hyphen in the sleep log row.
     * They are never parsed here.
     */
    private String startTime;
    private String endTime;
    //日期
    private long dataTime;
    //睡眠时长
    private int sleepTime;
    //深睡时长
    private int deepTime;
    //浅睡时长
    private int shallowTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The adapter turns this into a string before formatting it with the MM-dd pattern.
     */
    public long getDataTime() {
        return dataTime;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    /**
     * The adapter passes this to JavaUtil.getTimeStyle. deepTime is shown the same way, while
     * shallowTime is not shown in that row.
     */
    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public int getShallowTime() {
        return shallowTime;
    }

    public void setShallowTime(int shallowTime) {
        this.shallowTime = shallowTime;
    }
}
