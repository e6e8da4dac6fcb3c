// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// AVChatCameraCapturer: the camera as a video source.
package com.netease.nimlib.sdk.avchat.video;

public class AVChatCameraCapturer extends AVChatVideoCapturer {
}
