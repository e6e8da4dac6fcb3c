package com.mivaro.mobile.epa.model.bill;

import java.io.Serializable;
import java.util.List;

/* 账单购买详情返回的数据结构 */

public class BillBuyDetail implements Serializable {

    /**
     * The version id is fixed at 1L. With a fixed id, serialized copies stay readable after fields
     * are added, and any new field comes back null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field is a plain String with no parsing or checking here. Amounts and times keep
     * whatever text was set, and a field that was never set stays null.
     */
    private String orderName;// 商品名称

    /**
     * createTime and orderCreateTime are separate fields with separate accessors; nothing in this
     * class keeps them in step.
     */
    private String createTime;// 订单创建时间

    private String amount;// 订单总金额

    private String goodsType;// 业务类型

    private String status; // 状态码

    private String id;

    /** 支付交易成功时间 **/
    private String payTime;

    private String currency;

    private String orderCreateTime; // 订单创建时间

    private String orderExpireTime; // 订单过期时间

    private String outOrderNo; // 下单交易流水号

    private String merchantOrderId; // 卖家商户订单号

    private String partnerMerchantNo; // 卖家Saas商户编号

    private String salerMerchantNo; // 卖家商户编号

    private String contractMerchantNo; // 卖家签约商户编号

    private String salerUserNo; // 卖家会员编号

    private String salerUserName;// 卖家会员名称

    private String payerUserNo; // 买家会员编号

    private String buyerUserNo; // 买家口袋号

    private String isRefundAmount;// 是否有退货金额

    private String settlementMode;// 清算模式

    private String orderDate;

    private String payerType;// 付款方类型

    private String buyerType;// 买家类型

    /**
     * salerType shares this declaration with productCode; the trailing comment describes
     * productCode only.
     */
    private String salerType, productCode;// 产品代码

    private String clearSettleAmount;// 应清分金额

    private String statusCn;

    /**
     * The setter stores the given list itself and the getter returns that same reference. Changes
     * made to the list by either side show up here, and null stays null.
     */
    private List<PayDetailList> payDetailList;// 支付详情

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public BillBuyDetail() {
        super();
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<PayDetailList> getPayDetailList() {
        return payDetailList;
    }

    public void setPayDetailList(List<PayDetailList> payDetailList) {
        this.payDetailList = payDetailList;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getOrderExpireTime() {
        return orderExpireTime;
    }

    public void setOrderExpireTime(String orderExpireTime) {
        this.orderExpireTime = orderExpireTime;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public String getPartnerMerchantNo() {
        return partnerMerchantNo;
    }

    public void setPartnerMerchantNo(String partnerMerchantNo) {
        this.partnerMerchantNo = partnerMerchantNo;
    }

    public String getSalerMerchantNo() {
        return salerMerchantNo;
    }

    public void setSalerMerchantNo(String salerMerchantNo) {
        this.salerMerchantNo = salerMerchantNo;
    }

    public String getContractMerchantNo() {
        return contractMerchantNo;
    }

    public void setContractMerchantNo(String contractMerchantNo) {
        this.contractMerchantNo = contractMerchantNo;
    }

    public String getSalerUserNo() {
        return salerUserNo;
    }

    public void setSalerUserNo(String salerUserNo) {
        this.salerUserNo = salerUserNo;
    }

    public String getSalerUserName() {
        return salerUserName;
    }

    public void setSalerUserName(String salerUserName) {
        this.salerUserName = salerUserName;
    }

    public String getPayerUserNo() {
        return payerUserNo;
    }

    public void setPayerUserNo(String payerUserNo) {
        this.payerUserNo = payerUserNo;
    }

    public String getBuyerUserNo() {
        return buyerUserNo;
    }

    public void setBuyerUserNo(String buyerUserNo) {
        this.buyerUserNo = buyerUserNo;
    }

    public String getIsRefundAmount() {
        return isRefundAmount;
    }

    public void setIsRefundAmount(String isRefundAmount) {
        this.isRefundAmount = isRefundAmount;
    }

    public String getSettlementMode() {
        return settlementMode;
    }

    public void setSettlementMode(String settlementMode) {
        this.settlementMode = settlementMode;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getPayerType() {
        return payerType;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public String getBuyerType() {
        return buyerType;
    }

    public void setBuyerType(String buyerType) {
        this.buyerType = buyerType;
    }

    public String getSalerType() {
        return salerType;
    }

    public void setSalerType(String salerType) {
        this.salerType = salerType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getClearSettleAmount() {
        return clearSettleAmount;
    }

    public void setClearSettleAmount(String clearSettleAmount) {
        this.clearSettleAmount = clearSettleAmount;
    }

    public String getStatusCn() {
        return statusCn;
    }

    public void setStatusCn(String statusCn) {
        this.statusCn = statusCn;
    }

    /**
     * Static accessor for the version id; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
