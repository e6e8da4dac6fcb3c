package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;
import com.sensetime.senseid.sdk.liveness.silent.common.util.SyncTaskService;

import java.nio.ByteBuffer;

/**
 * Wraps the online library and queues each call on the SyncTaskService worker under a task id.
 * init, input and settings therefore run in submission order.
 */
class OnlineSilentLivenessService extends SyncTaskService {

    /**
     * Task ids must stay distinct: hasTasks checks for pending input by id, and onPostExecute
     * matches the release task by id.
     */
    private static final int TASK_ID_INIT = 1;
    private static final int TASK_ID_INPUT = 2;
    private static final int TASK_ID_SET_PASS_DURATION_AND_FRAMES = 3;
    private static final int TASK_ID_SET_TIMEOUT = 4;
    private static final int TASK_ID_SET_FACE_DISTANCE_RATE = 5;
    private static final int TASK_ID_SET_BROW_OCCLUSILON = 6;
    private static final int TASK_ID_RELEASE = 7;
    private static final int TASK_ID_STOP_DETECTION = 8;
    private static final int TASK_ID_START_DETECTION = 9;
    private static final int TASK_ID_SET_BLURRY_ENABLE = 16;
    private static final int TASK_ID_SET_ILLUMINATION_ENABLE = 17;
    private static final int TASK_ID_SET_THRESHOLD = 18;
    private static final int TASK_ID_SET_OCCLUSION_ENABLE = 19;
    private static final int TASK_ID_SET_EYE_OPEN_STATUS = 20;


    private OnlineSilentLivenessLibrary mLibrary;
    private ByteBuffer mFrameBuffer;
    private OnLivenessListenerWarp mOnLivenessListenerWarp;

    /**
     * Before start() creates the library, the getters return false, -1 or null.
     */
    boolean getBlurryEnable() {
        return mLibrary == null ? false : mLibrary.mBlurryEnable;
    }

    boolean getBrowOcclusionEnable() {
        return mLibrary == null ? false : mLibrary.mNeedBrowOcclusion;
    }

    /**
     * The library stores milliseconds, e.g. 15000 is reported as 15.
     */
    int getDetectTimeout() {
        return mLibrary == null ? -1 : (int) (mLibrary.mDetectTimeout / 1000L);
    }

    float getFaceCloseRate() {
        return mLibrary == null ? -1 : mLibrary.getFaceCloseRate();
    }

    float getFaceFarRate() {
        return mLibrary == null ? -1 : mLibrary.getFaceFarRate();
    }

    boolean getIlluminationEnable() {
        return mLibrary == null ? false : mLibrary.mIlluminationEnable;
    }

    String getLibraryVersion() {
        return mLibrary == null ? null : mLibrary.getLibraryVersion();

    }

    boolean getOcclusionEnable() {
        return mLibrary == null ? false : mLibrary.mOcclusionEnable;
    }

    int getPassMinDuration() {
        // Duration is stored in milliseconds by setPassCondition and reported here in seconds.
        return mLibrary == null ? -1 : mLibrary.mPassDuration / 1000;
    }

    int getPassMinFrames() {
        return mLibrary == null ? -1 : mLibrary.mPassFrames;
    }

    float getThreshold() {
        return mLibrary == null ? -1 : mLibrary.getThreshold();
    }

    void init(final Context context, final String apiKey,
              final String apiSecret, final String licensePath, final String detectionModelPath,
              final String alignModelPath, final String blurModelPath, final String illuminationModelPath,
              final String faceQualityModelPath, final String antiSpoofingModelPath, final OnLivenessListener listener) {
        // Checked on the caller's thread. On the worker, a null listener would only make the
        // library return false without a callback.
        if (listener == null) {
            throw new IllegalArgumentException(
                    "Listener can not be null, please set valid listener for initialization");
        }

        execute(TASK_ID_INIT, new Runnable() {

            @Override
            public void run() {
                // The wrapper lets release detach the caller's listener while tasks that may call
                // back are still queued.
                mOnLivenessListenerWarp = new OnLivenessListenerWarp(listener);
                mLibrary.init(context, apiKey, apiSecret, licensePath, detectionModelPath,
                        alignModelPath, blurModelPath, illuminationModelPath, faceQualityModelPath, antiSpoofingModelPath, mOnLivenessListenerWarp);
            }
        });
    }

    void inputData(final byte[] data, final PixelFormat pixelFormat, final Size previewSize,
                   final Rect clipFrame, final boolean needMirror, final int orientation) {
        // Null or empty frames are ignored.
        if (data == null || data.length <= 0) {
            return;
        }
        // A frame is dropped while the previous one is still queued, so at most one input task is
        // pending.
        if (hasTasks(TASK_ID_INPUT)) {
            return;
        }
        // The buffer is reused as long as the frame size stays the same.
        if (mFrameBuffer != null && mFrameBuffer.limit() == data.length) {
            System.arraycopy(data, 0, mFrameBuffer.array(), 0, data.length);
        } else {
            if (mFrameBuffer != null) {
                mFrameBuffer.clear();
                mFrameBuffer = null;
            }
            mFrameBuffer = ByteBuffer.wrap(new byte[data.length]);
        }
        execute(TASK_ID_INPUT, new Runnable() {
            @Override
            public void run() {
                // stopDetection may have cleared the buffer before this task runs.
                if (mFrameBuffer == null) {
                    return;
                }
                mLibrary.inputData(mFrameBuffer.array(), pixelFormat, previewSize, clipFrame,
                        needMirror, orientation, null);
            }
        });
    }

