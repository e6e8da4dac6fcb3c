package com.mivaro.mobile.yunxin.ui.bean;

import android.text.TextUtils;

public class ChatLabelEntity {

    private String userId;

    private String channelId;
    private String labels;
    private String actionType;
    private String actionCode;
    private String actionParams;
    private String robotEvent;
    private int labelAttr;
    private String buryPointValue;

    public ChatLabelEntity() {
    }

    /**
     * buryPointValue is not taken here and stays null until its setter runs.
     */
    public ChatLabelEntity(String userId, String channelId, String labels, String actionType, String actionCode, String actionParams, String robotEvent, int labelAttr) {
        this.userId = userId;
        this.channelId = channelId;
        this.labels = labels;
        this.actionType = actionType;
        this.actionCode = actionCode;
        this.actionParams = actionParams;
        this.robotEvent = robotEvent;
        this.labelAttr = labelAttr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getActionParams() {
        return actionParams;
    }

    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    public String getRobotEvent() {
        return robotEvent;
    }

    public void setRobotEvent(String robotEvent) {
        this.robotEvent = robotEvent;
    }

    public int getLabelAttr() {
        return labelAttr;
    }

    public void setLabelAttr(int labelAttr) {
        this.labelAttr = labelAttr;
    }

    public String getBuryPointValue() {
        return buryPointValue;
    }

    public void setBuryPointValue(String buryPointValue) {
        this.buryPointValue = buryPointValue;
    }

    @Override
    public String toString() {
        return "ChatLabelEntity{" +
                "userId='" + userId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", labels='" + labels + '\'' +
                ", actionType='" + actionType + '\'' +
                ", actionCode='" + actionCode + '\'' +
                ", actionParams='" + actionParams + '\'' +
                ", robotEvent='" + robotEvent + '\'' +
                ", labelAttr=" + labelAttr +
                ", buryPointValue='" + buryPointValue + '\'' +
                '}';
    }

    /**
     * Identity rests on userId, channelId and labels only. actionType, actionCode, actionParams,
     * robotEvent, labelAttr and buryPointValue play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a ChatLabelEntity.
        if (o == null || ChatLabelEntity.class != o.getClass()) {
            return false;
        }
        ChatLabelEntity entity = (ChatLabelEntity) o;
        // If any key field here is null or empty, two distinct instances are never equal. Sets and
        // lists then keep each such label separately. Only the same instance matches itself,
        // through the identity check above.
        if (TextUtils.isEmpty(this.userId) || TextUtils.isEmpty(this.channelId) || TextUtils.isEmpty(labels)) {
            return false;
        }
        return this.userId.equals(entity.userId) && this.channelId.equals(entity.channelId) && this.labels.equals(entity.labels);
    }

    /**
     * Built from the same three fields as equals, with null counted as 0, so equal entities hash
     * alike. Example: userId "a", channelId "b", labels "c" give 31*(31*97+98)+99 = 96354.
     */
    @Override
    public int hashCode() {
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (channelId != null ? channelId.hashCode() : 0);
        result = 31 * result + (labels != null ? labels.hashCode() : 0);
        return result;
    }
}
