// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// AVChatLiveCompositingLayout: how the server mixes a live stream's pictures.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatLiveCompositingLayout {
    private int mode;
    private String extraInfo;

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public String getExtraInfo() { return extraInfo; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
}
