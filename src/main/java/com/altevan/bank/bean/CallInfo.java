package com.altevan.bank.bean;

import java.io.Serializable;

/**
 * 呼叫数据实体
 */
public class CallInfo implements Serializable{

    /**
     * BankBusiImpl.call decrypts this value with the current nonce before handing it to its
     * callback.
     */
    private String info;
    private String hintmsg;

    public CallInfo(){

    }

    public String getHintmsg() {
        return hintmsg;
    }

    public String getInfo() {
        return info;
    }

    public void setHintmsg(String hintmsg) {
        this.hintmsg = hintmsg;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
