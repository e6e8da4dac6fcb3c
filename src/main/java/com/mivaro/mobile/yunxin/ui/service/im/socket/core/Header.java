package com.mivaro.mobile.yunxin.ui.service.im.socket.core;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 消息包头. Field names are the JSON keys of the packet's "head".
 */
public class Header implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose private String id;        //消息id
    @Expose private String biz;       //业务类型
    @Expose private String type;      //1:请求 2:响应
    @Expose private String from;
    @Expose private String to;
    @Expose private String date;
    @Expose private String priority;
    @Expose private String appVer;
    @Expose private String ver;
    @Expose private String fappCode;
    @Expose private String tappCode;
    @Expose private String appCode;
    @Expose private String userId;
    @Expose private String sessionId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getFappCode() {
        return fappCode;
    }

    public void setFappCode(String fappCode) {
        this.fappCode = fappCode;
    }

    public String getTappCode() {
        return tappCode;
    }

    public void setTappCode(String tappCode) {
        this.tappCode = tappCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "Header{id='" + id + "', biz='" + biz + "', type='" + type + "', from='" + from
                + "', to='" + to + "', date='" + date + "'}";
    }
}
