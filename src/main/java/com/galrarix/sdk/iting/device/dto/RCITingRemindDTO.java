/*
 * Holds one reminder with a single time of day and converts it to and from JSON and to and from
 * RCITingRemindExDTO. fromEx expands each multi-time reminder into one object per time. toEx wraps
 * one time back into a list, so a watch reminder with three times becomes three objects, and then
 * three separate Ex reminders. The cycle mask is set directly, copied in fromEx and toDTO, or
 * parsed from a base-2 string by setCycleChat, and getCycleChar reads it back bit by bit.
 */
package com.galrarix.sdk.iting.device.dto;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The older one-time-per-reminder form: content, one time of day (HHmm), a weekly cycle
 * (7-bit mask, bit 0 = Monday) and the repeat type (0 = once).
 */
public class RCITingRemindDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Public, so callers can write the mask without a setter; getCycleChar reads only the low
     * seven bits.
     */
    public int cycle;
    private int id;
    private String content = "";
    private String time = "";
    /**
     * Stays 1 until setOnly(true) or toDTO sets 0; toDTO uses the same default when the JSON lacks
     * the key.
     */
    private int repeatType = 1;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setOnly(boolean only) {
        this.repeatType = only ? 0 : 1;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * binary is the week choice as written by the week adapter, read in base 2.
     */
    public void setCycleChat(String binary) {
        try {
            // For example "0000101" gives 5, so getCycleChar later reports index 0 and index 2 as
            // '1'; a string with any character other than 0 or 1 leaves cycle 0.
            this.cycle = Integer.parseInt(binary, 2);
        } catch (NumberFormatException e) {
            this.cycle = 0;
        }
    }

    public char[] getCycleChar() {
        char[] chars = new char[7];
        for (int i = 0; i < 7; i++) {
            // Bit i goes to index i, so cycle 5 gives "1010000"; bits above 6 are ignored.
            chars[i] = ((cycle >> i) & 1) == 1 ? '1' : '0';
        }
        return chars;
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("content", content);
            jsonObject.put("time", time);
            jsonObject.put("cycle", cycle);
            jsonObject.put("repeatType", repeatType);
            jsonObject.put("status", status);
        } catch (JSONException e) {
            // A failed put is only printed, and the object is returned with whatever keys were
            // added before it.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The wrapper's reminders (event 512) in this form, one entry per time of day; the entries of
     * one watch reminder share its id.
     */
    public static List<RCITingRemindDTO> fromEx(List<RCITingRemindExDTO> list) {
        List<RCITingRemindDTO> dtos = new ArrayList<>();
        // A null list gives an empty result.
        for (int i = 0; list != null && i < list.size(); i++) {
            // One object per time: an entry with two times yields two objects with the same id,
            // content, cycle and status.
            for (String time : list.get(i).getTimeList()) {
                RCITingRemindDTO dto = new RCITingRemindDTO();
                dto.id = list.get(i).getId();
                dto.content = list.get(i).getContent();
                dto.time = time;
                dto.cycle = list.get(i).getCycle();
                dto.setOnly(list.get(i).isOnece());
                dto.status = list.get(i).isStatus();
                dtos.add(dto);
            }
        }
        return dtos;
    }

    /**
     * This reminder as the wrapper's addRemind takes it (one time of day).
     */
    public RCITingRemindExDTO toEx() {
        RCITingRemindExDTO dto = new RCITingRemindExDTO();
        dto.setId(id);
        dto.setContent(content);
        // Wrapped in a new ArrayList so the receiver can modify the list; the single-element list
        // from Collections.singletonList cannot be modified.
        dto.setTimeList(new ArrayList<>(Collections.singletonList(time)));
        dto.setCycle(cycle);
        // Only repeatType 0 counts as one-time; any other value maps to false.
        dto.setOnece(repeatType == 0);
        dto.setStatus(status);
        return dto;
    }

    public static RCITingRemindDTO toDTO(JSONObject jsonObject) {
        RCITingRemindDTO dto = new RCITingRemindDTO();
        dto.id = jsonObject.optInt("id");
        dto.content = jsonObject.optString("content");
        dto.time = jsonObject.optString("time");
        dto.cycle = jsonObject.optInt("cycle");
        // The defaults match the field initializers, so JSON written without repeatType or status
        // reads back as repeating and enabled; a missing id or cycle becomes 0, and missing
        // strings become empty.
        dto.repeatType = jsonObject.optInt("repeatType", 1);
        dto.status = jsonObject.optBoolean("status", true);
        return dto;
    }
}
