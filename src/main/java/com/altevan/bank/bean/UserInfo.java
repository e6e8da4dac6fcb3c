package com.altevan.bank.bean;

import java.io.Serializable;

/**
 * 用户信息实体
 */
public class UserInfo implements Serializable {

    private String uId;
    /**
     * Defaults to 0 when never set.
     */
    private int uType;
    private String accoutType;

    public String getAccoutType() {
        return accoutType;
    }


    public String getuId() {
        return uId;
    }

    public int getuType() {
        return uType;
    }


    public void setAccoutType(String accoutType) {
        this.accoutType = accoutType;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setuType(int uType) {
        this.uType = uType;
    }

}
