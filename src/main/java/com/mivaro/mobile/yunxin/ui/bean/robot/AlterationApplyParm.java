package com.mivaro.mobile.yunxin.ui.bean.robot;

/**
 * Request parameters for a return application. A default-built instance has no null fields: every
 * order and return field starts as "", terminal as "1", and reqSource as the literal text
 * "reqSource".
 */
public class AlterationApplyParm {

    /**
     * Neither constructor takes these two values. Only their setters change them, so the full
     * constructor always leaves them at their defaults.
     */
    private String reqSource = "reqSource";//请求来源
    private String terminal = "1";//操作渠道

    private String omsOrderId = "";//平台订单ID
    private String omsOrderItemId = "";//平台订单行ID
    private String messageId = "";//消息ID
    private String custNum = "";//用户id
    /**
     * Quantity and amount are strings. No numeric format or range is checked here.
     */
    private String quantity = "";//申请信息-退货数量
    private String returnAmount = "";//申请信息-退货金额
    private String retReasonCode = "";//申请信息-退货原因编码
    private String returnDesc = "";//申请信息-退货说明

    /**
     * Keeps every default, so each field stays non-null until a setter passes null.
     */
    public AlterationApplyParm() {
    }

    /**
     * Overwrites all eight order and return fields with exactly what is passed, nulls included. A
     * null argument replaces the "" default.
     */
    public AlterationApplyParm(String omsOrderId, String omsOrderItemId, String messageId, String custNum, String quantity, String returnAmount, String retReasonCode, String returnDesc) {
        this.omsOrderId = omsOrderId;
        this.omsOrderItemId = omsOrderItemId;
        this.messageId = messageId;
        this.custNum = custNum;
        this.quantity = quantity;
        this.returnAmount = returnAmount;
        this.retReasonCode = retReasonCode;
        this.returnDesc = returnDesc;
    }

    public String getCustNum() {
        return custNum;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public String getOmsOrderItemId() {
        return omsOrderItemId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getReqSource() {
        return reqSource;
    }

    public String getRetReasonCode() {
        return retReasonCode;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setCustNum(String custNum) {
        this.custNum = custNum;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    public void setOmsOrderItemId(String omsOrderItemId) {
        this.omsOrderItemId = omsOrderItemId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setReqSource(String reqSource) {
        this.reqSource = reqSource;
    }

    public void setRetReasonCode(String retReasonCode) {
        this.retReasonCode = retReasonCode;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    @Override
    public String toString() {
        // Lists all ten fields, with the order and item ids first rather than in declaration
        // order.
        return "AlterationApplyParm{" +
                "omsOrderId='" + omsOrderId + '\'' +
                ", omsOrderItemId='" + omsOrderItemId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", custNum='" + custNum + '\'' +
                ", reqSource='" + reqSource + '\'' +
                ", terminal='" + terminal + '\'' +
                ", quantity='" + quantity + '\'' +
                ", returnAmount='" + returnAmount + '\'' +
                ", retReasonCode='" + retReasonCode + '\'' +
                ", returnDesc='" + returnDesc + '\'' +
                '}';
    }
}
