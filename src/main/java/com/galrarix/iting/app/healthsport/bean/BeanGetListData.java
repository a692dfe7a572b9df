/*
 * Request bean for one page of records, adding a page number and a device id, both as strings, to
 * the base Bean; the fields are public and also have plain accessors.
 */
package com.galrarix.iting.app.healthsport.bean;

import com.galrarix.iting.bean.Bean;

/**
 * 运动/睡眠记录分页请求：pageNo 从 0 开始，每页 20 条；deviceId 只有睡眠记录用到
 */
public class BeanGetListData extends Bean {

    public String pageNo;

    public String deviceId;

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
