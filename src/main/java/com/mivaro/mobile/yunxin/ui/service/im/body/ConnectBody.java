package com.mivaro.mobile.yunxin.ui.service.im.body;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 建立连接
 */
public class ConnectBody implements Serializable {

    /**
     * This value must stay fixed so that earlier Java-serialized instances can still be read.
     * Changing it makes those streams fail to deserialize.
     */
    private static final long serialVersionUID = 2277277613751474560L;

    /**
     * Field names are the JSON keys. Renaming one, including the spelling of commanyID, changes
     * what goes on the wire.
     */
    @Expose private String userID;
    @Expose private String sessionID;
    /**
     * These defaults apply to every new instance, including ones Gson builds through the implicit
     * no-arg constructor when a key is absent.
     */
    @Expose private String deviceType = "3";
    @Expose private String role = "1";//身份
    @Expose private String mobileType = "2";//手机类型
    @Expose private String commanyID = "-1";
    @Expose private String nickName;//昵称

    public String getCommanyID() {
        return commanyID;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getMobileType() {
        return mobileType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRole() {
        return role;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getUserID() {
        return userID;
    }

    public void setCommanyID(String commanyID) {
        this.commanyID = commanyID;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "ConnectBody [userID=" + userID + ", sessionID=" + sessionID + ", deviceType=" + deviceType + ", role="
                + role + ", mobileType=" + mobileType + ", commanyID=" + commanyID + ", nickName=" + nickName + "]";
    }
}
