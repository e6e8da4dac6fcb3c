// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.silent): the silent liveness check. The engine is licensed: init checks the licence
// and model files, and as no licence can be verified here it always refuses, reporting
// STID_E_LICENSE_FILE_NOT_FOUND, the missing model's result, or STID_E_LICENSE_INVALID through
// onFailure on the main thread. Until a check is initialised, start and inputData do nothing.
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ModelType;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.File;

public final class SilentLivenessApi {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OnLivenessListener listener;
    private static boolean initialized;
    private static float eyeOpenThreshold = 0.5f;
    private static float fartherRate = 0.4f;
    private static float closerRate = 0.8f;

    private SilentLivenessApi() {
    }

    public static void init(Context context, String apiKey, String apiSecret, String licensePath,
                            String detectionModelPath, String alignModelPath, String blurModelPath,
                            String illuminationModelPath, String faceQualityModelPath,
                            String antiSpoofingModelPath, OnLivenessListener l) {
        if (l == null) {
            throw new IllegalArgumentException("Listener can not be null, please set valid listener for initialization");
        }
        listener = l;
        initialized = false;
        ResultCode result;
        if (context == null) {
            result = ResultCode.STID_E_INVALID_ARGUMENTS;
        } else if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
            result = ResultCode.STID_E_API_KEY_SECRET_NULL;
        } else if (licensePath == null || !new File(licensePath).isFile()) {
            result = ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        } else {
            result = firstMissing(
                    new ModelType(detectionModelPath, ResultCode.STID_E_DETECTION_MODEL_FILE_NOT_FOUND),
                    new ModelType(alignModelPath, ResultCode.STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND),
                    new ModelType(blurModelPath, ResultCode.STID_E_QUALITY_BLUR_MODEL_FILE_NOT_FOUND),
                    new ModelType(illuminationModelPath, ResultCode.STID_E_QUALITY_LIGHT_MODEL_FILE_NOT_FOUND),
                    new ModelType(faceQualityModelPath, ResultCode.STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND),
                    new ModelType(antiSpoofingModelPath, ResultCode.STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND));
            if (result == ResultCode.OK) {
                result = ResultCode.STID_E_LICENSE_INVALID;
            }
        }
        final ResultCode failure = result;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                OnLivenessListener current = listener;
                if (current != null) {
                    current.onFailure(failure, null, null, null, null, -1, -1);
                }
            }
        });
    }

    static ResultCode firstMissing(ModelType... models) {
        for (ModelType m : models) {
            ResultCode r = m.check();
            if (r != ResultCode.OK) {
                return r;
            }
        }
        return ResultCode.OK;
    }

    public static void start() {
        if (!initialized && listener != null) {
            listener.onFailure(ResultCode.STID_E_CALL_API_IN_WRONG_STATE, null, null, null, null, -1, -1);
        }
    }

    public static void inputData(byte[] data, PixelFormat format, Size previewSize, Rect clipFrame,
                                 boolean needMirror, int orientation) {
    }

    public static void setEyeOpenThreshold(float threshold) {
        eyeOpenThreshold = threshold;
    }

    public static void setFaceDistanceRate(float farther, float closer) {
        fartherRate = farther;
        closerRate = closer;
    }

    public static void release() {
        listener = null;
        initialized = false;
    }
}
