package com.galrarix.sdk.iting.device;

import com.galrarix.sdk.iting.request.dto.RCITingWatchInfoDTO;

/**
 * Reads the watch information of a scanned QR code. The setting is the four-field string
 * "deviceId|deviceNo|deviceSN|MAC" that MainFragment keeps from the code's "Info=" part.
 */
public class ITingDeviceInfoUtil {

    private String setting;

    public ITingDeviceInfoUtil(String setting) {
        this.setting = setting;
    }

    public RCITingWatchInfoDTO getDeviceDTO() {
        RCITingWatchInfoDTO dto = new RCITingWatchInfoDTO();
        if (setting == null) {
            return dto;
        }
        String[] fields = setting.split("\\|");
        if (fields.length > 0) {
            try {
                dto.setDeviceId(Integer.parseInt(fields[0].trim()));
            } catch (NumberFormatException e) {
                dto.setDeviceId(0);
            }
        }
        if (fields.length > 1) {
            dto.setDeviceNo(fields[1].trim());
        }
        if (fields.length > 2) {
            dto.setDeviceSN(fields[2].trim());
        }
        if (fields.length > 3) {
            dto.setMac(fields[3].trim().toUpperCase());
        }
        return dto;
    }
}
