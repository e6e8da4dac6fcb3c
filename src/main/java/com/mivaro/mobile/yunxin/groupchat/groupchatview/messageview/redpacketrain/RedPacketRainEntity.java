package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacketrain;

/**
 * Plain bean decoded from the message content by MessageUtils.decodeObjectFromJson.
 */
public class RedPacketRainEntity {
    private String activityCode;
    private String timePeriodCode;
    /**
     * Epoch milliseconds. It is compared with DataUtils.getStepMessageTime, while startTimeMillis
     * is compared with System.currentTimeMillis.
     */
    private long endTimeMillis;
    /**
     * True once the rain has been opened. The card then shows its cover, and every click is
     * handled as ended.
     */
    private boolean openState;
    private String redRainTitle;
    private String subtitle;
    private String type;
    private long startTimeMillis;
    /**
     * Type codes are compared as strings: "1" is before the start and "2" is in progress.
     */
    public static final String TYPE_PRE = "1";
    public static final String TYPE_ING = "2";

    public String getActivityCode() {
        return activityCode;
    }

    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public String getRedRainTitle() {
        return redRainTitle;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTimePeriodCode() {
        return timePeriodCode;
    }

    public String getType() {
        return type;
    }

    public boolean isOpenState() {
        return openState;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setEndTimeMillis(long endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    public void setOpenState(boolean openState) {
        this.openState = openState;
    }

    public void setRedRainTitle(String redRainTitle) {
        this.redRainTitle = redRainTitle;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTimePeriodCode(String timePeriodCode) {
        this.timePeriodCode = timePeriodCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
