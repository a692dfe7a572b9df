/*
 * Holds a user habit and keeps its reminder settings in two forms: a list of HHmm times plus a
 * week value, and the habitJson string. setChooseInfo builds the JSON from the list and the week.
 * setHabitJson parses a JSON string back into the list and the week. Either entry point therefore
 * leaves both forms in step, unless the JSON is malformed. The three ids start at -1 until they
 * are set.
 */
package com.galrarix.iting.app.timemanagement.dto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 习惯DTO
 */
public class TMHabitDTO {

    private int userHabitId = -1;
    private int defaultHabitId = -1;
    private int habitId = -1;
    private String habitName;
    private int isSign;
    private String habitJson;
    private String habitTitle;
    private List<String> remindTime;
    private int week;

    public List<String> getRemindTime() {
        return remindTime;
    }

    /**
     * Writes remindOnce as the string "false", an empty remindDate, the times joined by commas
     * with a colon added, and the week number. For times 0730 and 2100, remindTimes becomes
     * 07:30,21:00, and an empty list gives an empty remindTimes.
     */
    public void setChooseInfo(List<String> remindTime, int week) {
        this.remindTime = remindTime;
        this.week = week;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("remindOnce", String.valueOf(false));

            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < remindTime.size(); i++) {
                stringBuffer.append(getTimeString(remindTime.get(i)));
                if (i != remindTime.size() - 1) {
                    stringBuffer.append(",");
                }
            }
            jsonObject.put("remindDate",""); //重复
            jsonObject.put("remindTimes", stringBuffer.toString());
            jsonObject.put("remindweeks", week);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This line runs even after a JSONException, so habitJson then holds only the keys written
        // before the failure.
        habitJson = jsonObject.toString();
    }

    /**
     * Inserts a colon after the first two characters, turning 0730 into 07:30; input shorter than
     * two characters throws StringIndexOutOfBoundsException.
     */
    private String getTimeString(String time) {
        StringBuffer stringBuffer = new StringBuffer(time);
        stringBuffer.insert(2, ":");

        return stringBuffer.toString();
    }

    public int getWeek() {
        return week;
    }

    public int getUserHabitId() {
        return userHabitId;
    }

    public void setUserHabitId(int userHabitId) {
        this.userHabitId = userHabitId;
    }

    public int getDefaultHabitId() {
        return defaultHabitId;
    }

    public void setDefaultHabitId(int defaultHabitId) {
        this.defaultHabitId = defaultHabitId;
    }

    public int getHabitId() {
        return habitId;
    }

    public void setHabitId(int habitId) {
        this.habitId = habitId;
    }

    public String getHabitName() {
        return habitName;
    }

    public void setHabitName(String habitName) {
        this.habitName = habitName;
    }


    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getHabitJson() {
        return habitJson;
    }

    public void setHabitJson(String habitJson) {
        this.habitJson = habitJson;
        try {
            JSONObject jsonObject = new JSONObject(habitJson);
            // A missing remindweeks key yields 0.
            this.week = jsonObject.optInt("remindweeks");
            List<String> timeList = new ArrayList<>();
            // An empty remindTimes string splits into one empty element, which is skipped.
            String times[] = jsonObject.getString("remindTimes").replace(":", "").split(",");
            // The colons have been removed, so the list holds HHmm values again in the form
            // setChooseInfo takes; 07:30,21:00 gives 0730 and 2100.
            for (String time : times) {
                if (!time.isEmpty()) {
                    timeList.add(time);
                }
            }
            this.remindTime = timeList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getHabitTitle() {
        return habitTitle;
    }

    public void setHabitTitle(String habitTitle) {
        this.habitTitle = habitTitle;
    }

}
