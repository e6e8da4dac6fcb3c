package com.mivaro.mobile.yunxin.ui.service.im.body;

import com.google.gson.annotations.Expose;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.io.Serializable;
import java.util.UUID;

/**
 * 拉取群消息Body
 */
public class PullGroupMsgBody implements Serializable {

    private static final long serialVersionUID = 6221814498818059530L;

    /**
     * chatId and msgVersion start as "" while to starts as null. With default Gson settings, only
     * to is dropped from the JSON when unset.
     */
    @Expose private String chatId = "";
    @Expose private String to;
    @Expose private String deviceType = "3";
    @Expose private String msgVersion = "";
    @Expose private String syncMsg = "2";

    public String getChatId() {
        return chatId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * A new Header is built on every call with a fresh random UUID as its id, so two calls get
     * different ids. Call this once per request if the id must match. The header's from is this
     * body's to value. The header is not a field, so it is not part of the serialized body.
     */
    public Header getHeader() {
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setBiz("0036");
        header.setPriority("first");
        header.setFrom(to);
        header.setTappCode(YunXinConfig.getInstance().getAppCode());
        header.setId(UUID.randomUUID().toString());
        header.setType("1");
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
        return header;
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

    public void setChatId(String chatId) {
        this.chatId = chatId;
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
        return "PullGroupMsgBody{" +
                "deviceType='" + deviceType + '\'' +
                ", to='" + to + '\'' +
                ", msgVersion='" + msgVersion + '\'' +
                ", chatId='" + chatId + '\'' +
                '}';
    }
}
