package com.altevan.bank.bean;

import java.io.Serializable;

/**
 * 入房信息实体
 */
public class JoinInfo implements Serializable{

    /**
     * Everything needed to enter a room; every field stays null until its setter runs, since
     * nothing is set on construction.
     */
    private String roomid;
    private String address;
    private String chatroomid;
    private String uid;
    private String sessionid;

    public String getAddress() {
        return address;
    }

    public String getChatroomid() {
        return chatroomid;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getUid() {
        return uid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChatroomid(String chatroomid) {
        this.chatroomid = chatroomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
