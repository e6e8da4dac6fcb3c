// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    UNKNOWN, AUDIO, VIDEO
}
