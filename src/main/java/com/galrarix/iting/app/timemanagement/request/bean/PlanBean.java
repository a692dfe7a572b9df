/*
 * Request parameters for a plan, one string per server parameter. The fields are public and also
 * have plain getters and setters, so both routes read and write the same values. Because it
 * extends Bean, the request also carries the signed-in user's token unless token checking is
 * turned off on the instance.
 */
package com.galrarix.iting.app.timemanagement.request.bean;

import com.galrarix.iting.bean.Bean;

/**
 * 计划请求参数，字段名即服务器的参数名
 */
public class PlanBean extends Bean {
    /***
     * 计划id
     */
    public String planId;
    /***
     * 计划内容
     */
    public String planContent;
    /***
     * 执行时间 yyyyMMddHHmm
     */
    public String executeTime;
    /***
     * 提醒时间
     */
    public String remindTime;
    /***
     * 手表提醒id
     */
    public String remindId;
    /***
     * 提醒设置json
     */
    public String planJson;
    /***
     * 时间象限id
     */
    public String timeDegreeId;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanContent() {
        return planContent;
    }

    public void setPlanContent(String planContent) {
        this.planContent = planContent;
    }

    /**
     * Returned as set. Nothing here checks the yyyyMMddHHmm format, which is 12 digits with the
     * date first and the hour and minute last.
     */
    public String getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getRemindId() {
        return remindId;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }

    public String getPlanJson() {
        return planJson;
    }

    public void setPlanJson(String planJson) {
        this.planJson = planJson;
    }

    public String getTimeDegreeId() {
        return timeDegreeId;
    }

    public void setTimeDegreeId(String timeDegreeId) {
        this.timeDegreeId = timeDegreeId;
    }
}
