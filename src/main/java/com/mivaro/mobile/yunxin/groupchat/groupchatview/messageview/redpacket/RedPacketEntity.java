package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacket;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the red packet message. "content" and "YG_Event" map to the nested blocks.
 * openState keeps its own name and stays 0 when absent.
 */
public class RedPacketEntity {

    @SerializedName("content")
    private PacketContent packetContent;

    @SerializedName("YG_Event")
    private Event packetEvent;

    private int openState;

    public PacketContent getPacketContent() {
        return packetContent;
    }

    public int getOpenState() {
        return openState;
    }

    public Event getPacketEvent() {
        return packetEvent;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    public void setPacketContent(PacketContent packetContent) {
        this.packetContent = packetContent;
    }

    public void setPacketEvent(Event packetEvent) {
        this.packetEvent = packetEvent;
    }

    /**
     * Fields are package-private and read directly by the views in this package.
     */
    public class PacketContent {
        String redPocketDesc;

        @SerializedName("userId")
        String senderUserId;

        String redPocketId;

        String redPocketStatus;

        String sendTime;
    }

    public class Event {

        String type; //Event类型

        String openUrl; //红包打开页面URL

        String lookUrl; //红包拆开后查看详情页面URL
    }


}
