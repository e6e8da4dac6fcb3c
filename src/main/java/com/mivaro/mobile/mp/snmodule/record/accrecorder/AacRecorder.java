package com.mivaro.mobile.mp.snmodule.record.accrecorder;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import com.mivaro.mobile.mp.snmodule.record.IRecorder;
import com.mivaro.mobile.mp.snmodule.record.OnRecorderStatusListener;
import com.mivaro.mobile.mp.util.SMPLog;

import text.CommonUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * AAC录音
 */

public class AacRecorder implements IRecorder {

    public static final int STATUS_INIT = -1;
    public static final int STATUS_START = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_RESUME = 3;
    public static final int STATUS_STOP = 4;
    private static final int DEFAULT_DURATION_TIME = 60 * 1000;
    private static final int MAX_DURATION_TIME = 10 * 60 * 1000;
    private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    private static final int DEFAULT_SAMPLING_RATE = 44100;

    private static final int DEFAULT_LAME_MP3_QUALITY = 7;
    private static final int DEFAULT_LAME_IN_CHANNEL = 1;
    private static final int DEFAULT_LAME_MP3_BIT_RATE = 192;
    private OnRecorderStatusListener mListener;
    private MediaRecorder mMediaRecorder;

    private int mDurationTime = DEFAULT_DURATION_TIME;
    private int mCurrentTime;
    private Handler mHandler;
    private File mAccAudioDir;

    public int mRecordStatus = STATUS_INIT;


    private int mSampleRate = DEFAULT_SAMPLING_RATE;
    private int mNumberOfChannels = DEFAULT_LAME_IN_CHANNEL;
    private int mEncodeBitRate = DEFAULT_LAME_MP3_BIT_RATE;
    private int mFrameSize;


    private int mAudioSource = 0;
    private File mRecordFile;

