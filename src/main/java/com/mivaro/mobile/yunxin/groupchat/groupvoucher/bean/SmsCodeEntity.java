package com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean;

/**
 * smscode
 */
public class SmsCodeEntity {
    /**
     * Result of an SMS code request. The int fields stay 0 if unset.
     */
    private String errcode;
    private int sortNum;
    private int restNum;
    private String availableTime;

    public String getAvailableTime() {
        return availableTime;
    }

    public String getErrcode() {
        return errcode;
    }

    public int getRestNum() {
        return restNum;
    }

    public int getSortNum() {
        return sortNum;
    }

    /**
     * True only when errcode is exactly "1001". A null errcode gives false rather than throwing.
     */
    public boolean isSuccess(){
        return "1001".equals(errcode);
    }

    public void setAvailableTime(String availableTime) {
        this.availableTime = availableTime;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setRestNum(int restNum) {
        this.restNum = restNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}
