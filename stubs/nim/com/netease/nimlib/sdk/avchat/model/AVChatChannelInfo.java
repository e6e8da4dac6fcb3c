// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatChannelInfo {
    private final String channelName;
    private final long timetagMs;

    public AVChatChannelInfo(String channelName, long timetagMs) {
        this.channelName = channelName;
        this.timetagMs = timetagMs;
    }

    public String getChannelName() { return channelName; }
    public long getTimetagMs() { return timetagMs; }
}
