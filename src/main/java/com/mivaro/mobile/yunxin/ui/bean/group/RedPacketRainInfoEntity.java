package com.mivaro.mobile.yunxin.ui.bean.group;

/**
 * The schedule times are kept as raw strings. Nothing here parses them or checks that
 * preheatStartTime, startTime and endTime come in order.
 */
public class RedPacketRainInfoEntity {

    private String currentUserId;
    private String groupId;//群id
    private String activityCode;//活动代码
    private String timePeriodCode;//活动时间段代码
    private String preheatStartTime;//预热开始时间
    private String startTime;//活动开始时间
    private String endTime;//活动结束时间
    private String dealType;//处理类型
    /**
     * The status is an int and reads 0 until set, so an unset status cannot be told apart from a
     * real status of 0.
     */
    private int activityStatus;//活动状态

    public String getActivityCode() {
        return activityCode;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public String getDealType() {
        return dealType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPreheatStartTime() {
        return preheatStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimePeriodCode() {
        return timePeriodCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPreheatStartTime(String preheatStartTime) {
        this.preheatStartTime = preheatStartTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimePeriodCode(String timePeriodCode) {
        this.timePeriodCode = timePeriodCode;
    }

    @Override
    public String toString() {
        // activityStatus is wrapped in quotes even though it is an int. A status of 2 prints as
        // activityStatus='2', unlike the bare numbers in other entities.
        return "RedPacketRainInfoEntity{" +
                "currentUserId='" + currentUserId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", activityCode='" + activityCode + '\'' +
                ", timePeriodCode='" + timePeriodCode + '\'' +
                ", preheatStartTime='" + preheatStartTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", dealType='" + dealType + '\'' +
                ", activityStatus='" + activityStatus + '\'' +
                '}';
    }
}
