package com.mivaro.mobile.epa.redpacketenvelope.d;

/**
 * One row of the charge list, built by ChargeListResponse. Every field, amount and balance
 * included, is the raw string from the response, and no number parsing happens here.
 */
public class ChargeRecord {

    /**订单金额**/
    private String amount;
    /**摘要编码*/
    private String briefCode;
    /**充值状态*/
    private String chargeStatus;

    /**充值时间**/
    private String chargeTime;
    /**充值账户**/
    private String ioFlag;

    /**红包类型**/
    private String redPacketTypeName;

    /**账户余额**/
    private String balance;

    public String getAmount() {
        return amount;
    }

    public String getBriefCode() {
        return briefCode;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public String getIoFlag() {
        return ioFlag;
    }

    public String getRedPacketTypeName() {
        return redPacketTypeName;
    }

    public String getBalance() {
        return balance;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBriefCode(String briefCode) {
        this.briefCode = briefCode;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setIoFlag(String ioFlag) {
        this.ioFlag = ioFlag;
    }

    public void setRedPacketTypeName(String redPacketTypeName) {
        this.redPacketTypeName = redPacketTypeName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
