// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.silent): the engine under the silent liveness service, with its settings. The engine is licensed: init
// and prepare check the licence and model files, and as no licence can be verified here they
// always refuse (STID_E_LICENSE_FILE_NOT_FOUND, the missing model's result, or
// STID_E_LICENSE_INVALID), so no frame is ever detected.
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.liveness.silent.common.network.AbstractLivenessUtils;
import com.sensetime.senseid.sdk.liveness.silent.common.network.HttpResult;
import com.sensetime.senseid.sdk.liveness.silent.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ModelType;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.File;

abstract class AbstractSilentLivenessLibrary {
    protected String mApiKey;
    protected String mApiSecret;
    protected long mDetectTimeout = 10000;
    protected boolean mBlurryEnable;
    protected boolean mNeedBrowOcclusion;
    protected boolean mIlluminationEnable;
    protected boolean mOcclusionEnable;
    protected int mPassDuration;
    protected int mPassFrames;
    private float threshold = 0.5f;
    private float eyeOpenThreshold = 0.5f;
    private float faceFarRate = 0.4f;
    private float faceCloseRate = 0.8f;
    private ResultCode state = ResultCode.STID_E_CALL_API_IN_WRONG_STATE;

    protected abstract void cancel();

    protected abstract void notifyError(ResultCode resultCode);

    protected abstract void notifyNetworkBegin();

    protected abstract void onNetworkFinished(HttpResult httpResult, AbstractContentType contentType);

    protected abstract void onStatusUpdate(int statusCode, FaceOcclusion faceOcclusion, int yaw, boolean isFaceInRange);

    protected abstract void processDetectResult(DetectResult detectResult, long elapseTime);

    protected abstract void releaseReferences();

    protected abstract void setDetectTimeout(int timeout);

    /** Loads the licence and the models; the licence is always refused (see the class comment). */
    final ResultCode init(Context context, String licensePath, String licenseContent, ModelType... models) {
        if (licensePath == null || !new File(licensePath).isFile()) {
            state = ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
            return state;
        }
        for (ModelType m : models) {
            ResultCode r = m.check();
            if (r != ResultCode.OK) {
                state = r;
                return state;
            }
        }
        state = ResultCode.STID_E_LICENSE_INVALID;
        return state;
    }

    /** Readies a detection; fails as init did. */
    final ResultCode prepare(int mode) {
        return state;
    }

    final void inputData(byte[] frame, PixelFormat format, Size previewSize, Rect clipFrame,
                         boolean needMirror, int orientation, Object extra) {
        if (state != ResultCode.OK) {
            return;
        }
    }

    boolean stopDetection() {
        return state == ResultCode.OK;
    }

    final void release() {
        state = ResultCode.STID_E_CALL_API_IN_WRONG_STATE;
    }

    protected AbstractHttpUtils getHttpUtils() {
        return new AbstractLivenessUtils() {
        };
    }

    protected boolean setFaceDistanceRate(float farther, float closer) {
        if (farther <= 0 || closer <= farther || closer > 1) {
            return false;
        }
        faceFarRate = farther;
        faceCloseRate = closer;
        return true;
    }

    final float getFaceFarRate() {
        return faceFarRate;
    }

    final float getFaceCloseRate() {
        return faceCloseRate;
    }

    final String getLibraryVersion() {
        return "2.3.0";
    }

    final float getThreshold() {
        return threshold;
    }

    final void setThreshold(float value) {
        threshold = value;
    }

    final void setEyeOpenThreshold(float value) {
        eyeOpenThreshold = value;
    }

    final void setBlurryEnable(boolean enable, float value) {
        mBlurryEnable = enable;
    }

    final void setIlluminationEnable(boolean enable, float value) {
        mIlluminationEnable = enable;
    }

    final void setOcclusionEnable(boolean enable) {
        mOcclusionEnable = enable;
    }

    final void setBrowOcclusion(boolean need) {
        mNeedBrowOcclusion = need;
    }

    final void setPassDurationAndFrames(int durationMillis, int frames) {
        mPassDuration = durationMillis;
        mPassFrames = frames;
    }
}
