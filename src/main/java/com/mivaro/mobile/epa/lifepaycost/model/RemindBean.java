package com.mivaro.mobile.epa.lifepaycost.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class RemindBean implements Serializable {
    public String getRemindId() {
        return remindId;
    }

    public String getChargeType() {
        return chargeType;
    }

    //提醒ID
    private String remindId;
    //费用类型
    private String chargeType;

    //地区编码
    private String areaCode;
    //地区名称
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public String getChargeAccount() {
        return chargeAccount;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRemark() {
        return remark;
    }

    public String getModeCode() {
        return modeCode;
    }

    //缴费账号
    private String chargeAccount;
    //公司id
    private String companyId;
    //公司编码
    private String companyCode;
    //公司名称
    private String companyName;

    public String getAreaCode() {
        return areaCode;
    }


    //在缴费日备注信息
    private String remark;
    //modeCode
    private String modeCode;

    public RemindBean(){}
    /**
     * Errors are logged, not thrown; fields set before the failing key keep their values.
     */
    public RemindBean(JSONObject jsonObject) {
        if(jsonObject!=null){
            try{
                parseJson(jsonObject);
            }catch(Exception e){
                LogUtils.logException(e);
            }
        }
    }


    /**
     * Only remindId, remindDate and remindType are optional. Every other key must exist, even
     * those whose value is discarded: a missing one throws JSONException and ends parsing.
     */
    public void parseJson(JSONObject element) throws Exception {
        if(element.has("remindId")){
            this.remindId = element.getString("remindId");
        }
        // Fields are set in this order, so a missing "active" leaves everything but remindId null.
        // A missing "remark" leaves remark and modeCode null while areaCode through companyName
        // are already set.
        String active = element.getString("active");
        this.areaCode = element.getString("areaCode");
        this.areaName = element.getString("areaName");
        this.chargeAccount = element.getString("chargeAccount");
        this.chargeType = element.getString("chargeType");
        element.getString("chargeTypeCN");
        element.getString("chargeUserName");
        this.companyId = element.getString("companyId");
        this.companyCode = element.getString("companyCode");
        this.companyName = element.getString("companyName");
        this.remark = element.getString("remark");
        element.getString("isChargeTime");
        this.modeCode = element.getString("modeCode");
        element.getString("modelId");
        element.getString("needInvoiceTitle");
        if(element.has("remindDate")){
            element.getString("remindDate");
        }
        if(element.has("remindType")){
            element.getString("remindType");
        }
    }
}
