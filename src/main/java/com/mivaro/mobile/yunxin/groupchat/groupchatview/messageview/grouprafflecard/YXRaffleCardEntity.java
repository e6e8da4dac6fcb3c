package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouprafflecard;

/**
 * 抽奖卡片消息的内容 (the message content as JSON): title, description, picture and the page the
 * card opens.
 */
public class YXRaffleCardEntity {

    private String title;
    private String des;
    private String imageUrl;
    private String routeUrl;

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRouteUrl() {
        return routeUrl;
    }
}
