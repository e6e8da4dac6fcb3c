package com.altevan.bank.bean;

import java.io.Serializable;

/**
 * Type is kept as the raw string and is never parsed here.
 */
public class SwitchInfo implements Serializable{

    private String hintmsg;
    private String type;

    public String getHintmsg() {
        return hintmsg;
    }

    public String getType() {
        return type;
    }

    public void setHintmsg(String hintmsg) {
        this.hintmsg = hintmsg;
    }

    public void setType(String type) {
        this.type = type;
    }
}
