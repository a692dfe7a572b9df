/*
 * Holds one plan: its content, priority code, execute time and a one-time reminder. Setting
 * remindTime rebuilds planJson from it. A later setRemindTime therefore overwrites any JSON stored
 * through setPlanJson, while setPlanJson never updates remindTime. The priority constants repeat
 * the values of TMDegreeID, and the nested TMDegreeID annotation is the one applied to the
 * setTimeDegreeId parameter.
 */
package com.galrarix.iting.app.timemanagement.dto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class TMPlanDTO {

    /**
     * 重要且紧急
     */
    public final static int IMPORTANT_AND_URGENT = 1001;
    /**
     * 重要不紧急
     */
    public final static int IMPORTANT_AND_NOT_URGENT = 1002;
    /**
     * 不重要但紧急
     */
    public final static int NOT_IMPORTANT_AND_URGENT = 1003;
    /**
     * 不重要且不紧急
     */
    public final static int NOT_IMPORTANT_AND_NOT_URGENT = 1004;

    private int planId = -1;

    private String planContent;

    // 代表优先级
    private int timeDegreeId;

    /**
     * The plan list adapter compares this numerically against the current yyyyMMddHHmmss time, so
     * it must hold digits in that layout.
     */
    private String executeTime;
    private String executeTimeStr;

    private String remindTime;
    /**
     * Kept as text; getRemindId parses it, so this default reads back as -1.
     */
    private String remindId = "-1";

    private String planJson;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getPlanContent() {
        return planContent;
    }

    public void setPlanContent(String planContent) {
        this.planContent = planContent;
    }

    public int getTimeDegreeId() {
        return timeDegreeId;
    }

    public void setTimeDegreeId(@TMDegreeID int timeDegreeId) {
        this.timeDegreeId = timeDegreeId;
    }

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
        planJson = setChooseInfo().toString();
    }

    public int getRemindId() {
        // A null or non-numeric id also reads back as -1, since parseInt throws
        // NumberFormatException in both cases.
        try {
            return Integer.parseInt(remindId);
        } catch (NumberFormatException nfe) {
            return -1;
        }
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

    public String getExecuteTimeStr() {
        return executeTimeStr;
    }

    public void setExecuteTimeStr(String executeTimeStr) {
        this.executeTimeStr = executeTimeStr;
    }

    /**
     * 生成一次性提醒的JSON
     */
    private JSONObject setChooseInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("remindOnce", String.valueOf(true));
            jsonObject.put("remindweeks", 0);
            // Values null, empty or under 12 characters get only remindOnce "true" and remindweeks
            // 0, with no time or date keys.
            if (remindTime == null || remindTime.equals("") || remindTime.length() < 12) {
            } else {
                // The first 12 characters split into 8 date digits and 4 time digits; 123456789012
                // gives remindTimes 90:12 and remindDate 1234:56:78.
                jsonObject.put("remindTimes", getTimeString(remindTime.substring(8, 12)));
                jsonObject.put("remindDate", getDateString(remindTime.substring(0, 8)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    private String getTimeString(String time) {
        StringBuffer stringBuffer = new StringBuffer(time);
        stringBuffer.insert(2, ":");

        return stringBuffer.toString();
    }

    private String getDateString(String date) {
        StringBuffer stringBuffer = new StringBuffer(date);
        // The later colon goes in first, so index 4 still points into the original digits.
        stringBuffer.insert(6, ":");
        stringBuffer.insert(4, ":");

        return stringBuffer.toString();
    }

    /**
     * Declares no elements and is discarded after compilation, so it marks the parameter without
     * checking its value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TMDegreeID {
    }
}
