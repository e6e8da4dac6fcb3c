// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
    public byte[] data;
    public int samplesPerChannel;
    public int channelNum;
    public int samplingFrequency;
}
