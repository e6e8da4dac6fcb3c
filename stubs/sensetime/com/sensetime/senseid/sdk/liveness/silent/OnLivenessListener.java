// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.silent): told of the stages and the result of a silent liveness check.
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.List;

public interface OnLivenessListener {
    void onInitialized();

    void onOnlineCheckBegin();

    /** faceState 0 found, 1 lost, 2 out of the frame; distance -1 too close, 1 too far, 0 right. */
    void onFaceStatusChanged(int faceState, FaceOcclusion faceOcclusion, int distance, boolean tooDark);

    void onFailure(ResultCode resultCode, byte[] protobuf, List<byte[]> images, List<Rect> faceRects,
                   String requestId, int httpStatusCode, int cloudInternalCode);

    void onSuccess(byte[] protobuf, List<byte[]> images, List<Rect> faceRects, String requestId,
                   int httpStatusCode, int cloudInternalCode);
}
