package com.mivaro.mobile.epa.etc.response;

import java.io.Serializable;

/**
 * A setter-filled holder with no JSON constructor, so parseJson never runs and isSuccess() is
 * false unless a code is set. BaseResponse2 is not Serializable, so responseCode and responseMsg
 * are not written. After deserialization they are null, and the base no-arg constructor must stay
 * accessible.
 */
public class AccountDetail extends BaseResponse2 implements Serializable {

    private String cardNo;
    private String region;
    private String address;
    private String cardOwner;
    private String phone;
    private String email;
    private String cardType;
    private String bankCode;
    private String branch;
    private String status;
    /**
     * This is a primitive int, so it reads 0 when never set.
     */
    private int retryCount;
    private String extra;
    private String remark;
    private String note;

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardOwner(String cardOwner) {
        this.cardOwner = cardOwner;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardOwner() {
        return cardOwner;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getStatus() {
        return status;
    }

    public String getEmail() {
        return email;
    }

    public String getRegion() {
        return region;
    }

    public String getBranch() {
        return branch;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtra() {
        return extra;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddress() {
        return address;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }
}
