package com.mivaro.mobile.yunxin.ui.bean;

/**
 * Plain holder for the fields of one conversation. Every field is a String that stays null until
 * its setter runs, and no setter checks or trims its input.
 */
public class ConversationInfoEntity {
    //客服组ID
    private String companyId;
    //渠道ID
    private String channelId;
    //子渠道
    private String subChannelId;
    //客户应用标识，云信分配的客户标识
    private String chatId;
    //客户登录号
    private String custNo;
    //客户昵称
    private String custNike;
    //聊天标识
    private String chatFlag;
    //客户名称
    private String custName;
    //客户IP
    private String custIP;
    //客户地区标识
    private String custArea;
    //访问来源
    private String accessSource;
    //订单号
    private String orderNo;
    //商品编码
    private String productNo;
    //客服渠道
    private String custType;
    //手机客户标识
    private String userId;
    //用户头像
    private String userPIC;
    //附加json
    private String additionJson;

    /**
     * Sets nothing, so callers fill the entity field by field through the setters.
     */
    public ConversationInfoEntity() {
    }

    public String getAccessSource() {
        return accessSource;
    }

    public String getAdditionJson() {
        return additionJson;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChatFlag() {
        return chatFlag;
    }

    public String getChatId() {
        return chatId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCustArea() {
        return custArea;
    }

    public String getCustIP() {
        return custIP;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustNike() {
        return custNike;
    }

    public String getCustNo() {
        return custNo;
    }

    public String getCustType() {
        return custType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPIC() {
        return userPIC;
    }

    public void setAccessSource(String accessSource) {
        this.accessSource = accessSource;
    }

    /**
     * additionJson is kept as raw text; nothing here parses or checks it as JSON.
     */
    public void setAdditionJson(String additionJson) {
        this.additionJson = additionJson;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChatFlag(String chatFlag) {
        this.chatFlag = chatFlag;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCustArea(String custArea) {
        this.custArea = custArea;
    }

    public void setCustIP(String custIP) {
        this.custIP = custIP;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustNike(String custNike) {
        this.custNike = custNike;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPIC(String userPIC) {
        this.userPIC = userPIC;
    }

    @Override
    public String toString() {
        // The label printed here is ConversationCreateInfoEntity, not this class name, so log
        // searches must use that text. All seventeen fields appear, including custIP, userPIC and
        // additionJson, and null fields print as null inside the quotes.
        return "ConversationCreateInfoEntity{" +
                "companyId='" + companyId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", subChannelId='" + subChannelId + '\'' +
                ", chatId='" + chatId + '\'' +
                ", custNo='" + custNo + '\'' +
                ", custNike='" + custNike + '\'' +
                ", chatFlag='" + chatFlag + '\'' +
                ", custName='" + custName + '\'' +
                ", custIP='" + custIP + '\'' +
                ", custArea='" + custArea + '\'' +
                ", accessSource='" + accessSource + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", productNo='" + productNo + '\'' +
                ", custType='" + custType + '\'' +
                ", userId='" + userId + '\'' +
                ", userPIC='" + userPIC + '\'' +
                ", additionJson='" + additionJson + '\'' +
                '}';
    }
}
