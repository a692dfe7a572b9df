package com.galrarix.iting.device.listener;

import com.galrarix.sdk.iting.request.dto.RCITingWatchInfoDTO;

/**
 * Answer of DeviceUtil.isHasBindDevice: whether a watch is bound, and which.
 */
public interface DeviceListener {
    void hasBinding(boolean isBound, RCITingWatchInfoDTO dto);
}
