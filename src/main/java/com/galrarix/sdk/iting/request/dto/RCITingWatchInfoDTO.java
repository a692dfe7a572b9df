/*
 * Holds the identity of one bound watch and converts it to and from JSON under the keys deviceId,
 * deviceNo, deviceSN and mac. toDTO reads back exactly what toJSONObject writes, so the pair
 * round-trips all four fields.
 */
package com.galrarix.sdk.iting.request.dto;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A bound watch: its server device id, its Bluetooth name (deviceNo), its serial number and its
 * MAC address.
 */
public class RCITingWatchInfoDTO implements Serializable {

    private int deviceId;
    private String deviceNo = "";
    private String deviceSN = "";
    /**
     * setMac stores the value as given; ITingDeviceInfoUtil upper-cases it before calling setMac.
     */
    private String mac = "";

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("deviceNo", deviceNo);
            jsonObject.put("deviceSN", deviceSN);
            jsonObject.put("mac", mac);
        } catch (JSONException e) {
            // After a failed put the partly filled object is still returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static RCITingWatchInfoDTO toDTO(JSONObject jsonObject) {
        RCITingWatchInfoDTO dto = new RCITingWatchInfoDTO();
        // A missing key gives deviceId 0 or an empty string, the same values a fresh object holds.
        dto.setDeviceId(jsonObject.optInt("deviceId"));
        dto.setDeviceNo(jsonObject.optString("deviceNo"));
        dto.setDeviceSN(jsonObject.optString("deviceSN"));
        dto.setMac(jsonObject.optString("mac"));
        return dto;
    }
}
