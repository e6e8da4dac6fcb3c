package com.mivaro.mobile.epa.model.bill;

import java.io.Serializable;

/**
 * 账单详情--->支付信息实体类</br>
 */

public class PayDetailList implements Serializable {
    
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 是否打折
     */
    private boolean isDiscount;
    
    /**
     * 支付金额
     */
    private String payAmount;
    
    /**
     * 支付渠道代码
     */
    private String payChannelCode;
    
    /**
     * 支付渠道提示描述
     */
    private String payChannelName;
    
    /**
     * 支付类型
     */
    private String payType;
    
    /**
     * 支付类型名称
     */
    private String payTypeName;
    
    /**
     * The accessor pair is getIsDiscount and setIsDiscount, not isDiscount. Callers depend on
     * these exact names.
     */
    public boolean getIsDiscount() {
        return this.isDiscount;
    }
    
    public String getPayAmount() {
        return this.payAmount;
    }
    
    public String getPayChannelCode() {
        return this.payChannelCode;
    }
    
    public String getPayChannelName() {
        return this.payChannelName;
    }
    
    public String getPayType() {
        return this.payType;
    }
    
    public String getPayTypeName() {
        return this.payTypeName;
    }
    
    public void setIsDiscount(boolean isDiscount) {
        this.isDiscount = isDiscount;
    }
    
    /**
     * The amount is kept as a string. No number format or unit is checked here.
     */
    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
    
    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }
    
    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }
    
    public void setPayType(String payType) {
        this.payType = payType;
    }
    
    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }
}