    @Override
    protected void onPostExecute(int taskType) {
        super.onPostExecute(taskType);
        // The worker shuts down only after the release task has run. Tasks queued behind release
        // may never execute.
        if (taskType == TASK_ID_RELEASE) {
            shutdown();
        }
    }

    /**
     * The listener is detached and references are dropped at once on the caller's thread.
     * Callbacks stop even before the queued cancel runs.
     */
    void release() {
        if (mOnLivenessListenerWarp != null) {
            mOnLivenessListenerWarp.setListener(null);
            mOnLivenessListenerWarp = null;
        }
        mLibrary.releaseReferences();
        execute(TASK_ID_RELEASE, new Runnable() {
            @Override
            public void run() {
                mLibrary.cancel();
            }
        });
    }

    void setBlurryEnable(final boolean enable, final float threshold) {
        execute(TASK_ID_SET_BLURRY_ENABLE, new Runnable() {
            @Override
            public void run() {
                mLibrary.setBlurryEnable(enable, threshold);
            }
        });
    }

    void setBrowOcclusionEnable(final boolean needBrowOcclusion) {
        execute(TASK_ID_SET_BROW_OCCLUSILON, new Runnable() {
            @Override
            public void run() {
                mLibrary.setBrowOcclusion(needBrowOcclusion);
            }
        });
    }

    void setDetectTimeout(final int seconds) {
        execute(TASK_ID_SET_TIMEOUT, new Runnable() {
            @Override
            public void run() {
                mLibrary.setDetectTimeout(seconds);
            }
        });
    }

    void setEyeOpenThreshold(final float threshold) {
        execute(TASK_ID_SET_EYE_OPEN_STATUS, new Runnable() {
            @Override
            public void run() {
                mLibrary.setEyeOpenThreshold(threshold);
            }
        });
    }

    void setFaceDistanceRate(final float fartherFaceRate, final float closerFaceRate) {
        execute(TASK_ID_SET_FACE_DISTANCE_RATE, new Runnable() {
            @Override
            public void run() {
                mLibrary.setFaceDistanceRate(fartherFaceRate, closerFaceRate);
            }
        });
    }

    void setIlluminationEnable(final boolean enable, final float threshold) {
        execute(TASK_ID_SET_ILLUMINATION_ENABLE, new Runnable() {
            @Override
            public void run() {
                mLibrary.setIlluminationEnable(enable, threshold);
            }
        });
    }

    void setOcclusionEnable(final boolean enable) {
        execute(TASK_ID_SET_OCCLUSION_ENABLE, new Runnable() {
            @Override
            public void run() {
                mLibrary.setOcclusionEnable(enable);
            }
        });
    }

    void setPassCondition(final int duration, final int frames) {
        execute(TASK_ID_SET_PASS_DURATION_AND_FRAMES, new Runnable() {
            @Override
            public void run() {
                // Seconds to milliseconds, e.g. 3 becomes 3000.
                mLibrary.setPassDurationAndFrames(duration * 1000, frames);
            }
        });
    }

    void setThreshold(final float threshold) {
        execute(TASK_ID_SET_THRESHOLD, new Runnable() {
            @Override
            public void run() {
                mLibrary.setThreshold(threshold);
            }
        });
    }

    @Override
    public void start() {
        // Created before the worker starts, so the first queued task finds a library.
        mLibrary = new OnlineSilentLivenessLibrary();
        super.start();
    }

    void startDetection() {
        if (mLibrary == null) {
            return;
        }
        execute(TASK_ID_START_DETECTION, new Runnable() {

            @Override
            public void run() {
                // A prepare failure is reported through the wrapper. It is skipped if release has
                // already detached the listener.
                ResultCode resultCode = mLibrary.prepare(1);
                if (resultCode != ResultCode.OK && mOnLivenessListenerWarp != null) {
                    mOnLivenessListenerWarp.onFailure(resultCode, null, null, null, null, -1, -1);
                }
            }
        });
    }

    void stopDetection() {
        if (mLibrary == null) {
            return;
        }
        execute(TASK_ID_STOP_DETECTION, new Runnable() {

            @Override
            public void run() {
                // The frame buffer is dropped on stop, so a pending input task returns early.
                if (mFrameBuffer != null) {
                    mFrameBuffer.clear();
                    mFrameBuffer = null;
                }
                mLibrary.stopDetection();
            }
        });
    }
}
