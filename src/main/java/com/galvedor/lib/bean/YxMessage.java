package com.galvedor.lib.bean;

/**
 * 一条推送消息，由各通道的报文经 YxMessageUtils 转成。解析失败时只有 error 有值
 */
public class YxMessage {
    private final String title;
    private final String alert;
    private final String ticker;
    private final String image;
    private final String sound;
    private final String badge;
    private final String action;
    private final String actionParam;
    private final String actionType;
    private final String upnsId;
    private final String msgId;
    private final String sysFrom;
    private final String mapExt;
    private final String error;

    private YxMessage(Builder builder) {
        this.title = builder.title;
        this.alert = builder.alert;
        this.ticker = builder.ticker;
        this.image = builder.image;
        this.sound = builder.sound;
        this.badge = builder.badge;
        this.action = builder.action;
        this.actionParam = builder.actionParam;
        this.actionType = builder.actionType;
        this.upnsId = builder.upnsId;
        this.msgId = builder.msgId;
        this.sysFrom = builder.sysFrom;
        this.mapExt = builder.mapExt;
        this.error = builder.error;
    }

    public String getActionParam() {
        return actionParam;
    }

    @Override
    public String toString() {
        return "YxMessage{title='" + title + "', alert='" + alert + "', ticker='" + ticker
                + "', image='" + image + "', sound='" + sound + "', badge='" + badge
                + "', action='" + action + "', actionParam='" + actionParam + "', actionType='" + actionType
                + "', upnsId='" + upnsId + "', msgId='" + msgId + "', sysFrom='" + sysFrom
                + "', mapExt='" + mapExt + "', error='" + error + "'}";
    }

    public static class Builder {
        private String title = "";
        private String alert = "";
        private String ticker = "";
        private String image = "";
        private String sound = "";
        private String badge = "";
        private String action = "";
        private String actionParam = "";
        private String actionType = "";
        private String upnsId = "";
        private String msgId = "";
        private String sysFrom = "";
        private String mapExt = "";
        private String error = "";

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder alert(String alert) {
            this.alert = alert;
            return this;
        }

        public Builder ticker(String ticker) {
            this.ticker = ticker;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        public Builder sound(String sound) {
            this.sound = sound;
            return this;
        }

        public Builder badge(String badge) {
            this.badge = badge;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder actionParam(String actionParam) {
            this.actionParam = actionParam;
            return this;
        }

        public Builder actionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder upnsId(String upnsId) {
            this.upnsId = upnsId;
            return this;
        }

        public Builder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder sysFrom(String sysFrom) {
            this.sysFrom = sysFrom;
            return this;
        }

        public Builder mapExt(String mapExt) {
            this.mapExt = mapExt;
            return this;
        }

        public Builder error(String error) {
            this.error = error;
            return this;
        }

        public YxMessage build() {
            return new YxMessage(this);
        }
    }
}
