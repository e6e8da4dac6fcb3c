// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatSessionStats {
    public int sessionDuration;
    public long trafficStatRX;
    public long trafficStatTX;
}
