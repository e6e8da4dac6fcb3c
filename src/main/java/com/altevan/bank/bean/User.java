package com.altevan.bank.bean;

/**
 * Sender of a chat room message, sent as JSON.
 */
public class User {

    private String uid;
    /**
     * 0 客户, 1 坐席
     */
    private int utype;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }
}