    public AacRecorder() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            mAccAudioDir = new File(music, "SnMiniProgramAccRecord");
            if (!mAccAudioDir.exists()) {
                mAccAudioDir.mkdirs();
            }
        }
        // A Handler made with no Looper argument binds to the constructing thread's Looper, so
        // construction must happen on a Looper thread.
        mHandler = new Handler();
    }

    @Override
    public void setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }

    /**
     * Unrecognised names leave the current source unchanged. A null name throws
     * NullPointerException from the string switch.
     */
    @Override
    public void setAudioSource(String audioSource) {
        switch (audioSource) {
            case "DEFAULT":
                mAudioSource = MediaRecorder.AudioSource.DEFAULT;
                break;
            case "CAMCORDER":
                mAudioSource = MediaRecorder.AudioSource.CAMCORDER;
                break;
            case "MIC":
                mAudioSource = MediaRecorder.AudioSource.MIC;
                break;
        }

    }

    @Override
    public void setNumberOfChannels(int numberOfChannels) {
        mNumberOfChannels = numberOfChannels;
    }

    @Override
    public void setEncodeBitRate(int encodeBitRate) {
        mEncodeBitRate = encodeBitRate;
    }

    @Override
    public void setFrameSize(int frameSize) {
        mFrameSize = frameSize;
    }

    @Override
    public void setOnRecorderStatusListener(OnRecorderStatusListener listener) {
        mListener = listener;
    }

    /**
     * The duration is clamped to 1000..600000 ms, so 500 becomes 1000 and 15 minutes becomes
     * 600000.
     */
    @Override
    public void setDuration(int time) {
        if (time < 1000) {
            mDurationTime = 1000;
        } else if (time > MAX_DURATION_TIME) {
            mDurationTime = MAX_DURATION_TIME;
        } else {
            mDurationTime = time;
        }
    }

    @Override
    public void start() throws IOException {
        start(false);
    }

    /**
     * Each start writes a new segment file into the temp directory, and stop merges every segment
     * there. A resume passes true so onStart is not fired again and no second timer is posted,
     * because the first timer loop is still running.
     */
    public void start(final boolean resume) throws IOException {
        String fileName = CommonUtils2.newBuilderTwo("sn_", ".aac").toString();
        mRecordFile = new File(getTempRecordFile(), fileName);
        if (STATUS_INIT != mRecordStatus) {
            return;
        }
        mRecordStatus = STATUS_START;
        if (null == mMediaRecorder) {
            mMediaRecorder = new MediaRecorder();
        }
        if (!resume && mListener != null) {
            mListener.onStart();
        }
        // Configuration, prepare and start run off the calling thread, so onError is delivered on
        // this worker thread.
        final MediaRecorder recorder = mMediaRecorder;
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (AacRecorder.this) {
                    if (recorder != mMediaRecorder) {
                        return;
                    }
                    mMediaRecorder.setAudioSamplingRate(mSampleRate);
                    mMediaRecorder.setAudioChannels(mNumberOfChannels);//AAC通道数

                    mMediaRecorder.setAudioEncodingBitRate(mEncodeBitRate);//AAC编码比特率
                    mMediaRecorder.setAudioSource(mAudioSource);
                    // 输出格式为AAC ADTS格式
                    mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);

                    // 音频编码方式 AAC
                    mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

                    // 生成录音文件
                    mMediaRecorder.setOutputFile(mRecordFile.getAbsolutePath());
                    try {
                        mMediaRecorder.prepare();

                    } catch (Exception e) {//捕获异常
                        // 文件写入权限不够，导致录音失败 // 麦克风被占用，导致录音失败 // 未知的其他原因导致录音失败
                        SMPLog.e(e.toString());
                        mMediaRecorder.release();
                        mMediaRecorder = null;
                        if (mListener != null) {
                            mListener.onError(e.getMessage());
                        }
                        return;
                    }
                    mMediaRecorder.start();
                }
            }
        }.start();
        if (!resume) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Time is only counted while recording, so a paused stretch does not count
                    // toward the limit, but the loop keeps polling once a second.
                    if (mRecordStatus == STATUS_START) {
                        mCurrentTime += 1000;
                    }
                    if (mCurrentTime >= mDurationTime) {
                        //到达时长，停止录音
                        mCurrentTime = 0;
                        stop();
                    } else {
                        mHandler.postDelayed(this, 1000);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void pause() {
        if (mRecordStatus == STATUS_START) {
            // The recorder is stopped and released on pause, so resume has to build a new one and
            // write a new segment.
            release();
            if (mListener != null) mListener.onPause();
            mRecordStatus = STATUS_PAUSE;
        }

    }

    @Override
    public void resume() throws IOException {
        if (mRecordStatus == STATUS_PAUSE) {
            // The status goes back to INIT because start returns at once for any other status.
            mRecordStatus = STATUS_INIT;
            start(true);
        }
    }

    @Override
    public void stop() {
        if (mRecordStatus == STATUS_START || mRecordStatus == STATUS_PAUSE) {
            release();
            mRecordStatus = STATUS_INIT;
            mHandler.removeCallbacksAndMessages(null);
            mCurrentTime = 0;
            // Merging runs only here. Pause just closes the current segment and leaves it in the
            // temp directory.
            megerAac(getTempRecordFile());
        }
    }


    /**
     * The field is set to null so the next start creates a fresh MediaRecorder.
     */
    private synchronized void release() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // A recorder stopped before it started, or before it got any data, throws here.
                SMPLog.e(e.toString());
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * This deletes the first listed entry and recurses until the listing is empty, one call level
     * per file.
     */
    private void deleteTempDirFile(File dirFile) {
        File[] listFiles = dirFile.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            listFiles[0].delete();
            deleteTempDirFile(dirFile);
        }
    }

    public File getTempRecordFile() {
        File tempDir = new File(mAccAudioDir, "temp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return tempDir;

    }

    /**
     * An empty or unlistable directory produces no output file and no onStop callback.
     */
    private void megerAac(File dirFile) {
        File[] listFiles = dirFile.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            Arrays.sort(listFiles, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    int c = Long.compare(a.lastModified(), b.lastModified());
                    return c != 0 ? c : a.getName().compareTo(b.getName());
                }
            });
            List<String> lists = new ArrayList<>();
            for (File file : listFiles) {
                lists.add(file.getAbsolutePath());
            }
            String fileName = CommonUtils2.newBuilderTwo("sn_", ".aac").toString();
            File destFile = new File(mAccAudioDir, fileName);
            MediaUtils.composeVoiceFile(lists, destFile.getAbsolutePath());
            // The directory is emptied first because File.delete does not remove a non-empty
            // directory.
            deleteTempDirFile(dirFile);
            dirFile.delete();
            if (mListener != null) mListener.onStop(destFile.getAbsolutePath());
        }

    }
}
