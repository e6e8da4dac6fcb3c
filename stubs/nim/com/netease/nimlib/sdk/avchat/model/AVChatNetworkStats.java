// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
    public int rtt;
    public int videoLostRate;
    public int audioLostRate;
}
