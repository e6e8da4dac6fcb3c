// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.interactive): told of the stages and the result of a liveness check by motions.
package com.sensetime.senseid.sdk.liveness.interactive;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.util.List;

public interface OnLivenessListener {
    void onInitialized();

    /** The face is in place; the motions can start. */
    void onAligned();

    /** Motion step of total is now asked for. */
    void onMotionSet(int step, int total);

    /** status 0 found, else lost; distance -1 too close, 1 too far, 0 right. */
    void onStatusUpdate(int status, FaceOcclusion occlusion, int distance, boolean badLight);

    void onOnlineCheckBegin();

    void onSuccess(int errorCode, int requestCode, String score, byte[] result, List<byte[]> images);

    void onFailure(ResultCode resultCode, int errorCode, int requestCode, String score, byte[] result, List<byte[]> images);
}
