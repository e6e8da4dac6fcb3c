package com.mivaro.mobile.epa.model.campus;

import java.io.Serializable;

/**
 * One campus-card recharge order: number, name, status (00 waiting, 03 paid) and its text, time, amounts (yuan text, and the discount in fen), school, student and card.
 */
public class CampusOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private String orderName;
    private String status;
    private String userStatusCn;
    private String createdTime;
    private String rechargeAmount;
    private String rechargeAmountStr;
    private String orderPayAmountStr;
    private String discountAmount;
    private String schoolName;
    private String studentName;
    private String studentNo;
    private String cardNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserStatusCn() {
        return userStatusCn;
    }

    public void setUserStatusCn(String userStatusCn) {
        this.userStatusCn = userStatusCn;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getRechargeAmountStr() {
        return rechargeAmountStr;
    }

    public void setRechargeAmountStr(String rechargeAmountStr) {
        this.rechargeAmountStr = rechargeAmountStr;
    }

    public String getOrderPayAmountStr() {
        return orderPayAmountStr;
    }

    public void setOrderPayAmountStr(String orderPayAmountStr) {
        this.orderPayAmountStr = orderPayAmountStr;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
