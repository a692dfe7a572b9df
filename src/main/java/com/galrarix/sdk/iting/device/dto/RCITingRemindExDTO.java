/*
 * Holds one watch reminder as public fields plus accessors; RCITingRemindDTO.fromEx reads it and
 * RCITingRemindDTO.toEx builds it. The cycle mask, one-time flag and times pass through unchanged,
 * and getCycleChar spells out the mask one day per index.
 */
package com.galrarix.sdk.iting.device.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A watch reminder (ReminderExData on the SDK side): content, a weekly cycle (7-bit mask, bit 0 =
 * Monday) or a single date (yyyyMMdd), and the times of day (HHmm).
 */
public class RCITingRemindExDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int cycle;
    public String date = "";
    /**
     * setTimeList keeps the caller's own list object, so later changes made by either side are
     * shared.
     */
    public List<String> timeList = new ArrayList<>();
    /**
     * true marks a one-time reminder; RCITingRemindDTO maps it to repeatType 0.
     */
    public boolean isOnece;
    private String content = "";
    private boolean status = true;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isOnece() {
        return isOnece;
    }

    public void setOnece(boolean onece) {
        isOnece = onece;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public List<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }

    /**
     * Index 0 = Monday ... 6 = Sunday, '1' where the reminder is active.
     */
    public char[] getCycleChar() {
        char[] chars = new char[7];
        for (int i = 0; i < 7; i++) {
            // For example cycle 65 (bits 0 and 6) gives '1' at index 0 and index 6, Monday and
            // Sunday under the mapping above.
            chars[i] = ((cycle >> i) & 1) == 1 ? '1' : '0';
        }
        return chars;
    }

    @Override
    public String toString() {
        // Prints every field, with the time list shown through its own toString.
        return "RCITingRemindExDTO{id=" + id + ", content='" + content + "', cycle=" + cycle
                + ", date='" + date + "', timeList=" + timeList + ", isOnece=" + isOnece
                + ", status=" + status + "}";
    }
}
