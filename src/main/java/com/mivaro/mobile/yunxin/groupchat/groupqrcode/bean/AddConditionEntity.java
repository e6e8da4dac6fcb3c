package com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean;

public class AddConditionEntity {
    public static final String FOCUS_ON_STORE = "1";
    public static final String MEMBER_LEVEL = "2";
    public static final String CONSUMPTION_AMOUNT = "3";
    private String conditionId;
    private String conditionDesc;//加群条件描述
    private String addConditionDetails;
    private String isMactch;//是否符合加群条件
    private String supportAuto;//是否支持自动审核

    public String getAddConditionDetails() {
        return addConditionDetails;
    }

    public String getConditionDesc() {
        return conditionDesc;
    }

    public String getConditionId() {
        return conditionId;
    }

    public String getIsMactch() {
        return isMactch;
    }

    public String getSupportAuto() {
        return supportAuto;
    }

    public void setAddConditionDetails(String addConditionDetails) {
        this.addConditionDetails = addConditionDetails;
    }

    public void setConditionDesc(String conditionDesc) {
        this.conditionDesc = conditionDesc;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public void setIsMactch(String isMactch) {
        this.isMactch = isMactch;
    }

    public void setSupportAuto(String supportAuto) {
        this.supportAuto = supportAuto;
    }
}
