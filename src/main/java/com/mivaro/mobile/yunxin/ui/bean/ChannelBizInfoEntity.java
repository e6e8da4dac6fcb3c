package com.mivaro.mobile.yunxin.ui.bean;

/**
 * Carries the business data of one chat channel: customer and channel info, ids, queue state and
 * promotion switch. Fields not set stay null, and the boolean stays false.
 */
public class ChannelBizInfoEntity {
    /**客服信息*/
    private CustomerInfoEntity customerInfoEntity;
    private ChannelInfoEntity channelInfoEntity;
    /**聊天编号*/
    private String chatId;
    /**
     * Its getter is isMessageCenterChannelList but its setter is setMessageCenterChannelList, so
     * bean mapping must match that pair.
     */
    private boolean isMessageCenterChannelList;
    private String traceId;
    private String rankChannelId;
    private String rankChannelGroup;
    /**
     * queueStatus and promoteSwitch are strings, not booleans, so compare them as text.
     */
    private String queueStatus;
    /**
     * chattingId and chatId are separate fields and are never synced with each other here.
     */
    private String chattingId;
    /**
     * channelId, subChannelId and rankChannelId are stored independently, and none is derived from
     * another.
     */
    private String channelId;
    private String subChannelId;
    private String promoteSwitch;
    private String promoteSwitchMsg;

    public String getChannelId() {
        return channelId;
    }

    public ChannelInfoEntity getChannelInfoEntity() {
        return channelInfoEntity;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChattingId() {
        return chattingId;
    }

    public CustomerInfoEntity getCustomerInfoEntity() {
        return customerInfoEntity;
    }

    public String getPromoteSwitch() {
        return promoteSwitch;
    }

    public String getPromoteSwitchMsg() {
        return promoteSwitchMsg;
    }

    public String getQueueStatus() {
        return queueStatus;
    }

    public String getRankChannelGroup() {
        return rankChannelGroup;
    }

    public String getRankChannelId() {
        return rankChannelId;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isMessageCenterChannelList() {
        return isMessageCenterChannelList;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelInfoEntity(ChannelInfoEntity channelInfoEntity) {
        this.channelInfoEntity = channelInfoEntity;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChattingId(String chattingId) {
        this.chattingId = chattingId;
    }

    public void setCustomerInfoEntity(CustomerInfoEntity customerInfoEntity) {
        this.customerInfoEntity = customerInfoEntity;
    }

    public void setMessageCenterChannelList(boolean messageCenterChannelList) {
        isMessageCenterChannelList = messageCenterChannelList;
    }

    public void setPromoteSwitch(String promoteSwitch) {
        this.promoteSwitch = promoteSwitch;
    }

    public void setPromoteSwitchMsg(String promoteSwitchMsg) {
        this.promoteSwitchMsg = promoteSwitchMsg;
    }

    public void setQueueStatus(String queueStatus) {
        this.queueStatus = queueStatus;
    }

    public void setRankChannelGroup(String rankChannelGroup) {
        this.rankChannelGroup = rankChannelGroup;
    }

    public void setRankChannelId(String rankChannelId) {
        this.rankChannelId = rankChannelId;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * The nested entities are printed with their own toString, wrapped in quotes like the strings.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ChannelInfoEntity{");
        sb.append("customerInfoEntity='").append(customerInfoEntity).append('\'');
        sb.append(", channelInfoEntity='").append(channelInfoEntity).append('\'');
        sb.append(", chatId='").append(chatId).append('\'');
        sb.append(", isMessageCenterChannelList='").append(isMessageCenterChannelList).append('\'');
        sb.append(", traceId='").append(traceId).append('\'');
        sb.append(", rankChannelId='").append(rankChannelId).append('\'');
        sb.append(", rankChannelGroup='").append(rankChannelGroup).append('\'');
        sb.append(", queueStatus='").append(queueStatus).append('\'');
        sb.append(", chattingId='").append(chattingId).append('\'');
        sb.append(", channelId='").append(channelId).append('\'');
        sb.append(", subChannelId='").append(subChannelId).append('\'');
        sb.append(", promoteSwitch='").append(promoteSwitch).append('\'');
        sb.append(", promoteSwitchMsg='").append(promoteSwitchMsg).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
