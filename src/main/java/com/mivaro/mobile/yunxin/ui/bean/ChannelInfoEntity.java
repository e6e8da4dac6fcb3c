package com.mivaro.mobile.yunxin.ui.bean;

import java.util.List;

/**
 * Plain holder for one channel's settings. Most switches and flags (direct, isTalk, resetSwitch,
 * businessNavSwitch, channelStatus) are Strings, so readers must compare text and handle null.
 * Only hasChat and isServiceSpecialChannel are real booleans, and both read false until set.
 */
public class ChannelInfoEntity {

    private String groupMember;

    private String companyId;

    private String classCode;

    private String brandCode;

    private String channelId;

    private String subChannelId;

    private String superChannelId;

    private String companyCode;

    private String b2cgroupId;

    private String channelName;

    private String channelLogo;

    private String supplierCode;

    private String group;

    private String direct;

    private String companyType;

    private String transferChannelId;

    private String offlineMsg;

    private String welcomeMsg;

    private String disabledMsg;

    private String notSuperTip;

    private String channelStatus;

    private String message;

    private String channelType;

    private String channelChildType;

    private String channelTitleAnim;

    private String intelligenceAssociate;

    private String businessNavSwitch;

    private String identityId;

    private String riskMsg;

    /**
     * A primitive, so a missing value cannot be told apart from false.
     */
    private boolean hasChat;

    private String isTalk;

    private String resetSwitch;

    private String selfShopCode;

    /**
     * Stays null until set. Nothing here creates an empty list.
     */
    private List<ChannelItemEntity> channelItemList;

    private boolean isServiceSpecialChannel;

    private String channelBizType;

    /**
     * traceId is a public field with no getter or setter, so copying through accessors skips it.
     * toString does not print it either.
     */
    public String traceId;

    public String getGroupMember(){return groupMember;}
    public void setGroupMember(String groupMember){this.groupMember = groupMember;}
    public String getCompanyId(){return companyId;}
    public void setCompanyId(String companyId){this.companyId = companyId;}
    public String getClassCode(){return classCode;}
    public void setClassCode(String classCode){this.classCode = classCode;}
    public String getBrandCode(){return brandCode;}
    public void setBrandCode(String brandCode){this.brandCode = brandCode;}
    public String getChannelId(){return channelId;}

