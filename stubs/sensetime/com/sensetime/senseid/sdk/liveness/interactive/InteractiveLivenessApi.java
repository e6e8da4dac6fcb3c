// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.interactive): the liveness check by motions. The engine is licensed: init checks the
// licence and model files, and as no licence can be verified here it always refuses, reporting
// STID_E_LICENSE_FILE_NOT_FOUND, the missing model's result, or STID_E_LICENSE_INVALID through
// onFailure on the main thread. Until a check is initialised, start does nothing.
package com.sensetime.senseid.sdk.liveness.interactive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.io.File;

public final class InteractiveLivenessApi {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OnLivenessListener listener;
    private static int detectTimeout = 10;
    private static float fartherRate;
    private static float closerRate;

    private InteractiveLivenessApi() {
    }

    public static void init(Context context, String apiKey, String apiSecret, String licensePath,
                            String detectionModelPath, String alignModelPath, String qualityModelPath,
                            String livenessModelPath, OnLivenessListener l) {
        if (l == null) {
            throw new IllegalArgumentException("Listener can not be null");
        }
        listener = l;
        ResultCode result;
        if (context == null) {
            result = ResultCode.STID_E_INVALID_ARGUMENTS;
        } else if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
            result = ResultCode.STID_E_API_KEY_SECRET_NULL;
        } else if (!isFile(licensePath)) {
            result = ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        } else if (!isFile(detectionModelPath)) {
            result = ResultCode.STID_E_DETECTION_MODEL_FILE_NOT_FOUND;
        } else if (!isFile(alignModelPath)) {
            result = ResultCode.STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND;
        } else if (!isFile(qualityModelPath)) {
            result = ResultCode.STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND;
        } else if (!isFile(livenessModelPath)) {
            result = ResultCode.STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND;
        } else {
            result = ResultCode.STID_E_LICENSE_INVALID;
        }
        final ResultCode failure = result;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                OnLivenessListener current = listener;
                if (current != null) {
                    current.onFailure(failure, -1, -1, null, null, null);
                }
            }
        });
    }

    private static boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }

    /** Starts the motions of sequence (null for the last one) at a difficulty. */
    public static void start(int[] sequence, int difficulty) {
    }

    public static void stop() {
    }

    public static void setDetectTimeout(int seconds) {
        detectTimeout = seconds;
    }

    public static void setFaceDistanceRate(float farther, float closer) {
        fartherRate = farther;
        closerRate = closer;
    }

    public static void release() {
        listener = null;
    }
}
