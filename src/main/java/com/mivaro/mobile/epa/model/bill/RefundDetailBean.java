package com.mivaro.mobile.epa.model.bill;

import java.io.Serializable;

/**
 * <p>Title: RefundDetailBean</p>
 * <p>Description: 退款完整详情</p>
 */
public class RefundDetailBean implements Serializable{
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 退款金额
     */
    private String refundAmount;
    /**
     * 退款订单号
     */
    private String refundOrderNo;
    /**
     * 退款订单时间
     */
    private String refundOrderTime ;
    /**
     * 退款理由
     */
    private String refundReason ;
    /**
     * 备注
     */
    private String remark ;
    /**
     * 退款状态，00/10/20/21表示退款处理中，30表示退款成功，50/51/52/60表示退款失败
     */
    private String status ;
    /**
     * 退款状态中文描述
     */
    private String statusCh;
    public String getRefundAmount() {
        return refundAmount;
    }
    public String getRefundOrderNo() {
        return refundOrderNo;
    }
    public String getRefundOrderTime() {
        return refundOrderTime;
    }
    public String getRefundReason() {
        return refundReason;
    }
    public String getRemark() {
        return remark;
    }
    public String getStatus() {
        return status;
    }
    /**
     * When parsed by RefundListBean, this comes from the server, or from a local mapping of status
     * when the server sends none or an empty value.
     */
    public String getStatusCh() {
        return statusCh;
    }
    /**
     * Amount, order number and time are stored as the received strings. Nothing here parses or
     * checks them.
     */
    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }
    public void setRefundOrderNo(String refundOrderNo) {
        this.refundOrderNo = refundOrderNo;
    }
    public void setRefundOrderTime(String refundOrderTime) {
        this.refundOrderTime = refundOrderTime;
    }
    /**
     * When parsed by RefundListBean, this stays null if the server omits it or sends null. The
     * other fields default to "" instead.
     */
    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setStatusCh(String statusCh) {
        this.statusCh = statusCh;
    }
    
    
}