    public void setChannelId(String channelId){this.channelId = channelId;}
    public String getSubChannelId(){return subChannelId;}
    public void setSubChannelId(String subChannelId){this.subChannelId = subChannelId;}
    public String getSuperChannelId(){return superChannelId;}
    public void setSuperChannelId(String superChannelId){this.superChannelId = superChannelId;}
    public String getCompanyCode(){return companyCode;}
    public void setCompanyCode(String companyCode){this.companyCode = companyCode;}
    public String getB2cgroupId(){return b2cgroupId;}
    public void setB2cgroupId(String b2cgroupId){this.b2cgroupId = b2cgroupId;}
    public String getChannelName(){return channelName;}
    public void setChannelName(String channelName){this.channelName = channelName;}
    public String getChannelLogo(){return channelLogo;}
    public void setChannelLogo(String channelLogo){this.channelLogo = channelLogo;}
    public String getSupplierCode(){return supplierCode;}
    public void setSupplierCode(String supplierCode){this.supplierCode = supplierCode;}
    public String getGroup(){return group;}
    public void setGroup(String group){this.group = group;}
    public String getDirect(){return direct;}
    public void setDirect(String direct){this.direct = direct;}
    public String getCompanyType(){return companyType;}
    public void setCompanyType(String companyType){this.companyType = companyType;}
    public String getTransferChannelId(){return transferChannelId;}
    public void setTransferChannelId(String transferChannelId){this.transferChannelId = transferChannelId;}
    public String getOfflineMsg(){return offlineMsg;}
    public void setOfflineMsg(String offlineMsg){this.offlineMsg = offlineMsg;}
    public String getWelcomeMsg(){return welcomeMsg;}
    public void setWelcomeMsg(String welcomeMsg){this.welcomeMsg = welcomeMsg;}
    public String getDisabledMsg(){return disabledMsg;}
    public void setDisabledMsg(String disabledMsg){this.disabledMsg = disabledMsg;}
    public String getNotSuperTip(){return notSuperTip;}
    public void setNotSuperTip(String notSuperTip){this.notSuperTip = notSuperTip;}
    public String getChannelStatus(){return channelStatus;}
    public void setChannelStatus(String channelStatus){this.channelStatus = channelStatus;}
    public String getMessage(){return message;}
    public void setMessage(String message){this.message = message;}
    public String getChannelType(){return channelType;}
    public void setChannelType(String channelType){this.channelType = channelType;}
    public String getChannelChildType(){return channelChildType;}
    public void setChannelChildType(String channelChildType){this.channelChildType = channelChildType;}
    public String getChannelTitleAnim(){return channelTitleAnim;}
    public void setChannelTitleAnim(String channelTitleAnim){this.channelTitleAnim = channelTitleAnim;}
    public String getIntelligenceAssociate(){return intelligenceAssociate;}
    public void setIntelligenceAssociate(String intelligenceAssociate){this.intelligenceAssociate = intelligenceAssociate;}
    public String getBusinessNavSwitch(){return businessNavSwitch;}
    public void setBusinessNavSwitch(String businessNavSwitch){this.businessNavSwitch = businessNavSwitch;}
    public String getIdentityId(){return identityId;}
    public void setIdentityId(String identityId){this.identityId = identityId;}
    public String getRiskMsg(){return riskMsg;}
    public void setRiskMsg(String riskMsg){this.riskMsg = riskMsg;}
    /**
     * Uses the boolean "is" accessor form, so the JavaBeans property name is "hasChat".
     */
    public boolean isHasChat(){return hasChat;}
    public void setHasChat(boolean hasChat){this.hasChat = hasChat;}
    public String getIsTalk(){return isTalk;}
    public void setIsTalk(String isTalk){this.isTalk = isTalk;}
    public String getResetSwitch(){return resetSwitch;}
    public void setResetSwitch(String resetSwitch){this.resetSwitch = resetSwitch;}
    /**
     * The getter and setter names don't share a stem (getIsServiceSpecialChannel vs
     * setServiceSpecialChannel). Tools that pair accessors by JavaBeans naming therefore see a
     * read-only "isServiceSpecialChannel" and a write-only "serviceSpecialChannel", not one
     * property.
     */
    public boolean getIsServiceSpecialChannel() {
        return isServiceSpecialChannel;
    }
    public void setServiceSpecialChannel(boolean serviceSpecialChannel) {
        isServiceSpecialChannel = serviceSpecialChannel;
    }
    public String getChannelBizType() {
        return channelBizType;
    }
    public void setChannelBizType(String channelBizType) {
        this.channelBizType = channelBizType;
    }
    public String getSelfShopCode() {return selfShopCode;}
    public void setSelfShopCode(String selfShopCode) {this.selfShopCode = selfShopCode;}
    /**
     * Returns the stored list itself, not a copy. Changes made through it show up in this entity.
     */
    public List<ChannelItemEntity> getChannelItemList() {
        return channelItemList;
    }
    public void setChannelItemList(List<ChannelItemEntity> channelItemList) {
        this.channelItemList = channelItemList;
    }

    /**
     * The output leaves out channelBizType and traceId. It also quotes isServiceSpecialChannel
     * even though it is a boolean, while hasChat is printed bare.
     */
    @Override
    public String toString() {
        return "ChannelInfoEntity{" +
                "companyId='" + companyId + '\'' +
                ", groupMember='" + groupMember + '\'' +
                ", classCode='" + classCode + '\'' +
                ", brandCode='" + brandCode + '\'' +
                ", channelId='" + channelId + '\'' +
                ", subChannelId='" + subChannelId + '\'' +
                ", superChannelId='" + superChannelId + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", b2cgroupId='" + b2cgroupId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", channelLogo='" + channelLogo + '\'' +
                ", supplierCode='" + supplierCode + '\'' +
                ", group='" + group + '\'' +
                ", direct='" + direct + '\'' +
                ", companyType='" + companyType + '\'' +
                ", transferChannelId='" + transferChannelId + '\'' +
                ", offlineMsg='" + offlineMsg + '\'' +
                ", welcomeMsg='" + welcomeMsg + '\'' +
                ", disabledMsg='" + disabledMsg + '\'' +
                ", notSuperTip='" + notSuperTip + '\'' +
                ", channelStatus='" + channelStatus + '\'' +
                ", message='" + message + '\'' +
                ", channelType='" + channelType + '\'' +
                ", channelChildType='" + channelChildType + '\'' +
                ", channelTitleAnim='" + channelTitleAnim + '\'' +
                ", intelligenceAssociate='" + intelligenceAssociate + '\'' +
                ", businessNavSwitch='" + businessNavSwitch + '\'' +
                ", identityId='" + identityId + '\'' +
                ", riskMsg='" + riskMsg + '\'' +
                ", hasChat=" + hasChat +
                ", isTalk='" + isTalk + '\'' +
                ", resetSwitch='" + resetSwitch + '\'' +
                ", isServiceSpecialChannel='" + isServiceSpecialChannel + '\'' +
                ", selfShopCode='" + selfShopCode + '\'' +
                ", channelItemList=" + channelItemList +
                '}';
    }
}
