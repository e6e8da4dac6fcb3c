// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.silent): hands the engine's reports on to the app's listener, until setListener(null) cuts it off.
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.List;

class OnLivenessListenerWarp implements OnLivenessListener {
    private volatile OnLivenessListener listener;

    OnLivenessListenerWarp(OnLivenessListener listener) {
        this.listener = listener;
    }

    void setListener(OnLivenessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInitialized() {
        OnLivenessListener l = listener;
        if (l != null) {
            l.onInitialized();
        }
    }

    @Override
    public void onOnlineCheckBegin() {
        OnLivenessListener l = listener;
        if (l != null) {
            l.onOnlineCheckBegin();
        }
    }

    @Override
    public void onFaceStatusChanged(int faceState, FaceOcclusion occlusion, int distance, boolean tooDark) {
        OnLivenessListener l = listener;
        if (l != null) {
            l.onFaceStatusChanged(faceState, occlusion, distance, tooDark);
        }
    }

    @Override
    public void onFailure(ResultCode code, byte[] protobuf, List<byte[]> images, List<Rect> rects, String requestId, int http, int cloud) {
        OnLivenessListener l = listener;
        if (l != null) {
            l.onFailure(code, protobuf, images, rects, requestId, http, cloud);
        }
    }

    @Override
    public void onSuccess(byte[] protobuf, List<byte[]> images, List<Rect> rects, String requestId, int http, int cloud) {
        OnLivenessListener l = listener;
        if (l != null) {
            l.onSuccess(protobuf, images, rects, requestId, http, cloud);
        }
    }
}
