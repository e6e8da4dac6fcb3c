package com.mivaro.mobile.yunxin.ui.service.im.body;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 拉取消息Body
 */
public class PullMsgBody implements Serializable {

    /**
     * This is the same value as PullGroupMsgBody's. The ID is checked per class, so changing it
     * only affects streams of this class.
     */
    private static final long serialVersionUID = 6221814498818059530L;

    @Expose private String to;
    @Expose private String deviceType = "3";
    @Expose private String msgVersion = "";
    /**
     * There is no accessor, so this is "1" on every instance built in code.
     */
    @Expose private String isSynArrive = "1";
    @Expose private String syncMsg = "2";

    public String getDeviceType() {
        return deviceType;
    }

    public String getMsgVersion() {
        return msgVersion;
    }

    public String getSyncMsg() {
        return syncMsg;
    }

    public String getTo() {
        return to;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setMsgVersion(String msgVersion) {
        this.msgVersion = msgVersion;
    }

    public void setSyncMsg(String syncMsg) {
        this.syncMsg = syncMsg;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String toString() {
        return "PullMsgBody{" +
                "deviceType='" + deviceType + '\'' +
                ", to='" + to + '\'' +
                ", msgVersion='" + msgVersion + '\'' +
                ", syncMsg='" + syncMsg + '\'' +
                ", isSynArrive='" + isSynArrive + '\'' +
                '}';
    }
}
