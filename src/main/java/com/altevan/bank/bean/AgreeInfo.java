package com.altevan.bank.bean;

import com.altevan.MsgInfo;

import java.io.Serializable;

/**
 * Call, user and session ids travel together here; the no-argument constructor leaves all three
 * null until the setters run.
 */
public class AgreeInfo extends MsgInfo implements Serializable{

    private String callid;
    private String uid;
    private String sessionid;

    public AgreeInfo(){

    }

    public String getCallid() {
        return callid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getUid() {
        return uid;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
