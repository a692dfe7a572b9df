/*
 * Plain holder of one run or ride record with a getter and setter per field; the four metrics are
 * nested ValueDTO objects, each with its own unit and its value as text, so callers must parse the
 * text before any arithmetic, as HealthRunningLogAdapter does for pace.
 */
package com.galrarix.iting.app.healthsport.dto;

/**
 * 跑步/骑行记录：开始、结束时间为 yyyyMMddHHmmss，date 为 yyyyMMdd；
 * 距离、时长（分钟）、配速（秒）、卡路里各为一个 ValueDTO
 */
public class RuningDataDTO {

    private long userId;
    /**
     * startTime and endTime need long: a yyyyMMddHHmmss number has fourteen digits, past the int
     * range.
     */
    private long startTime;
    private long endTime;
    private long dataTime;
    /**
     * An int is enough for yyyyMMdd, whose largest values stay below 2^31.
     */
    private int date;
    /**
     * A ValueDTO left unset stays null and its getter returns null, so code reading its value must
     * check it first.
     */
    private ValueDTO distanceVo;
    private ValueDTO timeVo;
    private ValueDTO paceVo;
    private ValueDTO calorieVo;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDataTime() {
        return dataTime;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public ValueDTO getDistanceVo() {
        return distanceVo;
    }

    public void setDistanceVo(ValueDTO distanceVo) {
        this.distanceVo = distanceVo;
    }

    public ValueDTO getTimeVo() {
        return timeVo;
    }

    public void setTimeVo(ValueDTO timeVo) {
        this.timeVo = timeVo;
    }

    public ValueDTO getPaceVo() {
        return paceVo;
    }

    public void setPaceVo(ValueDTO paceVo) {
        this.paceVo = paceVo;
    }

    public ValueDTO getCalorieVo() {
        return calorieVo;
    }

    public void setCalorieVo(ValueDTO calorieVo) {
        this.calorieVo = calorieVo;
    }

    /**
     * 一项指标：指标 id、单位、数值（文本）
     */
    public static class ValueDTO {

        private int indicatorId;
        private String unit;
        /**
         * Kept as text even for numbers, such as "305" for a pace, so parsing and any parse
         * failure happen in the caller.
         */
        private String value;

        public int getIndicatorId() {
            return indicatorId;
        }

        public void setIndicatorId(int indicatorId) {
            this.indicatorId = indicatorId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
