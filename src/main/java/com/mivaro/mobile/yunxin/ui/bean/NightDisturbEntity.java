package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;

/**
 * 夜间免打扰设置
 */
public class NightDisturbEntity implements Serializable {

    private String endTime;
    private String startTime;
    private String status;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
