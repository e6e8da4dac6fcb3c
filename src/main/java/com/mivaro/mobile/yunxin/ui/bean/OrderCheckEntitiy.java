package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;

/**
 * 订单校验结果
 */
public class OrderCheckEntitiy implements Serializable {

    private String address;
    private String atferSaleFlag;
    private String checkModifyDto;
    private String cmmdtyImg;
    private String cmmdtyName;
    private String consignee;
    private String errorMessage;
    private String mobPhoneNum;
    private String modifiable;
    private String modifiyUrl;
    private String returnUrl;
    private String saleQtyTotal;
    private String totalAmount;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAtferSaleFlag() {
        return atferSaleFlag;
    }

    public void setAtferSaleFlag(String atferSaleFlag) {
        this.atferSaleFlag = atferSaleFlag;
    }

    public String getCheckModifyDto() {
        return checkModifyDto;
    }

    public void setCheckModifyDto(String checkModifyDto) {
        this.checkModifyDto = checkModifyDto;
    }

    public String getCmmdtyImg() {
        return cmmdtyImg;
    }

    public void setCmmdtyImg(String cmmdtyImg) {
        this.cmmdtyImg = cmmdtyImg;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getMobPhoneNum() {
        return mobPhoneNum;
    }

    public void setMobPhoneNum(String mobPhoneNum) {
        this.mobPhoneNum = mobPhoneNum;
    }

    public String getModifiable() {
        return modifiable;
    }

    public void setModifiable(String modifiable) {
        this.modifiable = modifiable;
    }

    public String getModifiyUrl() {
        return modifiyUrl;
    }

    public void setModifiyUrl(String modifiyUrl) {
        this.modifiyUrl = modifiyUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getSaleQtyTotal() {
        return saleQtyTotal;
    }

    public void setSaleQtyTotal(String saleQtyTotal) {
        this.saleQtyTotal = saleQtyTotal;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
