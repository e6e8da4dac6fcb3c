package com.altevan.bank.impl.busi;

import java.io.Serializable;

/**
 * Call result parsed from the call response JSON; succtype and hintmsg are forwarded to the
 * caller's callback.
 */
public class CallInfo implements Serializable {
    private String succtype;
    private String hintmsg;
    private String uid;

    public String getHintmsg() {
        return hintmsg;
    }

    public String getSucctype() {
        return succtype;
    }

    public String getUid() {
        return uid;
    }

    public void setHintmsg(String hintmsg) {
        this.hintmsg = hintmsg;
    }

    public void setSucctype(String succtype) {
        this.succtype = succtype;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


}
