// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// AVChatManager: the call engine. There is no media server or engine here: creating or joining
// a room fails (code 415, network unreachable), recording and snapshots report false, and the
// settings are kept but drive nothing. The observer hears only what a run hands to notify.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturer;
import com.netease.nrtc.engine.rawapi.EngineConfig;
import com.netease.nrtc.video.render.SurfaceViewRenderer;

import java.util.HashMap;
import java.util.Map;

public class AVChatManager {
    public static final int CODE_NETWORK_UNREACHABLE = 415;
    private static final AVChatManager INSTANCE = new AVChatManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AVChatParameters parameters = new AVChatParameters();
    private final Map<String, SurfaceViewRenderer> renders = new HashMap<>();
    private AVChatStateObserver observer;
    private AVChatVideoCapturer capturer;
    private EngineConfig engineConfig;
    private boolean rtcEnabled;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean speaker;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean remoteAudioMuted;
    private int videoQualityStrategy;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean enableRtc() {
        return enableRtc(null);
    }

    public synchronized boolean enableRtc(EngineConfig config) {
        engineConfig = config;
        rtcEnabled = true;
        com.netease.nrtc.engine.impl.a_2.start();
        return true;
    }

    public synchronized boolean disableRtc() {
        rtcEnabled = false;
        videoEnabled = false;
        previewing = false;
        renders.clear();
        return true;
    }

    public synchronized boolean enableVideo() {
        videoEnabled = rtcEnabled;
        return videoEnabled;
    }

    public synchronized boolean disableVideo() {
        videoEnabled = false;
        return true;
    }

    public synchronized boolean startVideoPreview() {
        previewing = videoEnabled;
        return previewing;
    }

    public synchronized boolean stopVideoPreview() {
        previewing = false;
        return true;
    }

    public void setupVideoCapturer(AVChatVideoCapturer videoCapturer) {
        capturer = videoCapturer;
    }

    public boolean setupLocalVideoRender(SurfaceViewRenderer render, boolean mirror, int scalingType) {
        renders.put("", render);
        return render != null;
    }

    public boolean setupRemoteVideoRender(String account, SurfaceViewRenderer render, boolean mirror, int scalingType) {
        if (account == null) {
            return false;
        }
        renders.put(account, render);
        return render != null;
    }

    public void setParameters(AVChatParameters params) {
        if (params != null) {
            for (Map.Entry<AVChatParameters.Key<?>, Object> e : params.all().entrySet()) {
                parameters.all().put(e.getKey(), e.getValue());
            }
        }
    }

    public <T> void setParameter(AVChatParameters.Key<T> key, T value) {
        parameters.set(key, value);
    }

    public void setVideoQualityStrategy(int strategy) {
        videoQualityStrategy = strategy;
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public void setSpeaker(boolean on) {
        speaker = on;
    }

    public boolean isSpeakerEnabled() {
        return speaker;
    }

    public boolean startAVRecording(String account) {
        return false;
    }

    public boolean stopAVRecording(String account) {
        return false;
    }

    public boolean takeSnapshot(String account) {
        return false;
    }

    public void observeAVChatState(AVChatStateObserver stateObserver, boolean register) {
        if (register) {
            observer = stateObserver;
        } else if (observer == stateObserver) {
            observer = null;
        }
    }

    /** The observer registered now, for a run that reports engine events. */
    public AVChatStateObserver observer() {
        return observer;
    }

    public void createRoom(String roomName, String extraMessage, AVChatCallback<AVChatChannelInfo> callback) {
        fail(callback);
    }

    public void joinRoom2(String roomName, AVChatType type, AVChatCallback<AVChatData> callback) {
        fail(callback);
    }

    public void leaveRoom2(String roomName, final AVChatCallback<Void> callback) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(null);
                }
            });
        }
    }

    private void fail(final AVChatCallback<?> callback) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(CODE_NETWORK_UNREACHABLE);
                }
            });
        }
    }
}
