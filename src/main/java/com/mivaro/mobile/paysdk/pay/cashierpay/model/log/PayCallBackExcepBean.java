package com.mivaro.mobile.paysdk.pay.cashierpay.model.log;

/**
 * Plain holder for one failed pay-callback log entry. Fields are package-private, so classes in
 * this package can set them without the setters. Nothing is validated and every field may be null.
 */
public class PayCallBackExcepBean {
    //业务名称
    String businessName;

    String actName;

    String errInterface;

    //错误码
    String errCode;

    //错误详情
    String errDetail;

    public String getActName() {
        return actName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrDetail() {
        return errDetail;
    }

    public String getErrInterface() {
        return errInterface;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrDetail(String errDetail) {
        this.errDetail = errDetail;
    }

    public void setErrInterface(String errInterface) {
        this.errInterface = errInterface;
    }
}
