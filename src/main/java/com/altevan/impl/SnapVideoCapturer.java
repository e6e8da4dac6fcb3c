package com.altevan.impl;

import com.altevan.bean.FrameData;
import com.altevan.bean.UiEvent;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturer;

import org.greenrobot.eventbus.EventBus;

/**
 * The call's video source: CameraManager2 hands it each processed frame. While a snapshot is
 * asked for, the next frame goes to LiveVideoSession as a "take_snap_local" event, which saves it
 * as a JPEG. Frames that arrive while the capturer is stopped are dropped.
 */
public class SnapVideoCapturer extends AVChatVideoCapturer {

    private static SnapVideoCapturer instance;

    private volatile boolean started = false;

    private volatile boolean snapRequested = false;

    public static synchronized SnapVideoCapturer getInstance() {
        if (instance == null) {
            instance = new SnapVideoCapturer();
        }
        return instance;
    }

    public void onCapturerStarted(boolean success) {
        started = success;
    }

    public void onCapturerStopped() {
        started = false;
        snapRequested = false;
    }

    public void requestSnap() {
        snapRequested = true;
    }

    public void onByteBufferFrameCaptured(byte[] data, int length, int width, int height, int rotation,
                                          int fps, int format, long timestamp, boolean frontCamera) {
        if (!started) {
            return;
        }
        if (snapRequested) {
            snapRequested = false;
            byte[] copy = new byte[length];
            System.arraycopy(data, 0, copy, 0, length);
            EventBus.getDefault().post(new UiEvent("", new FrameData(copy, width, height), true, "take_snap_local"));
        }
    }
}
