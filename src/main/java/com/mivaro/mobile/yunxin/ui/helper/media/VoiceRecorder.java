package com.mivaro.mobile.yunxin.ui.helper.media;

import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;

import java.io.File;

/**
 * 录制语音消息（AMR）。录音时每秒向 handler 发一次倒计时：arg1 为剩余计数
 * （61 减已录秒数，最长 60 秒），计数到 1 时由界面自动发送。
 */
public class VoiceRecorder {

    private static final String TAG = "VoiceRecorder";

    /** 最长录音秒数 */
    public static final int MAX_SECONDS = 60;
    /** 倒计时消息的 what */
    public static final int MSG_COUNT_DOWN = 0;
    /** 录音器没能停下（多为没有麦克风权限）时 stopRecoding 的返回值 */
    public static final int RESULT_NO_PERMISSION = -1011;

    private final AudioManager mAudioManager;
    private final Handler mHandler;
    private MediaRecorder mRecorder;
    private boolean isRecording = false;
    private long mStartTime;
    private String mVoiceFilePath;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) {
                return;
            }
            int elapsed = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
            Message msg = mHandler.obtainMessage(MSG_COUNT_DOWN);
            msg.arg1 = MAX_SECONDS + 1 - elapsed;
            mHandler.sendMessage(msg);
            mHandler.postDelayed(this, 1000);
        }
    };

    public VoiceRecorder(AudioManager audioManager, Handler handler) {
        mAudioManager = audioManager;
        mHandler = handler;
    }

    /**
     * Starts recording into a new file of the voice cache named for the channel and the time.
     */
    public void startRecording(String channelId, final OnVoiceRecordListener listener) {
        discardRecording();
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        mVoiceFilePath = FilesUtils.cacheVoiceDirectory() + channelId + "_" + System.currentTimeMillis() + ".amr";
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setAudioChannels(1);
        mRecorder.setOutputFile(mVoiceFilePath);
        mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                SuningLog.e(TAG, "_fun#onError: what = " + what + ", extra = " + extra);
                discardRecording();
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            releaseRecorder();
            throw new IllegalStateException("voice recorder can't start", e);
        }
        isRecording = true;
        mStartTime = SystemClock.elapsedRealtime();
        mHandler.postDelayed(mTicker, 1000);
    }

    public boolean isRecord() {
        return isRecording;
    }

    /**
     * Stops and keeps the file. Returns the length in whole seconds (0 for a clip under a
     * second, whose file is deleted) or RESULT_NO_PERMISSION when the recorder fails to stop.
     */
    public int stopRecoding() {
        if (mRecorder == null) {
            return 0;
        }
        isRecording = false;
        mHandler.removeCallbacks(mTicker);
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            SuningLog.e(TAG, "_fun#stopRecoding:" + e);
            releaseRecorder();
            deleteFile();
            return RESULT_NO_PERMISSION;
        }
        releaseRecorder();
        int seconds = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        if (seconds < 1) {
            deleteFile();
        }
        return seconds;
    }

    /**
     * Stops, if recording, and deletes the file.
     */
    public void discardRecording() {
        isRecording = false;
        mHandler.removeCallbacks(mTicker);
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                SuningLog.e(TAG, "_fun#discardRecording:" + e);
            }
            releaseRecorder();
            deleteFile();
        }
    }

    public String getVoiceFilePath() {
        return mVoiceFilePath;
    }

    /**
     * The loudest level since the last call, 0 to 1.
     */
    public float getMaxAmplitude() {
        if (mRecorder == null || !isRecording) {
            return 0f;
        }
        try {
            return mRecorder.getMaxAmplitude() / 32767f;
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
        }
    }

    private void deleteFile() {
        if (mVoiceFilePath != null) {
            File file = new File(mVoiceFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public interface OnVoiceRecordListener {
        void onFailed();
    }
}
