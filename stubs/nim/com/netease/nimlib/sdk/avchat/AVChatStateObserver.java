// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// AVChatStateObserver: what a call's engine reports.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.Map;
import java.util.Set;

public interface AVChatStateObserver {
    void onAVRecordingCompletion(String account, String filePath);
    void onAudioDeviceChanged(int device, Set<Integer> set, boolean shouldSelect);
    void onAudioEffectPlayEvent(int effectId, int event);
    void onAudioEffectPreload(int effectId, int result);
    boolean onAudioFrameFilter(AVChatAudioFrame frame);
    void onAudioMixingEvent(int event);
    void onAudioMixingProgressUpdated(long progressMs, long durationMs);
    void onAudioRecordingCompletion(String filePath);
    void onCallEstablished();
    void onConnectionTypeChanged(int netType);
    void onDeviceEvent(int code, String desc);
    void onDisconnectServer(int code);
    void onFirstVideoFrameAvailable(String account);
    void onFirstVideoFrameRendered(String account);
    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);
    void onLeaveChannel();
    void onLiveEvent(int event);
    void onLowStorageSpaceWarning(long availableSize);
    void onNetworkQuality(String account, int quality, AVChatNetworkStats stats);
    void onProtocolIncompatible(int status);
    void onPublishVideoResult(int result);
    void onRemotePublishVideo(String account, int[] videoTypes);
    void onRemoteUnpublishVideo(String account);
    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);
    void onSessionStats(AVChatSessionStats stats);
    void onSubscribeAudioResult(int result);
    void onSubscribeVideoResult(String account, int videoType, int result);
    void onTakeSnapshotResult(String account, boolean success, String file);
    void onUnpublishVideoResult(int result);
    void onUnsubscribeAudioResult(int result);
    void onUnsubscribeVideoResult(String account, int videoType, int result);
    void onUserJoined(String account);
    void onUserLeave(String account, int event);
    void onVideoFpsReported(String account, int fps);
    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);
    void onVideoFrameResolutionChanged(String account, int width, int height, int rotate);
}
