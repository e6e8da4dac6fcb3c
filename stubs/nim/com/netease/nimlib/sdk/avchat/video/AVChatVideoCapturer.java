// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// AVChatVideoCapturer: a source of video frames the call engine takes (added with the stand-in
// for the callers' setupVideoCapturer; the app's own capturers extend it).
package com.netease.nimlib.sdk.avchat.video;

public abstract class AVChatVideoCapturer {
}
