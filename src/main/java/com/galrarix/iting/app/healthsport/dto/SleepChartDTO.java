/*
 * Plain holder for one sleep chart entry: a string field named data plus integer deepTime and
 * shallowTime values, each with an unchecked getter and setter. They default to null and zero
 * until set.
 */
package com.galrarix.iting.app.healthsport.dto;

/**
 * 健康软件睡眠曲线
 */
public class SleepChartDTO {

    private String data;
    private int deepTime;
    private int shallowTime;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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
